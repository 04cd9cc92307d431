package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class g_2 {
    /**
     * Computed once at class load and used to gate the debug logging in a_2LibraryRoles.
     */
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", 3);
    public final e a;

    public g_2(Context context, ComponentName componentName, d_2 connectionCallback) {
        if (Build.VERSION.SDK_INT >= 26) {
            // f_2 is stored in a field of type e, so it must extend e.
            this.a = new f_2(context, componentName, connectionCallback);
        } else {
            this.a = new e(context, componentName, connectionCallback);
        }
    }
}
