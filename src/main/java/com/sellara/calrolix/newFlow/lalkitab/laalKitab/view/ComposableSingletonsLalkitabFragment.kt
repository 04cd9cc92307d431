package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.runtime.Composable
import theme.AppTheme
import theme.LocalDynamicColors

internal object ComposableSingletonsLalkitabFragmentKt {

    /**
     * Reads LocalDynamicColors when composed, so colors come from the enclosing composition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LalKitabIntro(
            LocalDynamicColors.current
        )
    }

    /**
     * Hosts the shared lambda_1 instance inside AppTheme.
     */
    internal val lambda_2: @Composable () -> Unit = {
        AppTheme(
            content = ComposableSingletonsLalkitabFragmentKt.lambda_1
        )
    }
}
