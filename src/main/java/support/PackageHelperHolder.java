/*
 * Lazily creates one shared PackageHelper under a lock on the holder instance.
 */
package support;

import android.content.Context;

public final class PackageHelperHolder {
    public static final PackageHelperHolder INSTANCE = new PackageHelperHolder();
    public PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        PackageHelper packageHelper;
        PackageHelperHolder packageHelperHolder = INSTANCE;
        synchronized (packageHelperHolder) {
            if (packageHelperHolder.helper == null) {
                // The first caller's context decides what is stored, with its application context
                // preferred; contexts passed on later calls are ignored.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                packageHelperHolder.helper = new PackageHelper(context);
            }
            packageHelper = packageHelperHolder.helper;
        }
        return packageHelper;
    }
}
