/*
 * Fragment that shows a stored profile's birth details next to panchang and ayanamsha data.
 * onAttach keeps the host activity. onCreateView checks that every required child view exists and
 * builds the binding. onViewCreated loads the active profile from preferences, pushes it into a
 * view model scoped to the activity, and registers DetailObserver instances that fill the binding
 * as results arrive. The static helpers format coordinates and timezone offsets for those
 * observers, and raise a retry dialog when a fetch reports an error. The activity, binding, prefs
 * and viewModel fields are filled in that lifecycle order and are read later by the observers and
 * dialog listeners.
 */
package app.sollanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.astro.ui.ClickRouter;
import app.binding.ScrollFormBinding;
import app.chart.DialogButtonListener;
import app.bitmap.CalrolixAppHelper;
import app.astro.util.PanchangBirthViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;

import java.text.DecimalFormat;

import mehdi.sakout.fancybuttons.FancyButton;

public class CalrolixDetailFragment extends BaseAstroFragment {
    /**
     * Set only in onAttach, and only when the context is an Activity. The dialog, the preference
     * lookup and the view model lookup all go through it, so it must be set before onViewCreated
     * runs.
     */
    public Activity activity;
    /**
     * Built in onCreateView once every required view has been found; the observers write text and
     * visibility through its fields.
     */
    public ScrollFormBinding binding;
    /**
     * Default shared preferences of the host activity; DetailObserver reads the ayanamsha type
     * from here.
     */
    public SharedPreferences prefs;
    /**
     * Obtained with the activity as scope, so other fragments of the same activity get this same
     * instance; its fetch methods and LiveData fields drive the whole screen.
     */
    public PanchangBirthViewModel viewModel;

    // Formats an offset in minutes as HH:MM
    public static String formatTime(CalrolixDetailFragment calrolixDetailFragment, int offsetMinutes) {
        new DecimalFormat("+#,##00.00;-#");
        // The minutes come from the remainder, made positive so a negative offset does not put a
        // second minus sign after the colon; a one-digit result is padded, so 5 becomes 05.
        String num = Integer.toString(Math.abs(offsetMinutes % 60));
        String minutes = num.length() == 1 ? "0".concat(num) : num;
        // Integer division truncates toward zero, so the hours keep the sign. 330 gives 05:30,
        // while -210 gives -3 hours, formatted -03, and a remainder of -30, shown as 30, so
        // -03:30.
        return new DecimalFormat("00").format(offsetMinutes / 60) + ":" + minutes;
    }

    /**
     * Offers to retry after a failed fetch. i is handed to RetryDialogListener, where 0 re-runs
     * the panchang fetch and any other value re-runs the birth-details fetch; the dialog texts
     * come from the application context's resources.
     */
    public static void showRetryDialog(CalrolixDetailFragment calrolixDetailFragment, int i) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(calrolixDetailFragment.activity);
            builder.setMessage(AnalyticsApplication.appContext.getResources().getString(2132017651));
            // Cancelable, so the back key can dismiss the dialog without running either button
            // listener.
            builder.setCancelable(true);
            builder.setPositiveButton(AnalyticsApplication.appContext.getResources().getString(2132017835), new DialogButtonListener(calrolixDetailFragment, 6));
            // The negative button re-runs the failed fetch chosen by i and then cancels the
            // dialog.
            builder.setNegativeButton(AnalyticsApplication.appContext.getResources().getString(2132018720), new RetryDialogListener(calrolixDetailFragment, i));
            AlertDialog create = builder.create();
            // The dialog is built first but shown only while the fragment still has an activity
            // and is not detached; otherwise it is dropped without notice.
            if (calrolixDetailFragment.activity == null || calrolixDetailFragment.isDetached()) {
                return;
            }
            create.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or showing the dialog is printed and reported with a long
            // toast instead of propagating.
            Toast.makeText(calrolixDetailFragment.getActivity(), calrolixDetailFragment.activity.getResources().getString(2132018864), Toast.LENGTH_LONG).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        // The activity field stays null when the context is not an Activity, and later code that
        // dereferences it depends on this branch having run.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(2131624479, container, false);
        // Id of the view looked up last; reported when that view is missing
        int missingId = 2131427519;
        // Each lookup first records its id in missingId, so when a view is null, control drops out
        // of every nested if to the throw, which names exactly that view. Views that are only
        // tested, like this one, are still required even though the binding does not store them.
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131427519) != null) {
        missingId = 2131427520;
        AvenirText avenirText = (AvenirText) ViewBindings.findChildViewById(rootView, 2131427520);
        if (avenirText != null) {
        missingId = 2131427620;
        AvenirText avenirText2 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131427620);
        if (avenirText2 != null) {
        missingId = 2131427621;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131427621) != null) {
        missingId = 2131427622;
        AvenirText avenirText3 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131427622);
        if (avenirText3 != null) {
        missingId = 2131427623;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131427623) != null) {
        missingId = 2131427660;
        AvenirText avenirText4 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131427660);
        if (avenirText4 != null) {
        missingId = 2131427661;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131427661) != null) {
        missingId = 2131427664;
        AvenirText avenirText5 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131427664);
        if (avenirText5 != null) {
        missingId = 2131427665;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131427665) != null) {
        missingId = 2131428023;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131428023);
        if (linearLayout != null) {
        missingId = 2131428131;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131428131) != null) {
        missingId = 2131428139;
        AvenirText avenirText6 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131428139);
        if (avenirText6 != null) {
        missingId = 2131428567;
        // The button is only checked here; onViewCreated finds it again by the same id to attach
        // its click handler.
        if ((FancyButton) ViewBindings.findChildViewById(rootView, 2131428567) != null) {
        missingId = 2131428744;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131428744) != null) {
        missingId = 2131428746;
        AvenirText avenirText7 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131428746);
        if (avenirText7 != null) {
        missingId = 2131428783;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131428783) != null) {
        missingId = 2131428785;
        AvenirText avenirText8 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131428785);
        if (avenirText8 != null) {
        missingId = 2131428837;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131428837);
        if (progressBar != null) {
        missingId = 2131428854;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131428854) != null) {
        missingId = 2131428855;
        AvenirText avenirText9 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131428855);
        if (avenirText9 != null) {
        missingId = 2131429045;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131429045) != null) {
        missingId = 2131429047;
        AvenirText avenirText10 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429047);
        if (avenirText10 != null) {
        missingId = 2131429057;
        AvenirText avenirText11 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429057);
        if (avenirText11 != null) {
        missingId = 2131429371;
        AvenirText avenirText12 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429371);
        if (avenirText12 != null) {
        missingId = 2131429600;
        AvenirText avenirText13 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429600);
        if (avenirText13 != null) {
        missingId = 2131429601;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131429601) != null) {
        missingId = 2131429821;
        AvenirText avenirText14 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429821);
        if (avenirText14 != null) {
        missingId = 2131429822;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131429822) != null) {
        missingId = 2131429980;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131429980) != null) {
        missingId = 2131429981;
        AvenirText avenirText15 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429981);
        if (avenirText15 != null) {
        missingId = 2131429983;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131429983) != null) {
        missingId = 2131429984;
        AvenirText avenirText16 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131429984);
        if (avenirText16 != null) {
        missingId = 2131430124;
        AvenirText avenirText17 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131430124);
        if (avenirText17 != null) {
        missingId = 2131430265;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131430265) != null) {
        missingId = 2131430266;
        AvenirText avenirText18 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131430266);
        if (avenirText18 != null) {
        missingId = 2131430350;
        AvenirText avenirText19 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131430350);
        if (avenirText19 != null) {
        missingId = 2131430351;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131430351) != null) {
        missingId = 2131430408;
        if ((AvenirText) ViewBindings.findChildViewById(rootView, 2131430408) != null) {
        missingId = 2131430410;
        AvenirText avenirText20 = (AvenirText) ViewBindings.findChildViewById(rootView, 2131430410);
        if (avenirText20 != null) {
            NestedScrollView nestedScrollView;
            // The root view is cast to NestedScrollView, so the layout's top element must be one.
            // The constructor takes the kept views in this fixed order: twenty text views, with
            // the linear layout and the progress bar at their positions.
            this.binding = new ScrollFormBinding(nestedScrollView = (NestedScrollView) rootView,
                    avenirText, avenirText2, avenirText3, avenirText4, avenirText5,
                    linearLayout, avenirText6, avenirText7, avenirText8, progressBar, avenirText9,
                    avenirText10, avenirText11, avenirText12, avenirText13, avenirText14,
                    avenirText15, avenirText16, avenirText17, avenirText18, avenirText19,
                    avenirText20);
            // The returned view is the same root the binding holds, so the binding and the
            // displayed hierarchy stay in step.
            return nestedScrollView;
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
        // Reached only when some lookup returned null; missingId holds that view's id and is
        // turned into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the preferences and the view model are taken from activity, so onAttach must have
        // stored it; the cast requires the host to be a FragmentActivity.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        PanchangBirthViewModel panchangBirthViewModel = ViewModelProviders.of((FragmentActivity) this.activity).get(PanchangBirthViewModel.class);
        this.viewModel = panchangBirthViewModel;
        panchangBirthViewModel.profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is read from preferences through the application context, kept on the view
        // model and posted to profileData. postValue delivers on the main thread, and LiveData
        // hands its latest value to a newly active observer, so the observer registered below
        // still receives it.
        Profile profile = panchangBirthViewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        panchangBirthViewModel.profileData.postValue(profile);
        // The observers use the fragment's view lifecycle as owner, so they are removed when the
        // fragment's view is destroyed. Value 3 selects the birth-details
        // branch.
        this.viewModel.profileData.observe(getViewLifecycleOwner(), new DetailObserver(this, 0));
        ((FancyButton) view.findViewById(2131428567)).setOnClickListener(new ClickRouter(this, 10));
        // Kind 1 switches between the progress bar and the content layout, and kind 2 fills the
        // panchang fields or offers a retry.
        this.viewModel.loading.observe(getViewLifecycleOwner(), new DetailObserver(this, 1));
        this.viewModel.panchangResult.observe(getViewLifecycleOwner(), new DetailObserver(this, 2));
        this.viewModel.birthDetailsResult.observe(getViewLifecycleOwner(), new DetailObserver(this, 3));
    }

    /**
     * Converts decimal degrees to degrees, minutes and seconds, truncating each part. isLatitude selects
     * N/S when true and E/W when false, and zero counts as N or E. 28.6139 gives 28°, 36.834′ →
     * 36′, 50.04″ → 50″. -77.209 gives 77°, 12.54′ → 12′, 32.4″ → 32″ and W.
     */
    public static String formatCoordinate(CalrolixDetailFragment calrolixDetailFragment, double coordinate, boolean isLatitude) {
        // The sign is dropped before splitting so that truncation moves toward zero in both
        // hemispheres; the sign is used only to choose the letter at the end.
        double absolute = coordinate < 0.0d ? (-1.0d) * coordinate : coordinate;
        int degrees = (int) absolute;
        // The fractional degrees times 60 give decimal minutes, and their fraction times 60 gives
        // seconds; each int cast truncates, so no part is ever rounded up.
        double minutes = (absolute - degrees) * 60.0d;
        int wholeMinutes = (int) minutes;
        int seconds = (int) ((minutes - wholeMinutes) * 60.0d);
        // The hemisphere letter is chosen by testing sign and isLatitude in turn; the first match
        // wins, so the final E covers every non-negative longitude.
        return String.format("%1$s\u00b0%2$s\u2032%3$s\u2033 %4$s", CalrolixAppHelper.padTwoDigits(degrees), CalrolixAppHelper.padTwoDigits(wholeMinutes), CalrolixAppHelper.padTwoDigits(seconds), coordinate < 0.0d && isLatitude ? "S" : coordinate >= 0.0d && isLatitude ? "N" : coordinate < 0.0d && !isLatitude ? "W" : "E");
    }
}
