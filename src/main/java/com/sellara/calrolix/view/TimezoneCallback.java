/*
 * Receives the result of a time zone lookup for a place picked in settings, and keeps that place's
 * name and coordinates to store alongside the result. On success it parses the message as JSON,
 * reads the timezone number and hands it to TimezoneUpdater on the UI thread. A failure response
 * is ignored.
 */
package com.sellara.calrolix.view;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.astro.api.ApiCallback;
import app.astro.api.ApiResponse;

public final class TimezoneCallback implements ApiCallback {
    public final AppSettings.SettingsFragment settings;
    public final String place;
    public final String latitude;
    public final String longitude;

    public TimezoneCallback(AppSettings.SettingsFragment settingsFragment, String place, String latitude, String longitude) {
        this.settings = settingsFragment;
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        try {
            Log.d("MySettingsFragment", "onActivityResult: " + apiResponse.message);
            Activity activity = this.settings.getActivity();
            // A fragment that is no longer attached has no activity, so the result is dropped.
            if (activity == null) {
                return;
            }
            // Malformed JSON, or a missing or non-numeric timezone key, throws a JSONException
            // that is only logged.
            activity.runOnUiThread(new TimezoneUpdater(this, new JSONObject(apiResponse.message).getDouble("timezone")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
