/*
 * Gives every index a null content type, after reading the item at that index.
 */
package com.sellara.calrolix.chatFirestore.astroChat

class IndexedContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
