package com.sellara.calrolix.newFlow.new_sync_profile;

import app.profile.ItemProfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfilePayload;
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileSyncRequest;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Uploads the new profiles in batches and leaves out whichever profile counts as active.
 */
public class ProfileSyncWorker extends Worker {

    public ProfileSyncWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        SyncDatabase dbHelper = new SyncDatabase(AnalyticsApplication.appContext);
        dbHelper.openReadable();

        SharedPreferences appsharedpref = AnalyticsApplication.appContext.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        int appProfileID = appsharedpref.getInt("ACTIVE_PROFILE_ID", -1);

        ItemProfile activeProfile = dbHelper.findProfile("_id =" + appProfileID);
        List<ItemProfile> allProfileList = dbHelper.getNewProfiles();
        // When no row matches the stored id (-1 if none was saved), the first new profile is
        // treated as active and is excluded.
        if (activeProfile==null)
            activeProfile = allProfileList.get(0);

        Log.d("PROFILE_DATA", "doWork Size: " + allProfileList.size());
        Log.d("PROFILE_DATA", "doWork Size: " + allProfileList.toString());

        ProfileSyncRequest request = null;

        RetroApiClient api  = RetroApiClient.INSTANCE;

        int total = allProfileList.size();
        int batchSize = 100;
        boolean success;
        int index = 0;

        // Loop through the profiles in batches of 100
        while (index < total) {
            // For example, 250 profiles give the ranges 0-100, 100-200 and 200-250, and only the
            // last is flagged isLastBatch.
            int end = Math.min(index + batchSize, total);
            List<ItemProfile> page = allProfileList.subList(index, end);
            List<ProfilePayload> payloadList = new ArrayList<>();

            for (ItemProfile p : page) {
                // Skipping the active profile can leave a batch with fewer payloads than
                // batchSize, or none, and it is still sent.
                if (p.id == activeProfile.id) {
                    Log.d("PROFILE_SYNC", "Skipping profile: " + p.profileName);
                    continue;
                }
                // Only 0 maps to male; any other gender value is sent as female.
                String gender = (p.gender == 0) ? "male" : "female";
                payloadList.add(new ProfilePayload(p.id,p.profileName,gender,p.day+"",p.month+"",p.year+"",p.hour+"",p.minute+"",p.latitude+"",p.longitude+"",p.city,p.timezone+""));
            }

            boolean isLastBatch = end == total;
            request = new ProfileSyncRequest(payloadList, isLastBatch);

            // Try to upload this batch, with retry logic
            do {
                success = uploadBatch(api, request);
            } while (!success); // keep retrying until this batch is successful

            index = end;
        }

        // If everything is done successfully
        return Result.success();
    }

    private boolean uploadBatch(RetroApiClient api, ProfileSyncRequest request) {
        try {
            // The call runs synchronously on the worker thread. A non-success reply or any
            // exception returns false, so the caller resends the same request.
            Response<?> response = api.getBaseUrlLambda().syncProfileCall(request).execute();
            return response.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
