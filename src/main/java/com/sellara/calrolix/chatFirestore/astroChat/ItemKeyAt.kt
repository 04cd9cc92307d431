package com.sellara.calrolix.chatFirestore.astroChat

/**
 * Maps an item index to the value [key] returns for the item at that index in [items].
 */
class ItemKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException; with ItemsDefaultKey every index
     * maps to null.
     */
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
