/*
 * Shows the month-by-month Varshphal chart for a run of months that starts at the stored birth
 * month. onViewCreated builds the spinner of month labels and registers two ChartDataObservers on
 * the activity-scoped VarshphalSharedViewModel. Picking a month stores its position in
 * selectedSign and asks the view model to refresh. The observer then reads selectedSign to pick
 * that month's chart from the response. For the non-east style the observer calls loadChart, which
 * fills signs and planetNames and posts an ActionRunnable to the UI thread. onResume and
 * onProfileSelected both move the spinner back to the starting month.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;

import app.analytics.tasks.ActionRunnable;
import profile.dialogs.ProfileSelectionCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class VarshphalMonthFragment extends Fragment implements AdapterView.OnItemSelectedListener, ProfileSelectionCallback {

    /**
     * signs and planetNames stay null until loadChart parses a response. After that each holds
     * twelve slots, one per entry of the chart array.
     */
    public int[] signs = null;
    public FrameLayout chartContainer;
    public String[] planetNames = null;
    /**
     * Spinner position of the label built from the birth month and start year, or -1 when that
     * label is not in the list.
     */
    public int initialPosition;
    public ArrayAdapter spinnerAdapter;
    public TextView titleView;
    /**
     * Spinner position of the chosen month. ChartDataObserver uses it as the index into the
     * response array.
     */
    public int selectedSign;
    public Spinner signSpinner;
    public VarshphalSharedViewModel viewModel;
    public ProgressBar progressBar;
    /**
     * Set in onAttach only when the context is an Activity. onViewCreated uses it without a null
     * check and casts it to FragmentActivity.
     */
    public Activity activity;
    public SharedPreferences prefs;

    public VarshphalMonthFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131624618, container, false);


        return view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions are not negative for a real selection; the check keeps a negative one
        // from clearing the chart or reaching the API.
        if (position >= 0) {
            progressBar.setVisibility(View.VISIBLE);
            chartContainer.setVisibility(View.GONE);
            StringBuffer titleText = new StringBuffer(getResources().getString(2132017449))
                    .append(parent.getSelectedItem().toString());
            titleView.setText(titleText);
            // The old chart is removed before selectedSign changes and the refresh starts, so the
            // observer draws into an empty container.
            chartContainer.removeAllViewsInLayout();
            selectedSign = position;

            viewModel.refreshApi();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    // Joins the "planet_small" entries of each house into one string per house.
    public static String[] buildPlanetNames(JSONArray result) {
        List<JSONArray> planetArray = new ArrayList();
        // The array has exactly twelve slots. A result with more than twelve entries throws
        // ArrayIndexOutOfBoundsException, and slots past a shorter result stay null.
        String[] planets = new String[12];

        try {
            for (int i = 0; i < result.length(); i++) {
                JSONObject obj = result.getJSONObject(i);

                JSONArray array = obj.getJSONArray("planet_small");
                planetArray.add(array);
            }
            for (int i = 0; i < planetArray.size(); i++) {
                JSONArray arr = planetArray.get(i);
                StringBuilder buf = new StringBuilder();
                for (int j = 0; j < arr.length(); j++) {
                    // Strings are joined with no separator, so the entries "Su" and "Mo" become
                    // "SuMo".
                    buf.append(arr.getString(j));
                }
                planets[i] = buf.toString();
            }

        } catch (JSONException e) {
            // A JSON error stops both loops. The slots filled so far are returned and the rest
            // stay null.
            e.printStackTrace();
        }
        return planets;
    }

    public final void loadChart(String response) {
        try {
            JSONArray result = new JSONArray(response);

            // sign is read with getString and then parsed, so it may arrive as a number or as
            // numeric text. A non-numeric value throws NumberFormatException, which is not caught
            // here.
            int[] signs = new int[12];
            try {
                for (int i = 0; i < result.length(); i++) {
                    JSONObject obj = result.getJSONObject(i);
                    signs[i] = Integer.parseInt(obj.getString("sign"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both fields are set before the runnable is posted, so the runnable reads this
            // response's values.
            this.planetNames = buildPlanetNames(result);
            this.signs = signs;

            // When the fragment has no activity, the parsed data is stored but nothing is posted
            // to draw it.
            if (getActivity() != null) {

                getActivity().runOnUiThread(new ActionRunnable(this, 2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the activity, so other fragments of that activity share it
        // and its streams.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(VarshphalSharedViewModel.class);

        chartContainer = view.findViewById(R.id.container);
        titleView = view.findViewById(R.id.tv);
        progressBar = view.findViewById(R.id.progress_bar);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        signSpinner = view.findViewById(R.id.spinnerchart);
        SharedPreferences preferences = activity.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
        // birth must match a month label ignoring case. When it is null or matches no label,
        // monthList stays empty.
        String startMonth = preferences.getString("birth", null);
        String startYear = preferences.getString("VYear", "2019");

        // VYear must be numeric text, or Integer.valueOf throws NumberFormatException.
        int endYear = Integer.valueOf(startYear) + 1;

        signSpinner.setOnItemSelectedListener(this);
        ArrayList monthList = new ArrayList();
        String[] months = new String[]{
                activity.getResources().getString(2132017937), activity.getResources().getString(2132017162),
                activity.getResources().getString(2132017170), activity.getResources().getString(2132017154),
                activity.getResources().getString(2132017171), activity.getResources().getString(2132017164),
                activity.getResources().getString(2132017163), activity.getResources().getString(2132017155),
                activity.getResources().getString(2132017183), activity.getResources().getString(2132017178),
                activity.getResources().getString(2132017177), activity.getResources().getString(2132017160)};
        String itemToBeSelectedPosition = startMonth + " - " + startYear;

        // For example, if birth matches months[3] and VYear is Y, the list is months[3] to
        // months[11] with Y, then months[0] to months[2] with Y + 1, twelve items in all.
        for (int i = 0; i < months.length; i++) {
            if (months[i].equalsIgnoreCase(startMonth)) {
                for (int j = i; j < months.length; j++) {
                    monthList.add(months[j] + " - " + startYear);
                }
                for (int k = 0; k < i; k++) {
                    monthList.add(months[k] + " - " + endYear);
                }
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, 2131625678, monthList);
        spinnerArrayAdapter.setDropDownViewResource(2131625678);

        signSpinner.setAdapter(spinnerArrayAdapter);
        spinnerAdapter = (ArrayAdapter) signSpinner.getAdapter();
        // Because the list starts at the matching month, this finds 0 only when birth equals that
        // label exactly, including letter case; otherwise it finds -1.
        initialPosition = spinnerAdapter.getPosition(itemToBeSelectedPosition);
        // These observers are tied to the view lifecycle and are removed when the view is
        // destroyed.
        viewModel.getVarshphalMonthResponse().observe(getViewLifecycleOwner(), new ChartDataObserver(this, 0));
        viewModel.isDataLoad().observe(getViewLifecycleOwner(), new ChartDataObserver(this, 1));
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // Moves the spinner back to the starting month, and notifyDataSetChanged makes the adapter
        // redraw its labels.
        signSpinner.setSelection(initialPosition);
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the starting month on every resume, so a month picked before a pause is not
        // kept.
        signSpinner.setSelection(initialPosition);
    }

}
