/*
 * Turns a fetched JSON result into list rows for a fragment and reports failures. A sender posts
 * messages to this Handler. handleMessage gets the fragment through a weak reference and reads its
 * mode, its selected names and its views. A message with what 0 shows a dialog with two choices. A
 * message with what 1 hides the progress indicators, parses the payload with parseDashas, stores
 * the rows in the fragment's dashaItems and installs a DayListAdapter in its RecyclerView.
 */
package app.dasha;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YoginiDashaHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep a destroyed fragment alive. It must be
     * assigned before any message is handled, because handleMessage dereferences it without a
     * check.
     */
    public WeakReference fragment;

    /**
     * Builds one row per array element. In modes 2 to 4, a row takes the first mode entries of
     * names and adds the element's planet and end date. For example, mode 2 with an element
     * {"planet":"C","end":"X"} gives the row (names[0], names[1], C, null, null, X, 2). An element
     * that is not an object or lacks a key is logged and skipped, so the list can be shorter than
     * the array. A mode outside 0 to 4 returns an empty list.
     */
    public static ArrayList parseDashas(JSONArray array, int mode, String[] names) {
        ArrayList list = new ArrayList();

        switch (mode) {
            case 1:
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject o = array.getJSONObject(i);
                        // Level 1 reads the dasha_name and end_date keys. Levels 2 to 4 read
                        // planet and end instead.
                        list.add(new DayItem(names[0], o.getString("dasha_name"), null, null, null, o.getString("end_date"), mode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject o = array.getJSONObject(i);
                        list.add(new DayItem(names[0], names[1], o.getString("planet"), null, null, o.getString("end"), mode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject o = array.getJSONObject(i);
                        list.add(new DayItem(names[0],
                                names[1],
                                names[2],
                                o.getString("planet"),
                                null,
                                o.getString("end"),
                                mode));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject prana = array.getJSONObject(i);
                        list.add(new DayItem(
                                names[0],
                                names[1],
                                names[2],
                                names[3],
                                prana.getString("planet"),
                                prana.getString("end"),
                                mode
                        ));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 0: // Maha dasha
                for (int i=0; i < array.length(); i++) {
                    try {
                        JSONObject o = array.getJSONObject(i);
                        // The top level uses no names; each row takes only its name and end date.
                        list.add(new DayItem(o.getString("dasha_name"), o.getString("end_date")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs the whole array once for every element.
                    Log.d("just_Checkk", "filterPlanets: "+array);
                }
                break;
        }
        return list;
    }

    @Override
    public final void handleMessage(Message msg) {
        // get() returns null once the fragment has been collected, and the message is then
        // dropped.
        YoginiDashaFragment obj = (YoginiDashaFragment)this.fragment.get();
        if (obj != null) {
            View v = obj.getView();
            // Without a view there is nowhere to show the result.
            if (v == null) return;
            ProgressBar pb = (ProgressBar)v.findViewById(2131428837);
            switch (msg.what) {
                case 0: // Failure
                    AlertDialog.Builder builder = new AlertDialog.Builder(obj.getActivity());
                    builder.setMessage(obj.activity.getResources().getString(2132017651));
                    builder.setCancelable(true);

                    // Each button gets its own DashaDialogListener code, 0 or 1, so the listener
                    // can tell the two choices apart.
                    builder.setPositiveButton(obj.activity.getResources().getString(2132017835), new DashaDialogListener(obj, 0));
                    builder.setNegativeButton(obj.activity.getResources().getString(2132018720), new DashaDialogListener(obj, 1));
                    AlertDialog builddd = builder.create();
                    // The dialog is shown only while the activity is still running and the
                    // fragment is attached. It is never shown over a finishing activity.
                    if (obj.activity != null
                            && (!obj.isDetached() && !obj.activity.isFinishing())) {
                        builddd.show();
                    }
                    break;
                case 1: // Success
                    try {
                        obj.progressBar.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        obj.progressDialog.dismiss();
                        // In mode 1 the payload is an object whose sub_dasha array holds the rows.
                        // In every other mode the payload is the array text itself, cast to
                        // String.
                        JSONArray main_array = (obj.mode == 1) ? new JSONObject(msg.obj.toString()).getJSONArray("sub_dasha") :
                                new JSONArray((String)msg.obj);
                        // The names run from the top level down, and parseDashas reads only the
                        // first mode entries.
                        obj.dashaItems = parseDashas(main_array, obj.mode, new String[] {obj.dashaName, obj.firstPlanet, obj.secondPlanet, obj.thirdPlanet});

                        RecyclerView.Adapter adapter = null;
                        // Deeper levels pass showAll to the adapter, while the top level uses the
                        // shorter constructor.
                        if (obj.mode > 0) {
                            adapter = new DayListAdapter(obj.activity, obj.dashaItems, obj.showAll);
                        } else {
                            adapter = new DayListAdapter(obj.activity, obj.dashaItems);
                        }
                        obj.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                    break;
            }
        }
    }
}
