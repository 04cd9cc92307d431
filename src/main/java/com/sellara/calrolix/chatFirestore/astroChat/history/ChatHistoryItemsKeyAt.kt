/*
 * Turns a per-session key function into an index lookup: index i yields key(items[i]), and an
 * out-of-range index throws.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import com.sellara.calrolix.chatFirestore.astroChat.Session

class ChatHistoryItemsKeyAt(
    private val key: (Session) -> Any,
    private val items: List<Session>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
