/*
 * Builds the Panchang screen. It inflates the layout, keeps each text view in a field, gets the
 * activity-scoped PanchangViewModel, starts a load and registers four observers that fill those
 * views. A ScreenObserver writes the profile's name, birth details, coordinates, timezone and
 * ayanamsha type. Three PanchangObserver instances fill the ayanamsha degrees, the panchang fields
 * and the loading state. onAttach must run before onCreateView, because activity is used for the
 * view model, the preferences and every error dialog.
 */
package app.astrology.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import app.astro.ui.ClickRouter;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

import util.StringUtils;
import viewmodel.PanchangViewModel;

public class PanchangFragment extends BaseAstroFragment {
    public AvenirText amantaText;
    public AvenirText ayanamshaText;
    public AvenirText ayanamshaTypeText;
    public AvenirText birthDateText;
    public AvenirText birthPlaceText;
    public AvenirText birthTimeText;
    public AvenirText dayText;
    public AvenirText karanText;
    public AvenirText latitudeText;
    public AvenirText longitudeText;
    public AvenirText nakshatraText;
    public AvenirText nameText;
    public AvenirText purnimantaText;
    public AvenirText shakaSamvatText;
    public AvenirText sunriseText;
    public AvenirText sunsetText;
    public AvenirText tithiText;
    public AvenirText timezoneText;
    public AvenirText vikramSamvatText;
    public AvenirText yogText;
    /**
     * Set only in onAttach, and only when the context is an Activity. Observers, dialog listeners
     * and the coordinate and timezone code all read it.
     */
    public Activity activity;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    /**
     * Read by the profile observer for the stored ayanamsha type.
     */
    public SharedPreferences preferences;
    /**
     * Obtained through the host activity, so other fragments of the same activity that ask for
     * PanchangViewModel get the same instance.
     */
    public PanchangViewModel viewModel;

    // Formats a decimal coordinate as degrees, minutes and seconds with a hemisphere letter
    public static String formatCoordinate(double d, boolean isLatitude) {
        // The parts are computed from the absolute value, so degrees, minutes and seconds are
        // never negative; the sign only chooses the hemisphere letter.
        double value = d;
        if (d < 0.0d) {
            value = d * -1.0d;
        }
        int degrees = (int) value;
        // Example: 28.6139 gives degrees 28, minutesFraction about 36.83, minutes 36 and seconds
        // 50, with "N" as a latitude. Each cast truncates, so the seconds are rounded down.
        double minutesFraction = (value - ((double) degrees)) * 60.0d;
        int minutes = (int) minutesFraction;
        int seconds = (int) ((minutesFraction - ((double) minutes)) * 60.0d);
        // Zero counts as north, or as east for a longitude.
        String direction = d >= 0.0d ? "N" : "S";
        if (!isLatitude) {
            direction = d >= 0.0d ? "E" : "W";
        }
        return String.format("%1$s°%2$s′%3$s″ %4$s", new Object[]{twoDigits(degrees), twoDigits(minutes), twoDigits(seconds), direction});
    }

    public static String twoDigits(int value) {
        // Passes the value with an empty string when it is above 9 and with "0" otherwise, so
        // every value from 9 down, including 0 and negatives, gets the "0" argument.
        return StringUtils.join(value, value > 9 ? "" : "0");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Any other context leaves activity unchanged.
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624539, viewGroup, false);
        // The cast requires the host to be a FragmentActivity, and activity must already be set by
        // onAttach.
        this.viewModel = (PanchangViewModel) ViewModelProviders.of((FragmentActivity) this.activity).get(PanchangViewModel.class);
        this.nameText = (AvenirText) inflate.findViewById(R.id.name_text);
        this.birthDateText = (AvenirText) inflate.findViewById(R.id.birth_date_text);
        this.birthTimeText = (AvenirText) inflate.findViewById(R.id.birth_time_text);
        this.birthPlaceText = (AvenirText) inflate.findViewById(R.id.birth_place_text);
        this.latitudeText = (AvenirText) inflate.findViewById(R.id.latitude_text);
        this.longitudeText = (AvenirText) inflate.findViewById(R.id.longitude_text);
        this.timezoneText = (AvenirText) inflate.findViewById(R.id.timezone_text);
        this.tithiText = (AvenirText) inflate.findViewById(R.id.tithi_text);
        this.nakshatraText = (AvenirText) inflate.findViewById(R.id.nakshatra_text);
        this.karanText = (AvenirText) inflate.findViewById(R.id.karan_text);
        this.yogText = (AvenirText) inflate.findViewById(R.id.yog_text);
        this.sunriseText = (AvenirText) inflate.findViewById(R.id.sunrise_text);
        this.sunsetText = (AvenirText) inflate.findViewById(R.id.sunset_text);
        this.dayText = (AvenirText) inflate.findViewById(R.id.day_text);
        this.ayanamshaTypeText = (AvenirText) inflate.findViewById(R.id.ayanamsha_type_text);
        this.ayanamshaText = (AvenirText) inflate.findViewById(R.id.ayanamsha_text);
        this.amantaText = (AvenirText) inflate.findViewById(R.id.amanta_text);
        this.purnimantaText = (AvenirText) inflate.findViewById(R.id.purnimanta_text);
        this.vikramSamvatText = (AvenirText) inflate.findViewById(R.id.vikram_samvat_text);
        this.shakaSamvatText = (AvenirText) inflate.findViewById(R.id.shaka_samvat_text);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        // preferences must be set before the profile observer is registered. observe
        // delivers an existing value once the view starts, and that observer reads PREF_KP_AYANAMSHA_TYPE
        // from it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.contentLayout = (LinearLayout) inflate.findViewById(R.id.content_layout);
        ((FancyButton) inflate.findViewById(R.id.upgrade_button)).setOnClickListener(new ClickRouter(this, 2));
        // Runs each time the view is created, so returning to this fragment requests the data
        // again.
        this.viewModel.loadData();
        // These observers are tied to the view's lifecycle, so they receive updates only while
        // the view is started and are removed when it is destroyed.
        this.viewModel.profile.observe(getViewLifecycleOwner(), new ScreenObserver(this, 0));
        this.viewModel.ayanamshaResult.observe(getViewLifecycleOwner(), new PanchangObserver(this, 0));
        this.viewModel.panchangResult.observe(getViewLifecycleOwner(), new PanchangObserver(this, 1));
        // The loaded flag switches between contentLayout and progressBar.
        this.viewModel.loaded.observe(getViewLifecycleOwner(), new PanchangObserver(this, 2));
        return inflate;
    }
}
