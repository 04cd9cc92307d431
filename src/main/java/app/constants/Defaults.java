/*
 * Holds two static ServiceProvider instances, created once when the class loads.
 */
package app.constants;

import app.providers.ServiceProvider;

public abstract class Defaults {
    public static final ServiceProvider first = new ServiceProvider(4);
    public static final ServiceProvider second = new ServiceProvider(5);
}
