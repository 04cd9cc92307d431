/*
 * A dialog that offers three consecutive year ranges for a report and tells a ReportRangeListener
 * either which range was picked or that the user cancelled. newInstance packs two month labels and
 * a fromFragment flag into the arguments, and onCreate reads them back. onCreateView builds the
 * ReportRangeBinding. onViewCreated then picks the listener, computes the ranges from the current
 * calendar year, fills the labels and registers this fragment as the click handler for six views.
 * onClick maps the clicked view ID to a listener call and dismisses the dialog.
 */
package app.report.dialog;

import base.BaseDialogFragment;
import app.binding.ReportRangeBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

public class ReportRangeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read in onViewCreated, so onViewCreated depends on onCreateView
     * having returned normally.
     */
    public ReportRangeBinding binding;
    public int currentYear;
    public String endMonthName;
    /**
     * When true, the parent fragment becomes the listener; when false, the host activity captured
     * in onAttach is used.
     */
    public boolean fromFragment;
    /**
     * Stays null when the attached context is not an Activity; the listener is then null when
     * fromFragment is false.
     */
    public Activity hostActivity;
    public ReportRangeListener listener;
    public String monthName;
    /**
     * Three labels built in onViewCreated, where indexes 0, 1 and 2 match the three year options
     * handled in onClick.
     */
    public String[] yearRanges;

    /**
     * The values go through the argument Bundle, which the fragment keeps across recreation;
     * onCreate reads back the same three keys.
     */
    public static ReportRangeDialogFragment newInstance(String monthName, String endMonthName, boolean fromFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("monthName", monthName);
        bundle.putString("endMonthName", endMonthName);
        bundle.putBoolean("fromFragment", fromFragment);
        ReportRangeDialogFragment reportRangeDialogFragment = new ReportRangeDialogFragment();
        reportRangeDialogFragment.setArguments(bundle);
        return reportRangeDialogFragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and any other context leaves hostActivity unchanged.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the view ID. Two IDs notify onCancel, one only dismisses without
        // notifying, and three report yearRanges[0], [1] or [2]. Each matched branch dismisses, an
        // unmatched ID does nothing, and listener must already have been set by onViewCreated.
        if (view.getId() == 2131427624) {
            this.listener.onCancel();
            dismiss();
        } else if (view.getId() == 2131427632) {
            this.listener.onCancel();
            dismiss();
        } else if (view.getId() == 2131427934) {
            dismiss();
        } else if (view.getId() == 2131429507) {
            this.listener.onYearSelected(this.yearRanges[0]);
            dismiss();
        } else if (view.getId() == 2131429508) {
            this.listener.onYearSelected(this.yearRanges[1]);
            dismiss();
        } else if (view.getId() == 2131429509) {
            this.listener.onYearSelected(this.yearRanges[2]);
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, both month names stay null and fromFragment stays false, so the
        // concatenated texts in onViewCreated would show the word null.
        if (getArguments() != null) {
            this.monthName = getArguments().getString("monthName");
            this.endMonthName = getArguments().getString("endMonthName");
            this.fromFragment = getArguments().getBoolean("fromFragment");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container because the fragment adds the returned view
        // to the hierarchy itself.
        View inflate = layoutInflater.inflate(2131624604, viewGroup, false);
        // i always holds the ID currently being looked up, so when any lookup returns null the
        // nested checks fall through to the throw with that ID.
        int i = 2131427624;
        ImageView imageView = ViewBindings.findChildViewById(inflate, 2131427624);
        if (imageView != null) {
            i = 2131427632;
            TextView textView = ViewBindings.findChildViewById(inflate, 2131427632);
            if (textView != null) {
                // The inflated root must be a CardView, otherwise the cast throws. It is both the
                // returned view and the first binding argument.
                CardView cardView = (CardView) inflate;
                i = 2131427934;
                FancyButton fancyButton = ViewBindings.findChildViewById(inflate, 2131427934);
                if (fancyButton != null) {
                    i = 2131428197;
                    TextView textView2 = ViewBindings.findChildViewById(inflate, 2131428197);
                    if (textView2 != null) {
                        i = 2131428199;
                        TextView textView3 = ViewBindings.findChildViewById(inflate, 2131428199);
                        if (textView3 != null) {
                            i = 2131428200;
                            TextView textView4 = ViewBindings.findChildViewById(inflate, 2131428200);
                            if (textView4 != null) {
                                i = 2131428668;
                                ImageView imageView2 = ViewBindings.findChildViewById(inflate, 2131428668);
                                if (imageView2 != null) {
                                    i = 2131428669;
                                    ImageView imageView3 = ViewBindings.findChildViewById(inflate, 2131428669);
                                    if (imageView3 != null) {
                                        i = 2131428670;
                                        ImageView imageView4 = ViewBindings.findChildViewById(inflate, 2131428670);
                                        if (imageView4 != null) {
                                            i = 2131428779;
                                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(inflate, 2131428779);
                                            if (constraintLayout != null) {
                                                i = 2131429507;
                                                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(inflate, 2131429507);
                                                if (constraintLayout2 != null) {
                                                    i = 2131429508;
                                                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(inflate, 2131429508);
                                                    if (constraintLayout3 != null) {
                                                        i = 2131429509;
                                                        ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(inflate, 2131429509);
                                                        if (constraintLayout4 != null) {
                                                            i = 2131429783;
                                                            TextView textView5 = ViewBindings.findChildViewById(inflate, 2131429783);
                                                            if (textView5 != null) {
                                                                i = 2131430129;
                                                                TextView textView6 = ViewBindings.findChildViewById(inflate, 2131430129);
                                                                if (textView6 != null) {
                                                                    i = 2131430130;
                                                                    TextView textView7 = ViewBindings.findChildViewById(inflate, 2131430130);
                                                                    if (textView7 != null) {
                                                                        i = 2131430131;
                                                                        TextView textView8 = ViewBindings.findChildViewById(inflate, 2131430131);
                                                                        if (textView8 != null) {
                                                                            ReportRangeBinding navigationBinding = new ReportRangeBinding(cardView, imageView, textView, fancyButton, textView2, textView3, textView4, constraintLayout2, constraintLayout3, constraintLayout4, textView6, textView7, textView8);
                                                                            this.binding = navigationBinding;
                                                                            return cardView;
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
        // Reached only when a lookup returned null, and the exception message names the resource
        // of that missing ID.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast throws ClassCastException when the chosen parent fragment or activity does not
        // implement ReportRangeListener, and a null parent or hostActivity yields a null listener.
        if (this.fromFragment) {
            this.listener = (ReportRangeListener) getParentFragment();
        } else {
            this.listener = (ReportRangeListener) this.hostActivity;
        }
        // Calendar.getInstance uses the default time zone and locale, so the year follows the
        // device settings.
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The ranges sit around the current year: with year Y they are "Y-1 - Y", "Y - Y+1" and
        // "Y+1 - Y+2", in the order the three options appear in onClick.
        this.yearRanges = new String[]{(this.currentYear - 1) + " - " + this.currentYear, this.currentYear + " - " + (this.currentYear + 1), (this.currentYear + 1) + " - " + (this.currentYear + 2)};
        // Each description pairs monthName with the first year of its range and endMonthName with
        // the second. For year Y and months A and B, the first reads "Report will be from A Y-1 -
        // B Y".
        String firstRangeText = "Report will be from " + this.monthName + " " + (this.currentYear - 1) + " - " + this.endMonthName + " " + this.currentYear;
        String secondRangeText = "Report will be from " + this.monthName + " " + this.currentYear + " - " + this.endMonthName + " " + (this.currentYear + 1);
        String thirdRangeText = "Report will be from " + this.monthName + " " + (this.currentYear + 1) + " - " + this.endMonthName + " " + (this.currentYear + 2);
        this.binding.firstRangeDescription.setText(firstRangeText);
        this.binding.secondRangeDescription.setText(secondRangeText);
        this.binding.thirdRangeDescription.setText(thirdRangeText);
        this.binding.firstYearRange.setText(this.yearRanges[0]);
        this.binding.secondYearRange.setText(this.yearRanges[1]);
        this.binding.thirdYearRange.setText(this.yearRanges[2]);
        // All six views share this fragment as their click handler, and onClick tells them apart
        // only by view ID.
        this.binding.cancelIcon.setOnClickListener(this);
        this.binding.cancelText.setOnClickListener(this);
        this.binding.dismissButton.setOnClickListener(this);
        this.binding.firstOption.setOnClickListener(this);
        this.binding.secondOption.setOnClickListener(this);
        this.binding.thirdOption.setOnClickListener(this);
    }
}
