/*
 * Turns a per-tab key function into a key lookup by item index.
 */
package com.sellara.calrolix.chatFirestore.astroChat

class FilterChipRowKey(
    val key: (AstroFilterTab) -> Any,
    val items: List<AstroFilterTab>,
) : (Int) -> Any {
    override operator fun invoke(index: Int) = key(items[index])
}
