/*
 * Exposes one static ServiceProvider, built once with the argument 16, shared by all callers.
 */
package app.cache2;

import app.providers.ServiceProvider;

public abstract class CacheHolder {
    public static final ServiceProvider cache = new ServiceProvider(16);
}
