/*
 * Shows a summary card built from a list of strings, with a mode number choosing which panel group
 * is visible. newInstance stores mode, amount and list as fragment arguments, and onAttach keeps
 * the host Activity. onCreateView inflates the card and binds its twenty-one child views plus the
 * root into binding, throwing if any is absent. onViewCreated, which the framework calls after
 * onCreateView, reads the arguments back. It then fills the rows that every mode shares from data
 * entries 0 to 3 and lets the mode switch fill the rest from entry 4 onward.
 */
package com.sellara.calrolix.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.binding.DualRootBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SummaryFragment extends Fragment {
    // Kind 1 binding of summary_fragment: contentPanel/subtitleText the discount row, leftPanel/
    // primaryText the phone row, secondaryText the language, actionText the hidden detail,
    // footerBar/hintText the shared row (mode 0), headerContainer/detailText mode 1,
    // bodyContainer/captionText mode 2, rightPanel, centerPanel and footerPanel with primaryRoot,
    // secondaryRoot (hidden), topSpacer and bottomSpacer mode 3.
    public DualRootBinding binding;
    /**
     * Set only when the context passed to onAttach is an Activity; onViewCreated reads resources
     * through it, so it stays null otherwise.
     */
    public Activity activity;
    /**
     * Layout selector read from the mode argument: 0 to 3 each pick a panel set, and any other
     * value leaves the panels as inflated.
     */
    public int mode;
    /**
     * String entries from the data argument: 0 fills titleText, 1 primaryText, 2 chooses the
     * language text, 3 fills infoText, and entries from 4 onward depend on mode.
     */
    public ArrayList data;
    /**
     * Read from the amt argument and inserted into the price text built in onViewCreated.
     */
    public String amount;
    /**
     * Local UTC offset in hours as a decimal string, computed in onViewCreated.
     */
    public String timezoneOffset;

    /**
     * Packs the three inputs into the arguments bundle under mode, amt and data, which
     * onViewCreated reads back; unlike constructor parameters, arguments survive fragment
     * recreation. No discount key is set here.
     */
    public static SummaryFragment newInstance(int num, String amt, ArrayList<String> arrayList) {
        SummaryFragment summaryFragment = new SummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", num);
        bundle.putString("amt", amt);
        bundle.putStringArrayList("data", arrayList);
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the root is returned as a CardView below, so the layout's
        // root must be one.
        View inflate = layoutInflater.inflate(2131624494, viewGroup, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first one that was missing.
        int i = 2131427579;
        // Each lookup is nested inside the previous success, so the first null skips straight to
        // the throw.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131427579);
        if (linearLayout != null) {
            i = 2131427942;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131427942);
            if (textView != null) {
                i = 2131427943;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131427943);
                if (textView2 != null) {
                    i = 2131427944;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131427944);
                    if (textView3 != null) {
                        i = 2131427945;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131427945);
                        if (textView4 != null) {
                            i = 2131427946;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131427946);
                            if (textView5 != null) {
                                i = 2131427947;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131427947);
                                if (textView6 != null) {
                                    i = 2131427948;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131427948);
                                    if (textView7 != null) {
                                        i = 2131427949;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131427949);
                                        if (textView8 != null) {
                                            i = 2131427950;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131427950);
                                            if (textView9 != null) {
                                                i = 2131427951;
                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131427951);
                                                if (textView10 != null) {
                                                    i = 2131427952;
                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131427952);
                                                    if (textView11 != null) {
                                                        i = 2131427953;
                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131427953);
                                                        if (textView12 != null) {
                                                            i = 2131428234;
                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, 2131428234);
                                                            if (textView13 != null) {
                                                                i = 2131428235;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428235);
                                                                if (linearLayout2 != null) {
                                                                    i = 2131428923;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428923);
                                                                    if (linearLayout3 != null) {
                                                                        i = 2131428926;
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428926);
                                                                        if (linearLayout4 != null) {
                                                                            i = 2131428928;
                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428928);
                                                                            if (linearLayout5 != null) {
                                                                                i = 2131429271;
                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131429271);
                                                                                if (linearLayout6 != null) {
                                                                                    i = 2131429357;
                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131429357);
                                                                                    if (linearLayout7 != null) {
                                                                                        i = 2131430303;
                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131430303);
                                                                                        if (linearLayout8 != null) {
                                                                                            // The twenty-one children plus the root card go into
                                                                                            // the binding positionally, so this order must match
                                                                                            // the DualRootBinding constructor.
                                                                                            this.binding = new DualRootBinding((CardView) inflate, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8);
                                                                                            return (CardView) inflate;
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
        // Reached only when some lookup returned null. For example, if the fifth lookup fails, i
        // still holds the fifth id and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FirebaseAnalytics.getInstance(this.activity);
        // getOffset at the current instant includes daylight saving, and dividing milliseconds by
        // 3,600,000 gives hours as a double. Example: 19,800,000 ms becomes 5.5 and the string
        // 5.5, while a zero offset gives 0.0.
        this.timezoneOffset = String.valueOf(Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / 3.6E06);
        // Arguments are required: without them, the containsKey call below throws. newInstance
        // always sets them.
        if (getArguments() != null) {
            this.mode = getArguments().getInt("mode");
            this.data = getArguments().getStringArrayList("data");
            this.amount = getArguments().getString("amt");
        }
        // The discount row shows only when the arguments carry a discount key, which newInstance
        // never adds. Its text is that value followed by a rupee sign.
        if (getArguments().containsKey("discount")) {
            ((LinearLayout) this.binding.contentPanel).setVisibility(View.VISIBLE);
            ((TextView) this.binding.subtitleText).setText(getArguments().getString("discount") + " ₹");
        } else {
            ((LinearLayout) this.binding.contentPanel).setVisibility(View.GONE);
        }
        // Entries 0 to 3 are read in every mode, so data needs at least four elements, and more
        // per mode below.
        this.binding.titleText.setText((CharSequence) this.data.get(0));
        // When entry 1 equals the ten-zero literal, ignoring case, the whole phone row is hidden
        // and primaryText is left unset.
        if (((String) this.data.get(1)).equalsIgnoreCase("0000000000")) {
            ((LinearLayout) this.binding.leftPanel).setVisibility(View.GONE);
        } else {
            this.binding.primaryText.setText((CharSequence) this.data.get(1));
        }
        // The language text is always set but stays hidden, because its visibility is cleared
        // before either branch.
        this.binding.secondaryText.setVisibility(View.GONE);
        // Only en or English, in any case, selects the English label; every other value selects
        // Hindi, and a null entry throws.
        if (((String) this.data.get(2)).equalsIgnoreCase("en") || ((String) this.data.get(2)).equalsIgnoreCase("English")) {
            this.binding.secondaryText.setText(getResources().getString(R.string.report_language_english));
        } else {
            this.binding.secondaryText.setText(getResources().getString(R.string.report_language_hindi));
        }
        this.binding.infoText.setText((CharSequence) this.data.get(3));
        // True only when the offset string is exactly 5.5, a +05:30 zone; a +05:45 zone gives 5.75
        // and falls to the dollar branch.
        if (this.timezoneOffset.equalsIgnoreCase("5.5")) {
            // The format's %1$s slot takes amount, so an amount of 499 produces text ending in -
            // Rs.499/-.
            String.format(this.activity.getResources().getString(2132018644) + " - Rs.%1$s/-", this.amount);
        } else {
            String.format(this.activity.getResources().getString(2132018644) + " - $%1$s/-", this.amount);
        }
        // Each case sets the visibility of rightPanel, centerPanel, footerPanel, headerContainer,
        // bodyContainer and footerBar, then fills that mode's fields from entry 4 on.
        switch (this.mode) {
            // Shared footer row only. This mode needs six entries: entry 4 goes to actionText and
            // entry 5 to hintText.
            case 0:
                ((LinearLayout) this.binding.rightPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.centerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.headerContainer).setVisibility(View.GONE);
                this.binding.bodyContainer.setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerBar).setVisibility(View.VISIBLE);
                this.binding.actionText.setText((CharSequence) this.data.get(4));
                // Entry 4 stays in actionText but is hidden, so it takes no space.
                this.binding.actionText.setVisibility(View.GONE);
                this.binding.hintText.setText((CharSequence) this.data.get(5));
                return;
            // Header and footer rows are shown. This mode needs six entries: 4 goes to detailText
            // and 5 to the hidden actionText, while hintText keeps whatever text it had.
            case 1:
                ((LinearLayout) this.binding.rightPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.centerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.headerContainer).setVisibility(View.VISIBLE);
                this.binding.bodyContainer.setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerBar).setVisibility(View.VISIBLE);
                ((TextView) this.binding.detailText).setText((CharSequence) this.data.get(4));
                this.binding.actionText.setText((CharSequence) this.data.get(5));
                this.binding.actionText.setVisibility(View.GONE);
                return;
            // Only bodyContainer is shown and every other panel is hidden. This mode needs five
            // entries, with entry 4 going to captionText.
            case 2:
                ((LinearLayout) this.binding.rightPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.headerContainer).setVisibility(View.GONE);
                ((LinearLayout) this.binding.centerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerPanel).setVisibility(View.GONE);
                ((LinearLayout) this.binding.footerBar).setVisibility(View.GONE);
                this.binding.bodyContainer.setVisibility(View.VISIBLE);
                ((TextView) this.binding.captionText).setText((CharSequence) this.data.get(4));
                return;
            // The three side panels are shown and the row groups hidden. This mode needs eight
            // entries, with 4 to 7 filling primaryRoot, secondaryRoot, topSpacer and bottomSpacer.
            case 3:
                ((LinearLayout) this.binding.rightPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) this.binding.centerPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) this.binding.footerPanel).setVisibility(View.VISIBLE);
                ((LinearLayout) this.binding.footerBar).setVisibility(View.GONE);
                ((LinearLayout) this.binding.headerContainer).setVisibility(View.GONE);
                this.binding.bodyContainer.setVisibility(View.GONE);
                ((TextView) this.binding.primaryRoot).setText((CharSequence) this.data.get(4));
                ((TextView) this.binding.secondaryRoot).setText((CharSequence) this.data.get(5));
                // secondaryRoot gets entry 5 and is then hidden, so that entry never shows in this
                // mode.
                this.binding.secondaryRoot.setVisibility(View.GONE);
                ((TextView) this.binding.topSpacer).setText((CharSequence) this.data.get(6));
                ((TextView) this.binding.bottomSpacer).setText((CharSequence) this.data.get(7));
                return;
        }
    }

}
