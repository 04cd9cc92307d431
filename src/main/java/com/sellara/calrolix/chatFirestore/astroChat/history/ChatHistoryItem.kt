/*
 * Renders one session row of the history list inside an AnimatedVisibility tied to a shared
 * removal set. The row shows while its session id is absent from sessionsToRemove, and slides out
 * to the left by its full width once the id is added. The row body comes from SessionItemContent,
 * which is given the delete-target and dialog-flag states so the row can start the delete flow.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.Session
import theme.DynamicColors
import androidx.compose.runtime.currentComposer

/**
 * index must be within items, since the row reads items[index] directly. scope is the enclosing
 * Column's scope, used to reach its AnimatedVisibility.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun LazyItemScope.ChatHistoryItem(
    index: Int,
    items: List<Session>,
    scope: ColumnScope,
    sessionsToRemove: MutableState<Set<String>>,
    context: Context,
    allSessions: List<Session>,
    dynamicColors: DynamicColors,
    sessionToDelete: MutableState<String?>,
    showDeleteDialog: MutableState<Boolean>
) {

    val session = items[index]

    // Animate session disappearance when deleted
    scope.AnimatedVisibility(
        visible = !sessionsToRemove.value.contains(session.sessionId),
        exit = slideOutHorizontally(
            targetOffsetX = { fullWidth -> -fullWidth }
        )
    ) {
        // SessionItemContent returns a function, which is applied here to the AnimatedVisibility
        // content scope.
        SessionItemContent(
            context = context,
            session = session,
            allSessions = allSessions,
            dynamicColors = dynamicColors,
            sessionToDelete = sessionToDelete,
            showDeleteDialog = showDeleteDialog
        )(this)
    }
}
