/*
 * A non-cancellable dialog that offers to upload local profiles that have no server id yet.
 * onViewCreated reads the mode passed as num and loads profiles from SyncDatabase. The sync button
 * shows a progress dialog and posts a SYNC_PROFILE request with the signed-in email and the
 * unsynced profiles, handing the reply to a ResultHandler built with this dialog. The close button
 * dismisses the dialog and, in mode 1, first selects tab 1.
 */
package app.profile.sync;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;

import app.callback2.CallbackRouter;
import app.dispatch3.ResultHandler;
import app.profile.ItemProfile;
import app.support3.PostRequestTask;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncProfileDialog extends DialogFragment implements View.OnClickListener{

    public SyncDatabase database;
    /**
     * Copied from the num argument and left at 0 when no arguments were set; AccountSyncFragment
     * passes 1.
     */
    public int mode;
    public Activity activity;
    public ArrayList<ItemProfile> profiles = new ArrayList<>();
    /**
     * Built in onViewCreated and shown when sync is clicked; the user cannot cancel it.
     */
    public ProgressDialog progressDialog;
    public FancyButton syncButton, closeButton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity= (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_box_storage, container, false);
        // setCancelable(false) ignores back presses and outside taps, so the user leaves through
        // the close button.
        setCancelable(false);
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed 900 pixels, not scaled to the display metrics.
        params.height = 900;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(activity.getResources().getString(R.string.please_wait));
        progressDialog.setMessage(activity.getResources().getString(R.string.syncing_profiles));

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.mode = bundle.getInt("num");
        }

        // Profiles are read once when the view is created; entries that already have a server id
        // are filtered out only when sync is clicked.
        database = new SyncDatabase(getActivity());
        database.openReadable();
        profiles = database.getNewProfiles();
        database.close();

        closeButton = view.findViewById(R.id.btn_close_storage);
        syncButton = view.findViewById(R.id.btn_sync_storage);
        closeButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sync_storage){
            progressDialog.show();
            // With no signed-in account email stays null, and JSONObject.put with a null value
            // removes the key, so the request then has no email.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            String email = null;
            if (account!=null){
                email = account.getEmail();
            }

            JSONObject obj = new JSONObject();
            JSONArray profilesArray = new JSONArray();

            try {
                for (int i=0;i<profiles.size();i++){
                    JSONObject jObj = new JSONObject();

                    // Only profiles with serverId 0 are sent, so if every profile has one the
                    // array goes out empty. Each value is sent as text, for example latitude 28.61
                    // as "28.61".
                    if (profiles.get(i).serverId==0) {
                        jObj.put("app_profile_id", "" + profiles.get(i).id);
                        jObj.put("name", "" + profiles.get(i).profileName);
                        jObj.put("gender", "" + profiles.get(i).gender);
                        jObj.put("day", "" + profiles.get(i).day);
                        jObj.put("month", "" + profiles.get(i).month);
                        jObj.put("year", "" + profiles.get(i).year);
                        jObj.put("hour", "" + profiles.get(i).hour);
                        jObj.put("min", "" + profiles.get(i).minute);
                        jObj.put("place", "" + profiles.get(i).city);
                        jObj.put("tzone", "" + profiles.get(i).timezone);
                        jObj.put("lat", "" + profiles.get(i).latitude);
                        jObj.put("lon", "" + profiles.get(i).longitude);
                        profilesArray.put(jObj);
                    }
                }

                obj.put("email", email);
                obj.put("api_name", "SYNC_PROFILE");
                obj.put("profile", profilesArray);
                // This method does not wait for the reply; it is passed to the ResultHandler along
                // with this dialog.
                PostRequestTask task = new PostRequestTask("https://api.example/app-services/account_sync.php",
                        new ResultHandler(SyncProfileDialog.this, 14));

                task.execute(obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both id checks run on every click, but a view has only one id, so at most one branch
        // acts.
        if (v.getId() == R.id.btn_close_storage){
            if (mode==1){
                CallbackRouter.getInstance().selectTab(1);
            }
            SyncProfileDialog.this.dismiss();
        }
    }
}
