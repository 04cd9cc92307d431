/*
 * One click handler class serves three row controls, chosen by action: 0 opens the profile form in
 * edit mode, 1 uploads a profile not yet on the server, and any other value makes the profile
 * active and opens its detail screen. Each path reads the profile at position from the adapter's
 * list, so that index must still be valid when the click arrives. Upload needs a Google sign-in;
 * without one a login dialog is shown and nothing is sent.
 */
package app.profiles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.profile.sync.AccountSyncFragment;
import app.support3.PostRequestTask;
import app.sync.store.ResponseHandler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileItemClickListener implements View.OnClickListener {

    public final int action;

    public final ProfileAdapter adapter;

    public final int position;

    public ProfileItemClickListener(ProfileAdapter profileAdapter, int position, int action) {
        this.action = action;
        adapter = profileAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The form gets the local profile id as the Item extra and the intent action
                // EDIT_PROFILE.
                Intent intent = new Intent(adapter.context, AddProfileForm.class);
                intent.setAction("EDIT_PROFILE");
                intent.putExtra("Item", adapter.profiles.get(position).id);
                adapter.context.startActivity(intent);
                return;
            case 1:
                if (GoogleSignIn.getLastSignedInAccount(adapter.context) == null) {
                    // Casting the adapter's context assumes it is an AppCompatActivity; any other
                    // context type throws ClassCastException.
                    FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
                    new AccountSyncFragment().show(supportFragmentManager, "login");
                    return;
                } else if (adapter.profiles.get(position).serverId == 0) {
                    try {
                        JSONObject request = new JSONObject();
                        JSONArray profileArray = new JSONArray();
                        JSONObject profileJson = new JSONObject();
                        // Each value becomes a string by appending an empty string, so day 7 is
                        // sent as "7" and a null field as the text null.
                        profileJson.put("app_profile_id", adapter.profiles.get(position).id + "");
                        profileJson.put("name", adapter.profiles.get(position).profileName + "");
                        profileJson.put("gender", adapter.profiles.get(position).gender + "");
                        profileJson.put("day", adapter.profiles.get(position).day + "");
                        profileJson.put("month", adapter.profiles.get(position).month + "");
                        profileJson.put("year", adapter.profiles.get(position).year + "");
                        profileJson.put("hour", adapter.profiles.get(position).hour + "");
                        profileJson.put("min", adapter.profiles.get(position).minute + "");
                        profileJson.put("place", adapter.profiles.get(position).city + "");
                        profileJson.put("tzone", adapter.profiles.get(position).timezone + "");
                        profileJson.put("lat", adapter.profiles.get(position).latitude + "");
                        profileJson.put("lon", adapter.profiles.get(position).longitude + "");
                        profileArray.put(profileJson);
                        request.put("email", adapter.accountId);
                        request.put("api_name", "ADD_PROFILE");
                        request.put("profile", profileJson);
                        // The request carries the account id as email and ADD_PROFILE as api_name;
                        // the reply goes to a ResponseHandler built from this listener with code
                        // 7.
                        new PostRequestTask("https://profiles.example/app-services/account_sync.php", new ResponseHandler(this, 7)).execute(request);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Stores this profile's id as active before opening the detail screen, which gets
                // the same id as the Item extra; apply updates memory at once and writes to disk
                // in the background.
                SharedPreferences.Editor edit = adapter.context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit();
                edit.putInt("ACTIVE_PROFILE_ID", adapter.profiles.get(position).id);
                edit.apply();
                Intent openIntent = new Intent(adapter.context, AllScreenModify.class);
                openIntent.putExtra("Item", adapter.profiles.get(position).id);
                adapter.context.startActivity(openIntent);
                return;
        }

    }
}
