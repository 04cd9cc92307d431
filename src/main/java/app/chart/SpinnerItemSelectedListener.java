/*
 * Reacts to a spinner selection by loading data for the chosen item on whichever screen owns the
 * spinner. Each mode uses the selected position to index that screen's parallel arrays, so those
 * arrays must cover every spinner position. Modes 1, 2, 4 and 5 clear the old chart view, update
 * their labels and selected key, then start a request. Modes 1 and 5 post to an endpoint directly,
 * mode 2 goes through a view model, and mode 4 goes through a static ChartFragment helper. Mode 3
 * only fetches through its view model, and mode 0 records the chosen Varshphal year in the view
 * model and in the preferences.
 */
package app.chart;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;

import app.sollanix.SollanixFragment;
import app.sollanix.AstroChartFragment;
import app.astro.handlers.ChartSelectionFragment;
import app.daltetix.ChartFragment;
import app.profile.ItemProfile;
import chart2.ChartDialog;

/**
 * One selection listener shared by several screens. mode fixes the type of the target: 0
 * VarshphalFragment, 1 ChartSelectionFragment, 2 AstroChartFragment, 3 SollanixFragment, 4
 * ChartFragment, 5 ChartDialog; any other mode does nothing (its TalkAstrologer role is in
 * SpinnerItemSelectedListenerLibraryRoles). A mismatched pair throws ClassCastException on the
 * first selection.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    /**
     * Typed as Object and cast per mode, so the target class is checked only when a selection
     * arrives.
     */
    public final Object owner;

    public SpinnerItemSelectedListener(Object target, int mode) {
        this.mode = mode;
        this.owner = target;
    }

    @Override
    public final void onItemSelected(AdapterView dataObj, View view, int position, long id) {
        switch (mode) {
            case 0: {
                VarshphalFragment fragment = ((VarshphalFragment) owner);
                // Validate index bounds
                if (fragment.yearValues == null || position >= fragment.yearValues.length) {
                    Log.e("VARSHPHAL_DETAILS", "Skipping selection: yearsValue is null");
                    return;
                }

                Log.d("VARSHPHAL_DETAILS", new StringBuilder("onItemSelected:1 ").append(fragment.yearValues[position]).toString());

                // Without a view model, the year is still saved to the preferences, but no
                // selection reaches the view model.
                if (fragment.viewModel != null) {
                    fragment.viewModel.selectYear(fragment.yearValues[position]);
                }

                // The year string and its position are stored under separate keys in the default
                // preferences, each with its own asynchronous apply.
                fragment.preferences.edit().putString("VARSHPHALYEAR", fragment.yearValues[position]).apply();
                fragment.preferences.edit().putInt("VARSHPHALYEARPOSITION", position).apply();
                break;
            }
            case 1: {
                ChartSelectionFragment selectionFragment = ((ChartSelectionFragment) owner);
                // The progress bar is shown before the request. Nothing in this listener hides it
                // again.
                selectionFragment.progressBar.setVisibility(View.VISIBLE);
                selectionFragment.chartContainer.removeAllViewsInLayout();
                // Short sign names fill dateText and full names fill placeText, indexed by the
                // same position as chartCodes.
                selectionFragment.dateText.setText(selectionFragment.signNamesShort[position]);
                selectionFragment.selectedChart = selectionFragment.chartCodes[position];
                selectionFragment.placeText.setText(selectionFragment.signNames[position]);
                // Only "D1" goes to kp_birth_chart with delegate. Every other code goes to
                // "horo_chart/<code>" with callbackHub.
                if (selectionFragment.selectedChart.equals("D1")) {
                    selectionFragment.chartApi.postEndpoint(selectionFragment.delegate, "kp_birth_chart", selectionFragment.chartRequest);
                } else
                    selectionFragment.chartApi.postEndpoint(selectionFragment.callbackHub, "horo_chart/" + selectionFragment.selectedChart, selectionFragment.chartRequest);
                break;
            }
            case 2: {
                AstroChartFragment fragment = ((AstroChartFragment) owner);
                ((FrameLayout) fragment.binding.amountText).removeAllViewsInLayout();
                ((AvenirText) fragment.binding.button).setText(fragment.chartTitles[position]);
                // Titles, keys and descriptions are parallel arrays. fetchHoroChart receives the
                // key, not the displayed title.
                fragment.selectedChart = fragment.chartKeys[position];
                ((AvenirText) fragment.binding.valueText).setText(fragment.chartDescriptions[position]);
                fragment.viewModel.fetchHoroChart(fragment.selectedChart);
                break;
            }
            case 3: {
                SollanixFragment fragment = ((SollanixFragment) owner);
                // The key is lower-cased before fetchSollanixDetails, so the key's case in
                // planetKeys does not matter.
                fragment.str = fragment.planetKeys[position].toLowerCase();
                fragment.viewModel.fetchSollanixDetails(fragment.str);
                break;
            }
            case 4: {
                ChartFragment fragment = ((ChartFragment) owner);
                fragment.chartContainer.removeAllViewsInLayout();
                // Here the chart name itself, rather than a separate code, is stored and passed to
                // requestChart.
                fragment.selectedChartName = fragment.divisionalChartNames[position];
                ChartFragment.requestChart(fragment, fragment.selectedChartName);
                break;
            }
            case 5: {
                ChartDialog fragment = ((ChartDialog) owner);
                fragment.chartContainer.removeAllViewsInLayout();
                fragment.nameText.setText(fragment.spinnerItems[position]);
                fragment.selectedChart = fragment.chartKeys[position];
                fragment.infoText.setText(fragment.signNames[position]);
                // Unlike mode 1, every key in this mode, D1 included, goes to the horo_chart/<key>
                // endpoint with horoscopeCallback.
                fragment.chartLoader.postEndpoint(fragment.horoscopeCallback, "horo_chart/" + fragment.selectedChart, fragment.chartParams);
                break;
            }
        }
    }


    @Override
    public final void onNothingSelected(AdapterView parent) {
        // No mode reacts to a cleared selection.
    }
}
