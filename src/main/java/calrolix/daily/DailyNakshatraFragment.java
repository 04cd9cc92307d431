/*
 * Shows a daily nakshatra prediction for the profile stored in preferences. onCreateView inflates
 * the layout and labels the today and tomorrow period buttons with formatted dates. It also shows
 * today's date, records the checked period under "radioKey" and, when the today button is checked,
 * calls loadPrediction at once. loadPrediction hides the result card behind the progress bar and
 * enqueues a request built from the profile's birth details, and resultCallback receives the
 * response. Later period changes go to a PredictionTabCheckListener that holds this fragment and
 * the preferences.
 */
package calrolix.daily;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.util.DispatchListener;
import app.astro.handlers.ResultHandler;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import request.RequestBuilder;
import request.RequestParams;

public class DailyNakshatraFragment extends Fragment {
    public View rootView;
    /**
     * Bound in onCreateView. loadPrediction toggles progressBar and cardView, so it must not run
     * before they are set.
     */
    public ProgressBar progressBar;
    public CardView cardView;
    /**
     * Read from preferences at view creation and passed to the first loadPrediction call.
     */
    public Profile profile;
    public ResultHandler presenter;
    public Activity activity;
    /**
     * Today's date, captured in onCreateView. month is zero-based, as Calendar.MONTH returns it.
     */
    public int day, month, year;
    public DailyNakshatraFragment() {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host context is not an Activity. onCreateView reads
        // resources and preferences through it, so it relies on this having been set.
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.daily_rasifal_fragment, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        cardView = rootView.findViewById(R.id.detailCard1);
        RadioGroup radioGroup = rootView.findViewById(R.id.periodRadioGroup);
        RadioButton todayRadioButton = rootView.findViewById(R.id.daily);
        RadioButton tomorrowRadioButton = rootView.findViewById(R.id.tomorrow);
        // This is checked before the change listener is attached at the end, so it does not fire
        // that listener; it only makes today the selected period.
        todayRadioButton.setChecked(true);
        //Initialize presenter
        presenter = new ResultHandler(this);
        Calendar cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        Date currentDate = cal.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String formattedCurrentDate = dateFormat.format(currentDate);
        // Calendar.add rolls over the larger fields, so on the last day of a month this moves into
        // the next month, and on the last day of the year into the next year. The later add of -2
        // lands on the day before today.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrowDate = cal.getTime();
        String formattedTomorrowDate = dateFormat.format(tomorrowDate);
        cal.add(Calendar.DAY_OF_YEAR, -2);
        Date yesterdayDate = cal.getTime();
        String formattedYesterdayDate = dateFormat.format(yesterdayDate);
        todayRadioButton.setText(activity.getResources().getString(R.string.daily) + "\n" + formattedCurrentDate);
        activity.getResources().getString(R.string.weekly);
        tomorrowRadioButton.setText(activity.getResources().getString(R.string.tomorrow) + "\n" + formattedTomorrowDate);
        String[] monthName = getResources().getStringArray(R.array.monthsEng);
        // For example, day 5 and month 2 give "5 " + monthName[2] + ", " + the year, so monthsEng
        // needs an entry at every index from 0 to 11.
        String date = day + " " + monthName[month] + ", " + year;
        TextView sectionTitle = rootView.findViewById(R.id.sectionTitle);
        TextView dateDisplay   = rootView.findViewById(R.id.date);
        ImageView sectionIcon  = rootView.findViewById(R.id.mainIcon);
        dateDisplay.setText(date);
        SharedPreferences preferences = activity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        profile = CommonFunction.Companion.getProfileFromPrefs(activity);

        // Because the today button was checked above, this normally reads R.id.daily.
        int lastUsedPeriodId = radioGroup.getCheckedRadioButtonId();

        // Remember the checked period
        preferences.edit()
                .putInt("radioKey", lastUsedPeriodId)
                .apply();

        // Update UI based on radio button checked state
        if (lastUsedPeriodId == R.id.daily) {
            // A null arg targets the base endpoint path, with no extra segment.
            loadPrediction(profile, null);
        }

        // Attached last, so only changes made after the initial load reach it.
        radioGroup.setOnCheckedChangeListener(new PredictionTabCheckListener(this, preferences));

        return rootView;
    }


    /**
     * profile must be non-null, since every getter is called on it. The parameter shadows the
     * field, so the caller picks which profile is sent.
     */
    public final void loadPrediction(Profile profile, String arg) {
        //animate Loading
        progressBar.setVisibility(View.VISIBLE);
        // The card stays hidden until the response handling shows it again; this method does not
        // restore it.
        cardView.setVisibility(View.GONE);

        ApiClient apiClient = new ApiClient();
        RequestBuilder builder = new RequestBuilder();
        // Concatenating with "" turns each value into text. A null reference is sent as the text
        // null.
        builder.add("day", ""+profile.getBirthDate());
        builder.add("month", ""+profile.getBirthMonth());
        builder.add("year", ""+profile.getBirthYear());

        builder.add("hour", ""+profile.getBirthHour());
        builder.add("min", ""+profile.getBirthMin());

        builder.add("lat", ""+profile.getBirthLat());
        builder.add("lon", ""+profile.getBirthLon());
        builder.add("tzone", ""+profile.getBirthTimezone());
        builder.add("gender", ""+profile.getGender());

        builder.add("place",""+profile.getBirthPlace());
        RequestParams params = builder.build();

        // A non-null arg is appended as one more path segment, so "x" requests
        // .../daily_nakshatra_prediction/x.
        if (arg != null) {
            apiClient.enqueue(resultCallback,
                    ApiConfig.getInstance().baseUrl + "/daily_nakshatra_prediction/" + arg, params);
        }
        else{
            apiClient.enqueue(resultCallback,
                    ApiConfig.getInstance().baseUrl + "/daily_nakshatra_prediction/", params);
        }
    }

    /**
     * Created once, during construction, with this fragment, and reused by every loadPrediction
     * call, so the results of repeated requests all arrive at the same instance.
     */
    public final DispatchListener resultCallback  = new DispatchListener(this, 28);
}
