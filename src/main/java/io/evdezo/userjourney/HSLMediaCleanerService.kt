/*
 * Service that, on each start command, enforces FileUtil's size and file-count limits on custom
 * images and asks to be restarted as sticky.
 */
package io.evdezo.userjourney

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.evdezo.core.logger.HSLLogger
import io.evdezo.files.FileUtil

internal class HSLMediaCleanerService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Failures are only logged, so START_STICKY is still returned.
        try {
            FileUtil.ensureCustomImageSizeLimit(applicationContext)
            FileUtil.ensureCustomImageFilesLimit(applicationContext)
        } catch (e: Throwable) {
            HSLLogger.printStackTrace(e)
        }
        return START_STICKY
    }
}
