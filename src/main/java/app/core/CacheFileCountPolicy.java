/*
 * Image-loading policy with two checks. isLargeEnough decides whether a request's width and height
 * both exceed 100 pixels. hasCacheHeadroom reports whether the cache directory holds fewer than
 * 800 files. The file count is rate-limited through static state in CacheFileStats, guarded by its
 * lock, and is shared by every caller of the INSTANCE singleton.
 */
package app.core;

import android.os.SystemClock;

import app.dispatch2.ParcelReader;
import app.payments.CacheConfig;
import dimension.ImageRequest;
import dimension.Px;

public final class CacheFileCountPolicy implements ConnectivityPolicy {
    public static final CacheFileCountPolicy INSTANCE = new CacheFileCountPolicy();
    public static CacheConfig cachedConfig;

    @Override
    public boolean isLargeEnough(ImageRequest request) {
        ParcelReader first=request.width;
        int widthPx=(first instanceof Px)?((Px)(first)).px:2147483647; //Integer.MAX_VALUE
        if (widthPx>100) {
            ParcelReader second=request.height;
            int heightPx=(second instanceof Px)?((Px)(second)).px:2147483647;
            return (heightPx>100);
        }
        return false;
    }

    @Override
    public boolean hasCacheHeadroom() { // recounts after 30 calls or 30 seconds; headroom while fewer than 800 files
        synchronized (CacheFileStats.lock) {
            // The post-increment compares the old counter value, so the call that finds it at 30
            // triggers a recount. A recount also happens once more than 30000 ms of uptime have
            // passed since the last one.
            if (CacheFileStats.checkCount++>=30 || SystemClock.uptimeMillis()>CacheFileStats.lastCheckTime+30000) {
                CacheFileStats.checkCount=0;
                CacheFileStats.lastCheckTime=SystemClock.uptimeMillis();
                String[] files=CacheFileStats.directory.list();
                // File.list returns null when the path is not a readable directory. That case
                // counts as zero files, so it reports headroom.
                if (files==null) files=(new String[0]);
                CacheFileStats.hasHeadroom=(files.length < 800); //MAX_FILES
            }
            return CacheFileStats.hasHeadroom;
        }
    }
}
