package com.sellara.calrolix.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.FormFiveDialog;
import app.dialogs.FormFourDialog;
import app.dialogs.FormOneDialogFragment;
import app.dialogs.FormThreeDialog;
import app.dialogs.FormTwoDialogFragment;
import app.dialogs.SliderDialog;

/**
 * Base of the home screen and the newer screens. When the remote "data_dialog" (kept as
 * "dialog_data") holds a dialog whose "dialog_show_id" has not been shown yet, the screen shows it
 * shortly after it opens, once per id.
 */
public class AllInOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String dialogData = preferences.getString("dialog_data", null);
        if (dialogData != null) {
            try {
                JSONObject payload = new JSONObject(dialogData);
                JSONObject dialog = payload.getJSONObject("dialog");
                if (preferences.getLong("dialog_show_id", -1L) != dialog.getLong("dialog_show_id")) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DialogShowTask(this, payload, dialog, 0), 1000L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the dialog for the form the payload holds and records its id as shown. A payload with
     * no known form, or a screen already closing, shows nothing.
     */
    public static void showDialog(AllInOneActivity activity, String payload, long dialogShowId) throws JSONException {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        JSONObject content = new JSONObject(payload);
        DialogFragment dialog;
        if (content.has("form1_dialog_content")) {
            dialog = new FormOneDialogFragment();
        } else if (content.has("form2_dialog_content")) {
            dialog = new FormTwoDialogFragment();
        } else if (content.has("form3_dialog_content")) {
            dialog = new FormThreeDialog();
        } else if (content.has("form4_dialog_content")) {
            dialog = new FormFourDialog();
        } else if (content.has("form5_dialog_content")) {
            dialog = new FormFiveDialog();
        } else if (content.has("form7_dialog_content")) {
            dialog = new SliderDialog();
        } else {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("data", payload);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("dialog_show_id", dialogShowId).apply();
    }
}
