/*
 * Policy contract covering cache-directory headroom and minimum image request dimensions.
 */
package app.core;

import dimension.ImageRequest;

public interface ConnectivityPolicy {
    boolean hasCacheHeadroom();
    boolean isLargeEnough(final ImageRequest dims);
}
