/*
 * Holds composable lambdas for list content: one lazy-list item that only reserves a 28 dp
 * vertical gap, and one slot that composes nothing.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AstrologersListScreenLambdas {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(28.dp)) }

    // Empty slot content
    internal val lambda_2: @Composable () -> Unit = { }
}
