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

/**
 * One listener class serves three row actions: 0 edits, 1 uploads, and any other value opens the
 * profile.
 */
public final class ProfileItemClickListener implements View.OnClickListener {

    public final int action;

    public final ProfileAdapter adapter;

    public final int position;

    /**
     * The argument order is adapter, position, then action.
     */
    public ProfileItemClickListener(ProfileAdapter profileAdapter, int position, int action) {
        this.action = action;
        adapter = profileAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProfileAdapter profileAdapter = adapter;
                Intent intent = new Intent(profileAdapter.context, AddProfileForm.class);
                intent.setAction("EDIT_PROFILE");
                // The local profile id travels as the "Item" extra.
                intent.putExtra("Item", profileAdapter.profiles.get(position).id);
                profileAdapter.context.startActivity(intent);
                return;
            case 1:
                ProfileAdapter profileAdapter2 = adapter;
                // When this check gives null, the sign-in fragment is shown instead. The context
                // must be an AppCompatActivity, or the cast throws.
                if (GoogleSignIn.getLastSignedInAccount(profileAdapter2.context) == null) {
                    FragmentManager supportFragmentManager = ((AppCompatActivity) profileAdapter2.context).getSupportFragmentManager();
                    new AccountSyncFragment().show(supportFragmentManager, "login");
                    return;
                } else if (profileAdapter2.profiles.get(position).serverId == 0) {
                    try {
                        JSONObject request = new JSONObject();
                        JSONArray profileArray = new JSONArray();
                        JSONObject profileJson = new JSONObject();
                        // Every field is sent as a string through + "". For example, day 7 becomes
                        // "7", and a null field becomes the text "null".
                        profileJson.put("app_profile_id", profileAdapter2.profiles.get(position).id + "");
                        profileJson.put("name", profileAdapter2.profiles.get(position).profileName + "");
                        profileJson.put("gender", profileAdapter2.profiles.get(position).gender + "");
                        profileJson.put("day", profileAdapter2.profiles.get(position).day + "");
                        profileJson.put("month", profileAdapter2.profiles.get(position).month + "");
                        profileJson.put("year", profileAdapter2.profiles.get(position).year + "");
                        profileJson.put("hour", profileAdapter2.profiles.get(position).hour + "");
                        profileJson.put("min", profileAdapter2.profiles.get(position).minute + "");
                        profileJson.put("place", profileAdapter2.profiles.get(position).city + "");
                        profileJson.put("tzone", profileAdapter2.profiles.get(position).timezone + "");
                        profileJson.put("lat", profileAdapter2.profiles.get(position).latitude + "");
                        profileJson.put("lon", profileAdapter2.profiles.get(position).longitude + "");
                        profileArray.put(profileJson);
                        request.put("email", profileAdapter2.accountId);
                        request.put("api_name", "ADD_PROFILE");
                        // The profile object is placed directly under "profile" next to the
                        // account email and the ADD_PROFILE api name.
                        request.put("profile", profileJson);
                        new PostRequestTask("https://profiles.example/app-services/account_sync.php", new ResponseHandler(this, 7)).execute(request);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Any action other than 0 or 1 lands here.
            default:
                ProfileAdapter profileAdapter3 = adapter;
                SharedPreferences.Editor edit = profileAdapter3.context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit();
                edit.putInt("ACTIVE_PROFILE_ID", profileAdapter3.profiles.get(position).id);
                // apply writes asynchronously; the next screen also receives the id directly
                // through the "Item" extra.
                edit.apply();
                Intent openIntent = new Intent(profileAdapter3.context, AllScreenModify.class);
                openIntent.putExtra("Item", profileAdapter3.profiles.get(position).id);
                profileAdapter3.context.startActivity(openIntent);
                return;
        }

    }
}
