/*
 * Shows a birth chart picked from a spinner and loads its data from a remote service. onCreateView
 * wires the views, fills the spinner and builds one request from the profile saved in preferences.
 * It then posts that request to "kp_birth_chart". The request, the ApiClient and the selected
 * chart code sit in public fields, so the dialog listeners in this package can send requests again
 * later. Two static helpers flatten per-day JSON planet arrays into strings.
 */
package app.astro.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import app.astro.api.ApiClient;
import app.astro.ui.ClickRouter;
import app.callback.TaggedDelegate;
import app.chart.SpinnerItemSelectedListener;
import app.handlers.CallbackHub;
import app.profiles.StringPairAdapter;
import request.RequestBuilder;
import request.RequestParams;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartSelectionFragment extends BaseAstroFragment {

    public Activity mActivity;
    public ApiClient chartApi;
    public RequestParams chartRequest;
    /**
     * Joins the strings of each element's "planets_small" array, with no separator, into one slot
     * per element: [{"planets_small":["Su","Mo"]}] gives slot 0 = "SuMo". The result has twelve
     * slots, so the input should hold no more than twelve elements, and unused slots stay null. On
     * a JSONException the stack trace is printed and the partly filled array is returned.
     */
    public static String[] getPlanetsSmall(JSONArray day) {
        String arrPlanetsSmall[] = new String[12];

        ArrayList<JSONArray> al = new ArrayList<>();
        try {
            // All arrays are collected before any string is built, so a missing key in any element
            // leaves every slot null.
            for (int i = 0; i < day.length(); i++) {
                JSONObject json_obj = null;
                json_obj = day.getJSONObject(i);
                JSONArray planet = json_obj.getJSONArray("planets_small");

                al.add(planet);
            }
            for (int i = 0; i < al.size(); i++) {
                JSONArray jsonArray = al.get(i);
                StringBuilder b = new StringBuilder();
                for (int j = 0; j < jsonArray.length(); j++) {
                    b.append(jsonArray.getString(j));
                }
                arrPlanetsSmall[i] = b.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrPlanetsSmall;
    }
    /**
     * Flattens the same way as getPlanetsSmall but reads the "planet_small" key; the two keys
     * differ by one letter, so use the helper that matches the response.
     */
    public static String[] getPlanetSmall(JSONArray day) {
        String arrPlanetsSmall[] = new String[12];

        ArrayList<JSONArray> al = new ArrayList<>();
        try {
            for (int i = 0; i < day.length(); i++) {
                JSONObject json_obj = null;
                json_obj = day.getJSONObject(i);
                JSONArray planet = json_obj.getJSONArray("planet_small");

                al.add(planet);
            }
            for (int i = 0; i < al.size(); i++) {
                JSONArray jsonArray = al.get(i);
                StringBuilder b = new StringBuilder();
                for (int j = 0; j < jsonArray.length(); j++) {
                    b.append(jsonArray.getString(j));
                }
                arrPlanetsSmall[i] = b.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrPlanetsSmall;
    }
    public int[] selectedIndexes = null;

    public String[] planetSmallNames = null;

    public String[] signNamesShort;
    public String[] signNames;
    public Spinner chartSpinner;
    public FrameLayout chartContainer;
    public AvenirText placeText;
    public AvenirText dateText;
    public ProgressBar progressBar;

    public SharedPreferences preferences;

    /**
     * Request codes for each chart, parallel by index to chartNames. Both arrays hold 21 entries
     * and must stay aligned when either is edited.
     */
    public final String[] chartCodes = { "D1", "chalit", "MOON", "SUN", "D2", "D3", "D4", "D5", "D7", "D8", "D9", "D10", "D12", "D16", "D20", "D24", "D27", "D30", "D40", "D45", "D60"
    };

    public final String[] chartNames = { "D1", "Chalit", "Moon", "Sun", "D2", "D3", "D4", "D5", "D7", "D8", "D9", "D10", "D12", "D16", "D20", "D24", "D27", "D30", "D40", "D45", "D60"
    };

    /**
     * Instance initializers run in textual order, so chartCodes must stay declared above this
     * line; otherwise this line throws a NullPointerException.
     */
    public String selectedChart = chartCodes[0];


    public final SpinnerItemSelectedListener spinnerListener = new SpinnerItemSelectedListener(this, 1);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity. onCreateView dereferences it, so
        // the fragment must be attached to an activity.
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null){
            mActivity = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chart_selection, container, false);
        chartSpinner = rootView.findViewById(R.id.chartSelectSpinner);
        RelativeLayout chartView = rootView.findViewById(R.id.chartLayout);
        chartContainer = rootView.findViewById(R.id.chartContainer);
        dateText  = rootView.findViewById(R.id.dateText);
        placeText  = rootView.findViewById(R.id.placeText);


        // Clicks on the chart layout go through clickRouter, which is built with this fragment and
        // type 8.
        chartView.setOnClickListener(clickRouter);

        signNamesShort = getResources().getStringArray(R.array.sign_names_short);
        signNames      = getResources().getStringArray(R.array.sign_names);
        StringPairAdapter chartAdapter =
                new StringPairAdapter(getActivity(), signNamesShort, signNames, chartNames);
        chartSpinner.setAdapter(chartAdapter);
        // Index 0 matches the default selectedChart. The listener is attached only after this
        // call.
        chartSpinner.setSelection(0, true); // SelectedChart = chartCodes[0]
        chartSpinner.setOnItemSelectedListener(spinnerListener);

        preferences =
                PreferenceManager.getDefaultSharedPreferences(mActivity);
        ContextWrapper mContext = getActivity();
        mActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        // The saved profile supplies every birth field of the request built below.
        Profile mProfile= CommonFunction.Companion.getProfileFromPrefs(mActivity);

        Locale.getDefault().getLanguage();
        mProfile.getBirthDate();
        mProfile.getBirthMonth();
        mProfile.getBirthYear();
        mProfile.getBirthHour();
        mProfile.getBirthMin();
        mProfile.getBirthLat();
        mProfile.getBirthLon();
        mProfile.getBirthTimezone();
        progressBar = rootView.findViewById(R.id.progressBar);
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getBaseContext());
        RequestBuilder params = new RequestBuilder();
        StringBuilder sb = new StringBuilder();
        sb.append("" + mProfile.getBirthDate());
        params.add("day", sb.toString());
        params.add("month", "" + mProfile.getBirthMonth());
        params.add("year", "" + mProfile.getBirthYear());
        params.add("hour", "" + mProfile.getBirthHour());
        params.add("min", "" + mProfile.getBirthMin());
        params.add("lat", "" + mProfile.getBirthLat());
        params.add("lon", "" + mProfile.getBirthLon());
        params.add("tzone", "" + mProfile.getBirthTimezone());
        params.add("place", "" + mProfile.getBirthPlace());
        StringBuilder year = new StringBuilder();
        // The year comes from the default preferences, with a fixed fallback year when no value is
        // stored.
        year.append(mPreferences.getString("VARSHPHALYEAR", "2019"));
        params.add("varshaphal_year", year.toString());
        // The request is built once here and reused unchanged by the retry listeners, so profile
        // edits reach it only when onCreateView runs again.
        this.chartRequest = params.build();

        chartApi = new ApiClient();
        // The first label is the first chart name and the first sign name joined by a hyphen, e.g.
        // "D1-" followed by signNames[0].
        StringBuilder label = new StringBuilder();
        label.append(chartNames[0]);
        label.append("-");
        label.append(signNames[0]);

        placeText.setText(label.toString());
        // The first fetch goes to "kp_birth_chart" through delegate, and KpChartClickListener
        // repeats this same call on retry.
        chartApi.postEndpoint(delegate, "kp_birth_chart", chartRequest);

        return rootView;
    }
    /**
     * callbackHub and delegate are both built with this fragment and 13 but are separate objects:
     * "horo_chart" retries use callbackHub, while "kp_birth_chart" calls use delegate.
     */
    public final CallbackHub callbackHub = new CallbackHub(this, 13);


    public final ClickRouter clickRouter = new ClickRouter(this, 8);
    public final TaggedDelegate delegate = new TaggedDelegate(this, 13);


}
