/*
 * Memory and network hooks for an image loader, which is held only through a WeakReference so
 * these callbacks never keep it alive. initNetworkMonitor builds the network monitor lazily.
 * onTrimMemory trims the loader's memory cache and can clear its eviction listener. Once the
 * loader has been collected, any callback calls shutdown, which unregisters the callbacks, stops
 * the monitor and clears the reference. Every method is synchronized on this object, so these
 * state changes never interleave.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import app.cache.CacheHandle;
import app.component.TaskHolder;
import app.firestore.CacheEvictionListener;
import app.imageloader.ImageLoaderContext;
import app.monitor.NoopMonitor;
import app.network.NetworkMonitor;

public final class ImageMemoryCallbacks implements ComponentCallbacks2 {
    public final WeakReference owner;
    public NetworkMonitor fetcher;
    public Context appContext;
    /**
     * Starts as true and is replaced by the monitor's hasInternetCapability result once a monitor
     * is built.
     */
    public boolean networkAware;
    /**
     * Set by shutdown and never reset, so it marks that shutdown has already run.
     */
    public boolean registered;

    public ImageMemoryCallbacks(ImageLoaderContext context) {
        this.owner=new WeakReference(context);
        this.networkAware=true;
    }

    /**
     * Builds the monitor at most once. A TaskHolder is used only when flagB is true, a
     * ConnectivityManager exists and ACCESS_NETWORK_STATE is granted. Otherwise, or if the
     * constructor throws, a NoopMonitor(3) is used.
     */
    public final synchronized void initNetworkMonitor() {
        ImageLoaderContext holder=(ImageLoaderContext)owner.get();
        if (holder!=null) {
            if (fetcher==null) {
                NetworkMonitor monitor;
                if ((holder.options).flagB==true) {
                    Context ctx=holder.context;
                    ConnectivityManager cm=(ConnectivityManager)(ContextCompat.getSystemService(ctx,ConnectivityManager.class));
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission
                    // is held.
                    if (cm!=null && ((ContextCompat.checkSelfPermission(ctx,"android.permission.ACCESS_NETWORK_STATE"))==0)) {
                        try {
                            monitor=new TaskHolder(cm,this);
                        }
                        catch (Exception e) {
                            monitor=new NoopMonitor(3);
                        }
                    }
                    else {
                        monitor=new NoopMonitor(3);
                    }
                }
                else {
                    monitor=new NoopMonitor(3);
                }
                this.fetcher=monitor;
                this.networkAware=monitor.hasInternetCapability();
            }
        }
        else {
            // The loader is gone, so the callbacks tear themselves down instead of building a
            // monitor.
            shutdown();
        }
    }

    public final synchronized void shutdown() {
        // Makes shutdown idempotent, so a repeated call does not unregister twice or shut the
        // monitor down again.
        if (registered) return;
        registered=true;
        Context ctx=appContext;
        if (ctx!=null) {
            // Unregistering happens only when appContext is set. If it is null, this step is
            // skipped.
            ctx.unregisterComponentCallbacks(this);
        }
        NetworkMonitor nwm=this.fetcher;
        if (nwm!=null) {
            nwm.shutdown();
        }
        // Clearing the reference makes later callbacks see a null owner.
        this.owner.clear();
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        // A configuration change is only used as a chance to notice that the loader has been
        // collected.
        if (((ImageLoaderContext)owner.get())==null) {
            shutdown();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // Level 80 is TRIM_MEMORY_COMPLETE, so low memory takes the strongest trim path.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        CacheHandle cg;
        ImageLoaderContext holder=(ImageLoaderContext)owner.get();
        if (holder!=null) {
            // getValue on the lazy holder may create the cache on first access.
            cg=(CacheHandle)(holder.lazyCache.getValue());
            if (cg!=null) {
                cg.cache.trimMemory(level);
                CacheEvictionListener dispatcher=cg.loader;
                // Locking the listener keeps its clear from running at the same time as other code
                // that synchronizes on that listener.
                synchronized (dispatcher) {
                    // Example: level 5 trims the cache only, level 20 (UI hidden) also trims only,
                    // and levels 15, 40 or 80 trim the cache and clear the listener.
                    if (level>=10/*TRIM_MEMORY_RUNNING_LOW*/) {
                        if (level!=20/*TRIM_MEMORY_UI_HIDDEN*/) {
                            dispatcher.clear();
                        }
                    }
                }
            }
        }
        else {
            shutdown();
        }
    }

}
