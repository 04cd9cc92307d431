/*
 * Reacts to the two LiveData streams of the friendship table screen and picks its behavior from
 * the type given at construction. Type 0 takes an ApiResult. On success it fills the fragment's
 * three tables from the parsed JSON; on error it offers a dialog whose buttons go to
 * FriendshipDialogClickListener. Every other type takes a Boolean and toggles the progress bar.
 * FriendshipTableFragment registers one observer of each type in onViewCreated against its
 * PanchdhaViewModel.
 */
package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

public final class FriendshipDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the result stream, anything else for the loading
     * flag.
     */
    public final int type;
    public final FriendshipTableFragment fragment;

    public FriendshipDataObserver(FriendshipTableFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                // A null result is ignored, so the tables and dialog state stay as they are.
                if (result != null) {
                    Throwable error = result.error;
                    FriendshipTableFragment fragment = this.fragment;
                    if (error == null) {
                        String response = result.data;
                        try {
                            JSONObject object = new JSONObject(response);
                            // All three nested objects are looked up before any table is filled,
                            // so a response missing any of the keys leaves every table unchanged
                            // and only prints the trace.
                            JSONObject naturalFriendship = object.getJSONObject("naturalFriendship");
                            JSONObject panchadhaChakra = object.getJSONObject("panchandhaChakra");
                            JSONObject temporaryFriendship = object.getJSONObject("temporaryFriendship");
                            fragment.fillTable(panchadhaChakra, (TableLayout) fragment.binding.list);
                            fragment.fillTable(naturalFriendship, (TableLayout) fragment.binding.appBar);
                            fragment.fillTable(temporaryFriendship, (TableLayout) fragment.binding.title);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                        // applies the error message and the cancelable flag to the builder
                        builder.setMessage(fragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        // The positive button uses listener type 0, which finishes the host
                        // activity; the negative one uses type 1, which asks the view model to
                        // fetch again.
                        builder.setPositiveButton(fragment.activity.getResources().getString(2132017835),
                                new FriendshipDialogClickListener(fragment, 0));
                        builder.setNegativeButton(fragment.activity.getResources().getString(2132018720),
                                new FriendshipDialogClickListener(fragment, 1));
                        Dialog dialog = builder.create();
                        // The dialog is built either way but shown only while the fragment still
                        // has an activity and is not detached.
                        if (fragment.activity != null && !fragment.isDetached()) {
                            dialog.show();
                        }
                    }
                }
                return;
            }
            default: {
                boolean loaded = (Boolean) obj;
                FriendshipTableFragment fragment = this.fragment;
                // true hides the progress bar, false shows it again.
                if (loaded) {
                    ((ProgressBar) fragment.binding.toolbar).setVisibility(View.GONE);
                } else {
                    ((ProgressBar) fragment.binding.toolbar).setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
