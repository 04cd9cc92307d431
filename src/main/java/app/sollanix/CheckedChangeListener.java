/*
 * Handles both switches of AstroChartFragment, with the behaviour chosen by the mode given at
 * construction: mode 0 serves footerText and mode 1 serves iconView. Mode 0 swaps the caption
 * spinner between where_array and whereallarray, sets useSignOrder to match and swaps two text
 * colours to mark the active choice. Any other mode clears the yoga text, stores the switch state
 * in showHouseNumbers and asks the view model for graha details.
 */
package app.sollanix;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.sellara.calrolix.R;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AstroChartFragment fragment;

    public CheckedChangeListener(AstroChartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                AstroChartFragment chartFragment = this.fragment;
                // Checked selects planet-based rotation: useSignOrder becomes false, subtitleText
                // turns dark and detailText turns grey. Unchecked reverses all three.
                if (isChecked) {
                    @SuppressLint("ResourceType") ArrayAdapter<CharSequence> adapter = ArrayAdapter
                            .createFromResource(chartFragment.activity, R.array.whereallarray,
                                    android.R.layout.simple_spinner_item);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    ((Spinner) chartFragment.binding.caption).setAdapter(adapter);


                    chartFragment.useSignOrder = false;
                    chartFragment.binding.subtitleText.setTextColor(Color.parseColor("#333333"));
                    chartFragment.binding.detailText.setTextColor(Color.parseColor("#999999"));

                } else {
                    @SuppressLint("ResourceType") ArrayAdapter<CharSequence> adapter = ArrayAdapter
                            .createFromResource(chartFragment.activity, R.array.where_array,
                                    android.R.layout.simple_spinner_item);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    ((Spinner) chartFragment.binding.caption).setAdapter(adapter);


                    chartFragment.useSignOrder = true;
                    chartFragment.binding.subtitleText.setTextColor(Color.parseColor("#999999"));
                    chartFragment.binding.detailText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            default:
                AstroChartFragment chart = this.fragment;
                // Any exception, including one from the view model call, is printed rather than
                // thrown back into the switch callback.
                try {

                    if (isChecked) { // The toggle is enabled

                        chart.binding.titleText.setText("");
                        chart.binding.titleText.setVisibility(View.VISIBLE);

                    } else { // The toggle is disabled
                        chart.binding.titleText.setText("");
                        chart.binding.titleText.setVisibility(View.GONE);


                    }

                    chart.yogaHtml = "";
                    // buildPlanetRows reads this flag. yogaHtml is cleared just before, so earlier
                    // yoga lines are not carried over.
                    chart.showHouseNumbers = isChecked;

                    chart.viewModel.fetchGrahaDetails();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }
}
