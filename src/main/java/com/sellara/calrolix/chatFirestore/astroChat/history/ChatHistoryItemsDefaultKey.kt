/*
 * Key function that returns null for any item given.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

object ChatHistoryItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
