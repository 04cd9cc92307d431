/*
 * Wraps the package manager for a stored context, taking flags before the package name, and tells
 * whether the app making the current binder call is an instant app.
 */
package support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the caller is this process, including outside any binder call, the cached
        // self-check in BitmapUtils answers.
        if (Binder.getCallingUid() == Process.myUid()) {
            return BitmapUtils.isInstantApp(this.context);
        }
        Context context = this.context;
        // Other callers are looked up by package name on API 26 and later; an unknown uid or an
        // older device yields false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }
}
