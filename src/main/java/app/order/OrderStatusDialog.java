/*
 * Bottom-sheet dialog that shows the outcome of an order, built from a JSON string passed in its
 * arguments. onCreate keeps the JSON text. onCreateView inflates the layout and checks that every
 * required child exists, and onViewCreated parses the JSON and sets texts, colours and the icon by
 * payment status and order type. onStart makes the sheet full height and not cancelable, and the
 * activity saved in onAttach supplies resources and drawables throughout.
 */
package app.order;

import app.binding.MixedLayoutBinding;

import app.animation.ViewRunnable;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusDialog extends BaseDialogFragment {
    /**
     * Set only when the attaching context is an Activity; onViewCreated and describeOrderFor read
     * resources through it, so both need it to be non-null.
     */
    public Activity activity;
    public MixedLayoutBinding binding;
    /**
     * orderJson holds the raw order text from argument param1; timezoneOffset holds the device's
     * current offset from UTC in hours, as text, and is built in onViewCreated.
     */
    public String orderJson, timezoneOffset;
    /**
     * Holds the parsed order, set in onViewCreated; describeOrderFor reads it again for the SHOP
     * case.
     */
    public JSONObject orderData;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The order arrives as a string argument and is only parsed later, in onViewCreated.
            this.orderJson = getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot returns the layout unattached; the fragment framework
        // adds the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_mixed_layout, viewGroup, false);
        // Each required child is looked up in turn; i holds the id of the one being checked
        int i = R.id.btn_share;
        // Because the lookups are nested, the first null stops the chain with i still set. For
        // example, if sliderView is absent, i equals R.id.sliderView when the exception below is
        // thrown.
        TextView headerView = ViewBindings.findChildViewById(inflate, R.id.btn_share);
        if (headerView != null) {
            i = R.id.cl_track_order;
            FancyButton primaryView = ViewBindings.findChildViewById(inflate, R.id.cl_track_order);
            if (primaryView != null) {
                i = R.id.sTranslationX;
                TextView secondaryView = ViewBindings.findChildViewById(inflate, R.id.sTranslationX);
                if (secondaryView != null) {
                    i = R.id.sTranslationY;
                    TextView optionView = ViewBindings.findChildViewById(inflate, R.id.sTranslationY);
                    if (optionView != null) {
                        i = R.id.sTranslationY_mx;
                        TextView translationYMxText = ViewBindings.findChildViewById(inflate, R.id.sTranslationY_mx);
                        if (translationYMxText != null) {
                            i = R.id.sTranslationY_or;
                            LinearLayout translationYOrLayout = ViewBindings.findChildViewById(inflate, R.id.sTranslationY_or);
                            if (translationYOrLayout != null) {
                                i = R.id.share_lt;
                                FancyButton shareButton = ViewBindings.findChildViewById(inflate, R.id.share_lt);
                                if (shareButton != null) {
                                    i = R.id.sliderView;
                                    ConstraintLayout sliderLayout = ViewBindings.findChildViewById(inflate, R.id.sliderView);
                                    if (sliderLayout != null) {
                                        i = R.id.space_top;
                                        FancyButton upButton = ViewBindings.findChildViewById(inflate, R.id.space_top);
                                        if (upButton != null) {
                                            i = R.id.textView3;
                                            TextView detailView = ViewBindings.findChildViewById(inflate, R.id.textView3);
                                            if (detailView != null) {
                                                i = R.id.top_main;
                                                ConstraintLayout topMain = ViewBindings.findChildViewById(inflate, R.id.top_main);
                                                if (topMain != null) {
                                                    i = R.id.tvFourName;
                                                    ConstraintLayout containerView = ViewBindings.findChildViewById(inflate, R.id.tvFourName);
                                                    if (containerView != null) {
                                                        i = R.id.tvProductName;
                                                        ImageView auxiliaryView = ViewBindings.findChildViewById(inflate, R.id.tvProductName);
                                                        if (auxiliaryView != null) {
                                                            i = R.id.tvProductPrice;
                                                            TextView statusView = ViewBindings.findChildViewById(inflate, R.id.tvProductPrice);
                                                            if (statusView != null) {
                                                                i = R.id.tvQrsName;
                                                                TextView bottomView = ViewBindings.findChildViewById(inflate, R.id.tvQrsName);
                                                                if (bottomView != null) {
                                                                    i = R.id.tvRashiFilter;
                                                                    FancyButton rashiFilterButton = ViewBindings.findChildViewById(inflate, R.id.tvRashiFilter);
                                                                    if (rashiFilterButton != null) {
                                                                        // Sixteen children are required, but only nine of
                                                                        // them go into the binding along with the root; the
                                                                        // other seven, such as translationYMxText and
                                                                        // topMain, only have to be present.
                                                                        this.binding = new MixedLayoutBinding((ConstraintLayout) inflate, headerView, primaryView, secondaryView, optionView, detailView, containerView, auxiliaryView, statusView,
                                                                                bottomView);
                                                                        return (ConstraintLayout) inflate;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into a resource name,
        // so the message names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stretches the bottom sheet to full height
        getDialog().findViewById(R.id.design_bottom_sheet).getLayoutParams().height =
                ConstraintLayout.LayoutParams.MATCH_PARENT;
        // post queues the ViewRunnable on the UI thread, so it runs after this method has set the
        // sheet's new height.
        View view = getView();
        if (view != null) {
            view.post(new ViewRunnable(view, 4));
        }
        // Back presses and outside taps no longer close the sheet.
        setCancelable(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Uses the device's default time zone, not one taken from the order.
        TimeZone instance = Calendar.getInstance().getTimeZone();
        // getOffset returns milliseconds for this moment, daylight saving included; dividing by
        // 3600000 gives hours, so 19800000 becomes "5.5", 0 becomes "0.0" and -18000000 becomes
        // "-5.0".
        this.timezoneOffset = String.valueOf(((double) instance.getOffset(new Date().getTime())) / 3600000);
        try {
            JSONObject jSONObject = new JSONObject(this.orderJson);
            this.orderData = jSONObject;
            // Any pstatus other than Success (ignoring case) takes the failure branch. A missing
            // key throws JSONException and jumps to the catch, which leaves the later texts unset.
            if (jSONObject.getString("pstatus").equalsIgnoreCase("Success")) {
                ((ConstraintLayout) this.binding.containerView).setBackgroundColor(Color.parseColor("#55bfb5"));
                ((ImageView) this.binding.auxiliaryView).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_check_green_2));
                // SHOP and ASK_ASTRO each get their own texts; any other orderfor value gets the
                // PDF texts, with describeOrderFor naming the product.
                if (this.orderData.getString("orderfor").equalsIgnoreCase("SHOP")) {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.order_success_container_item));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.order_encuiry));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.order_success_container_management));
                } else if (this.orderData.getString("orderfor").equalsIgnoreCase("ASK_ASTRO")) {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.sending_appooinment_via_email, this.orderData.getString("email")));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.order_success_container_management));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.order_encuiry));
                } else {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.pdf_doc_msg, this.orderData.getString("email")));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.pdf_enquiry));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.something_wrong, describeOrderFor(this.orderData.getString("orderfor"))));
                }
            } else {
                ((ConstraintLayout) this.binding.containerView).setBackgroundColor(Color.parseColor("#e5a9b7"));
                ((ImageView) this.binding.auxiliaryView).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_cross_pink));
                // The failure branch splits on the same three orderfor cases, with the pink
                // background and the cross icon.
                if (this.orderData.getString("orderfor").equalsIgnoreCase("SHOP")) {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.product_amount_deducted, this.orderData.getString("email")));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.dont_worry));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.soon_available_back_amount));
                } else if (this.orderData.getString("orderfor").equalsIgnoreCase("ASK_ASTRO")) {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.product_amount_deducted, this.orderData.getString("email")));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.mail_error_exception));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.order_encuiry));
                } else {
                    ((TextView) this.binding.secondaryView).setText(this.activity.getResources().getString(R.string.enquiry_msg));
                    ((TextView) this.binding.optionView).setText(this.activity.getResources().getString(R.string.dont_worry));
                    ((TextView) this.binding.detailView).setText(this.activity.getResources().getString(R.string.soon_available_back_amount));
                }
            }
            // The date is the device's current one, not a value from the order.
            Calendar now = Calendar.getInstance();
            ((TextView) this.binding.statusView).setText("Date : " + now.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + now.get(Calendar.DAY_OF_MONTH) + " " + now.get(Calendar.YEAR));
            ((TextView) this.binding.headerView).setText("Hi " + this.orderData.getString("name"));
            // An offset of +5.5 hours shows the amount in rupees
            if (this.timezoneOffset.equalsIgnoreCase("5.5")) {
                ((TextView) this.binding.bottomView).setText("Amount : \u20b9" + this.orderData.getString("price"));
            } else {
                ((TextView) this.binding.bottomView).setText("Amount : $" + this.orderData.getString("price"));
            }
        } catch (JSONException e) {
            // A parse or key error is only logged. Views filled before it keep their text, and the
            // click listener below is still attached.
            e.printStackTrace();
        }
        ((FancyButton) this.binding.primaryView).setOnClickListener(new ClickHandler(this, 29));
    }

    /**
     * Maps an orderfor value, ignoring case, to a display text. The three PDF types and ASK_ASTRO
     * read string resources, SHOP reports success or failure from pstatus, and any other value is
     * reported as successful.
     */
    public final String describeOrderFor(String orderFor) {
        if (orderFor.equalsIgnoreCase("PREMIUM_PDF")) {
            return this.activity.getResources().getString(R.string.premium_pdf);
        }
        if (orderFor.equalsIgnoreCase("MATCHING_PDF")) {
            return this.activity.getResources().getString(R.string.calrolix_matching_pdf);
        }
        if (orderFor.equalsIgnoreCase("VARSHPHAL_PDF")) {
            return this.activity.getResources().getString(R.string.varshphal_pdf);
        }
        if (orderFor.equalsIgnoreCase("ASK_ASTRO")) {
            return this.activity.getResources().getString(R.string.astro_appoinment);
        }
        // For SHOP the text depends on the stored order, so orderData must already have been
        // parsed.
        if (orderFor.equalsIgnoreCase("SHOP")) {
            try {
                return this.orderData.getString("pstatus").equalsIgnoreCase("Success") ? "Your order is successful" : "Your order is unsuccessful";
            } catch (JSONException e) {
                // A missing or unreadable pstatus counts as unsuccessful.
                e.printStackTrace();
                return "Your order is unsuccessful";
            }
        }
        // Any value that matched none of the five names above ends here.
        return "Your order is successful";
    }
}
