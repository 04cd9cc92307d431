/*
 * Loads a named module for a host context, consulting a version source.
 */
package app.loader;

import android.content.Context;

public interface ModuleLoader {
    ExpandableSectionRecompose loadModule(Context hostContext, String moduleName, ModuleVersionSource versionSource);
}
