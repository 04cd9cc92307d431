package com.sellara.calrolix.chatFirestore.astroChat.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Cancel label for the delete dialog, styled like DeleteLabelContent.
 */
internal class CancelLabelContent(
    private val screen: ChatHistoryScreen,
    private val dynamicColors: DynamicColors
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = screen.getString(R.string.cancel),
            color = dynamicColors.accent
        )
    }

    /**
     * Passes the scope, Composer and flags straight through to the composable lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: RowScope, composer: Composer, i: Int) {
        (content as (RowScope, Composer, Int) -> Unit)(scope, composer, i)
    }
}
