/*
 * Reveals a bot reply by writing growing prefixes of its pre-rendered markdown into a TextView,
 * then lets Markwon render the full text for replies longer than the typed part. displayedText
 * holds the raw typed prefix while markdownText supplies the styled spans. The two can differ in
 * length, so each frame shows the shorter of them. Each frame, and the finish, starts a list
 * scroll on scrollScope without waiting for it. Completion flags are set and the view model is
 * notified only after typing ends.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Animates a single bot reply character-by-character, 30 ms per character.
 */
internal suspend fun animateBotReply(
    message: Message,
    textViewState: MutableState<TextView?>,
    viewModel: ChattingViewModel,
    index: Int,
    scrollScope: CoroutineScope,
    displayedText: MutableState<String>,
    markdownText: MutableState<Spanned>,
    listState: LazyListState,
    messageHistory: State<List<Message>>,
    markwon: Markwon,
    isAnimationCompleted: MutableState<Boolean>,
    isAnyBotAnimationRunning: MutableState<Boolean>
) {
    // A null reply becomes empty, so the loop is skipped but the completion steps still run.
    val content = message.messageContent ?: ""

    // Type out at most the first 100 characters
    val animLen = min(100, content.length)
    displayedText.value = ""
    for (i in 0 until animLen) {
        displayedText.value = content.substring(0, i + 1)
        // With no TextView attached, displayedText still advances but nothing is drawn.
        textViewState.value?.let { textView ->
            val builder = SpannableStringBuilder()
            // Show the rendered markdown up to the typed length
            val visibleCount = min(displayedText.value.length, markdownText.value.length)
            // If a 10-character raw reply renders to 8 characters once markdown syntax is dropped,
            // typing the 9th character still shows only 8.
            if (visibleCount > 0) builder.append(markdownText.value, 0, visibleCount)
            textView.text = builder
            scrollScope.launch { scrollToLastItemFirst(listState, messageHistory) }
        }
        // Any cancellation of the caller stops here, so the flags below are never set.
        delay(30)
    }

    // Instantly finish the rest
    if (content.length > 100) {
        displayedText.value = content
        textViewState.value?.let { textView ->
            markwon.setMarkdown(textView, content)
            scrollScope.launch { scrollToLastItemSecond(listState, messageHistory) }
        }
    }

    // These steps run after typing so that the view model records the reply only once it has been
    // fully shown.
    isAnimationCompleted.value = true
    viewModel.markMessageAsDisplayed(index)

    scrollScope.launch { scrollToLastItemThird(listState, messageHistory) }
    isAnyBotAnimationRunning.value = false
}
