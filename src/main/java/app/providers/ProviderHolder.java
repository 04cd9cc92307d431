/*
 * Holds one shared ServiceProvider with index 0, whose get() returns Boolean.FALSE.
 */
package app.providers;

public abstract class ProviderHolder {
    public static final ServiceProvider factory = new ServiceProvider(0);
}
