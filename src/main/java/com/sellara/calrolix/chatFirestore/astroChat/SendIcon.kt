/*
 * Draws the 24dp white send icon and dims it while a request is loading or any bot animation is
 * running. It only reflects these two states and handles no clicks itself.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R

@Composable
fun SendIcon(
    isLoading: State<Boolean>,
    isAnyBotAnimationRunning: MutableState<Boolean>
) {
    Icon(
        painter = painterResource(id = R.drawable.baseline_send_24),
        contentDescription = "Send",
        modifier = Modifier.size(24.dp),
        tint = if (isLoading.value || isAnyBotAnimationRunning.value) {
            Color.White.copy(alpha = 0.3f)
        } else {
            Color.White
        }
    )
}
