/*
 * Declares an Android Service that accepts no binding: onBind returns null for every Intent.
 */
package com.sellara.calrolix.database;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocationDBManager extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
