/*
 * Holds four shared ServiceProvider constants, each created once when the class loads with its own
 * integer argument.
 */
package app.settings2;

import app.providers.ServiceProvider;

public abstract class DefaultKeys {
    public static final ServiceProvider primaryKey = new ServiceProvider(17);
    public static final ServiceProvider secondaryKey = new ServiceProvider(18);
    public static final ServiceProvider tertiaryKey = new ServiceProvider(20);
    public static final ServiceProvider quaternaryKey = new ServiceProvider(21);
}
