package app.analytics.tasks;

import app.chart.VarshphalYearFragment;




import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewEast;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newastrology.AstroParentActivity;
import com.sellara.calrolix.view.ComActivity;

import app.astro.handlers.ChartSelectionFragment;
import app.astro.util.CallbackDispatcher;
import app.callback.TaggedDelegate;
import app.handlers.CallbackHub;
import app.rating.RatingDialogFragment;


import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable class that serves many unrelated tasks. The type code picks the branch in run(),
 * and payload and target are cast differently in each branch, so a type number must always be
 * built with the objects its branch expects. Note that the constructors disagree on argument
 * order.
 */
public final class DispatchRunnable
        implements Runnable {
    public final int type;
    /**
     * Not final: the library-internal roles (DispatchRunnableLibraryRoles) replaced it with the
     * task currently running.
     */
    public Object payload;
    public final Object target;

    /**
     * Order here is type, payload, target. The four-argument constructor takes target before
     * payload.
     */
    public DispatchRunnable(int i, Object obj, Object obj1) {
        type = i;
        payload = obj;
        target = obj1;
    }

    @Override
    public final void run() {
        switch (type) {
            case 2:
                ((VarshphalYearFragment) target).chartContainer.addView((ChartViewSouth) payload);
                return;

            case 3:
                ((VarshphalYearFragment) target).chartContainer.addView((ChartView) payload);
                return;

            case 4: {
                ChartSelectionFragment _el = (ChartSelectionFragment) ((CallbackHub) target).target;
                _el.chartContainer.removeAllViews();
                _el.progressBar.setVisibility(View.GONE);
                // The preference compare ignores case. A missing preference counts as the non-East
                // style.
                if (_el.preferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = _el.mActivity.getWindowManager().getDefaultDisplay();
                    Activity activity = _el.mActivity;
                    int width = display.getWidth();
                    String xml_content = (String) payload;
                    final List<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray jsonArray = new JSONArray(xml_content);
                        // Each item's integer "sign" is read. A parse error keeps the signs read
                        // so far, and the chart is still drawn.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ischart.add(Integer.valueOf(jsonArray.getJSONObject(i).getInt("sign")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, xml_content, ischart, false);
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    _el.chartContainer.addView(chart);
                } else {
                    String xml = (String) payload;
                    try {
                        JSONArray jsonArray = new JSONArray(xml);
                        // Fixed at 12 slots. If parsing stops early, the remaining slots stay 0.
                        int ischart[] = new int[12];
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ischart[i] = Integer.parseInt(jsonArray.getJSONObject(i).getString("sign"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        _el.planetSmallNames = ChartSelectionFragment.getPlanetSmall(jsonArray);
                        _el.selectedIndexes = ischart;
                        _el.progressBar.setVisibility(View.GONE);
                        // The redraw is posted only while the fragment is attached.
                        if (_el.getActivity() != null) {
                            _el.mActivity.runOnUiThread(new ActionRunnable(_el, 5));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 5: {
                JSONArray chartData = (JSONArray) payload;
                ChartSelectionFragment _el = (ChartSelectionFragment) ((TaggedDelegate) target).target;
                _el.chartContainer.removeAllViews();
                _el.progressBar.setVisibility(View.GONE);
                if (_el.preferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = _el.mActivity.getWindowManager().getDefaultDisplay();
                    Activity activity = _el.mActivity;
                    int width = display.getWidth();
                    String xml_content = chartData.toString();
                    String data = chartData.toString();
                    final List<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Here each item's sign is the first entry of its "signs" array, not a
                            // "sign" field.
                            ischart.add(Integer.valueOf(jsonArray.getJSONObject(i).getJSONArray("signs").getInt(0)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, xml_content, ischart, true);
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    _el.chartContainer.addView(chart);
                } else {
                    String xml = chartData.toString();
                    try {
                        JSONArray json = new JSONArray(xml);
                        List<JSONArray> ischart = new ArrayList<JSONArray>();
                        // Holds the first entry of each item's "signs" array. Slots not reached
                        // stay 0.
                        int ischartint[] = new int[12];
                        try {
                            for (int i = 0; i < json.length(); i++) {
                                ischart.add(json.getJSONObject(i).getJSONArray("signs"));
                            }
                            for (int i = 0; i < ischart.size(); i++) {
                                JSONArray subNames = ischart.get(i);
                                int sign = 0;
                                for (int j = 0; j < 1; j++) {
                                    sign = subNames.getInt(j);
                                }
                                ischartint[i] = sign;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        _el.planetSmallNames = ChartSelectionFragment.getPlanetsSmall(json);
                        _el.selectedIndexes = ischartint;
                        _el.progressBar.setVisibility(View.GONE);
                        if (_el.getActivity() != null) {
                            _el.mActivity.runOnUiThread(new ActionRunnable(_el, 5));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 8: {
                CallbackDispatcher dispatchlistener = (CallbackDispatcher) target;
                try {
                    app.dasha.ChartFragment fragment = (app.dasha.ChartFragment) dispatchlistener.target;
                    fragment.loading = false;
                    fragment.messageView.setVisibility(View.VISIBLE);
                    ((app.dasha.ChartFragment) dispatchlistener.target).messageView.setText(((JSONObject) payload).getString("msg"));
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                return;
            }

            case 9: {
                CallbackDispatcher dispatchlistener = (CallbackDispatcher) target;
                try {
                    app.dasha.DashaFragment2 fragment = (app.dasha.DashaFragment2) dispatchlistener.target;
                    fragment.loading = false;
                    fragment.progressBar.setVisibility(View.GONE);
                    ((app.dasha.DashaFragment2) dispatchlistener.target).previousDashaTV.setVisibility(View.VISIBLE);
                    ((app.dasha.DashaFragment2) dispatchlistener.target).previousDashaTV.setText(((JSONObject) payload).getString("msg"));
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                return;
            }

            case 11: {
                app.daltetix.ChartFragment fragment_resposnse = (app.daltetix.ChartFragment) payload;
                fragment_resposnse.progressBar.setVisibility(View.GONE);
                fragment_resposnse.chartContainer.removeAllViews();
                if (fragment_resposnse.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = fragment_resposnse.activity.getWindowManager().getDefaultDisplay();
                    FragmentActivity activity = fragment_resposnse.getActivity();
                    int width = display.getWidth();
                    String job_1 = (String) target;
                    final ArrayList<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray json = new JSONArray(job_1);
                        for (int i = 0; i < json.length(); i++) {
                            ischart.add(Integer.valueOf(json.getJSONObject(i).getInt("sign")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, job_1, ischart, false);
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    fragment_resposnse.chartContainer.addView(chart);
                } else {
                    String j = (String) target;
                    try {
                        JSONArray job_1 = new JSONArray(j);
                        // Fixed at 12 slots. Signs not parsed stay 0.
                        int[] ischart = new int[12];
                        try {
                            for (int i = 0; i < job_1.length(); ++i) {
                                ischart[i] = Integer.parseInt(job_1.getJSONObject(i).getString("sign"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment_resposnse.planets = app.daltetix.ChartFragment.parsePlanetLabels(job_1);
                        fragment_resposnse.planetSign = ischart;
                        fragment_resposnse.drawChart();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 28: {
                AstroParentActivity activity = (AstroParentActivity) target;
                // The first-time flag is written only after show() returns without throwing.
                if (!activity.skipRatingDialog) {
                    try {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        new RatingDialogFragment().show(fragmentManager, "fragment_edit_name");
                        ((SharedPreferences) payload).edit().putBoolean("first_time_Enter_in_thread", true).apply();
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
                return;
            }

            default:
                try {
                    FragmentActivity fragmentactivity = (ComActivity) target;
                    int i = ComActivity.counter;
                    FragmentManager fragmentmanager = fragmentactivity.getSupportFragmentManager();
                    RatingDialogFragment ratingdialogfragment = new RatingDialogFragment();
                    ratingdialogfragment.show(fragmentmanager, "fragment_edit_name");
                    SharedPreferences sharedpreferences = (SharedPreferences) payload;
                    // The flag is written only after the dialog is shown. Any exception, including
                    // a failed cast of target, is printed and swallowed.
                    sharedpreferences.edit().putBoolean("first_time_Enter_in_thread", true).apply();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
        }
    }

    public DispatchRunnable(int i, Object obj, boolean flag, Object obj1) {
        type = i;
        target = obj;
        payload = obj1;
    }

}
