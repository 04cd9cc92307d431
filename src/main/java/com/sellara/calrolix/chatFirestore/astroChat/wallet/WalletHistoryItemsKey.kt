package com.sellara.calrolix.chatFirestore.astroChat.wallet

// Maps a list index to the key of the item at that index.
class WalletHistoryItemsKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Transaction>,
) : (Int) -> Any {
    /**
     * index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
