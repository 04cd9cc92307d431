/*
 * Receives the broadcasts registered in AnalyticsApplication and logs a fixed line when the intent
 * carries extras. Any Throwable raised in the handler is caught and logged, so a bad intent cannot
 * crash the process from here.
 */
package com.sellara.calrolix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DeeplinkReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Log.d("DeeplinkReceiver", "onReceive: deepLink: ");
            }
        } catch (Throwable e) {
            Log.d("DeeplinkReceiver", "Error occurred in deeplink:"+e.getLocalizedMessage());
        }
    }

}
