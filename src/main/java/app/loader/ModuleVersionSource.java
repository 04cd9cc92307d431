/*
 * Reports a module's version for a context, overall or local only.
 */
package app.loader;

import android.content.Context;

public interface ModuleVersionSource {
    int queryModuleVersion(Context context, String moduleName, boolean allowRemote);

    int queryLocalVersion(Context context, String moduleName);
}
