/*
 * Carries one deferred UI update as a Runnable: an integer type code picks what run() does, and
 * the payload and target objects supply the data and the screen object to act on. Most branches
 * rebuild an astrology chart from a JSON array, either drawing an East-style ChartViewEast
 * directly or storing parsed sign indexes on the fragment for a later redraw. Other branches add a
 * prepared chart view, show a "msg" text from a JSON object on a dasha screen, or open the rating
 * dialog and record a preference flag. Every branch touches views or fragment managers, which
 * Android allows only on the main thread.
 */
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

public final class DispatchRunnable
        implements Runnable {
    /**
     * Selects the branch in run(). Values 2, 3, 4, 5, 8, 9, 11 and 28 have their own cases, and
     * any other value falls to the default rating-dialog branch.
     */
    public final int type;
    /**
     * Not final: the library-internal roles (DispatchRunnableLibraryRoles) replaced it with the
     * task currently running.
     */
    public Object payload;
    /**
     * Its expected class depends on type and is cast without checks, so a mismatched pair throws
     * ClassCastException out of run(). The default branch is the exception, because its cast sits
     * inside the try.
     */
    public final Object target;

    public DispatchRunnable(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Each case ends with return, so exactly one branch runs per call.
     */
    @Override
    public final void run() {
        switch (type) {
            // Types 2 and 3 both append an already built chart view from the payload to the year
            // fragment's container. They differ only in the cast: South-style for 2, plain
            // ChartView for 3.
            case 2:
                ((VarshphalYearFragment) target).chartContainer.addView((ChartViewSouth) payload);
                return;

            case 3:
                ((VarshphalYearFragment) target).chartContainer.addView((ChartView) payload);
                return;

            case 4: {
                // Here the fragment is reached through the CallbackHub's own target field, and the
                // payload is the chart JSON as a String.
                ChartSelectionFragment fragment = (ChartSelectionFragment) ((CallbackHub) target).target;
                fragment.chartContainer.removeAllViews();
                fragment.progressBar.setVisibility(View.GONE);
                // The preference defaults to an empty string, so an unset chart type always takes
                // the non-East branch. The comparison ignores case.
                if (fragment.preferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = fragment.mActivity.getWindowManager().getDefaultDisplay();
                    Activity activity = fragment.mActivity;
                    int width = display.getWidth();
                    String xml_content = (String) payload;
                    // The East view gets the whole JSON text plus one sign per entry. If an entry
                    // lacks an integer "sign", the catch ends the loop and the view is built from
                    // the signs read so far.
                    final List<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray jsonArray = new JSONArray(xml_content);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ischart.add(Integer.valueOf(jsonArray.getJSONObject(i).getInt("sign")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, xml_content, ischart, false);
                    // The layout params use the display width for both sides, so the chart is
                    // square.
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    fragment.chartContainer.addView(chart);
                } else {
                    String xml = (String) payload;
                    try {
                        JSONArray jsonArray = new JSONArray(xml);
                        // Holds one sign per house slot. If an entry lacks "sign", the inner catch
                        // stops filling, later slots stay 0, and the fragment is still updated.
                        int ischart[] = new int[12];
                        try {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ischart[i] = Integer.parseInt(jsonArray.getJSONObject(i).getString("sign"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Nothing is drawn here. Labels and sign indexes are stored on the
                        // fragment, and an ActionRunnable with code 5 is posted to the UI thread
                        // to draw them, but only while the fragment is still attached to an
                        // activity.
                        fragment.planetSmallNames = ChartSelectionFragment.getPlanetSmall(jsonArray);
                        fragment.selectedIndexes = ischart;
                        fragment.progressBar.setVisibility(View.GONE);
                        if (fragment.getActivity() != null) {
                            fragment.mActivity.runOnUiThread(new ActionRunnable(fragment, 5));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // Same flow as type 4, but the payload is already a JSONArray and each entry stores
            // its signs in a "signs" array rather than a single "sign" value.
            case 5: {
                JSONArray chartData = (JSONArray) payload;
                ChartSelectionFragment fragment = (ChartSelectionFragment) ((TaggedDelegate) target).target;
                fragment.chartContainer.removeAllViews();
                fragment.progressBar.setVisibility(View.GONE);
                if (fragment.preferences.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = fragment.mActivity.getWindowManager().getDefaultDisplay();
                    Activity activity = fragment.mActivity;
                    int width = display.getWidth();
                    // Both strings hold the same serialised array. The first is handed to
                    // ChartViewEast, and the second is parsed back to read the signs.
                    String xml_content = chartData.toString();
                    String data = chartData.toString();
                    final List<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Only the first element of each "signs" array is used. For example,
                            // {"signs":[4,9]} contributes 4.
                            ischart.add(Integer.valueOf(jsonArray.getJSONObject(i).getJSONArray("signs").getInt(0)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, xml_content, ischart, true);
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    fragment.chartContainer.addView(chart);
                } else {
                    String xml = chartData.toString();
                    try {
                        JSONArray json = new JSONArray(xml);
                        List<JSONArray> ischart = new ArrayList<JSONArray>();
                        int ischartint[] = new int[12];
                        try {
                            for (int i = 0; i < json.length(); i++) {
                                ischart.add(json.getJSONObject(i).getJSONArray("signs"));
                            }
                            for (int i = 0; i < ischart.size(); i++) {
                                JSONArray subNames = ischart.get(i);
                                int sign = 0;
                                // This loop runs once and reads index 0, so ischartint[i] gets the
                                // first sign. An empty "signs" array throws, which stops filling
                                // and leaves the remaining slots at 0.
                                for (int j = 0; j < 1; j++) {
                                    sign = subNames.getInt(j);
                                }
                                ischartint[i] = sign;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This uses getPlanetsSmall, which is a separate method from the
                        // getPlanetSmall used for the string payload in type 4.
                        fragment.planetSmallNames = ChartSelectionFragment.getPlanetsSmall(json);
                        fragment.selectedIndexes = ischartint;
                        fragment.progressBar.setVisibility(View.GONE);
                        if (fragment.getActivity() != null) {
                            fragment.mActivity.runOnUiThread(new ActionRunnable(fragment, 5));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 8: {
                // Types 8 and 9 both end a dasha load by clearing the loading flag and showing the
                // payload's "msg" text. If "msg" is missing, the view is already made visible but
                // keeps its old text, and the exception is only printed.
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
                    app.dasha.YoginiDashaFragment fragment = (app.dasha.YoginiDashaFragment) dispatchlistener.target;
                    fragment.loading = false;
                    fragment.progressBar.setVisibility(View.GONE);
                    ((app.dasha.YoginiDashaFragment) dispatchlistener.target).previousDashaTV.setVisibility(View.VISIBLE);
                    ((app.dasha.YoginiDashaFragment) dispatchlistener.target).previousDashaTV.setText(((JSONObject) payload).getString("msg"));
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                return;
            }

            // In this case the roles are swapped: payload holds the fragment and target holds the
            // chart JSON string.
            case 11: {
                app.daltetix.ChartFragment fragment = (app.daltetix.ChartFragment) payload;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.chartContainer.removeAllViews();
                if (fragment.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "").equalsIgnoreCase("East Style")) {
                    Display display = fragment.activity.getWindowManager().getDefaultDisplay();
                    // The display comes from the fragment's activity field, but the view's context
                    // comes from getActivity().
                    FragmentActivity activity = fragment.getActivity();
                    int width = display.getWidth();
                    String chartJson = (String) target;
                    final ArrayList<Integer> ischart = new ArrayList<Integer>();
                    try {
                        JSONArray json = new JSONArray(chartJson);
                        for (int i = 0; i < json.length(); i++) {
                            ischart.add(Integer.valueOf(json.getJSONObject(i).getInt("sign")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View chart = new ChartViewEast(activity, width, chartJson, ischart, false);
                    chart.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
                    fragment.chartContainer.addView(chart);
                } else {
                    String chartJson = (String) target;
                    try {
                        JSONArray jsonArray = new JSONArray(chartJson);
                        int[] ischart = new int[12];
                        try {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                ischart[i] = Integer.parseInt(jsonArray.getJSONObject(i).getString("sign"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Unlike types 4 and 5, this branch redraws immediately by calling
                        // drawChart() after storing labels and signs, without posting a second
                        // runnable.
                        fragment.planets = app.daltetix.ChartFragment.parsePlanetLabels(jsonArray);
                        fragment.planetSign = ischart;
                        fragment.drawChart();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 28: {
                AstroParentActivity activity = (AstroParentActivity) target;
                // When skipRatingDialog is set, nothing happens: no dialog is shown and no flag is
                // written.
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

            // Same work as type 28 but with no skip check, and the target must be a ComActivity.
            // Because the whole block sits in a catch-all, a wrong target or payload only prints a
            // stack trace.
            default:
                try {
                    FragmentActivity fragmentactivity = (ComActivity) target;
                    FragmentManager fragmentmanager = fragmentactivity.getSupportFragmentManager();
                    RatingDialogFragment ratingdialogfragment = new RatingDialogFragment();
                    ratingdialogfragment.show(fragmentmanager, "fragment_edit_name");
                    SharedPreferences sharedpreferences = (SharedPreferences) payload;
                    sharedpreferences.edit().putBoolean("first_time_Enter_in_thread", true).apply();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
        }
    }

    /**
     * Argument order here is target before payload, the reverse of the first constructor, so
     * callers must match the order to the overload they use.
     */
    public DispatchRunnable(int type, Object target, boolean flag, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

}
