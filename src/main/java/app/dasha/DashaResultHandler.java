/*
 * Receives the outcome of a dasha data request on the main thread. A failure message opens a
 * dialog offering to go home or retry. A success message is parsed according to the fragment's
 * current level, turned into DayItem rows by createList, and shown through a new DayListAdapter.
 * The fragment is reached through a weak reference, and the fragment's level, sign fields and
 * highlighted flag act as state shared with the click listener.
 */
package app.dasha;

import static java.util.Objects.nonNull;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calrolix.daylist.DayItem;
import app.calrolix.daylist.DayListAdapter;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DashaResultHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep the fragment alive; handleMessage drops any
     * message once the fragment is gone.
     */
    public WeakReference fragmentRef;
    /**
     * Builds one DayItem per array element from its sign_name and end_date. At level 0 an item
     * carries only its own sign. At level 1 the parent sign names[0] comes first, and at level 2
     * names[0] and names[1] come first. An element that fails to parse is logged and skipped, so
     * the list can be shorter than the array. A level outside 0 to 2 never reads the array, so it
     * returns an empty list even when the array is null.
     */
    public static ArrayList createList(JSONArray result, int level, String[] names) {
        ArrayList first = new ArrayList();
        switch (level) {
            case 0:
                for (int i = 0; i < result.length(); ++i) {
                    try {
                        JSONObject object = result.getJSONObject(i);
                        first.add(new DayItem(
                                object.getString("sign_name"),
                                object.getString("end_date")));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // Logs the whole array again for every element, so an array of 9 produces 9
                    // identical lines.
                    Log.d("char_data_sign", "createList: " + result);
                }
                break;
            case 1:
                for (int i = 0; i < result.length(); ++i) {
                    try {
                        JSONObject object = result.getJSONObject(i);

                        // For example, at level 1 with names[0] holding the sign tapped at level
                        // 0, a row whose sign_name is X yields an item with that parent sign
                        // followed by X.
                        first.add(new DayItem(
                                names[0],
                                object.getString("sign_name"),
                                null,
                                null,
                                null,
                                object.getString("end_date"), level));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            case 2:
                for (int i = 0; i < result.length(); ++i) {
                    try {
                        JSONObject object = result.getJSONObject(i);
                        first.add(new DayItem(names[0], names[1],
                                object.getString("sign_name"),
                                null, null, object.getString("end_date"), level));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
        }

        return first;
    }
    @Override
    public final void handleMessage(Message message) {
        ChartFragment fragment;
        RecyclerView.Adapter adapter;
        fragment = (ChartFragment) fragmentRef.get();
        // Skips the message when the fragment has been collected or its view is gone, so no UI is
        // touched after the view is destroyed.
        if (nonNull(fragment) && nonNull(fragment.getView())) {
            // 0: request failed, 1: response body in message.obj
            switch (message.what) {
                // Request failed: the positive button (DialogButtonListener 0) goes to the home
                // page and the negative button (1) retries loadData.
                case 0:
                    AlertDialog.Builder alertDialogBuilder;
                    alertDialogBuilder =
                            new AlertDialog.Builder(fragment.getContext());
                    alertDialogBuilder.setMessage(fragment.hostActivity.getResources().getString(2132017651));
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(fragment.hostActivity.getResources().getString(2132017835),
                            new DialogButtonListener(fragment, 0));
                    alertDialogBuilder.setNegativeButton(fragment.hostActivity.getResources().getString(2132018720),
                            new DialogButtonListener(fragment, 1));
                    alertDialogBuilder.create().show();
                    break;
                case 1:
                    JSONArray array;
                    try {
                        // The progress view is hidden before parsing, so it stays hidden even when
                        // the body fails to parse.
                        fragment.progressView.setVisibility(View.GONE);
                        // A level 0 body is a bare array. Deeper levels wrap the list in an object
                        // under sub_dasha or sub_sub_dasha.
                        switch (fragment.level) {
                            case 0:
                                array = new JSONArray((String) message.obj);
                                break;
                            case 1:
                                array =
                                        (new JSONObject((String) message.obj)).
                                                getJSONArray("sub_dasha");
                                break;
                            case 2:
                                array =
                                        (new JSONObject((String) message.obj)).
                                                getJSONArray("sub_sub_dasha");
                                break;
                            default:
                                array = null;
                        }
                        // names carries the signs chosen by earlier taps; createList reads only
                        // the first two.
                        fragment.items =
                                createList(array, fragment.level,
                                        new String[]{fragment.firstSign, fragment.secondSign, fragment.thirdSign, fragment.fourthSign});
                        // Deeper levels pass along the highlighted flag set by
                        // DashaItemClickListener.
                        adapter = fragment.level > 0 ?
                                new DayListAdapter(fragment.getActivity(), fragment.items,
                                        fragment.highlighted) :
                                new DayListAdapter(fragment.getActivity(),
                                        fragment.items);
                        fragment.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        break;
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        break;
                    }
            }
        }
    }
}
