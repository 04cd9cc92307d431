/*
 * When a sync task completes, marks each profile held by the settings fragment as synced in the
 * local database. It then sets the action bar title, clears the syncing flag and selects tab 3
 * through CallbackRouter. The task is never inspected, so this runs the same way whether the sync
 * succeeded or failed.
 */
package com.sellara.calrolix.view;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.callback2.CallbackRouter;
import app.profile.ItemProfile;

import java.util.ArrayList;

public final class SyncCompleteListener implements OnCompleteListener {
    public final AppSettings.SettingsFragment settingsFragment;

    public SyncCompleteListener(AppSettings.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onComplete(Task task) {
        int i = 0;
        while (true) {
            AppSettings.SettingsFragment settingsFragment = this.settingsFragment;
            if (i < settingsFragment.profiles.size()) {
                // Each profile gets its own database open, update and close, so the rows already
                // updated stay written if a later profile throws.
                SyncDatabase syncDatabase = new SyncDatabase(AnalyticsApplication.appContext);
                syncDatabase.openWritable();
                ArrayList arrayList = new ArrayList();
                ItemProfile itemProfile = new ItemProfile();
                // The birth fields are copied from the stored profile into a fresh object. dst,
                // address, country code, email, mobile and serverId are set to fixed values
                // instead of being kept.
                itemProfile.profileName = ((ItemProfile) settingsFragment.profiles.get(i)).profileName;
                itemProfile.gender = ((ItemProfile) settingsFragment.profiles.get(i)).gender;
                itemProfile.day = ((ItemProfile) settingsFragment.profiles.get(i)).day;
                itemProfile.month = ((ItemProfile) settingsFragment.profiles.get(i)).month;
                itemProfile.year = ((ItemProfile) settingsFragment.profiles.get(i)).year;
                itemProfile.hour = ((ItemProfile) settingsFragment.profiles.get(i)).hour;
                itemProfile.minute = ((ItemProfile) settingsFragment.profiles.get(i)).minute;
                itemProfile.city = ((ItemProfile) settingsFragment.profiles.get(i)).city;
                itemProfile.latitude = ((ItemProfile) settingsFragment.profiles.get(i)).latitude;
                itemProfile.longitude = ((ItemProfile) settingsFragment.profiles.get(i)).longitude;
                itemProfile.dst = 0;
                itemProfile.address = "";
                itemProfile.countryCode = "IN";
                itemProfile.email = "null";
                itemProfile.mobile = "null";
                itemProfile.serverId = 0;
                itemProfile.sync = 1;
                itemProfile.timezone = ((ItemProfile) settingsFragment.profiles.get(i)).timezone;
                arrayList.add(itemProfile);
                // The row is matched by the old profile's id. serverId is not used for the match
                // and is written as 0.
                syncDatabase.updateProfile(itemProfile, ((ItemProfile) settingsFragment.profiles.get(i)).id);
                syncDatabase.close();
                i++;
            } else {
                // Runs once after the last profile, and immediately when the profile list is
                // empty.
                settingsFragment.actionBar.setTitle(settingsFragment.context.getResources().getString(2132018006));
                settingsFragment.syncing = false;
                CallbackRouter.getInstance().selectTab(3);
                return;
            }
        }
    }
}
