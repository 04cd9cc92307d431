/*
 * Starts PriceService when an alarm broadcast arrives, but only on Android versions before O.
 */
package com.sellara.calrolix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sellara.calrolix.service.PriceService;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, PriceService.class);
        // From Android O, a background app calling startService gets an IllegalStateException, so
        // this branch returns without starting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        } else {
            context.startService(serviceIntent);
        }
    }
}
