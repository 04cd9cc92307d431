/*
 * Handles Handler messages in one of two roles, fixed by the constructor in field a. Role 0
 * unpacks media browser service replies from the message's data Bundle and checks them against a
 * browser object held weakly in b and a service Messenger reached through the WeakReference in
 * c_2. Every non-zero role (the order-screen constructor sets 2) treats message.obj as a JSON
 * string and updates, closes or navigates away from the order screen kept in c_2. In both roles
 * the message's what code picks the branch.
 */
package android.support.v4.media;

// Roles of a_2 that only library internals or screens no file holds create: the media browser
// service messenger (role 0, androidx.media's MediaBrowserCompat; the served library keeps its own)
// and the TalkToAstrologer order responses (role 2; no file holds those screens and no job reaches
// them). Only the ChartDialog role stays in ChartDialogHandler; these stay out of the build
// (build/excluded.txt).

import androidx.compose.material.J_2;
import util.StringUtils;
import android.support.v4.media.session.MediaSessionCompat$Token;
import com.sellara.calrolix.TalkToAstrologer.TalkToAStrologerCreateOrder;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.widget.Toast;
import com.sellara.calrolix.NewPremiumLanding.SuccessActivity;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.ClickHandler;

final class a_2LibraryRoles extends Handler {
    /**
     * Role selector read by handleMessage: 0 takes the media browser branch, and any other value
     * takes the default order-screen branch.
     */
    public final int a;
    /**
     * Weak reference, so a pending message does not keep its target alive. Role 0 checks it for
     * null before use; role 2 uses it only for the Context needed by the network check.
     */
    public final WeakReference b;
    /**
     * Role 0 casts this to a WeakReference holding the service Messenger, while role 2 keeps the
     * order screen here as a strong reference. The role-0 constructor leaves it null, and
     * handleMessage drops every role-0 message while it is null or cleared.
     */
    public Object c_2;

    public a_2LibraryRoles(e browserImpl) {
        this.a = 0;
        this.b = new WeakReference(browserImpl);
    }

    /**
     * Both arguments have the screen type: the first is kept strongly in c_2 and drives every UI
     * change, the second only weakly in b.
     */
    public a_2LibraryRoles(TalkToAStrologerCreateOrder talkToAStrologerCreateOrder, TalkToAStrologerCreateOrder orderActivity) {
        this.a = 2;
        this.c_2 = talkToAStrologerCreateOrder;
        this.b = new WeakReference(orderActivity);
    }



    @Override
    public final void handleMessage(Message message) {
        switch (this.a) {
            case 0:
                // Both weak references must still resolve; if either the messenger or the browser
                // has been collected, the message is ignored without logging.
                WeakReference weakReference = (WeakReference) this.c_2;
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                WeakReference weakReference2 = this.b;
                if (weakReference2.get() != null) {
                    Bundle data = message.getData();
                    android.support.v4.media.session.g_2.a(data);
                    e browserImpl = (e) weakReference2.get();
                    Messenger messenger = (Messenger) ((WeakReference) this.c_2).get();
                    try {
                        // Message codes: 1 reads the root hints, item id and session token, 2 only
                        // touches the browser, and 3 reads a children-changed notice. Any other
                        // code is logged as unhandled, with arg1 reported as the service version.
                        int messageWhat = message.what;
                        if (messageWhat != 1) {
                            if (messageWhat != 2) {
                                if (messageWhat != 3) {
                                    Log.w("MediaBrowserCompat", "Unhandled message: " + message + "\n  Client version: 1\n  Service version: " + message.arg1);
                                    return;
                                }
                                Bundle bundle = data.getBundle("data_options");
                                android.support.v4.media.session.g_2.a(bundle);
                                Bundle bundle2 = data.getBundle("data_notify_children_changed_options");
                                android.support.v4.media.session.g_2.a(bundle2);
                                String string = data.getString("data_media_item_id");
                                data.getParcelableArrayList("data_media_item_list");
                                // The notice is acted on only when it came through the messenger
                                // the browser currently holds in g; a reply sent through any other
                                // messenger falls through to the return.
                                if (browserImpl.g == messenger) {
                                    if (browserImpl.e.get(string) != null) {
                                        throw new ClassCastException();
                                    }
                                    if (g_2.b) {
                                        Log.d("MediaBrowserCompat", "onLoadChildren for id that isn't subscribed id=" + string);
                                    }
                                }
                                return;
                            }
                            browserImpl.getClass();
                            return;
                        }
                        Bundle bundle3 = data.getBundle("data_root_hints");
                        android.support.v4.media.session.g_2.a(bundle3);
                        data.getString("data_media_item_id");
                        MediaSessionCompat$Token mediaSessionCompat$Token = (MediaSessionCompat$Token) data.getParcelable("data_media_session_token");
                        browserImpl.getClass();
                        return;
                    } catch (BadParcelableException unused) {
                        Log.e("MediaBrowserCompat", "Could not unparcel the data.");
                        if (message.what == 1) {
                            browserImpl.getClass();
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                // Role 2: the screen in c_2 does all the work. Both glyph strings are read once
                // here, so every branch below uses the same icon and warning text.
                TalkToAStrologerCreateOrder talkToAStrologerCreateOrder = (TalkToAStrologerCreateOrder) this.c_2;
                String warnGlyph = talkToAStrologerCreateOrder.warnGlyph;
                String iconGlyph = talkToAStrologerCreateOrder.iconGlyph;
                super.handleMessage(message);
                // Taken from the weak reference and used only by the 999 branch, to reach the
                // application context for the connectivity check.
                Context context = (TalkToAStrologerCreateOrder) this.b.get();
                // 999: the response is parsed and orderid is stored before status is looked at, so
                // a response with status false still records its order id. A missing key or text
                // that is not JSON throws JSONException and gets the same toast and finish as
                // status false. For example, {"status":true,"orderid":"A7"} on a connected device
                // stores A7 and leaves the screen open; the same response offline finishes the
                // screen with no toast.
                if (message.what == 999) {
                    String response = (String) message.obj;
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        boolean status = jSONObject.getBoolean("status");
                        talkToAStrologerCreateOrder.orderId = jSONObject.getString("orderid");
                        if (status) {
                            if (!AnalyticsApplication.isNetworkConnected(context.getApplicationContext())) {
                                talkToAStrologerCreateOrder.finish();
                            }
                        } else {
                            Toast.makeText(talkToAStrologerCreateOrder.getBaseContext(), 2132018861, 1).show();
                            talkToAStrologerCreateOrder.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(talkToAStrologerCreateOrder.getBaseContext(), 2132018861, 1).show();
                        talkToAStrologerCreateOrder.finish();
                    }
                } else if (message.what == 666) {
                    String response = (String) message.obj;
                    try {
                        JSONObject jSONObject2 = new JSONObject(response);
                        // 666: with status true the header is hidden (8 is View.GONE) and the
                        // details are shown (0 is View.VISIBLE). The order type is matched
                        // case-insensitively, so varshphal_pdf also takes the first branch, which
                        // only restyles the button and sets fixed texts.
                        if (jSONObject2.getBoolean("status")) {
                            talkToAStrologerCreateOrder.headerLayout.setVisibility(8);
                            talkToAStrologerCreateOrder.detailsLayout.setVisibility(0);
                            if (talkToAStrologerCreateOrder.orderFor.equalsIgnoreCase("VARSHPHAL_PDF")) {
                                talkToAStrologerCreateOrder.actionButton.setText("");
                                talkToAStrologerCreateOrder.actionButton.setIconColor(talkToAStrologerCreateOrder.successColor);
                                talkToAStrologerCreateOrder.actionButton.setIconResource(iconGlyph);
                                talkToAStrologerCreateOrder.actionButton.setTextColor(Color.parseColor("#000000"));
                                talkToAStrologerCreateOrder.actionButton.setFocusBackgroundColor(talkToAStrologerCreateOrder.successColor);
                                talkToAStrologerCreateOrder.amountText.setText(2132019572);
                                talkToAStrologerCreateOrder.messageText.setText(2132019573);
                            } else {
                                talkToAStrologerCreateOrder.actionButton.setText(iconGlyph);
                                talkToAStrologerCreateOrder.actionButton.setIconResource(iconGlyph);
                                talkToAStrologerCreateOrder.actionButton.setIconColor(talkToAStrologerCreateOrder.successColor);
                                talkToAStrologerCreateOrder.actionButton.setTextColor(talkToAStrologerCreateOrder.successColor);
                                talkToAStrologerCreateOrder.amountText.setText(talkToAStrologerCreateOrder.getString(2132019671));
                                talkToAStrologerCreateOrder.messageText.setText(talkToAStrologerCreateOrder.getString(2132019364, talkToAStrologerCreateOrder.email));
                                // pdf_url is read after the success texts are already set. If the
                                // key is missing, the JSONException handler overwrites those texts
                                // with the failure texts, and the payment button stays as it was.
                                talkToAStrologerCreateOrder.phone = jSONObject2.getString("pdf_url");
                                talkToAStrologerCreateOrder.paymentButton.setVisibility(0);
                                talkToAStrologerCreateOrder.paymentButton.setOnClickListener(new ClickHandler(this, 24));
                            }
                        } else {
                            // A failure status and an unparseable response produce the same
                            // screen: the warning glyph in the failure color and a message that
                            // includes the stored orderId, which is whatever an earlier 999
                            // message set.
                            talkToAStrologerCreateOrder.headerLayout.setVisibility(8);
                            talkToAStrologerCreateOrder.detailsLayout.setVisibility(0);
                            talkToAStrologerCreateOrder.actionButton.setText(warnGlyph);
                            talkToAStrologerCreateOrder.actionButton.setTextColor(talkToAStrologerCreateOrder.failureColor);
                            talkToAStrologerCreateOrder.amountText.setText(talkToAStrologerCreateOrder.getString(2132018420));
                            talkToAStrologerCreateOrder.messageText.setText(talkToAStrologerCreateOrder.getString(2132017652, talkToAStrologerCreateOrder.orderId));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        talkToAStrologerCreateOrder.actionButton.setText(warnGlyph);
                        talkToAStrologerCreateOrder.actionButton.setTextColor(talkToAStrologerCreateOrder.failureColor);
                        talkToAStrologerCreateOrder.headerLayout.setVisibility(8);
                        talkToAStrologerCreateOrder.detailsLayout.setVisibility(0);
                        talkToAStrologerCreateOrder.amountText.setText(talkToAStrologerCreateOrder.getString(2132018420));
                        talkToAStrologerCreateOrder.messageText.setText(talkToAStrologerCreateOrder.getString(2132017652, talkToAStrologerCreateOrder.orderId));
                    }
                } else if (message.what == 111) {
                    Toast.makeText(talkToAStrologerCreateOrder.getBaseContext(), 2132018417, 1).show();
                    talkToAStrologerCreateOrder.incrementCounter("ASK ASTRO PAYMENT ABORTED");
                    Intent intent = new Intent(talkToAStrologerCreateOrder, SuccessActivity.class);
                    intent.putExtra("status", false);
                    intent.putExtra("fromTalk", true);
                    talkToAStrologerCreateOrder.startActivity(intent);
                    talkToAStrologerCreateOrder.finish();
                } else if (message.what == 1212) {
                    String response = (String) message.obj;
                    try {
                        JSONObject jSONObject3 = new JSONObject(response);
                        Boolean boolean1 = jSONObject3.getBoolean("status");
                        if (boolean1) {
                            talkToAStrologerCreateOrder.incrementCounter("ASK ASTRO PAYMENT SUCCESS");
                        } else {
                            Toast.makeText(talkToAStrologerCreateOrder.getBaseContext(), 2132018859, 1).show();
                        }
                        Intent intent2 = new Intent(talkToAStrologerCreateOrder, SuccessActivity.class);
                        intent2.putExtra("status", boolean1);
                        intent2.putExtra("fromTalk", true);
                        talkToAStrologerCreateOrder.startActivity(intent2);
                        talkToAStrologerCreateOrder.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
