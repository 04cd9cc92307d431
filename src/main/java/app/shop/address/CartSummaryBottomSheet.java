/*
 * Shows a cart summary sheet: it counts the cart rows, prints subtotal, deduction, shipping and
 * grand total from the address DAO's sums, and, when the saved order currency is INR, a progress
 * bar toward a free-shipping threshold of 1000. onAttach stores the host activity, onCreateView
 * inflates the layout and builds the binding, and onViewCreated, which needs both, reads
 * preferences and the database and fills the views. The shippingFee and discount fields carry
 * values between those steps and into the total, and three views are wired to
 * SummaryButtonListener with actions 0, 1 and 2, which close the sheet or open checkout.
 */
package app.shop.address;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.binding.SettingsFormBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;
import base.BaseDialogFragment;

public class CartSummaryBottomSheet extends BaseDialogFragment {

    /**
     * Set only when the attaching context is an Activity; onViewCreated reads preferences and
     * colours through it, so the sheet must be hosted by an Activity.
     */
    public Activity activity;
    public SettingsFormBinding binding;
    public SharedPreferences prefs;
    /**
     * Starts at 80 and is overwritten in onViewCreated: 0 for INR subtotals of 1000 or more, 80
     * below that, 20 for any other currency; the grand total adds it.
     */
    public int shippingFee = 80;
    /**
     * Subtracted from the grand total shown in onViewCreated.
     */
    public int discount = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // A non-Activity context leaves activity unchanged, which is null on the first attach.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the dialog attaches the returned root
        // itself.
        View view = inflater.inflate(2131624609, container, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception below names exactly that missing view.
        int i = 2131427649;
        // Some views, like this one, are only checked for presence and are not passed to the
        // binding.
        if ((TextView) ViewBindings.findChildViewById(view, 2131427649) != null) {
            i = 2131427821;
            FancyButton fancyButton = ViewBindings.findChildViewById(view, 2131427821);
            if (fancyButton != null) {
                i = 2131427933;
                ImageView imageView = ViewBindings.findChildViewById(view, 2131427933);
                if (imageView != null) {
                 i = 2131428244;
                 if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428244) != null) {
                  i = 2131428501;
                    TextView textView = ViewBindings.findChildViewById(view, 2131428501);
                    if (textView != null) {
                        i = 2131428667;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, 2131428667);
                        if (imageView2 != null) {
                            i = 2131428793;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131428793);
                            if (linearLayout != null) {
                                i = 2131429532;
                                TextView textView2 = ViewBindings.findChildViewById(view, 2131429532);
                                if (textView2 != null) {
                                    i = 2131429590;
                                    LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(view, 2131429590);
                                    if (linearProgressIndicator != null) {
                                        i = 2131429828;
                                        TextView textView3 = ViewBindings.findChildViewById(view, 2131429828);
                                        if (textView3 != null) {
                                            i = 2131429829;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131429829) != null) {
                                                i = 2131429835;
                                                FancyButton fancyButton2 = ViewBindings.findChildViewById(view, 2131429835);
                                                if (fancyButton2 != null) {
                                                 i = 2131430128;
                                                 if ((TextView) ViewBindings.findChildViewById(view, 2131430128) != null) {
                                                    i = 2131430151;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, 2131430151);
                                                    if (textView4 != null) {
                                                        i = 2131430152;
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131430152) != null) {
                                                            i = 2131430171;
                                                            TextView textView5 = ViewBindings.findChildViewById(view, 2131430171);
                                                            if (textView5 != null) {
                                                                i = 2131430172;
                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430172) != null) {
                                                                    i = 2131430173;
                                                                    TextView textView6 = ViewBindings.findChildViewById(view, 2131430173);
                                                                    if (textView6 != null) {
                                                                        i = 2131430174;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131430174) != null) {
                                                                            i = 2131430175;
                                                                            TextView textView7 = ViewBindings.findChildViewById(view, 2131430175);
                                                                            if (textView7 != null) {
                                                                                i = 2131430176;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430176) != null) {
                                                                                    i = 2131430177;
                                                                                    TextView textView8 = ViewBindings.findChildViewById(view, 2131430177);
                                                                                    if (textView8 != null) {
                                                                                        i = 2131430178;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131430178) != null) {
                                                                                            // Every required child was found; the root itself
                                                                                            // must be a ConstraintLayout, and the cast throws
                                                                                            // ClassCastException otherwise.
                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                            // The binding keeps the found views, and
                                                                                            // onViewCreated reaches them only through its
                                                                                            // fields, so it must run after this method.
                                                                                            binding = new SettingsFormBinding(constraintLayout, fancyButton, imageView, textView, imageView2, linearLayout, textView2, linearProgressIndicator, textView3, fancyButton2, textView4, textView5, textView6, textView7, textView8);
                                                                                            return constraintLayout;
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
                            }
                        }
                    }
                }
            }
        }
        }
            // Reached only when a lookup failed; getResourceName turns the id left in i into a
            // readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Runs after onCreateView, so binding is set; activity must also have been set by onAttach,
     * since preferences and colours come from it.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Currency symbol and currency code come from default shared preferences; a missing symbol
        // falls back to the rupee sign and a missing code to inr, so with no saved code the INR
        // path below is taken.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each figure below comes from a separate DAO call rather than a local variable.
        ProductDatabase database = ProductDatabase.getInstance(AnalyticsApplication.appContext);

        discount = (int) (database.getAddressDao().querySum() * 0.0);

        // The label shows the number of cart rows; with an empty cart it keeps its layout text.
        List<ProductDetailsCart> cart = (List<ProductDetailsCart>) database.getAddressDao().queryProducts();
        if (cart.size() > 0) {
            ((TextView) binding.statusText).setText(cart.size() + "");
        }

        // If queryTotal() is 0, the first value shows querySum() and the deduction
        // shows 0. Otherwise the deduction is the difference, e.g. 1200 and 1000 give 200.
        if (database.getAddressDao().queryTotal() == 0) {
        binding.valueText.setText(prefs.getString("order_currency_symbol", "₹") + database.getAddressDao().querySum());
        ((TextView) binding.infoText).setText("- " + prefs.getString("order_currency_symbol", "₹") + database.getAddressDao().queryTotal());
        } else {
            binding.valueText.setText(prefs.getString("order_currency_symbol", "₹") + database.getAddressDao().queryTotal());
            ((TextView) binding.infoText).setText("- " + prefs.getString("order_currency_symbol", "₹")
                    + (database.getAddressDao().queryTotal()
                    - database.getAddressDao().querySum()));
        }

        ((TextView) binding.amountText).setText(prefs.getString("order_currency_symbol", "₹") + database.getAddressDao().querySum());

        // Only an INR order currency, matched without regard to case, shows the free-shipping
        // block; any other code hides it and charges a flat 20.
        if (prefs.getString("order_currency", "inr").equalsIgnoreCase("inr")) {
            ((LinearLayout) binding.noteText).setVisibility(View.VISIBLE);
            // The threshold is inclusive: a subtotal of exactly 1000 already unlocks free
            // shipping.
            if (database.getAddressDao().querySum() >= 1000.0F) {
                // Zero here feeds the shipping line and the grand total below.
                shippingFee = 0;
                ((ImageView) binding.button).setVisibility(View.VISIBLE);
                // Once unlocked, the remaining-amount label is hidden and the title and a full
                // progress bar replace it.
                binding.subtitleText.setVisibility(View.GONE);
                binding.titleText.setText("FREE SHIPPING UNLOCKED");
                ((LinearProgressIndicator) binding.footerText).setProgress(100);
                ((LinearProgressIndicator) binding.footerText).setIndicatorColor(activity.getResources().getColor(2131100703));
                ((LinearProgressIndicator) binding.footerText).setTrackColor(activity.getResources().getColor(2131100702));
            } else {
                // Resetting to 80 matters because fields outlive the view, so a recreated view
                // with a subtotal below 1000 must not keep an earlier 0.
                shippingFee = 80;
                ((ImageView) binding.button).setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                // Remaining amount and filled percentage: a subtotal of 750 gives 250 remaining
                // and 75 percent; both are truncated to int when shown, so 249.5 remaining reads
                // as 249.
                float value = 1000.0F - database.getAddressDao().querySum();
                float percentage = (database.getAddressDao().querySum() / 1000.0F) * 100.0F;
                ((LinearProgressIndicator) binding.footerText).setProgress((int) percentage);
                ((LinearProgressIndicator) binding.footerText).setIndicatorColor(Color.parseColor("#fde047"));
                ((LinearProgressIndicator) binding.footerText).setTrackColor(Color.parseColor("#fef9c3"));
                binding.subtitleText.setText(prefs.getString("order_currency_symbol", "₹") + (int) value);
                binding.titleText.setText("AWAY FROM FREE SHIPPING");
            }
        } else {
            ((LinearLayout) binding.noteText).setVisibility(View.GONE);
            // Non-INR currencies get a fixed fee with no progress block.
            shippingFee = 20;
        }

        // Shipping line and grand total use the fee chosen above; e.g. an INR subtotal of 750
        // gives "+ ₹80" and a total of 750 + 80 - discount.
        binding.detailText.setText("+ " + prefs.getString("order_currency_symbol", "₹") + shippingFee);
        ((TextView) binding.hint).setText(prefs.getString("order_currency_symbol", "₹")
                + (database.getAddressDao().querySum()
                + shippingFee
                - discount));

        // set listeners and click events
        ((FancyButton) binding.caption).setOnClickListener(new SummaryButtonListener(this, 0));
        ((ImageView) binding.iconView).setOnClickListener(new SummaryButtonListener(this, 1));
        ((FancyButton) binding.card).setOnClickListener(new SummaryButtonListener(this, 2));
    }
}
