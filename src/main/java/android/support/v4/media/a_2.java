package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.material.J_2;
import androidx.fragment.app.FragmentActivity;

import app.dasha.BackgroundTask;

import chart2.ChartDialog;

import com.sellara.calrolix.NewPremiumLanding.SuccessActivity;
import com.sellara.calrolix.TalkToAstrologer.TalkToAStrologerCreateOrder;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.ClickHandler;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.RequestSerializer;

import util.StringUtils;

/**
 * One Handler with three roles, chosen by a. Role 0 relays media browser service messages to e,
 * role 1 fills a ChartDialog, and role 2 handles order responses for TalkToAStrologerCreateOrder.
 * b always holds the owner weakly, while in role 2 c_2 holds the activity strongly.
 */
public final class a_2 extends Handler {
    public final int a;
    public final WeakReference b;
    public Object c_2;

    /**
     * This sets role 0 and leaves c_2 null. handleMessage then ignores every message until a
     * Messenger reference is stored in c_2.
     */
    public a_2(e browserImpl) {
        this.a = 0;
        this.b = new WeakReference(browserImpl);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.a) {
            case 0:
                // c_2 must hold a WeakReference to the callback Messenger. If that reference or
                // the owner is gone, the message is dropped.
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
                        // what 1 reads the root hints, media item id and session token. what 2
                        // only touches the owner. what 3 handles loaded children. Any other value
                        // is logged together with the service version taken from arg1.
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
                                // Only messages that arrive through the current callback messenger
                                // g are acted on; all others fall through to return.
                                if (browserImpl.g == messenger) {
                                    if (browserImpl.e.get(string) != null) {
                                        throw new ClassCastException();
                                    }
                                    // This debug line is written only when the MediaBrowserCompat
                                    // tag is loggable at DEBUG.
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
            case 1:
                WeakReference weakReference3 = this.b;
                // Role 1 stores the fragment in c_2 on every message. The static a() casts c_2 to
                // ChartDialog, so a() needs at least one message handled first.
                this.c_2 = (ChartDialog) weakReference3.get();
                ChartDialog fragment = (ChartDialog) weakReference3.get();
                // If the fragment is gone or its view is destroyed, the message is dropped.
                if (fragment == null) {
                    return;
                }
                View view = fragment.getView();
                if (view == null) {
                    return;
                }
                int what = message.what;
                // what 99 carries a string for BackgroundTask. what 100 carries a JSON array
                // string for RequestSerializer. Both run on the activity's UI thread.
                if (what == 99) {
                    String str = (String) message.obj;
                    fragment.getActivity().runOnUiThread(new BackgroundTask(view, fragment, str));
                } else if (what == 100) {
                    String str = (String) message.obj;
                    try {
                        JSONArray jSONArray = new JSONArray(str);
                        fragment.getActivity().runOnUiThread(new RequestSerializer(this, view, jSONArray, fragment));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Role 2 uses c_2 as the order activity, held strongly, and takes the context from
                // the weak reference b.
                TalkToAStrologerCreateOrder talkToAStrologerCreateOrder = (TalkToAStrologerCreateOrder) this.c_2;
                String warnGlyph = talkToAStrologerCreateOrder.warnGlyph;
                String iconGlyph = talkToAStrologerCreateOrder.iconGlyph;
                // Handler's own handleMessage does nothing; all the work below depends on
                // message.what.
                super.handleMessage(message);
                Context context = (TalkToAStrologerCreateOrder) this.b.get();
                // what 999 is the order creation reply. orderId is stored before status is
                // checked, so a missing key throws and takes the toast-and-finish path.
                if (message.what == 999) {
                    String response = (String) message.obj;
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        boolean status = jSONObject.getBoolean("status");
                        talkToAStrologerCreateOrder.orderId = jSONObject.getString("orderid");
                        // On success the screen closes only when there is no network connection;
                        // otherwise it stays open.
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
                        if (jSONObject2.getBoolean("status")) {
                            talkToAStrologerCreateOrder.headerLayout.setVisibility(8);
                            talkToAStrologerCreateOrder.detailsLayout.setVisibility(0);
                            // A case-insensitive VARSHPHAL_PDF match shows an icon-only button and
                            // does not read pdf_url or show the payment button.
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
                                // pdf_url is kept in the phone field, then the payment button is
                                // shown with a ClickHandler built from this handler.
                                talkToAStrologerCreateOrder.phone = jSONObject2.getString("pdf_url");
                                talkToAStrologerCreateOrder.paymentButton.setVisibility(0);
                                talkToAStrologerCreateOrder.paymentButton.setOnClickListener(new ClickHandler(this, 24));
                            }
                        } else {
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
                        // The value is boxed here and unboxed for the test; getBoolean returns a
                        // primitive, so it is never null.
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

    public a_2(TalkToAStrologerCreateOrder talkToAStrologerCreateOrder, TalkToAStrologerCreateOrder orderActivity) {
        this.a = 2;
        this.c_2 = talkToAStrologerCreateOrder;
        this.b = new WeakReference(orderActivity);
    }


    public a_2(ChartDialog chartDialog) {
        this.a = 1;
        this.b = new WeakReference(chartDialog);
    }

    /**
     * Builds one horizontal row from a JSON object with name, sign, normDegree, nakshatra and
     * isRetro. Each width is 0, so the weights 0.7, 1, 1, 1 and 0.5 share the row. If any key is
     * missing or has the wrong type, the row is returned with no children.
     */
    public static LinearLayout a(a_2 handler, FragmentActivity fragmentActivity, JSONObject jSONObject, boolean shaded) {
        LinearLayout linearLayout = new LinearLayout(fragmentActivity);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 8, 0, 4);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBaselineAligned(false);
        linearLayout.setOrientation(0);
        linearLayout.setPadding(0, 8, 0, 8);
        if (shaded) {
            linearLayout.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 0.7f);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, -2, 0.5f);
        TextView textView = new TextView(fragmentActivity);
        // The font size preference is read again for each view. Large gives 16sp, Small 12sp and
        // Regular 14sp; any other stored value leaves the TextView default size.
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(2, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(2, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView.setTextSize(2, 14.0f);
        }
        textView.setPadding(3, 3, 3, 3);
        textView.setSingleLine(true);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        textView.setEllipsize(truncateAt);
        textView.setLayoutParams(layoutParams2);
        TextView textView2 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(2, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(2, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView2.setTextSize(2, 14.0f);
        }
        textView2.setPadding(3, 3, 3, 3);
        textView2.setSingleLine(true);
        textView2.setEllipsize(truncateAt);
        textView2.setLayoutParams(layoutParams3);
        TextView textView3 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(2, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(2, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView3.setTextSize(2, 14.0f);
        }
        textView3.setPadding(3, 3, 3, 3);
        textView3.setSingleLine(true);
        textView3.setEllipsize(truncateAt);
        textView3.setLayoutParams(layoutParams3);
        // TextView applies input filters in setText, so the degree text is cut to 12 characters.
        textView3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        TextView textView4 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(2, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(2, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView4.setTextSize(2, 14.0f);
        }
        textView4.setPadding(3, 3, 3, 3);
        textView4.setSingleLine(true);
        textView4.setEllipsize(truncateAt);
        textView4.setLayoutParams(layoutParams3);
        TextView textView5 = new TextView(fragmentActivity);
        if ("Large".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(2, 16.0f);
        } else if ("Small".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(2, 12.0f);
        } else if ("Regular".equalsIgnoreCase(((ChartDialog) handler.c_2).prefs.getString("font_size_type", "Regular"))) {
            textView5.setTextSize(2, 14.0f);
        }
        // 17 is Gravity.CENTER.
        textView5.setGravity(17);
        textView5.setPadding(3, 3, 3, 3);
        textView5.setSingleLine(true);
        textView5.setEllipsize(truncateAt);
        textView5.setLayoutParams(layoutParams4);
        try {
            String string = jSONObject.getString("name");
            String string2 = jSONObject.getString("sign");
            Double d = jSONObject.getDouble("normDegree");
            // Splits decimal degrees into whole degrees, minutes and seconds, flooring each one.
            // For example, 12.5625 gives 12 degrees, then 33.75 so 33 minutes, then 0.75 times 60
            // so 45 seconds.
            int degrees = (int) Math.floor(d.doubleValue());
            double minutesFraction = (d.doubleValue() - degrees) * 60.0d;
            int minutes = (int) Math.floor(minutesFraction);
            String degreeText = J_2.n(StringUtils.joinNumbers(degrees, minutes, "", "°", "′"), "″", (int) Math.floor((minutesFraction - minutes) * 60.0d));
            String string3 = jSONObject.getString("nakshatra");
            boolean isRetro = jSONObject.getBoolean("isRetro");
            textView.setText(string);
            textView2.setText(string2);
            textView3.setText(degreeText);
            textView4.setText(string3);
            // A retrograde entry shows a resource string; otherwise the column shows a dash.
            if (isRetro) {
                textView5.setText(((ChartDialog) handler.c_2).getResources().getString(2132018717));
            } else {
                textView5.setText("-");
            }
            // Views are added only after every key has parsed, which is why a failed row stays
            // empty.
            linearLayout.addView(textView);
            linearLayout.addView(textView2);
            linearLayout.addView(textView3);
            linearLayout.addView(textView4);
            linearLayout.addView(textView5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return linearLayout;
    }
}
