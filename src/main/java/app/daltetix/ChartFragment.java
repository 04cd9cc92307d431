/*
 * Shows one person's birth chart: requestChart sends that person's birth data to the horo_chart
 * endpoint with the chosen chart code, and the reply goes to chartCallback. drawChart then draws
 * planetSign and planets as a North or South style square view, picked by a saved preference.
 * parsePlanetLabels turns a JSON list of houses into 12 short planet labels. onAttach must run
 * before onCreateView, because onCreateView dereferences the stored activity.
 */
package app.daltetix;

import app.astro.handlers.ResultHandler;

import app.astro.util.DispatchListener;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.chart.SpinnerItemSelectedListener;
import app.profile.BirthDataHolder;
import request.RequestBuilder;
import request.RequestParams;
import listeners.TabCheckListener;
import text.TextStyler;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewSouth;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class responsible for rendering the Birth chart
 */
public class ChartFragment extends Fragment {

    /**
     * Built in onCreateView with this fragment, so it is null until the view has been created.
     */
    public ResultHandler handler;
    /**
     * Set in onAttach only when the context is an Activity; otherwise it stays null, and
     * onCreateView fails when it dereferences it.
     */
    public Activity activity;
    public SharedPreferences prefs;
    public FrameLayout chartContainer;
    /**
     * Null until assigned; drawChart passes it and planets straight to the chart view, so both
     * must be set before drawing.
     */
    public int[] planetSign = null;
    /**
     * Per-house labels, in the 12-slot form that parsePlanetLabels returns.
     */
    public String[] planets = null;
    public RadioButton chartRadioButton;
    public RadioGroup radioGroupChartType;
    public Spinner spinner;
    public ArrayAdapter<String> adapter;
    public ProgressBar progressBar;
    /**
     * Divisional chart codes, 21 in all. Index 0 ("D1") seeds selectedChartName, so reordering this
     * array changes the default chart.
     */
    public final String[] divisionalChartNames = {"D1", "chalit", "MOON", "SUN",
            "D2",  "D3", "D4", "D5", "D7", "D8",
            "D9", "D10", "D12", "D16", "D20",
            "D24", "D27", "D30", "D40", "D45", "D60"};
    /**
     * Starts as "D1", the first entry of divisionalChartNames.
     */
    public String selectedChartName = divisionalChartNames[0];
    /**
     * When true, requestChart sends the male fields of BirthDataHolder; when false, it sends the
     * female fields.
     */
    public boolean isSelfChart = true;

    // This is the callback that will be invoked from the requestChart API call
    public final DispatchListener chartCallback = new DispatchListener(this, 15);



    /**
     * Builds the chart request from one person's birth data, chosen by fragment.isSelfChart, and sends it
     * with that fragment's chartCallback. Both branches send the same keys, so only the values
     * tell the two persons apart.
     */
    public static void requestChart(ChartFragment fragment, String chartType) {
        ApiClient client = new ApiClient();
        RequestParams params;
        // Reads isSelfChart once, so changing the flag later affects only the next request.
        if(fragment.isSelfChart) {
            RequestBuilder builder = new RequestBuilder();

            // Each of the five nested appendParam calls gets the builder and one key, from day
            // through min. The final result then has the latitude appended and is stored under
            // lat.
            String lat = TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(
                    TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                    BirthDataHolder.getInstance().maleDay, builder, "day", ""),
                    BirthDataHolder.getInstance().maleMonth, builder, "month", ""),
                    BirthDataHolder.getInstance().maleYear, builder, "year", ""),
                    BirthDataHolder.getInstance().maleHour, builder, "hour", ""),
                    BirthDataHolder.getInstance().maleMinute, builder, "min", "")
                    .append(BirthDataHolder.getInstance().maleLatitude).toString();
            builder.put("lat", lat);

            // The "" + concatenation turns each value into a string, so a null field is sent as
            // the text "null".
            builder.put("lon", "" + BirthDataHolder.getInstance().maleLongitude);
            builder.put("tzone", "" + BirthDataHolder.getInstance().maleTimezone);
            builder.put("place", "" + BirthDataHolder.getInstance().malePlace);


            params = builder.build();
        } else {
            RequestBuilder builder = new RequestBuilder();

            String lat = TextStyler.appendParam(TextStyler.appendParam(TextStyler.appendParam(
                    TextStyler.appendParam(TextStyler.appendParam(new StringBuilder(""),
                    BirthDataHolder.getInstance().femaleDay, builder, "day", ""),
                    BirthDataHolder.getInstance().femaleMonth, builder, "month", ""),
                    BirthDataHolder.getInstance().femaleYear, builder, "year", ""),
                    BirthDataHolder.getInstance().femaleHour, builder, "hour", ""),
                    BirthDataHolder.getInstance().femaleMinute, builder, "min", "")
                    .append(BirthDataHolder.getInstance().femaleLatitude).toString();
            builder.put("lat", lat);

            builder.put("lon", "" + BirthDataHolder.getInstance().femaleLongitude);
            builder.put("tzone", "" + BirthDataHolder.getInstance().femaleTimezone);
            builder.put("place", "" + BirthDataHolder.getInstance().femalePlace);


            params = builder.build();
        }
        // For example, chartType "D9" gives baseUrl + "/horo_chart/D9". chartType is inserted as
        // given, without escaping.
        String url = ApiConfig.getInstance().baseUrl + "/horo_chart/" + chartType;

        // The request is queued rather than sent inline, so the result arrives later through
        // chartCallback.
        client.enqueue(fragment.chartCallback, url, params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any other Context is ignored and leaves activity as it was.
        if (context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment machinery; container only
        // supplies the layout parameters.
        View view = inflater.inflate(R.layout.fragment_chart, container, false);

        // drawChart reads the chart style from these default preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        radioGroupChartType = view.findViewById(R.id.rgChartType);
        RadioGroup radioGroupPlanets = view.findViewById(R.id.rgPlanets);
        spinner = view.findViewById(R.id.spinnerDivisional);
        chartContainer = view.findViewById(R.id.llchart);
        progressBar = view.findViewById(R.id.calrolix_progressBar);
        // Starts the container empty, so the chart that drawChart adds is its only child on a
        // fresh view.
        chartContainer.removeAllViewsInLayout();


        handler = new ResultHandler(this);
        activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        chartRadioButton = view.findViewById(R.id.rbChart);
        RadioButton radioButtonPlanets = view.findViewById(R.id.rbPlanets);

        // Populate the Divisional Chart spinner
        adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, getResources().getStringArray(R.array.div_array));
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        // Selection changes go to a listener built with this fragment and the code 4; the chart
        // type radio group below uses the code 7.
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 4));
        radioGroupChartType.setOnCheckedChangeListener(new TabCheckListener(this, 7));

        return view;
    }

    /**
     * Hides the progress bar and adds one square chart to chartContainer, sized by display width.
     * planetSign and planets must be set and the fragment attached, because getActivity is
     * dereferenced. Example: a 1080 px wide display gives a 1080 x 1080 view.
     */
    public void drawChart() {

        //If user has selected S. Indian Style chart
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            progressBar.setVisibility(View.GONE);
            // The comparison ignores case, so "south style" also selects South. A missing
            // preference defaults to "", which falls through to the North view.
            if(prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("South Style")) {
                ChartViewSouth chartViewSouth = new ChartViewSouth(getActivity(), display.getWidth(), planetSign, planets);

                // The display width is used for both dimensions, and that is what keeps the chart
                // square.
                ActionBar.LayoutParams params = new ActionBar.LayoutParams(display.getWidth(), display.getWidth());
                chartViewSouth.setLayoutParams(params);
                chartContainer.addView(chartViewSouth);
                // The early return keeps the North view from being added as well.
                return;
            }
        //Else put the North Style Chart
        ChartView chartView = new ChartView(getActivity(), display.getWidth(), planetSign, planets);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(display.getWidth(), display.getWidth());
        chartView.setLayoutParams(params);
        chartContainer.addView(chartView);
    }

    /**
     * Collects each element's planet_small array, then joins each array into one label per house.
     * In Hindi ("hi") full names are joined with no separator; otherwise each non-empty name
     * becomes its first two characters plus a space, so ["Sun","Mars"] gives "Su Ma ". Empty names
     * are skipped, so an empty house gives "". Input must have at most 12 elements, and each
     * non-empty name must have at least two characters. An empty input returns 12 nulls.
     */
    public static String[] parsePlanetLabels(JSONArray signs) {
        ArrayList<JSONArray> arrays = new ArrayList<>();
        String[] planets = new String[12];
        try {
            for (int i = 0; i < signs.length(); i++) {
                arrays.add((signs.getJSONObject(i).getJSONArray("planet_small")));
            }
            // getLanguage returns the lowercase language code, so only the bare code "hi" matches,
            // whatever the region.
            String locale = Locale.getDefault().getLanguage();
            for (int i = 0; i < arrays.size(); i++) {
                JSONArray array = arrays.get(i);
                String planet = "";
                for (int j = 0; j < array.length(); j++) {
                    String planetName = array.getString(j);
                    if (locale.equals("hi")) {
                        planet += planetName;
                    } else {
                        //If name is empty string then have no sub string i.e. on empty house
                        if(planetName != null && planetName.length() > 0) {
                            planet += ((planetName.substring(0, 2) + " "));
                        }
                    }
                }
                planets[i] = (planet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return planets;
    }
}
