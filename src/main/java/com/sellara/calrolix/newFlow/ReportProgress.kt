package com.sellara.calrolix.newFlow

/**
 * Reports the finished share of profiles, for example end 3 of 12 gives 0.25.
 */
internal fun reportProgress(
    onProgress: (Float) -> Unit,
    end: Int,
    totalProfiles: Int
) {
    // Float division means a totalProfiles of 0 gives Infinity, or NaN when end is also 0.
    onProgress(end.toFloat() / totalProfiles)
}
