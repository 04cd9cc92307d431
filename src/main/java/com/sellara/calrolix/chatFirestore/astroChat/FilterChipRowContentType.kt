/*
 * Adapts a per-tab contentType function into a lookup by item index.
 */
package com.sellara.calrolix.chatFirestore.astroChat

class FilterChipRowContentType(
    val contentType: (AstroFilterTab) -> Any?,
    val items: List<AstroFilterTab>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType(items[index])
}
