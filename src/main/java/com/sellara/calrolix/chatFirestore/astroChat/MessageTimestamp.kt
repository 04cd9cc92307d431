/*
 * Shows one message body through an Android view, then a small timestamp aligned to the end of the
 * column. The view's factory and update callbacks are remembered, so they are rebuilt only when
 * their inputs change. The factory also depends on dynamicColors, while the updater depends only
 * on markwon and message.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sellara.calrolix.R
import io.noties.markwon.Markwon
import java.util.Date
import theme.DynamicColors

@Composable
internal fun ColumnScope.MessageTimestamp(
    message: Message,
    screen: ChattingScreen,
    dynamicColors: DynamicColors,
    markwon: Markwon
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val factory = remember(dynamicColors, markwon, message) {
            MessageTextFactory(dynamicColors, markwon, message)
        }
        val update = remember(markwon, message) {
            MessageTextUpdater(markwon, message)
        }
        // AndroidView calls factory once when the view is created and calls update on each
        // recomposition.
        AndroidView(
            factory = factory,
            update = update
        )
    }
    // A message without createdAt shows the current time through formatDateTime instead of
    // formatBotDateTime.
    val timestamp = message.createdAt?.let { screen.formatBotDateTime(it) } ?: screen.formatDateTime(Date())
    // align(Alignment.End) is available here because the function extends ColumnScope.
    Text(
        text = timestamp,
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 12.dp)
            .align(Alignment.End),
        fontFamily = FontFamily(Font(R.font.poppins_reg)),
        fontSize = 11.sp,
        color = dynamicColors.textColor
    )
}
