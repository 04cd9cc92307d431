/*
 * Draws one chat list entry picked by its role: a right-aligned user card, a left-aligned bot card
 * with an optional rating icon, rating bar and details sheet, or a typing-dots card for a pending
 * reply. Every row shares the constructor's lists, view model, colors and two MutableState flags.
 * invoke renders the entry at one index. For a bot entry it remembers per-message state, then a
 * LaunchedEffect passes that state to runMessageEffects, which either shows the text at once or
 * hands it to animateBotReply. A rating tap goes through submitRating, which sets the local choice
 * before calling the view model.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.sellara.calrolix.R
import io.noties.markwon.Markwon
import android.text.Spanned
import android.widget.TextView
import androidx.lifecycle.withStarted
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.translate
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import theme.DynamicColors

/**
 * One instance can draw any index of items. isAnyBotAnimationRunning and
 * selectedMessageIdForBottomSheet are shared by every row, so a write from one row is seen by all
 * of them; setting the selected id from one bubble is what opens that message's sheet.
 */
class MessageItemContent(
    private val items: List<Message>,
    private val listState: LazyListState,
    private val messageHistory: State<List<Message>>,
    private val markwon: Markwon,
    private val viewModel: ChattingViewModel,
    private val dynamicColors: DynamicColors,
    private val screen: ChattingScreen,
    private val isAnyBotAnimationRunning: MutableState<Boolean>,
    private val chatSessionId: String,
    private val selectedMessageIdForBottomSheet: MutableState<String?>,
    private val context: Context
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, and a role other than USER, BOT or BOT_PENDING draws
        // nothing.
        val message = items[index]
        when (message.messageRole) {

            "USER" -> {
                // Arrangement.End pushes the user card to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The card stays between 100 and 310 dp wide, and its square bottom-end corner
                    // is the only unrounded one.
                    Card(
                        modifier = Modifier
                            .widthIn(100.dp, 310.dp)
                            .padding(horizontal = 4.dp)
                            .border(
                                width = 0.5.dp,
                                color = dynamicColors.borderColor,
                                shape = screen.getCustomShapeRight()
                            ),
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 0.dp
                        ),
                        colors = CardDefaults.cardColors(containerColor = dynamicColors.surfaceColor),
                    ) {
                        MessageTimestamp(message, screen, dynamicColors, markwon)
                    }
                }
            }

            "BOT" -> {
                // Per-message state, keyed by message id and list index
                val messageKey = "${message.messageId}_$index"
                // A new bot reply starts empty so that the typing can fill it in. An older reply
                // starts with its full text, and null content becomes "".
                val displayedContent = remember(messageKey) {
                    mutableStateOf(if (message.isNewBotMessage && message.messageRole == "BOT") "" else message.messageContent ?: "")
                }
                // This is true at once for any message that is not new. For a new one it stays
                // false until runMessageEffects or animateBotReply sets it.
                val animationCompleted = remember(messageKey) {
                    mutableStateOf(!message.isNewBotMessage || message.messageRole != "BOT")
                }
                // Content counts as a table only if it has both a pipe and a newline, so
                // "a|b\nc|d" is a table and "a|b" is not. The value is recomputed whenever the
                // content changes.
                val isTable = remember(message.messageContent) {
                    mutableStateOf(message.messageContent?.contains("|") == true && message.messageContent?.contains("\n") == true)
                }

                // Initialize other required values
                val textViewState = remember(messageKey) { mutableStateOf<TextView?>(null) }
                // The markdown is parsed once per key and content rather than on every
                // recomposition. Null content is parsed as the text "No content".
                val cachedMarkdown = remember(messageKey, message.messageContent) {
                    mutableStateOf(markwon.toMarkdown(message.messageContent ?: "No content"))
                }
                val lifecycleOwner = LocalLifecycleOwner.current
                // This scope belongs to the composition and is cancelled when the item leaves it.
                val coroutineScope = rememberCoroutineScope()

                // An empty string means no rating yet. Since the value is keyed only on
                // messageKey, a later change to message.rating under the same key does not replace
                // the local choice.
                val selectedRating = remember(messageKey) {
                    mutableStateOf(message.rating ?: "")
                }

                // Restarts when the message key, the new-message flag or the content changes
                LaunchedEffect(messageKey, message.isNewBotMessage, message.messageContent) {
                    // The effect runs in a coroutine that is cancelled when a key changes or the
                    // item leaves composition, so an animation can stop partway through.
                    this@MessageItemContent.runMessageEffects(
                        message = message,
                        lifecycleOwner = lifecycleOwner,
                        viewModel = viewModel,
                        index = index,
                        textViewState = textViewState,
                        animationCompleted = animationCompleted,
                        isTable = isTable,
                        isAnyBotAnimationRunning = isAnyBotAnimationRunning,
                        coroutineScope = coroutineScope,
                        displayedContent = displayedContent,
                        cachedMarkdown = cachedMarkdown,
                        listState = listState,
                        messageHistory = messageHistory,
                        markwon = markwon
                    )
                }

                // Main bot message column
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = if (!message.messageContent.isNullOrEmpty()) 10.dp else 0.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The Box lets the rating Canvas sit on top of the card.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // With empty content the card keeps its clip but loses its border, and
                            // the column's top padding drops to 0.
                            Card(
                                modifier =
                                    if (!message.messageContent.isNullOrEmpty()) {
                                        Modifier
                                            .widthIn(100.dp, 310.dp)
                                            .padding(horizontal = 4.dp)
                                            .clip(screen.getCustomShapeLeft())
                                            .border(
                                                width = 0.5.dp,
                                                color = dynamicColors.borderColor,
                                                shape = screen.getCustomShapeLeft()
                                            )
                                    } else {
                                        Modifier
                                            .widthIn(100.dp, 310.dp)
                                            .padding(horizontal = 4.dp)
                                            .clip(screen.getCustomShapeLeft())
                                    },

                                colors = CardDefaults.cardColors(
                                    containerColor = dynamicColors.primaryColor.copy(alpha = 0.2f)
                                )
                            ) {
                                // The bubble is built on each recomposition and invoked with the
                                // card's ColumnScope as its receiver.
                                MessageBubbleContent(
                                    dynamicColors, textViewState, message, animationCompleted, markwon, screen,
                                    selectedMessageIdForBottomSheet, context
                                )(this)
                            }

                            // Compose canvas for rating icon
                            if (selectedRating.value.isNotEmpty()) {
                                // Any rating other than the three known values falls back to the
                                // plain smiley.
                                val iconRes = when (selectedRating.value) {
                                    "GOOD" -> R.drawable.smiley
                                    "NEUTRAL" -> R.drawable.neutralsmiley
                                    "BAD" -> R.drawable.sadsmiley
                                    else -> R.drawable.smiley
                                }
                                // The painter is loaded during composition, because
                                // painterResource cannot be called inside onDraw.
                                val painter = painterResource(iconRes)
                                // The Canvas matches the card's size and is shifted 8 dp right.
                                // With the 28 dp translate, the 20 dp icon's left edge lands at
                                // width − 20 dp, so its right edge lines up with the card's right
                                // edge.
                                Canvas(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .offset(x = 8.dp, y = 0.dp),
                                    onDraw = {
                                        // The icon sits at the card's top end corner.
                                        translate(left = size.width - 28.dp.toPx()) {
                                            with(painter) { draw(Size(20.dp.toPx(), 20.dp.toPx())) }
                                        }
                                    }
                                )
                            }
                        }
                    }

                    // Chat rating
                    if (animationCompleted.value && message.tokenCount != null && message.tokenCount!! > 500) {
                        Log.d("RATING_LOG", "Showing ChatRating for messageId=${message.messageId}, tokenCount=${message.tokenCount}, rating=${message.rating}, isAnimationCompleted=${animationCompleted.value}")
                        // The rating bar appears only once the reply is fully shown and tokenCount
                        // is above 500. A count of 501 shows it, 500 does not, and null never
                        // does.
                        ChatRating(
                            selectedRating.value,
                            { rating -> submitRating(message, selectedRating, viewModel, chatSessionId, rating) },
                            dynamicColors
                        )
                    }
                }
// Trigger ModalBottomSheet if this message is selected
                if (selectedMessageIdForBottomSheet.value == message.messageId &&
                    (message.extraDetails?.chart_url != null || message.extraDetails?.planets != null)) {
                    // The sheet opens only if this row's id equals the shared selected id and
                    // extraDetails has a chart_url or planets. Both dismiss paths set the shared
                    // id to null, which closes it.
                    ModalBottomSheet(
                        onDismissRequest = { selectedMessageIdForBottomSheet.value = null },
                        containerColor = dynamicColors.surfaceColor,
                        dragHandle = { BottomSheetDefaults.DragHandle() },
                    ) {
                        PrashnaCalrolixBottomSheet(
                            extraDetails = message.extraDetails,
                            onDismiss = { selectedMessageIdForBottomSheet.value = null },
                            dynamicColors = dynamicColors
                        )
                    }
                }

                // Debug logs
                Log.d("BOT_LOG_AI", "message.createdAt: ${message.rating}")
                // Both logs run on every recomposition of a bot row.
                Log.d("BOT_LOG_AI", "message.messageContent: ${message.tokenCount}")
            }

            "BOT_PENDING" -> {
                // The pending row keeps no per-message state and uses 16 dp vertical padding,
                // against 8 dp for user rows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Card(
                        modifier = Modifier
                            .widthIn(100.dp, 310.dp)
                            .padding(horizontal = 4.dp)
                            .border(
                                width = 0.5.dp,
                                color = dynamicColors.borderColor,
                                shape = screen.getCustomShapeLeft()
                            ),
                        colors = CardDefaults.cardColors(
                            containerColor = dynamicColors.primaryColor.copy(alpha = 0.2f)
                        )
                    ) {
                        Box(modifier = Modifier.padding(16.dp)) {
                            screen.AnimatedTypingDots(dynamicColors.textColor)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * A new bot reply types itself out once, when the screen is started; a table, whose layout
     * cannot be typed out, and any older message count as shown at once.
     */
    private suspend fun runMessageEffects(
        message: Message,
        lifecycleOwner: LifecycleOwner,
        viewModel: ChattingViewModel,
        index: Int,
        textViewState: MutableState<TextView?>,
        animationCompleted: MutableState<Boolean>,
        isTable: MutableState<Boolean>,
        isAnyBotAnimationRunning: MutableState<Boolean>,
        coroutineScope: CoroutineScope,
        displayedContent: MutableState<String>,
        cachedMarkdown: MutableState<Spanned>,
        listState: LazyListState,
        messageHistory: State<List<Message>>,
        markwon: Markwon
    ) {
        // When the effect restarts after completion, for example because the content changed, this
        // check makes it do nothing.
        if (!message.isNewBotMessage || animationCompleted.value) return
        // The table path marks the message displayed without ever setting
        // isAnyBotAnimationRunning.
        if (isTable.value) {
            displayedContent.value = message.messageContent ?: ""
            animationCompleted.value = true
            // The message is marked by its list index, not by its id.
            viewModel.markMessageAsDisplayed(index)
            return
        }
        // The flag is set before the lifecycle wait, so other rows see an animation as running
        // even while the screen is not yet started.
        isAnyBotAnimationRunning.value = true
        // This suspends until the lifecycle is at least STARTED and returns at once if it already
        // is. The empty block exists only for that wait.
        lifecycleOwner.lifecycle.withStarted { }
        // This path leaves animationCompleted and isAnyBotAnimationRunning unchanged, so both are
        // passed on to animateBotReply.
        animateBotReply(
            message, textViewState, viewModel, index, coroutineScope, displayedContent, cachedMarkdown,
            listState, messageHistory, markwon, animationCompleted, isAnyBotAnimationRunning
        )
    }

    /**
     * submitRating needs no instance state; it is reached only through the ChatRating callback.
     */
    private companion object {
        /**
         * The choice shows at once; the view model posts it and keeps it once the server accepts.
         */
        fun submitRating(
            message: Message,
            selectedRating: MutableState<String>,
            viewModel: ChattingViewModel,
            chatSessionId: String,
            rating: String
        ) {
            // The choice is set locally first, so the icon appears before the view model call.
            selectedRating.value = rating
            // A null messageId is sent as "".
            viewModel.submitRating(chatSessionId, message.messageId ?: "", rating)
        }
    }
}
