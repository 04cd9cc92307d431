/*
 * Shows the Google sign-in screen, registers the signed-in account with the sync service and
 * imports its profiles into the local database. onStart leaves for HomePage at once when a Google
 * account is already signed in. The sign-in button launches Google's sign-in intent, and
 * onActivityResult reads the account from the result. registerGoogleUser then posts a CREATE_USER
 * request, whose reply goes to a CallbackRouter. importProfiles is static and takes this activity
 * with a JSON response; it writes each profile through profileDatabase, which onCreate opens
 * writable and onDestroy closes, then opens HomePage or the onboarding pager.
 */
package com.sellara.calrolix.ProfileSyncActivity;

import app.profile.ItemProfile;

import app.chart.CancelDialogListener;
import app.chart.DialogButtonListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import animation.AnimationChainListener;

import app.callback2.CallbackRouter;

import app.support3.PostRequestTask;
import com.sellara.calrolix.view.activity.InsetsListener;

import app.util.PaymentUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sellara.calrolix.R;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.database.SQLiteDBManager;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.utils.AvenirText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileSync extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    public AlertDialog.Builder dialogBuilder;
    public ProgressDialog progressDialog;
    public ProgressDialog syncProgressDialog;
    /**
     * Ties the launch in onClick to its result check in onActivityResult.
     */
    private final static int RC_SIGN_IN = 101;
    public static final int NO_PROFILE_ID = 0;
    /**
     * appPreferences holds the sync flag and the device values read by registerGoogleUser.
     * calrolixPreferences holds ACTIVE_PROFILE_ID, and the default preferences hold font_size_type
     * and primary_profile.
     */
    public SharedPreferences appPreferences;
    public SharedPreferences calrolixPreferences;
    public SharedPreferences mDefaultSharedPreferences;
    public RelativeLayout rootLayout;
    public AvenirText statusText;
    public FancyButton signInButton, signOutButton;
    public ImageView logoImage;
    public GoogleSignInClient signInClient;
    /**
     * syncDatabase is opened readable on every hasLocalProfile call, while profileDatabase is
     * opened writable once in onCreate for imports.
     */
    public SyncDatabase syncDatabase, profileDatabase;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Same theme choice as the onboarding pager: Large, Small, Regular and ExtraLarge are
        // tested in that order against the Theme extra or font_size_type, and the first match
        // wins. A "Small" extra with a stored "Regular" gives SmallAppTheme.
        if (!"Large".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                && !"Large".equalsIgnoreCase(this.mDefaultSharedPreferences.getString("font_size_type", "Regular"))) {
            if (!"Small".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                    && !"Small".equalsIgnoreCase(this.mDefaultSharedPreferences.getString("font_size_type", "Regular"))) {
                if (!"Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                        && !"Regular".equalsIgnoreCase(this.mDefaultSharedPreferences.getString("font_size_type", "Regular"))) {
                    if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                            || "ExtraLarge".equalsIgnoreCase(this.mDefaultSharedPreferences.getString("font_size_type", "Regular"))) {
                        setTheme(R.style.ExtraLargeAppTheme);
                    }
                } else {
                    setTheme(R.style.RegularAppTheme);
                }
            } else {
                setTheme(R.style.SmallAppTheme);
            }
        } else {
            setTheme(R.style.LargeAppTheme);
        }

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        appPreferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        calrolixPreferences = getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);

        // Lets the window draw past the screen decorations; the insets listener on rootLayout
        // below receives the system insets.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.login_screen);

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getResources().getString(R.string.msg_loading));
        progressDialog.setTitle(getResources().getString(R.string.title_please_wait));

        syncDatabase = new SyncDatabase(this);
        profileDatabase = new SyncDatabase(this);
        // Stays open for the activity's lifetime so importProfiles can insert through it;
        // onDestroy closes it.
        profileDatabase.openWritable();

        dialogBuilder = new AlertDialog.Builder(this);
        logoImage = findViewById(R.id.profile_image);
        signOutButton = findViewById(R.id.sign_out_button);

        syncProgressDialog = new ProgressDialog(this);

        syncProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        syncProgressDialog.setTitle(getResources().getString(R.string.title_please_wait));

        statusText = findViewById(R.id.status_msg);
        signInButton = findViewById(R.id.sign_in_button);
        rootLayout = findViewById(R.id.profile_sync_main_layout);
        ArrayList<ItemProfile> profileList = new ArrayList<>();

        SQLiteDBManager dbManager = new SQLiteDBManager(this);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(6));



        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        Animation animBounceRep = AnimationUtils.loadAnimation(this, R.anim.bounce_rep);
        Animation animBounceRep1 = AnimationUtils.loadAnimation(this, R.anim.bounce_rep);
        Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);


        // Each chain listener is constructed with the next animation: the first bounce_rep gets
        // the second one, which gets bounce_animation.
        logoImage.startAnimation(animBounceRep1);
        animBounceRep1.setAnimationListener(new AnimationChainListener(this, animBounceRep, 0));
        animBounceRep.setAnimationListener(new AnimationChainListener(this, animBounce, 1));

        // The default sign-in options with the email scope added
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // onClick takes its sign-in intent from this client, so the options above apply to every
        // launch.
        signInClient = GoogleSignIn.getClient(this, signInOptions);

    }

    /**
     * Reopens the sync database readable on each call. importProfiles uses the result, true
     * whenever getNewProfiles returns a list, to choose between HomePage and onboarding.
     */
    public final boolean hasLocalProfile() {
        syncDatabase.openReadable();
        return syncDatabase.getNewProfiles() != null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getLastSignedInAccount is non-null after an earlier Google sign-in that has not been
        // signed out. In that case the account travels as a Parcelable extra, and finish keeps
        // this screen off the back stack.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            Intent i = new Intent(this, HomePage.class);
            i.putExtra("google_account", account);
            startActivity(i);
            finish();

        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the database.
        if (profileDatabase != null) {
            profileDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in screen
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            // Reached only for RC_SIGN_IN with RESULT_OK; a cancelled sign-in does nothing, and no
            // dialog is shown.
            try {
                progressDialog.show();
                // getResult(ApiException.class) rethrows a failed sign-in task as ApiException,
                // which sends control to the catch below.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);


                SharedPreferences.Editor eProfileSync = appPreferences.edit();
                // The first-time flag is cleared as soon as an account result comes back, before
                // registration starts.
                eProfileSync.putBoolean("PROFILE_SYNC_FIRST_TIME_1", false).apply();
                if (account != null) {
                    progressDialog.show();
                    registerGoogleUser(account);
                }
            } catch (ApiException e) {
                // A failed sign-in logs the status code, tells the user and closes the progress
                // dialog shown above.
                Log.w("MYACCOUNT", "signInResult:failed code=" + e.getStatusCode());
                Toast.makeText(this, R.string.something_went_wrong_please_try_later, Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Required by OnConnectionFailedListener; connection failures get no handling here.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult session) {
    }

    @Override
    public void onClick(View view) {
        // Two separate checks; at most one matches, since the ids differ.
        if (view.getId() == R.id.sign_in_button) {
            Intent signInIntent = signInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        if (view.getId() == R.id.sign_out_button) {
            // setCancelable(false) keeps the confirmation open until a button is pressed. Only the
            // positive listener receives this activity.
            dialogBuilder.setMessage(getResources().getString(R.string.delete_my_acc_msg)).setTitle(getResources().getString(R.string.delete_my_acc) + "?")
                    .setCancelable(false).setPositiveButton(getResources().getString(R.string.yes_im_sure),
                    new DialogButtonListener(this, 8)).setNegativeButton(getResources().getString(R.string.cancel),
                    new CancelDialogListener(8));
            AlertDialog alert = dialogBuilder.create();
            alert.setTitle(getResources().getString(R.string.delete_my_acc) + "?");
            alert.show();


        }
    }


    /**
     * Imports each server profile one at a time, then leaves this screen. If the response has no
     * "profile" array, it returns without navigating and closes the progress dialog.
     */
    public static void importProfiles(ProfileSync sync, JSONObject responseObject) {
        try {
            // A missing "profile" array throws here and goes to the outer catch.
            JSONArray listOfProfiles = responseObject.getJSONArray("profile");

            int i = 0;
            while (i < listOfProfiles.length()) {
                // This line is outside the inner try, so a non-object element aborts the whole
                // import through the outer catch, with no navigation. A profile that only lacks a
                // key is skipped by the inner catch, and the loop goes on.
                JSONObject profileJson = listOfProfiles.getJSONObject(i);
                try {
                    // Passing values
                    ArrayList<ItemProfile> newProfilesList = new ArrayList<ItemProfile>();
                    // Server keys map to local fields as min to minute, place to city, tzone to
                    // timezone and id to serverId. The remaining fields get fixed values, with
                    // email and mobile set to the text "null" rather than a null reference.
                    ItemProfile importedProfile = new ItemProfile();
                    importedProfile.profileName = profileJson.getString("name");
                    importedProfile.gender = profileJson.getInt("gender");
                    importedProfile.day = profileJson.getInt("day");
                    importedProfile.month = profileJson.getInt("month");
                    importedProfile.year = profileJson.getInt("year");
                    importedProfile.hour = profileJson.getInt("hour");
                    importedProfile.minute = profileJson.getInt("min");
                    importedProfile.city = profileJson.getString("place");
                    importedProfile.latitude = profileJson.getDouble("lat");
                    importedProfile.longitude = profileJson.getDouble("lon");
                    importedProfile.dst = 0;
                    importedProfile.address = "";
                    importedProfile.countryCode = "IN";
                    importedProfile.email = "null";
                    importedProfile.mobile = "null";
                    importedProfile.serverId = profileJson.getInt("id");
                    importedProfile.sync = 1;
                    importedProfile.timezone = profileJson.getDouble("tzone");

                    newProfilesList.add(importedProfile);

                    // Each profile is inserted as its own one-item list. The returned id is
                    // written back into importedProfile, which is that list's only item.
                    long profileId = sync.profileDatabase.insertProfiles(newProfilesList);
                    importedProfile.id = (int) profileId;
                    // The preferences change only when the returned id is positive.
                    if (profileId > 0) {
                        // For the first profile, primary_profile and ACTIVE_PROFILE_ID are set
                        // from the list item's id field, the new row's id.
                        if (i == 0) {
                            try {
                                sync.calrolixPreferences.edit().putInt("ACTIVE_PROFILE_ID", (int) profileId).apply();

                                // Update the primary profile
                                sync.mDefaultSharedPreferences.edit().putString("primary_profile",
                                        "" + newProfilesList.get(0).id).apply();

                                sync.calrolixPreferences.edit().putInt("ACTIVE_PROFILE_ID", newProfilesList.get(0).id).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // ACTIVE_PROFILE_ID is rewritten after every later insert, so it ends
                            // on the last stored profile while primary_profile stays on the first.
                            // For example, ids 5, 6 and 7 leave primary_profile "5" and
                            // ACTIVE_PROFILE_ID 7. If element 0 fails to insert, primary_profile
                            // is never written.
                            try {
                                // Update the active profile id
                                sync.calrolixPreferences.edit().putInt("ACTIVE_PROFILE_ID", (int) profileId).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (sync.progressDialog != null && sync.progressDialog.isShowing()) {
                sync.progressDialog.dismiss();
            }
            return;
        }

        // Navigation follows every loop that completes, even over an empty array: HomePage when
        // the database returns a profile list, otherwise the profile-creation pager.
        if (sync.hasLocalProfile()) {
            try {
                // The dismiss is guarded because the dialog may be null or already hidden.
                if (sync.progressDialog != null) {
                    if (sync.progressDialog.isShowing()) {
                        sync.progressDialog.dismiss();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Open Home-Page
            sync.startActivity(new Intent(sync.getApplicationContext(), HomePage.class));
            sync.finish();

        } else {
            try {
                if (sync.progressDialog != null) {
                    if (sync.progressDialog.isShowing()) {
                        sync.progressDialog.dismiss();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Start Profile-Creation pages
            sync.startActivity(new Intent(sync.getApplicationContext(), NewSliderActivity.class));
            sync.finish();

        }
    }

    /**
     * Posts a CREATE_USER body built from the Google account and device details, with the reply
     * routed to CallbackRouter with this activity. The display name is prefixed with "" so a null
     * becomes the text "null", because JSONObject.put removes a key whose value is null. Stored
     * values that are unset fall back to the defaults passed to getString.
     */
    public final void registerGoogleUser(GoogleSignInAccount account) {
        try {
            new PostRequestTask("https://sync-service.example/app-services/account_sync.php", new CallbackRouter(this, 14)).execute(
                    new JSONObject()
                            .put("api_name", "CREATE_USER")
                            .put("name", "" + account.getDisplayName())
                            .put("email", account.getEmail())
                            .put("social_login_name", "google")
                            .put("google_token", account.getId())
                            .put("os", "android")
                            .put("img_url", account.getPhotoUrl())
                            .put("app_ver_code", appPreferences.getString("APP_VERSION_CODE", "v3.9"))
                            .put("app_ver_name", appPreferences.getString("APP_VERSION_NAME", "42"))
                            .put("os_ver", appPreferences.getString("ANDROID_OS_VERSION", "0"))
                            .put("phone_name", "" + Build.MODEL)
                            .put("phone_company", "" + Build.MANUFACTURER)
                            .put("fcm_token", appPreferences.getString("FCM_TOKEN", "123")));



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
