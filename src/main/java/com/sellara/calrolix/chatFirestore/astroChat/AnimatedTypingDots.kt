/*
 * Swaps the shown status string after fixed pauses: chart-reading at three seconds, then
 * answer-writing six seconds later, nine in total.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.runtime.MutableState
import com.sellara.calrolix.R
import kotlinx.coroutines.delay

suspend fun animatedTypingDots(currentText : MutableState<Int>) {
    delay(3000L)
    currentText.value = R.string.chat_reading_chart
    delay(6000L)
    currentText.value = R.string.chat_writing_answer
}
