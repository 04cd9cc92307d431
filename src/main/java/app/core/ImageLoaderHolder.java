/*
 * Exposes CurrentTimeMillisReference.INSTANCE as the shared static defaultLoader.
 */
package app.core;

public abstract class ImageLoaderHolder {
    public static final CurrentTimeMillisReference defaultLoader = CurrentTimeMillisReference.INSTANCE;
}
