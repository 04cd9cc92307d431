package com.sellara.calrolix.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;

import app.astrology.ui.ScreenObserver;

import java.util.ArrayList;

/**
 * The drawer's "settings" screen: the primary profile, whose change the server confirms
 * (ScreenObserver kind 2 then shows the new name and keeps it as PRIMARY_PROFILE_NAME).
 */
public class AppSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public Context context;
        public ActionBar actionBar;
        public SharedPreferences sharedPreferences;
        public Preference primaryProfilePreference;
        /** Profiles being synced; SyncCompleteListener marks each one synced. */
        public ArrayList profiles = new ArrayList();
        public boolean syncing = false;
        public String placeSummary;
        public String timezoneSummary;
        public ProfileSyncViewModel profileSyncViewModel;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            this.context = context;
            if (context instanceof AppCompatActivity) {
                actionBar = ((AppCompatActivity) context).getSupportActionBar();
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.app_settings, rootKey);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            primaryProfilePreference = findPreference("primary_profile");
            primaryProfilePreference.setSummary(sharedPreferences.getString("PRIMARY_PROFILE_NAME", ""));
            primaryProfilePreference.setOnPreferenceClickListener(new ComposeProfileClickListener(this));
            if (actionBar != null) {
                actionBar.setTitle(context.getResources().getString(R.string.settings_title));
            }
            RetroApiClient retroApiClient = RetroApiClient.INSTANCE;
            profileSyncViewModel = new ViewModelProvider(this,
                    new ProfileSyncViewModelFactory(retroApiClient, retroApiClient.getChatBaseUrl())).get(ProfileSyncViewModel.class);
            profileSyncViewModel.getDataPrimaryProfileChange().observe(this, new ScreenObserver(this, 2));
        }
    }
}
