/*
 * Draws one row of the chat history list inside an animated-visibility scope. Tapping the row body
 * runs ResumeChatAction with the stored context and session. The trash icon runs
 * DeleteSessionAction, which is handed the shared sessionToDelete and showDeleteDialog states.
 * DeleteButtonContent reads those same states to confirm the removal. A divider follows each row
 * except the last one in allSessions.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.Session
import theme.DynamicColors

internal class SessionItemContent(
    private val context: Context,
    private val session: Session,
    private val allSessions: List<Session>,
    private val dynamicColors: DynamicColors,
    private val sessionToDelete: MutableState<String?>,
    private val showDeleteDialog: MutableState<Boolean>
) {
    /**
     * The body is an extension lambda on AnimatedVisibilityScope, so it only runs where invoke
     * supplies that scope.
     */
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            // The clickable has no indication, so taps show no ripple. The remembered interaction
            // source keeps one instance across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            ResumeChatAction(
                                context = context,
                                session = session
                            )()
                        }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Session icon
                Row(modifier = Modifier.weight(1f, fill = false), verticalAlignment = Alignment.CenterVertically) {
                    // A 56dp rounded tile with 12dp padding leaves 32dp for the upper-cased
                    // sessionImage text.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .background(dynamicColors.avatarBackground, shape = RoundedCornerShape(12.dp))
                            .padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = session.sessionImage.uppercase(),
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.inter_extra_bold)),
                            color = dynamicColors.textPrimary
                        )
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    // weight(1f) gives the text column the width left after the tile and spacer.
                    // The outer weight with fill=false lets the left group shrink, so the 40dp
                    // delete button keeps its space.
                    Column(modifier = Modifier.weight(1f)) {
                        // An empty sessionName falls back to the untitled string resource. A long
                        // name is cut to one line ending in an ellipsis.
                        Text(
                            text = session.sessionName.ifEmpty { stringResource(id = R.string.Untitled_chat) },
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            color = dynamicColors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // Shows createdAt, passed through formatDateTime, in the smaller
                        // secondary-coloured style under the name.
                        Text(
                            text = formatDateTime(session.createdAt),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            color = dynamicColors.textSecondary
                        )
                    }
                }

                // Delete button
                IconButton(
                    onClick = {
                        DeleteSessionAction(
                            session = session,
                            sessionToDelete = sessionToDelete,
                            showDeleteDialog = showDeleteDialog
                        )()
                    },
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // The 18dp glyph sits inside a 40dp IconButton, so the touch target is larger
                    // than the visible icon.
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = stringResource(id = R.string.delete),
                        tint = dynamicColors.accent,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // Divider (except for last item)
            if (allSessions.indexOf(session) < allSessions.size - 1) {
                // indexOf returns the first matching position. With three sessions, indices 0 and
                // 1 are below 2 and get a divider, while index 2 does not. A session missing from
                // the list gives -1, which also gets a divider.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    thickness = 1.dp,
                    color = dynamicColors.divider
                )
            }
        }
    }

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Runs the body as an extension on the scope the caller passes in.
        scope.content()
    }
}
