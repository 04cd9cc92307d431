/*
 * Re-renders a message's markdown into an existing TextView. As a (TextView) -> Unit function
 * object it fits a view update callback, and null content shows a placeholder.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.widget.TextView
import io.noties.markwon.Markwon

/**
 * Updates the markdown content of a message TextView
 */
class MessageTextUpdater(
    private val markwon: Markwon,
    private val message: Message
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        markwon.setMarkdown(
            view,
            message.messageContent ?: "No Data Found"
        )
    }
}
