/*
 * Runs as a started foreground service. Each start command makes sure its notification channel
 * exists, builds a notification that opens HomePage and shows the "inputExtra" text, and promotes
 * the service with notification id 1. Binding is not supported, because onBind returns null.
 */
package com.sellara.calrolix.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.R;

public class ForegroundService extends Service {
    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // With START_NOT_STICKY returned below, the system does not restart the service with a
        // null intent after killing it.
        String input = intent.getStringExtra("inputExtra");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
        Intent notificationIntent = new Intent(this, HomePage.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0 is
        // used.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setContentTitle("Foreground Service")
                .setContentText(input)
                .setSmallIcon(R.drawable.notification)
                .setContentIntent(pendingIntent)
                .build();
        // After startForegroundService, this call must come promptly, or the system stops the app.
        startForeground(1, notification);

        return START_NOT_STICKY;
    }
}
