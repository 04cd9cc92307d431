/*
 * Turns AstroChartFragment's LiveData updates into screen changes. A yoga result is shown and then
 * triggers fetchHoroChart for the fragment's selected chart, so a chart result normally follows
 * it. A chart result is either drawn here as an east-style view or handed to the fragment's
 * loadChart. A failed result of either kind opens the fragment's confirm dialog, and null results
 * are ignored.
 */
package app.sollanix;

import android.app.ActionBar;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellara.calrolix.Screens.ChartViewEast;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One observer class serves three streams of AstroChartFragment. kind picks the branch: 0 the chart
 * result, 1 the yoga result, any other value the loading flag.
 */
public final class ChartObserver implements Observer {

    /**
     * Fixed at construction, so each instance serves exactly one stream.
     */
    public final int kind;
    public final AstroChartFragment fragment;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch(this.kind) {
            case 0: {
                ApiResult result = (ApiResult)obj;
                if(result != null) {
                    if(result.error == null) {
                        String data = result.data;
                        this.fragment.chartJson = data;
                        // The chart-type preference is compared ignoring case; a missing
                        // preference reads as empty and takes the loadChart path.
                        if(this.fragment.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                            ((FrameLayout)this.fragment.binding.amountText).removeAllViews();
                            this.fragment.binding.root.setVisibility(View.GONE);
                            Display defaultDisplay = this.fragment.activity.getWindowManager().getDefaultDisplay();
                            AllScreenModify screen = this.fragment.screen;
                            int width = defaultDisplay.getWidth();
                            // One sign number per array element, read from each object's "sign"
                            // key. If parsing fails part way, the list keeps the signs read so far
                            // and the chart is still built.
                            ArrayList signs = new ArrayList();
                            try {
                                JSONArray chartArray = new JSONArray(data);
                                for(int i = 0; i < chartArray.length(); ++i) {
                                    signs.add(Integer.valueOf(chartArray.getJSONObject(i).getInt("sign")));
                                }
                            }
                            catch(JSONException e) {
                                e.printStackTrace();
                            }
                            ChartViewEast chartView = new ChartViewEast(screen, width, data, signs, false);
                            // Square layout: width and height both equal the display width.
                            chartView.setLayoutParams(new ActionBar.LayoutParams(defaultDisplay.getWidth(), defaultDisplay.getWidth()));
                            ((FrameLayout)this.fragment.binding.amountText).addView(chartView);
                            ((SwitchMaterial)this.fragment.binding.iconView).setVisibility(View.GONE);
                        }
                        else {
                            // Any chart style other than east goes to the fragment's own drawing
                            // path, with index 0 and the raw JSON.
                            this.fragment.loadChart(0, data);
                        }
                    }
                    else {
                        AstroChartFragment.showConfirmDialog(this.fragment);
                    }
                }
                return;
            }
            case 1: {
                ApiResult result1 = (ApiResult)obj;
                if(result1 != null) {
                    if(result1.error == null) {
                        try {
                            JSONObject yogas = new JSONObject(result1.data);
                            AstroChartFragment.showYogas(this.fragment, yogas);
                            // The chart fetch is requested only after the yogas have been parsed
                            // and shown without an exception.
                            this.fragment.viewModel.fetchHoroChart(this.fragment.selectedChart);
                        }
                        catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        AstroChartFragment.showConfirmDialog(this.fragment);
                    }
                }
                return;
            }
            default: {
                // The value must be a non-null Boolean, since it is unboxed directly; true hides
                // the progress bar and shows the layout.
                boolean loaded = (Boolean)obj;
                if(loaded) {
                    ((ProgressBar)this.fragment.binding.noteText).setVisibility(View.GONE);
                    ((LinearLayout)this.fragment.binding.statusText).setVisibility(View.VISIBLE);
                }
                else {
                    ((ProgressBar)this.fragment.binding.noteText).setVisibility(View.VISIBLE);
                    ((LinearLayout)this.fragment.binding.statusText).setVisibility(View.GONE);
                }
            }
        }
    }

    public ChartObserver(AstroChartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

}
