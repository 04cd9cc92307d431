package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.runtime.Composable
import theme.AppTheme
import theme.LocalDynamicColors

internal object ComposableSingletonsLalkitabFragmentKt {

    /**
     * Reads LocalDynamicColors when composed, so colors come from the enclosing composition.
     */
    internal val lalKitabIntro: @Composable () -> Unit = {
        LalKitabIntro(
            LocalDynamicColors.current
        )
    }

    /**
     * Hosts the shared lalKitabIntro instance inside AppTheme.
     */
    internal val themedLalKitabIntro: @Composable () -> Unit = {
        AppTheme(
            content = ComposableSingletonsLalkitabFragmentKt.lalKitabIntro
        )
    }
}
