/*
 * Draws one chat bubble as a bordered, tinted card whose body is a classic Android TextView
 * rendered by Markwon. A factory lambda wrapping createMarkdownView is handed to AndroidView, so
 * that function builds the text view and its markdown rather than Compose text. The card's clip
 * and border both use the shape from the screen's getCustomShapeLeft, so the border follows the
 * clipped outline.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import theme.DynamicColors
import io.noties.markwon.Markwon

/**
 * Takes no message of its own; the text shown comes from createMarkdownView, using the screen's
 * selected profile name.
 */
@Composable
fun LazyItemScope.ChattingMessageItem(
    dynamicColors: DynamicColors,
    screen: ChattingScreen,
    markwon: Markwon
) {


    // The row spans the full width but is arranged at Start, so the card, capped at 310 dp wide,
    // sits on the left.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start, // Align all messages to start
        verticalAlignment = Alignment.Top
    ) {
        // Left-aligned card with border
        Card(
            modifier = Modifier
                .widthIn(min = 100.dp, max = 310.dp)
                .padding(horizontal = 4.dp)
                .clip(screen.getCustomShapeLeft())
                .border(
                    width = 0.5.dp,
                    color = dynamicColors.borderColor,
                    shape = screen.getCustomShapeLeft()
                ),

            colors = CardDefaults.cardColors(
                containerColor = dynamicColors.accentColor.copy(alpha = 0.2f)
            ),
        )
        {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Android View wrapper for Markwon
                val builder = remember(dynamicColors, markwon, screen) {
                    { context: Context ->
                        createMarkdownView(dynamicColors, markwon, screen, context)
                    }
                }

                // The factory is remembered per dynamicColors, markwon and screen, but AndroidView
                // calls it only when it first creates the view. No update lambda is given, so
                // later changes to these inputs leave the shown text as it is.
                AndroidView(
                    factory = builder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }


        }
    }
}
