/*
 * Click handler that stores the session's id in shared state and then raises the flag that shows
 * the delete confirmation dialog.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.Session

class DeleteSessionAction(private val session: Session, private val sessionToDelete: MutableState<String?>, private val showDeleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        sessionToDelete.value = session.sessionId
        showDeleteDialog.value = true
    }
}
