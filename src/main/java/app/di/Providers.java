/*
 * Holds shared provider instances, each created once when the class loads. Each ServiceProvider's
 * kind fixes which value its get returns, and modeProvider always yields the embedded mode.
 */
package app.di;

import app.common.IndexedProvider;

public abstract class Providers {
    public static final IndexedProvider primary = new IndexedProvider(28);
    public static final IndexedProvider secondary = new IndexedProvider(29);
    /**
     * Kinds 0 to 3 select, in ServiceProvider.get, the shared service, false, the one-name set and
     * the loading-state dispatcher.
     */
    public static final ServiceProvider sessionProvider = new ServiceProvider(0);
    public static final ServiceProvider flagProvider = new ServiceProvider(1);
    public static final EmbeddedModeProvider modeProvider = new EmbeddedModeProvider();
    public static final ServiceProvider setProvider = new ServiceProvider(2);
    public static final ServiceProvider configProvider = new ServiceProvider(3);
}
