/*
 * Context wrapper that applies a theme and, when overrideConfiguration is set, serves resources
 * built for a supplied Configuration instead of the inherited ones.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ConfigurationContextWrapper extends ContextThemeWrapper {
    public final Context baseContext;
    public final boolean overrideConfiguration;
    public final Configuration configuration;

    public ConfigurationContextWrapper(final Context base, final boolean overrideConfiguration, final Configuration configuration, final Resources.Theme theme) {
        super(base, theme);
        this.baseContext = base;
        this.overrideConfiguration = overrideConfiguration;
        this.configuration = configuration;
    }

    @Override
    public Resources getResources() {
        // When the flag is false, the stored configuration is never read.
        if (!this.overrideConfiguration) {
            return super.getResources();
        }
        Context baseContext = this.baseContext;
        Resources resources = baseContext.getResources();
        // A fresh Resources is built on every call from the base context's assets and display
        // metrics; nothing is cached, so repeated calls return distinct objects.
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), this.configuration);
    }
}
