package com.sellara.calrolix.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.dialogs.FormFiveDialog;
import app.dialogs.FormFourDialog;
import app.dialogs.FormOneDialogFragment;
import app.dialogs.FormThreeDialog;
import app.dialogs.FormTwoDialogFragment;
import app.dialogs.SliderDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the home screen and the newer (Compose) screens. It shows the remote promo dialog that
 * services_keys.php's "data_dialog" left in the preferences as "dialog_data", through
 * DialogShowTask.
 */
public class AllInOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dialogData = PreferenceManager.getDefaultSharedPreferences(this).getString("dialog_data", null);
        if (dialogData != null) {
            try {
                // The payload's "dialog" object carries the promo's dialog_show_id.
                JSONObject payload = new JSONObject(dialogData);
                new Handler(Looper.getMainLooper()).post(new DialogShowTask(this, payload, payload.getJSONObject("dialog"), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the dialog whose formN_dialog_content the payload holds (form7: SliderDialog; none of
     * them: FormOneDialogFragment, which closes on a payload without its own content), with the
     * payload as its "data" argument. Each dialog_show_id shows once.
     */
    public static void showDialog(AllInOneActivity activity, String payload, long dialogShowId) throws JSONException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getLong("dialog_show_id", -1L) == dialogShowId) {
            return;
        }
        preferences.edit().putLong("dialog_show_id", dialogShowId).apply();
        JSONObject json = new JSONObject(payload);
        DialogFragment dialog = json.has("form2_dialog_content") ? new FormTwoDialogFragment()
                : json.has("form3_dialog_content") ? new FormThreeDialog()
                : json.has("form4_dialog_content") ? new FormFourDialog()
                : json.has("form5_dialog_content") ? new FormFiveDialog()
                : json.has("form7_dialog_content") ? new SliderDialog()
                : new FormOneDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("data", payload);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "form");
    }
}
