/*
 * Sets up the application process. The base context gets the locale saved under
 * "Locale.Helper.Selected.Language". onCreate stores the application context, starts Firebase,
 * forces the darkMode flag on, applies the "pref_language" locale, posts a key request, registers
 * DeeplinkReceiver, creates a notification channel and asks for the messaging token.
 * isNetworkConnected is the static check that screens call before building their tabs, and
 * markFirstStart counts starts through a static counter.
 */
package com.sellara.calrolix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import runnables.IndexedRunnable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import app.support3.PostRequestTask;

import app.util.PaymentUtils;

import app.sync.store.ResponseHandler;

import app.callback2.CallbackRouter;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.ChallengeClockFactory;

public class AnalyticsApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static Context appContext;
    public static int startCount; // Counts calls to markFirstStart; 1 means the first start
    public ResponseHandler appHelper;
    public SharedPreferences preferences;

    /**
     * @return true if it's the first time of starting app
     */
    public static boolean markFirstStart() {
        // Only the first call, when the count goes from 0 to 1, posts IndexedRunnable 5 to run
        // after 900 ms; later calls return false. new Handler() binds to the calling thread's
        // looper, so that first call must come from a thread that has one.
        startCount++;
        if (startCount == 1) {
            Handler handler = new Handler();
            handler.postDelayed(new IndexedRunnable(5), 900L);
            return true;
        }
        return false;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context in the saved language before the application uses it. The
        // language is "en" when nothing is stored.
        super.attachBaseContext(PaymentUtils.setLocale(base , PreferenceManager.getDefaultSharedPreferences(base).getString("Locale.Helper.Selected.Language", "en")));
    }
    public static boolean isNetworkConnected(Context appContext) {
        // Scans every network the system reports and stops at the first one in the CONNECTED
        // state. The result is false when the service or the list is null, or when no network is
        // connected.
        boolean isNetConnect = false;
        ConnectivityManager cm = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] ni = cm.getAllNetworkInfo();
            if (ni != null) {
                for (int i = 0; i < ni.length; i++) {
                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                        isNetConnect = true;
                        break;
                    }
                }
            }
        }
        return isNetConnect;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);

        preferences =  PreferenceManager.getDefaultSharedPreferences(this);
        // Written as true on every start, replacing any value stored before.
        preferences.edit().putBoolean("darkMode" , true).apply();

        String locale = preferences.getString("pref_language" , "en");
        PaymentUtils.setLocale(this , "" + locale);

        // The default JVM locale and the resource configuration switch to the chosen language, so
        // later string lookups use it.
        Locale myLocale = new Locale(locale);
        Locale.setDefault(myLocale);
        Configuration config = getResources().getConfiguration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        config.setLocale(myLocale);
        getBaseContext().createConfigurationContext(config);
        appHelper = new ResponseHandler(AnalyticsApplication.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SomeData" , "SomeData" );
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent with a one-field JSON body, and its outcome goes to CallbackRouter
        // with code 2.
        PostRequestTask keyRequestTask =new PostRequestTask("https://astro-service.example/app-services/services_keys.php", new CallbackRouter(this, 2));
        keyRequestTask.execute(jsonObject);

        DeeplinkReceiver receiver = new DeeplinkReceiver();
        IntentFilter filter = new IntentFilter("com.smartech.EVENT_PN_INBOX_CLICK");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Register with RECEIVER_EXPORTED on Android 14+
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use RECEIVER_NOT_EXPORTED for API 26 to 33
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }

        // Notification channels exist only from API 26 onward, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel1";
            String name = "ERROR MESSAGE";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("NOTIFICATION OFFER LIMITED!");
            mChannel.enableVibration(true);
            NotificationManager mNotificationManager = this.getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        try {
            // Fetching the token is asynchronous, and the result arrives at ChallengeClockFactory
            // with code 29. An exception thrown while setting it up is only printed.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new ChallengeClockFactory(29));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
