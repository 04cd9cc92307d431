/*
 * Reacts to LiveData updates for a yearly chart screen, and the mode field picks how each update
 * is handled. Mode 0 receives an ApiResult: on error it offers a yes/no dialog, and on success it
 * draws the chart. Any other mode receives a Boolean loading flag and swaps the progress bar with
 * the chart container. All work goes through the owning VarshphalYearFragment, whose activity,
 * preferences, container and progress bar it reads and changes. East style charts are built here
 * directly, while every other style is handed to the fragment's loadChartData.
 */
package app.chart;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Display;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartViewEast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import android.view.View;

public final class VarshphalObserver implements Observer {
    /**
     * Set by the creator: 0 handles result updates, and every other value treats the update as the
     * loading flag.
     */
    public final int mode;
    public final VarshphalYearFragment owner;

    public VarshphalObserver(VarshphalYearFragment varshphalYearFragment, int i) {
        this.mode = i;
        this.owner = varshphalYearFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                VarshphalYearFragment varshphalYearFragment = this.owner;
                // A null result is ignored, so the current view stays as it is.
                if (apiResult == null) {
                    return;
                }
                Throwable b = apiResult.error;
                if (b != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(varshphalYearFragment.activity);
                    alertDialogBuilder.setMessage(varshphalYearFragment.activity.getResources().getString(R.string.fail_to_load));
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder
                            .setPositiveButton(varshphalYearFragment.activity.getResources().getString(R.string.yes), new DialogButtonListener(varshphalYearFragment, 5));
                    alertDialogBuilder.setNegativeButton(
                            varshphalYearFragment.activity.getResources().getString(R.string.no),
                            new CancelDialogListener(5));

                    Dialog dialog = alertDialogBuilder.create();

                    // The dialog is shown only while the activity exists, the fragment is still
                    // attached and the activity is not finishing; otherwise it is created and then
                    // dropped.
                    if (varshphalYearFragment.activity != null && !varshphalYearFragment.isDetached() && !varshphalYearFragment.activity.isFinishing()) {
                        dialog.show();
                    }
                    return;
                } else {
                    // On success, data is taken as the raw JSON text that holds a "chart" array.
                    String str = (String) apiResult.data;
                    // Cleared first so that each update replaces the previous chart instead of
                    // adding a second one beside it.
                    varshphalYearFragment.chartContainer.removeAllViews();
                    try {
                        JSONArray jSONArray = new JSONObject(str).getJSONArray("chart");

                        String string = varshphalYearFragment.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "");
                        // Compared ignoring case; an unset preference reads as an empty string, so
                        // it falls through to the fragment's own drawing path.
                        if (string.equalsIgnoreCase("East Style")) {
                            Display defaultDisplay = varshphalYearFragment.activity.getWindowManager().getDefaultDisplay();
                            Activity activity1 = varshphalYearFragment.activity;
                            int width = defaultDisplay.getWidth();
                            String jSONArray2 = jSONArray.toString();

                            String jsonDataArray = jSONArray.toString();
                            // Collects each entry's sign as an int, in array order; chart entries
                            // with signs 4, 7 and 1 give the list [4, 7, 1]. If an entry lacks an
                            // int sign, the loop stops there and the view is still built with the
                            // signs read so far.
                            List list = new ArrayList();
                            try {
                                JSONArray array = new JSONArray(jsonDataArray);

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    list.add(object.getInt("sign"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            ChartViewEast chartViewEast = new ChartViewEast(activity1, width, jSONArray2, list, false);
                            // The width is used for both sides, so the chart is a square as wide
                            // as the display.
                            chartViewEast.setLayoutParams(new ActionBar.LayoutParams(defaultDisplay.getWidth(), defaultDisplay.getWidth()));
                            varshphalYearFragment.chartContainer.addView(chartViewEast);

                        } else {
                            varshphalYearFragment.loadChartData(jSONArray.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            default:
                Boolean bl = (Boolean) obj;
                VarshphalYearFragment varshphalYearFragment2 = this.owner;
                varshphalYearFragment2.getClass();
                // true means loading has finished, so the spinner is hidden and the chart shown;
                // false shows the spinner and hides the chart.
                if (bl) {
                    varshphalYearFragment2.progressBar.setVisibility(View.GONE);
                    varshphalYearFragment2.chartContainer.setVisibility(View.VISIBLE);
                    return;
                }
                varshphalYearFragment2.progressBar.setVisibility(View.VISIBLE);
                varshphalYearFragment2.chartContainer.setVisibility(View.GONE);
                return;
        }
    }
}
