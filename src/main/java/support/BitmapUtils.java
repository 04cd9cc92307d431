/*
 * Static helpers for bitmap memory size and hardware config checks, plus a cached answer to
 * whether the app runs as an instant app. That answer is stored with the application context it
 * was computed for, and it is reused only while callers pass a context with that same application
 * context.
 */
package support;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class BitmapUtils {
    public static Context appContext;
    public static Boolean instantAppCache;

    public static final int getBitmapSize(Bitmap bitmap) {
        int allocationByteCount;
        // A recycled bitmap has no pixel buffer to measure, so this fails fast with its size and
        // config in the message.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        try {
            allocationByteCount = bitmap.getAllocationByteCount();
            return allocationByteCount;
        } catch (Exception e) {
            // Estimate from pixel count and bytes per pixel of the config.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            // Example: a 100 x 50 RGB_565 bitmap gives 100 * 50 * 2 = 10,000 bytes; unlisted
            // configs, including null, count as 4 bytes per pixel.
            return height * width * (config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 ? 8 : 4);
        }
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // HARDWARE exists only from API 26, so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return config == Bitmap.Config.HARDWARE;
        }
        return false;
    }

    public static synchronized boolean isInstantApp(Context context) {
        synchronized (BitmapUtils.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = appContext;
            // Reuse the cache only when it was filled for this exact application context;
            // otherwise recompute and replace it.
            if (cachedContext != null) {
                Boolean cachedAnswer = instantAppCache;
                if (cachedAnswer != null && cachedContext == applicationContext) {
                    return cachedAnswer.booleanValue();
                }
            }
            instantAppCache = null;
            if (PlatformVersion.isAtLeastO()) {
                instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    // Before API 26, the presence of the instant apps runtime class is taken as
                    // the answer.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = true;
                } catch (ClassNotFoundException e) {
                    instantAppCache = false;
                }
            }
            appContext = applicationContext;
            return instantAppCache.booleanValue();
        }
    }
}
