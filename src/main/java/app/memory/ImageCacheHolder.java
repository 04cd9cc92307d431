/*
 * Creates, when the class loads, one shared BillingViewModel whose size comes from the maximum
 * heap size.
 */
package app.memory;

import app.render.BillingViewModel;

public final class ImageCacheHolder implements ComposableLambdas {
    public static final ImageCacheHolder INSTANCE = new ImageCacheHolder();
    public static final BillingViewModel cache;

    static {
        // One eighth of the heap in kilobytes, capped at 10240.
        long maxMemory = Runtime.getRuntime().maxMemory();
        long sizeInKb = maxMemory / 1024 / 8;
        // With a 64 MiB heap, 65536 KB divided by 8 gives 8192, which is under the cap; a 512 MiB
        // heap gives 65536, which is cut to 10240.
        int cacheSize = Math.min((int) sizeInKb, 10240);
        cache = new BillingViewModel(cacheSize, 1);
    }
}
