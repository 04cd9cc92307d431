/*
 * Wraps a context and, on Android 8.0 and later, registers the notification channel with id 1234
 * as soon as it is constructed. On earlier versions it does nothing and notificationManager stays
 * null.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

public final class NotificationChannelHelper extends ContextWrapper {
    public NotificationManager notificationManager;

    public NotificationChannelHelper(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the profile notification channel
            NotificationChannel notificationChannel = new NotificationChannel("1234", "PROFILE channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Creating a channel whose id already exists does not add a second one, so building
            // this helper repeatedly keeps a single channel, and the system keeps settings the
            // user has changed.
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }
}
