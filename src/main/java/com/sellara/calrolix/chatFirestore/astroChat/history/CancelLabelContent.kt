/*
 * Holds the accent-coloured cancel text as a Compose lambda bound to RowScope. A button can then
 * draw it by calling the instance with its own row scope.
 */
package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sellara.calrolix.R
import theme.DynamicColors

internal class CancelLabelContent(
    private val screen: ChatHistoryScreen,
    private val dynamicColors: DynamicColors
) {
    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = screen.getString(R.string.cancel),
            color = dynamicColors.accent
        )
    }

    /**
     * Draws the label in the caller's row.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Runs the stored lambda as an extension on the caller's row, so the Text is laid out in
        // that row.
        scope.content()
    }
}
