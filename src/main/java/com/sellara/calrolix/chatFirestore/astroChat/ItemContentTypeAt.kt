package com.sellara.calrolix.chatFirestore.astroChat

/**
 * Maps an item index to the value [contentType] returns for the item at that index in [items].
 */
class ItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * items is read on every call; an index past its size throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
