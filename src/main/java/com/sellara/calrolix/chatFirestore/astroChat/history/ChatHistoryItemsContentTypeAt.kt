/*
 * Turns a per-session content-type function into an index lookup over a fixed list, so index i
 * yields contentType(items[i]).
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import com.sellara.calrolix.chatFirestore.astroChat.Session

class ChatHistoryItemsContentTypeAt(
    private val contentType: (Session) -> Any?,
    private val items: List<Session>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
