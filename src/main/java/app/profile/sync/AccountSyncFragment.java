/*
 * Lets the user sign in with Google and then reconciles profiles (name, birth date and time,
 * place, coordinates, timezone, gender) held on the server with those in the local SyncDatabase.
 * onViewCreated builds a one-page pager with dot indicators and a sign-in client, and wires the
 * sync button to ClickHandler. onActivityResult handles request code 101: it snapshots local
 * profiles into savedProfiles and posts a CREATE_USER request through registerGoogleAccount. The
 * static syncServerProfiles takes this fragment and a response object. It writes server ids into
 * matching local rows, inserts unmatched server rows, and opens SyncProfileDialog if any local
 * profile still has server id 0.
 */
package app.profile.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.view.ClickHandler;

import app.callback2.CallbackRouter;
import app.profile.ItemProfile;
import app.support3.PostRequestTask;
import app.sync.store.ResponseHandler;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSyncFragment extends DialogFragment {

    /**
     * Set only in onAttach, and only when the context is an Activity; every later method
     * dereferences it, so they all assume the fragment is attached.
     */
    public Activity activity;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public FancyButton syncButton;
    public GoogleSignInClient mGoogleSignInClient;
    public SharedPreferences preferences;
    public SyncDatabase database;
    public ProfilePagerAdapter pagerAdapter;
    /**
     * Pages shown by the pager and, by its size, the number of dots highlightDot draws; the
     * adapter is given this same list as its items.
     */
    public final ArrayList pageFragments = new ArrayList();
    /**
     * Replaced on each loadLocalProfiles call; syncServerProfiles uses it in its final scan for
     * profiles that still lack a server id.
     */
    public ArrayList localProfiles = new ArrayList();
    /**
     * Snapshot taken in onActivityResult before the account request is sent; syncServerProfiles
     * matches server rows against this list, not against localProfiles.
     */
    public ArrayList savedProfiles = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * A transparent window background lets the layout draw its own shape; the width fills the
     * screen while the height follows the content.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public AccountSyncFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_custom_syync_account, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerGoogleAccount later reads app, OS and token values from these preferences.
        preferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(activity);
        viewPager = view.findViewById(R.id.viewPager);
        dotsLayout = view.findViewById(R.id.layoutDots);
        syncButton = view.findViewById(R.id.sync_btn);

        // The pager holds one page, so exactly one dot is drawn and highlightDot(0) marks it.
        ProfilesTabFragment tabFragment2 = new ProfilesTabFragment();
        pageFragments.add(tabFragment2);

        // The child fragment manager is used because the pager lives inside this fragment;
        // pageType 0 makes the adapter return items as fragments, so items must hold Fragment
        // objects.
        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), 0, 0);

        // The adapter keeps a reference to this list rather than a copy, so its page count follows
        // pageFragments after notifyDataSetChanged.
        pagerAdapter.items = pageFragments;
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        this.highlightDot(0);

        // Only the default sign-in scope plus email is requested; registerGoogleAccount reads the
        // display name, email, id and photo URL from the resulting account.
        GoogleSignInOptions gso = new
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        this.syncButton.setOnClickListener(new ClickHandler(this, 21));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d("LOGIN", "onActivityResult: " + requestCode);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("LOGIN", "onActivityResult: ");
                // getResult throws ApiException when sign-in failed; that path shows a toast and
                // sends nothing to the server.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    preferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
                    // fragment.database is opened here and stays open; loadLocalProfiles opens it
                    // again, and syncServerProfiles closes it at the end.
                    database = new SyncDatabase(getActivity());
                    database.openReadable();
                    // false ^ b equals b, so savedProfiles is filled only when the local list is
                    // non-null; otherwise it keeps its empty initial list and no server row can
                    // match later.
                    if (false ^ loadLocalProfiles()) {
                        savedProfiles = database.getNewProfiles();
                    }
                    // With a null account nothing is posted, so the server reconciliation never
                    // starts.
                    if (account != null) {
                        registerGoogleAccount(account);
                    }
                } catch (ApiException e) {
                    // Google Sign In failed
                    Log.w("MYACCOUNT", "signInResult:failed code=" + e.getStatusCode());
                    Toast.makeText(activity, R.string.something_went_wrong_please_try_later, Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.d("LOGIN", "onActivityResult: 2");
            }
        }
    }


    /**
     * Builds a CREATE_USER body from the account, the stored app and OS details and the device
     * model, then hands it to PostRequestTask. The reply is passed to a ResponseHandler built with
     * this fragment. preferences must already be set, as onViewCreated and onActivityResult do.
     */
    public final void registerGoogleAccount(GoogleSignInAccount account) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("api_name", "CREATE_USER");
            // Concatenating with an empty string turns a null display name into the text null, so
            // the name key is always present.
            obj.put("name", "" + account.getDisplayName());
            obj.put("email", account.getEmail());

            obj.put("social_login_name", "google");
            obj.put("google_token", account.getId());
            obj.put("os", "android");
            obj.put("img_url", account.getPhotoUrl());
            //App Details
            String appVersionCode = preferences.getString("APP_VERSION_CODE", "v2.5");
            String appVersionName = preferences.getString("APP_VERSION_NAME", "29");
            obj.put("app_ver_code", appVersionCode);
            obj.put("app_ver_name", appVersionName);
            //Android OS
            String osVersion = preferences.getString("ANDROID_OS_VERSION", "5.5");
            obj.put("os_ver", osVersion);
            //Phone details
            obj.put("phone_name", "" + Build.MODEL);
            obj.put("phone_company", "" + Build.MANUFACTURER);

            String fcmToken = preferences.getString("FCM_TOKEN", "123");
            obj.put("fcm_token", fcmToken);

            // execute receives the JSON body; this method does not wait for or read the reply.
            PostRequestTask task = new PostRequestTask("https://api.example/app-services/account_sync.php",
                    new ResponseHandler(this, 2));
            task.execute(obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reopens the shared database for reading and replaces localProfiles. It returns true when
     * getNewProfiles returned a list, even an empty one. database must already be assigned, as
     * onActivityResult does, or this throws NullPointerException.
     */
    public final boolean loadLocalProfiles() {
        database.openReadable();
        localProfiles = database.getNewProfiles();
        return localProfiles != null;
    }


    /**
     * Rebuilds the indicator row from scratch, with one 15x15 view and 10-pixel margins per page.
     * The dot at position uses dot_circle and every other dot uses bg_circle. Example: with one
     * page and position 0, a single dot_circle view is drawn.
     */
    public final void highlightDot(int position) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < pageFragments.size(); i++) {

            TextView dot = new TextView(activity);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(15, 15);
            lParams.setMargins(10,10,10,10);
            dot.setLayoutParams(lParams);
            dot.setBackground(this.getResources().getDrawable(R.drawable.dot_circle));
            dot.setPadding(2, 2, 2, 2);
            if (i == position) {
                dot.setBackground(this.getResources().getDrawable(R.drawable.dot_circle));
            } else {
                dot.setBackground(this.getResources().getDrawable(R.drawable.bg_circle));
                dot.setAlpha(1.0f);
            }
            dotsLayout.addView(dot);
        }
    }


    /**
     * Reconciles the server's profile array with local storage, and runs only when local profiles
     * load. Each server row not flagged deleted is compared with savedProfiles. On a match the
     * server id is written into that local row; on a miss the row is inserted as a new synced
     * local profile. Afterwards it reloads and opens SyncProfileDialog if any local profile has
     * server id 0.
     */
    public static void syncServerProfiles(AccountSyncFragment fragment, JSONObject obj) {

        if (fragment.loadLocalProfiles()) {

            try {
                // A missing or non-array profile key throws JSONException, which jumps to the
                // catch below and closes the database.
                JSONArray serverProfiles = obj.getJSONArray("profile");

                for (int j = 0; j < serverProfiles.length(); ++j) {
                    JSONObject jObj = serverProfiles.getJSONObject(j);
                    boolean rmv = false;

                    // Rows whose is_deleted is not 0 are skipped entirely: they are neither
                    // matched nor inserted.
                    if (jObj.getInt("is_deleted") == 0) {
                        for (int i = 0; i < fragment.savedProfiles.size(); i++) {
                            // A match needs every field equal, with name and place compared
                            // ignoring case and the rest exactly, doubles included. Example: a
                            // local lat of 28.61 against 28.610001 from the server counts as
                            // different, so that row is inserted instead.
                            if (((ItemProfile) fragment.savedProfiles.get(i)).profileName.equalsIgnoreCase(jObj.getString("name"))) {
                                if (((ItemProfile) fragment.savedProfiles.get(i)).day == jObj.getInt("day")) {
                                    if (((ItemProfile) fragment.savedProfiles.get(i)).month == jObj.getInt("month")) {
                                        if (((ItemProfile) fragment.savedProfiles.get(i)).year == jObj.getInt("year")) {
                                            if (((ItemProfile) fragment.savedProfiles.get(i)).hour == jObj.getInt("hour")) {
                                                if (((ItemProfile) fragment.savedProfiles.get(i)).minute == jObj.getInt("min")) {
                                                    if (((ItemProfile) fragment.savedProfiles.get(i)).city.equalsIgnoreCase(jObj.getString("place"))) {
                                                        if (((ItemProfile) fragment.savedProfiles.get(i)).latitude == jObj.getDouble("lat")) {
                                                            if (((ItemProfile) fragment.savedProfiles.get(i)).longitude == jObj.getDouble("lon")) {
                                                                if (((ItemProfile) fragment.savedProfiles.get(i)).timezone == jObj.getDouble("tzone")) {
                                                                    if (((ItemProfile) fragment.savedProfiles.get(i)).gender == jObj.getInt("gender")) {
                                                                        rmv = true;
                                                                        // Only the first matching local profile receives the
                                                                        // server id; break ends the scan for this server
                                                                        // row.
                                                                        fragment.cacheProfileWithId(((ItemProfile) fragment.savedProfiles.get(i)), jObj.getInt("id"));
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A server profile without a local match is stored locally
                        if (!rmv) {
                            try {
                                // Each insert opens its own database instance and closes it at
                                // once, separate from fragment.database.
                                SyncDatabase database = new SyncDatabase(fragment.activity);
                                database.openWritable();
                                ArrayList<ItemProfile> profilesList = new ArrayList<>();
                                ItemProfile profile = new ItemProfile();
                                profile.profileName = jObj.getString("name");
                                profile.gender = jObj.getInt("gender");
                                profile.day = jObj.getInt("day");
                                profile.month = jObj.getInt("month");
                                profile.year = jObj.getInt("year");
                                profile.hour = jObj.getInt("hour");
                                profile.minute = jObj.getInt("min");
                                profile.city = jObj.getString("place");
                                profile.latitude = jObj.getDouble("lat");
                                profile.longitude = jObj.getDouble("lon");
                                // Fields the server row lacks get fixed values; serverId comes
                                // from the row and sync is 1, so the final scan does not count
                                // this profile as unsynced.
                                profile.dst = 0;
                                profile.address = "";
                                profile.countryCode = "IN";
                                profile.email = "null";
                                profile.mobile = "null";
                                profile.serverId = jObj.getInt("id");
                                profile.sync = 1;
                                profile.timezone = jObj.getDouble("tzone");
                                profilesList.add(profile);
                                database.insertProfiles(profilesList);
                                database.close();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        continue;
                    }

                    rmv = false;
                }
                // Tab 1 is selected before the unsynced check; the branch with no local list
                // selects it again.
                CallbackRouter.getInstance().selectTab(1);
                fragment.database.close();

                // Reloading after the inserts means newly stored server rows are included in the
                // unsynced scan.
                if (fragment.loadLocalProfiles()) {
                    fragment.localProfiles = fragment.database.getNewProfiles();
                    boolean sync = false;
                    for (int i = 0; i < fragment.localProfiles.size(); i++) {
                        // serverId 0 marks a profile not yet known to the server; one such profile
                        // is enough to show the dialog.
                        if (((ItemProfile) fragment.localProfiles.get(i)).serverId == 0) {
                            sync = true;
                            break;
                        }
                    }
                    fragment.database.close();
                    if (sync) {
                        fragment.showSyncDialog();
                    }
                } else {
                    fragment.database.close();
                    CallbackRouter.getInstance().selectTab(1);
                    Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.no_local_profile), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                fragment.database.close();
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows SyncProfileDialog with num set to 1, which makes that dialog's close button also
     * select tab 1. activity must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public final void showSyncDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("num", 1);
        FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        SyncProfileDialog syncProfileDialog = new SyncProfileDialog();
        syncProfileDialog.setArguments(bundle);
        syncProfileDialog.show(fm, "syncProfile");
    }


    /**
     * Writes id as the server id into the stored row whose local id is profile.id, copying the
     * other fields from profile and setting sync to 1. Later scans then no longer treat that row
     * as unsynced. Opens and closes its own database instance.
     */
    public final void cacheProfileWithId(ItemProfile profile, int id) {

        SyncDatabase database = new SyncDatabase(activity);
        database.openWritable();
        ArrayList<ItemProfile> profilesList = new ArrayList<>();
        ItemProfile item = new ItemProfile();
        item.profileName = profile.profileName;
        item.gender = profile.gender;
        item.day = profile.day;
        item.month = profile.month;
        item.year = profile.year;
        item.hour = profile.hour;
        item.minute = profile.minute;
        item.city = profile.city;
        item.latitude = profile.latitude;
        item.longitude = profile.longitude;
        item.dst = 0;
        item.address = profile.address;
        // countryCode, email and mobile get fixed values here rather than being copied from
        // profile.
        item.countryCode = "IN";
        item.email = "null";
        item.mobile = "null";
        item.serverId = id;
        item.sync = 1;
        item.timezone = profile.timezone;
        profilesList.add(item);
        database.updateProfile(item, profile.id);
        database.close();
    }

}
