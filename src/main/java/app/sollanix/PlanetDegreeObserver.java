/*
 * Reacts to the two LiveData streams of the planet degree screen and picks its behavior from the
 * type given at construction. Type 0 parses an ApiResult holding a JSON array, reorders it, stores
 * it on the fragment and installs a fresh PlanetDegreeAdapter. An error in the result or a parse
 * failure opens a dialog whose buttons go to PlanetDegreeDialogClickListener. Every other type
 * takes a Boolean and swaps the progress bar with the list container.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.ApiResult;

public final class PlanetDegreeObserver implements Observer {
    public final int type;
    public final RudrakshaListFragment fragment;

    public PlanetDegreeObserver(RudrakshaListFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                // A null result does nothing.
                if (result != null) {
                    Throwable error = result.error;
                    RudrakshaListFragment fragment = this.fragment;
                    // failed merges two cases, an error in the result and a JSONException while
                    // parsing, so both end in the same dialog.
                    boolean failed = error != null;
                    if (error == null) {
                        String response = result.data;
                        try {
                            Log.d("PLANET_DEGREE", "setPlanetDegreeInLayout: " + response);
                            JSONArray array = new JSONArray(response);
                            ArrayList list = new ArrayList<>();
                            // the last entry of the response is shown first
                            list.add(array.getJSONObject(array.length() - 1));
                            for (int i = 0; i < array.length() - 1; i++) {
                                list.add(array.getJSONObject(i));
                            }
                            fragment.items = list;
                            // A new adapter replaces the old one on every result, and items
                            // points at the same list.
                            PlanetDegreeAdapter adapter = fragment.adapter = new PlanetDegreeAdapter(fragment, list);
                            ((RecyclerView) fragment.binding.secondView).setAdapter(adapter);
                            fragment.adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            failed = true;
                        }
                    }
                    if (failed) {
                        // Only a missing string resource is caught here; the dialog is shown only
                        // while the fragment is attached and its activity is not finishing.
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                            builder.setMessage(fragment.activity.getResources().getString(2132017651));
                            builder.setCancelable(true);
                            builder.setPositiveButton(fragment.activity.getResources().getString(2132017835),
                                    new PlanetDegreeDialogClickListener(fragment, 0));
                            builder.setNegativeButton(fragment.activity.getResources().getString(2132018720),
                                    new PlanetDegreeDialogClickListener(fragment, 1));
                            Dialog dialog = builder.create();
                            if (fragment.activity != null && !fragment.isDetached() && !fragment.activity.isFinishing()) {
                                dialog.show();
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            default: {
                boolean loaded = (Boolean) obj;
                RudrakshaListFragment fragment = this.fragment;
                // true shows the list container and hides the progress bar; false does the
                // reverse, so only one of them is visible at a time.
                if (loaded) {
                    ((ProgressBar) fragment.binding.firstView).setVisibility(View.GONE);
                    ((LinearLayout) fragment.binding.thirdView).setVisibility(View.VISIBLE);
                } else {
                    ((ProgressBar) fragment.binding.firstView).setVisibility(View.VISIBLE);
                    ((LinearLayout) fragment.binding.thirdView).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
