package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.runtime.Composable
import y9.AppTheme
import y9.DynamicColorsLocal

internal object ComposableSingletonsLalkitabFragmentKt {

    /**
     * Reads DynamicColorsLocal when composed, so colors come from the enclosing composition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LalKitabIntro(
            DynamicColorsLocal.current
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
