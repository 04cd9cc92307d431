/*
 * Foreground service that runs one background worker thread. onCreate promotes the service to the
 * foreground and prepares, but does not start, a thread around the ActionRunnable worker.
 * onStartCommand starts that thread on its first call only, guarded by the running flag. The
 * service opens the APP_PREFERENCES store once and asks the system to recreate it if it is killed.
 */
package com.sellara.calrolix.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import app.astro.api.ActionRunnable;

public class PriceService extends Service {
    /**
     * Built during field initialisation, with this service as its argument, before onCreate runs.
     */
    public final ActionRunnable worker = new ActionRunnable(this, 0);
    public PriceService service;
    public Thread thread;
    public boolean running;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        Notification notification = new Notification();
        startForeground(1, notification);
        this.service = this;
        this.running = false;
        this.thread = new Thread(this.worker);
        this.preferences = service.getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A Thread may be started only once, otherwise it throws IllegalThreadStateException. This
        // flag keeps repeated start commands, such as those from AlarmReceiver, from starting it
        // again.
        if (!this.running) {
            this.running = true;
            this.thread.start();
        }
        // After being killed, the service is recreated and this method runs again with a null
        // intent.
        return Service.START_STICKY;
    }
}
