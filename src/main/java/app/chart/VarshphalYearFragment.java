/*
 * Shows the yearly chart, fed by the activity-scoped shared view model. onViewCreated registers
 * VarshphalObserver in mode 0 for the chart response and in mode 1 for the loading flag. For
 * styles other than East, the observer passes the chart JSON to loadChartData. That method reads
 * each entry's sign and planet_small list into the signs and planetSmall fields. drawChart then
 * builds a South or default chart view from those fields, square at display width, and posts it to
 * the UI thread, with the saved preference choosing the style on each draw.
 */
package app.chart;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;
import app.analytics.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VarshphalYearFragment extends Fragment {

    public Activity activity;
    public VarshphalSharedViewModel viewModel;
    public FrameLayout chartContainer;

    /**
     * Both stay null until loadChartData runs; drawChart reads them, so it relies on that call
     * having happened first.
     */
    public String[] planetSmall = null;
    public int[] signs = null;
    public SharedPreferences prefs;
    public ProgressBar progressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.varshphal_chart_year_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host activity to be a FragmentActivity; the view model it returns
        // is shared with the other fragments of that activity.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(VarshphalSharedViewModel.class);
        chartContainer = view.findViewById(R.id.chartContainer);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        progressBar = view.findViewById(R.id.progressBar);

        // Both observers are bound to the view's lifecycle and are removed when the view is destroyed.
        viewModel.getVarshphalYearResponse().observe(getViewLifecycleOwner(), new VarshphalObserver(this, 0));
        viewModel.isDataLoad().observe(getViewLifecycleOwner(), new VarshphalObserver(this, 1));
    }

    //Load chart data
    public final void loadChartData(final String planetData) {
        try {
            JSONArray rashiData = new JSONArray(planetData);

            // Twelve slots, one per chart position; a slot stays 0 when the array is shorter or
            // when a sign fails to parse before the loop reaches it.
            int[] mySigns = new int[12];
            try {
                for (int i = 0; i < rashiData.length(); i++) {
                    JSONObject obj = rashiData.getJSONObject(i);
                    // getString also accepts a numeric sign, so both "5" and 5 give 5.
                    mySigns[i] = Integer.parseInt(obj.getString("sign"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The fields are set before drawChart because it reads them instead of taking
            // parameters.
            planetSmall = parsePlanetSmall(rashiData);
            signs = mySigns;
            drawChart();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins each entry's planet_small strings with no separator, so ["Su","Ma"] becomes "SuMa",
     * and stores the result at that entry's position. A JSON error in either loop stops the work,
     * and every position not yet filled stays null; positions beyond the array's length also stay
     * null.
     */
    public static String[] parsePlanetSmall(JSONArray jsonDataArray) {

        List<JSONArray> listPlanetSmall = new ArrayList();
        String[] arraySmall = new String[12];

        try {

            for (int i = 0; i < jsonDataArray.length(); i++) {
                JSONObject object = jsonDataArray.getJSONObject(i);
                JSONArray multiArray = object.getJSONArray("planet_small");
                listPlanetSmall.add(multiArray);
            }


            for (int j = 0; j < listPlanetSmall.size(); j++) {
                JSONArray planetSmall = listPlanetSmall.get(j);
                StringBuilder builder = new StringBuilder();
                for (int k = 0; k < planetSmall.length(); k++) {
                    String item = planetSmall.getString(k);
                    builder.append(item);
                }

                arraySmall[j] = builder.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arraySmall;
    }

    public final void drawChart() {

        // Cleared before the activity check, so a finishing activity leaves the container empty.
        this.chartContainer.removeAllViews();
        try {

            if (activity == null || activity.isFinishing()) {
                return;
            }
            Display display = activity.getWindowManager().getDefaultDisplay();

            String style = prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "");
            // Only "South Style", ignoring case, picks the south layout; every other value,
            // including an unset one, uses the default ChartView.
            if (style.equalsIgnoreCase("South Style")) {
                ChartViewSouth chartViewSouth = new ChartViewSouth(getActivity(), display.getWidth(), signs, planetSmall);
                chartViewSouth.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));

                // The view is handed to DispatchRunnable on the UI thread instead of being added
                // to the container here.
                activity.runOnUiThread(new DispatchRunnable(2, this, false, chartViewSouth));

            } else {
                ChartView view = new ChartView(activity, display.getWidth(), signs, planetSmall);
                view.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                activity.runOnUiThread(new DispatchRunnable(3, this, false, view));
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }
}
