/*
 * One LruCache subclass serves two roles chosen by the constructor: a size-bounded bitmap cache
 * for a DispatchHelper, and a 20-entry config cache for a ConfigStore that fills misses from its
 * database. The kind field, fixed at construction, routes each overridden hook. Kind 0 weighs
 * entries by CachedBitmap.size and reports every removal to the owner's eviction listener. Kind 1
 * keeps LruCache's default sizing and removal behaviour and only overrides create.
 */
package app.cache;

import app.component.TaskHolder;

import app.firestore.CacheEvictionListener;

import androidx.collection.LruCache;

import app.measurement.ConfigDatabase;
import app.measurement.ConfigHolder;
import app.measurement.ConfigStore;
import app.measurement.MeasurementHost;
import app.measurement.ServiceChecks;

import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzc;

import app.dispatch2.DispatchHelper;

public final class TieredLruCache extends LruCache {
    // 0: bitmap cache owned by a DispatchHelper, 1: config cache owned by a ConfigStore
    public final int kind;
    /**
     * Cast back to DispatchHelper or ConfigStore according to kind, so the constructor used must
     * match how the owner is read later.
     */
    public final Object owner;

    /**
     * The limit i bounds the sum of CachedBitmap.size values, not the number of entries.
     */
    public TieredLruCache(int i, DispatchHelper dispatchHelper) {
        super(i);
        this.kind = 0;
        this.owner = dispatchHelper;
    }

    @Override // androidx.collection.LruCache
    public Object create(Object obj) {
        switch (this.kind) {
            case 0:
                // LruCache's default create returns null, so a bitmap miss stays a miss.
                return super.create(obj);
            default:
                String str = (String) obj;
                K_2.e(str);
                ConfigStore configStore = (ConfigStore) this.owner;
                // The store is readied before its database is touched.
                configStore.ensureReady();
                K_2.e(str);
                ConfigDatabase table = configStore.service.database;
                ServiceChecks.checkInitialized(table);
                TaskHolder stored = table.loadConfig(str);
                zzc result = null;
                // With no stored row, get returns null and nothing is added to this cache.
                if (stored == null) {
                    return null;
                }
                ConfigHolder configHolder = ((MeasurementHost) configStore.host).configHolder;
                MeasurementHost.checkReady(configHolder);
                configHolder.events.log(str, "Populate EES config from database on cache miss. appId");
                // The stored bytes are parsed and saved through putConfig, then the value is read
                // back from configs; if configs holds nothing for the id, null is returned.
                configStore.putConfig(str, configStore.parseConfig(str, (byte[]) stored.primary));
                zzc cached = (zzc) configStore.configs.snapshot().get(str);
                if (cached != null) {
                    result = cached;
                }
                return result;
        }
    }

    @Override // androidx.collection.LruCache
    public void entryRemoved(boolean z, Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                CacheKey cacheKey = (CacheKey) obj;
                CachedBitmap cachedBitmap = (CachedBitmap) obj2;
                CachedBitmap cachedBitmap2 = (CachedBitmap) obj3;
                ((CacheEvictionListener) ((DispatchHelper) this.owner).primary).onEntryEvicted(cacheKey, cachedBitmap.bitmap, cachedBitmap.metadata, cachedBitmap.size);
                return;
            default:
                super.entryRemoved(z, obj, obj2, obj3);
                return;
        }
    }

    @Override // androidx.collection.LruCache
    public int sizeOf(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CacheKey cacheKey = (CacheKey) obj;
                return ((CachedBitmap) obj2).size;
            default:
                return super.sizeOf(obj, obj2);
        }
    }

    public TieredLruCache(ConfigStore configStore) {
        // Default sizeOf counts each entry as 1, so 20 configs fit and inserting a 21st evicts the
        // least recently used.
        super(20);
        this.kind = 1;
        this.owner = configStore;
    }
}
