/*
 * Sends the app's stored version code to a remote version endpoint each time the service is
 * started. onStartCommand reads APP_VERSION_CODE from the APP_PREFERENCES store and wraps it in a
 * JSON object under "version". It hands that object to a PostRequestTask whose reply is routed to
 * CallbackRouter.
 */
package com.sellara.calrolix.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import app.callback2.CallbackRouter;

import app.support3.PostRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionService extends Service {
    public SharedPreferences preferences;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The preferences are reopened on every start command, because onCreate does nothing.
        preferences = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
        JSONObject versionData = new JSONObject();
        try {
            // An absent version code is sent as the empty string rather than left out, so the body
            // always carries a "version" key.
            versionData.put("version", "" + preferences.getString("APP_VERSION_CODE", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequestTask postRequestTask = new PostRequestTask("https://astro-app.example/app-services/version.php", new CallbackRouter(this, 3));
        // Each start command, sticky restarts included, posts a new request.
        postRequestTask.execute(versionData);
        return Service.START_STICKY;
    }
    @Override
    public final void onDestroy() {
        Log.d("stop", "onResponse: destroy");
    }
}
