/*
 * Renders the body of a chat reply in Compose. The message text is drawn as Markdown in an Android
 * TextView, and once isAnimationCompleted is true a chart link and a copy-and-timestamp row appear
 * below it. The class reads the message and the theme colours, and writes to one shared value:
 * selectedMessageIdForBottomSheet, which it sets when the chart link is tapped. The copy control
 * cycles through three string states, "copy", then "checkIcon" for one second, then "copiedText"
 * for three seconds, then back to "copy".
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sellara.calrolix.R
import io.noties.markwon.Markwon
import kotlinx.coroutines.delay
import theme.DynamicColors
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper

/**
 * Holds the per-message dependencies, so one instance is built for each message bubble and then
 * called like a composable function through invoke.
 */
class MessageBubbleContent(
    private val dynamicColors: DynamicColors,
    private val textViewState: MutableState<TextView?>,
    private val message: Message,
    private val isAnimationCompleted: MutableState<Boolean>,
    private val markwon: Markwon,
    private val chattingScreen: ChattingScreen,
    private val selectedMessageIdForBottomSheet: MutableState<String?>,
    private val context: Context
) {

    /**
     * Because this is an operator invoke, a caller writes instance(scope) and the bubble content
     * is emitted into that caller's composition.
     */
    @Composable
    operator fun invoke(
        // Reason: "cardScope" is part of the lambda signature and not used in this scope.
        @Suppress("UNUSED_PARAMETER") cardScope: ColumnScope
    ) {
        // The bottom padding is 10 dp rather than 16 dp, which leaves less space under the footer
        // row than above the text.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The factory builds the TextView once per composition slot, and the update callback
            // runs on recomposition. Passing the message to both lets the Markdown be rendered
            // when the view is created and again when the bubble recomposes.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                factory = MessageTextFactory(dynamicColors = dynamicColors,
                    markwon = markwon,
                    message = message,
                ),
                update = MessageTextUpdater(markwon, message)
            )

            // The link needs the animation to be finished and extraDetails to be present with at
            // least one of chart_url or planets. For example, if planets is set and chart_url is
            // null, the link is shown. If extraDetails is null, it is not.
            if (isAnimationCompleted.value && message.extraDetails != null && (message.extraDetails?.chart_url != null || message.extraDetails?.planets != null)) {
                // Tapping writes this message's id into the shared selectedMessageIdForBottomSheet
                // state. Because indication is null, the tap shows no ripple.
                Text(
                    text = "Prashna Calrolix Chart View",
                    color = dynamicColors.textColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { selectedMessageIdForBottomSheet.value = message.messageId }
                        )
                        .padding(
                            start = 0.dp, top = 16.dp,
                            end = 0.dp, bottom = 12.dp
                        )
                )
            }

            // The copy button and timestamp are hidden until the animation completes, so a reply
            // cannot be copied while it is still appearing.
            if (isAnimationCompleted.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The state is remembered inside the Row, so it starts again at "copy"
                    // whenever the Row leaves and re-enters the composition, for example when
                    // isAnimationCompleted becomes false.
                    val displayState = remember { mutableStateOf("copy") } // Options: "copy", "checkIcon", "copiedText"

                    // Reset back to "copy" after showing "Copied" for a few seconds
                    LaunchedEffect(displayState.value) {
                        // The effect is keyed on the state value, so it restarts on every change.
                        // It only waits when the value is "copiedText". If the value changes
                        // during the wait, the pending coroutine is cancelled before it can reset
                        // the state.
                        if (displayState.value == "copiedText") {
                            // Together with the one-second handler delay below, a tap at 0 s shows
                            // the check, the label appears at 1 s, and the copy icon returns at 4
                            // s.
                            delay(3000) // Copied text visible duration
                            displayState.value = "copy"
                        }
                    }

                    // Animate icon switch
                    AnimatedContent(
                        targetState = displayState.value,
                        transitionSpec = {
                            (fadeIn(animationSpec = tween(500)) + scaleIn(initialScale = 0.8f))
                                .togetherWith(fadeOut(animationSpec = tween(400)) + scaleOut(targetScale = 0.8f))
                        },
                        label = "CopyIconTransition"
                    ) { state ->
                        if (state == "copiedText") {
                            // Clip with maxLines 1 keeps the label on one line, so the row height
                            // does not jump when the label replaces the 24 dp button.
                            Text(
                                text = stringResource(R.string.copied),
                                color = dynamicColors.textColor,
                                fontSize = 11.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Clip,
                                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp, top = 4.dp,
                                        end = 0.dp, bottom = 4.dp
                                    )
                            )
                        } else {
                            // The button is enabled only in the "copy" state, so taps during the
                            // check-icon phase are ignored. A null messageContent is copied as an
                            // empty string. The switch to "copiedText" is posted to the main
                            // looper after 1000 ms.
                            IconButton(
                                onClick = {
                                    // Copies the reply, shows the check, then the "copied" label.
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    clipboard.setPrimaryClip(ClipData.newPlainText("message", message.messageContent ?: ""))
                                    displayState.value = "checkIcon"
                                    Handler(Looper.getMainLooper()).postDelayed({ displayState.value = "copiedText" }, 1000)
                                },
                                modifier = Modifier.size(24.dp),
                                enabled = state == "copy"
                            ) {
                                // Only the "checkIcon" state shows the check drawable. The content
                                // description changes with the icon, so accessibility services
                                // announce "Copied" while the check is visible.
                                Icon(
                                    painter = if (state == "checkIcon")
                                        painterResource(id = R.drawable.ic_check)
                                    else
                                        painterResource(id = R.drawable.ic_copy),
                                    contentDescription = if (state == "checkIcon") "Copied" else "Copy",
                                    modifier = Modifier.size(18.dp),
                                    tint = dynamicColors.textColor
                                )
                            }
                        }
                    }

                    // This 5 dp gap separates the copy control on the left from the timestamp on
                    // the right.
                    Spacer(modifier = Modifier.width(5.dp))

                    // Display timestamp (right of icon)
                    val formattedDate = message.createdAt?.let { chattingScreen.formatBotDateTime(it) } ?: ""
                    // formattedDate is an empty string when createdAt is null, so the Text still
                    // takes its place in the row but shows nothing.
                    Text(
                        text = formattedDate,
                        color = dynamicColors.textColor,
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                    // This debug log runs on every recomposition of the row, including each change
                    // of the copy state.
                    Log.d(
                        "BOT_LOG",
                        "message.createdAt: ${message.createdAt}, displayState: ${displayState.value}"
                    )
                }
            }

        }
    }
}
