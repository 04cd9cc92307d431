/*
 * Turns ViewModel updates into what VarshphalMonthFragment shows, reading and writing the
 * fragment's public fields directly. On success, the chart stream parses the response and takes
 * the entry at the fragment's selectedSign. It then either draws an east-style chart in place or
 * hands the chart array to loadChart. A failed result becomes an error dialog, and the flag stream
 * swaps the progress bar and the chart container.
 */
package app.chart;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Display;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.Screens.ChartViewEast;

import java.util.ArrayList;

import app.api.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Observes two streams for VarshphalMonthFragment. Kind 0 receives an ApiResult holding the month
 * chart. Any other kind receives a Boolean load flag.
 */
public final class ChartDataObserver implements Observer {
    /**
     * Chooses which of the two streams this instance handles; any value other than 0 means the
     * Boolean flag.
     */
    public final int kind;
    public final VarshphalMonthFragment fragment;

    public ChartDataObserver(VarshphalMonthFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                ApiResult result = (ApiResult) object;
                // A null result is ignored, and the view stays as it is.
                if (result != null) {
                    Throwable error = result.error;
                    VarshphalMonthFragment fragment = this.fragment;
                    if (error == null) {
                        String response = result.data;
                        try {
                            // selectedSign, set from the spinner, indexes the top-level array. An
                            // index past its end throws JSONException, which is only logged, so
                            // nothing is drawn.
                            JSONArray chart = new JSONArray(response).getJSONObject(fragment.selectedSign).getJSONArray("chart");
                            // Only the preference text "East Style", in any letter case, takes the
                            // direct drawing path. A missing preference reads as empty and goes to
                            // loadChart.
                            if (fragment.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                                Display display = fragment.activity.getWindowManager().getDefaultDisplay();
                                Activity activity = fragment.activity;
                                int width = display.getWidth();
                                String chartJson = chart.toString();
                                String signJson = chart.toString();
                                // Collects each entry's integer sign in order. If an entry fails,
                                // the list keeps the signs read before it and the chart is still
                                // built.
                                ArrayList<Integer> signList = new ArrayList<>();
                                try {
                                    JSONArray signArray = new JSONArray(signJson);
                                    for (int i = 0; i < signArray.length(); i++) {
                                        signList.add(Integer.valueOf(signArray.getJSONObject(i).getInt("sign")));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                View chartView = new ChartViewEast(activity, width, chartJson, signList, false);
                                // Width and height both come from the display width, so the chart
                                // view is a square as wide as the screen.
                                int layoutWidth = display.getWidth();
                                int layoutHeight = display.getWidth();
                                chartView.setLayoutParams(new ActionBar.LayoutParams(layoutWidth, layoutHeight));
                                fragment.chartContainer.addView(chartView);
                            } else {
                                fragment.loadChart(chart.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (fragment.activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                        builder.setMessage(fragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(fragment.activity.getResources().getString(2132017835), new DialogButtonListener(fragment, 3));
                        builder.setNegativeButton(fragment.activity.getResources().getString(2132018720), new CancelDialogListener(3));
                        Dialog dialog = builder.create();
                        // The dialog is built first and shown only while the fragment is attached
                        // and its activity is not finishing.
                        if (fragment.activity != null && !fragment.isDetached() && !fragment.activity.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
                return;
            }
            default: {
                // A null flag throws on unboxing, and the
                // progress bar and the container are always in opposite states.
                boolean loaded = (Boolean) object;
                VarshphalMonthFragment fragment = this.fragment;
                if (loaded) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.chartContainer.setVisibility(View.VISIBLE);
                } else {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.chartContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
