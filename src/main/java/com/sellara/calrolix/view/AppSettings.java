/*
 * Hosts the settings preference screen in a fragment that reads and writes two stores: the default
 * shared preferences for the profile name and chart options, and APP_PREFERENCES for the default
 * place. Clicks on the place and logout rows are handled in onPreferenceTreeClick, and the other
 * rows are handled by listener objects built with this fragment. The place search returns through
 * onActivityResult, which asks for the timezone. The timezone callback then writes to
 * APP_PREFERENCES, and the change listener refreshes the summaries. That listener is registered in
 * onCreatePreferences and unregistered in onDestroy.
 */
package com.sellara.calrolix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import app.astro.api.ApiClient;
import app.astrology.ui.ScreenObserver;
import request.RequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The drawer's "settings" screen: the primary profile, whose change the server confirms
 * (ScreenObserver kind 2 then shows the new name and keeps it as PRIMARY_PROFILE_NAME); the vedic
 * and KP ayanamsha and the chart style (default preferences PREF_ASTRO_AYANAMSHA_TYPE,
 * PREF_KP_AYANAMSHA_TYPE, PREF_ASTRO_AYANAMSHA_CHART_TYPE), each changed only once the user
 * confirms it; the default place (APP_PREFERENCES D_PLACE/D_LAT/D_LON/D_TZ, the timezone asked
 * from the astrology API); and, when signed in with Google, logging out.
 */
public class AppSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        // On recreation the fragment manager restores the existing SettingsFragment, so adding one
        // here again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        public Context context;
        public ActionBar actionBar;
        public SharedPreferences sharedPreferences;
        public Preference primaryProfilePreference;
        /** Profiles held for sign-out; SyncCompleteListener rewrites each one as a local profile. */
        public ArrayList profiles = new ArrayList();
        public boolean syncing = false;
        /** The summary (current entry) of the list last tapped: SummaryClickListener 0 for the ayanamsha lists, 1 for the chart style. */
        public String currentLabel;
        public String currentTitle;
        public ProfileSyncViewModel profileSyncViewModel;
        public ListPreference vedicAyanamshaPreference, kpAyanamshaPreference, chartStylePreference;
        public SettingsAction ayanamshaChangeAction = new SettingsAction(this, 0);
        public SettingsAction cancelAction = new SettingsAction(this, 1);
        public GoogleSignInClient signInClient;
        /** APP_PREFERENCES, where the default place and its timezone are kept. */
        public SharedPreferences preferences;
        public double timezoneOffset;
        public Preference placePreference, timezonePreference, logoutPreference;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            this.context = context;
            // The action bar is kept only when the host is an AppCompatActivity; otherwise it
            // stays null, which is why every title change below checks it first.
            if (context instanceof AppCompatActivity) {
                actionBar = ((AppCompatActivity) context).getSupportActionBar();
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.app_settings, rootKey);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
            // findPreference returns null for a key missing from R.xml.app_settings, so each key
            // looked up here must exist there or the next call throws.
            primaryProfilePreference = findPreference("primary_profile");
            primaryProfilePreference.setSummary(sharedPreferences.getString("PRIMARY_PROFILE_NAME", ""));
            primaryProfilePreference.setOnPreferenceClickListener(new ComposeProfileClickListener(this));

            vedicAyanamshaPreference = findPreference("PREF_ASTRO_AYANAMSHA_TYPE");
            kpAyanamshaPreference = findPreference("PREF_KP_AYANAMSHA_TYPE");
            chartStylePreference = findPreference("PREF_ASTRO_AYANAMSHA_CHART_TYPE");
            vedicAyanamshaPreference.setOnPreferenceClickListener(new SummaryClickListener(this, 0));
            kpAyanamshaPreference.setOnPreferenceClickListener(new SummaryClickListener(this, 0));
            chartStylePreference.setOnPreferenceClickListener(new SummaryClickListener(this, 1));
            // The three lists get three different change listeners. A listener returning false
            // keeps the old value, which is how a change can wait for the user's confirmation.
            vedicAyanamshaPreference.setOnPreferenceChangeListener(new GuestPreferenceChangeListener(this));
            kpAyanamshaPreference.setOnPreferenceChangeListener(new SecondaryPreferenceChangeListener(this));
            chartStylePreference.setOnPreferenceChangeListener(new PreferenceChangeConfirmListener(this));

            placePreference = findPreference("default_place");
            timezonePreference = findPreference("default_timezone");
            placePreference.setOnPreferenceClickListener(new SettingsClickListener(this));
            showPlace();
            // Registered only after showPlace has filled the summaries, so that any later write to
            // APP_PREFERENCES, such as from TimezoneCallback, redraws them.
            preferences.registerOnSharedPreferenceChangeListener(this);

            signInClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
            logoutPreference = findPreference("logout");
            // The logout row is shown only while GoogleSignIn still has a last signed-in account;
            // a guest never sees it.
            logoutPreference.setVisible(GoogleSignIn.getLastSignedInAccount(context) != null);

            if (actionBar != null) {
                actionBar.setTitle(context.getResources().getString(R.string.settings_title));
            }
            RetroApiClient retroApiClient = RetroApiClient.INSTANCE;
            // The view model is scoped to this fragment and built with the chat service of
            // RetroApiClient. The observer below is removed automatically when the fragment's
            // lifecycle ends.
            profileSyncViewModel = new ViewModelProvider(this,
                    new ProfileSyncViewModelFactory(retroApiClient, retroApiClient.getChatBaseUrl())).get(ProfileSyncViewModel.class);
            profileSyncViewModel.getDataPrimaryProfileChange().observe(this, new ScreenObserver(this, 2));
        }

        /** The default place opens the place search (after SettingsClickListener); logout asks first. */
        @Override
        public boolean onPreferenceTreeClick(@NonNull Preference preference) {
            // A row with its own OnPreferenceClickListener reaches this method only when that
            // listener returns false. Returning true here stops the default handling of the row.
            if (preference == placePreference) {
                startActivityForResult(new Intent(context, PlaceSelectionActivity.class), 121);
                return true;
            }
            if (preference == logoutPreference) {
                // The profiles are held until the sign-out completes (SyncCompleteListener) or the
                // user keeps the session (cancelAction).
                SyncDatabase syncDatabase = new SyncDatabase(context);
                syncDatabase.openReadable();
                // getNewProfiles may give null, and an empty list is kept then, so the sign-out
                // listeners can always iterate it.
                ArrayList stored = syncDatabase.getNewProfiles();
                syncDatabase.close();
                profiles = stored != null ? stored : new ArrayList();
                syncing = true;
                if (actionBar != null) {
                    actionBar.setTitle(context.getResources().getString(R.string.logout));
                }
                // Because the dialog cannot be cancelled, back presses and outside touches do
                // nothing, and the user must choose one of its two buttons.
                new AlertDialog.Builder(context)
                        .setMessage(context.getResources().getString(R.string.logout_google_signin))
                        .setPositiveButton(context.getResources().getString(R.string.logout), new LogoutConfirmListener(this))
                        .setNegativeButton(context.getResources().getString(R.string.dont_logout), new SheetCancelListener(this))
                        .setCancelable(false)
                        .show();
                return true;
            }
            return super.onPreferenceTreeClick(preference);
        }

        /** A picked place: its timezone is asked for, and TimezoneCallback keeps both. */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 121 and the extras read below match what PlaceSelectionActivity sets on
            // RESULT_OK. A cancelled search leaves data null and is ignored.
            if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
                String place = data.getStringExtra("city_name");
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("lang");
                Calendar calendar = Calendar.getInstance();
                // Each value is joined to an empty string, so a missing extra is sent as the text
                // "null". Calendar.MONTH counts from 0, hence the +1: for day 5 of March it gives
                // 2, and the date sent starts "3-5-", with no zero padding, followed by the
                // four-digit year.
                RequestBuilder params = new RequestBuilder()
                        .add("latitude", "" + latitude)
                        .add("longitude", "" + longitude)
                        .add("date", "" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-" + calendar.get(Calendar.YEAR))
                        .add("place", "" + place);
                // Nothing is stored here. The place, latitude and longitude are handed to
                // TimezoneCallback, which keeps them together with the timezone the API returns.
                new ApiClient().getTimezoneWithDst(params.build(), new TimezoneCallback(this, place, latitude, longitude));
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Every key change in APP_PREFERENCES redraws both summaries, whichever key was
            // written.
            showPlace();
        }

        private void showPlace() {
            // Until a place is saved, Mumbai and the offset 5.5 are shown as the defaults.
            placePreference.setSummary(preferences.getString("D_PLACE", "Mumbai, Maharashtra, India"));
            timezonePreference.setSummary(preferences.getString("D_TZ", "5.5"));
        }

        @Override
        public void onDestroy() {
            // The null check covers a fragment destroyed before onCreatePreferences ran. Without
            // the unregister, APP_PREFERENCES would keep calling a dead fragment.
            if (preferences != null) {
                preferences.unregisterOnSharedPreferenceChangeListener(this);
            }
            super.onDestroy();
        }
    }
}
