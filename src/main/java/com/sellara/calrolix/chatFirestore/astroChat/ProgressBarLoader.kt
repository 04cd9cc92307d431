/*
 * Compose loading indicator whose colour is read from LocalDynamicColors, so it follows the
 * surrounding theme.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalDynamicColors

/**
 * A centred spinner while isLoading is true; nothing otherwise.
 */
@Composable
fun ProgressBarLoader(isLoading: Boolean) {
    // When false nothing is emitted, so the spinner takes no height at all.
    if (isLoading) {
        // The full width and 8 dp padding give the spinner a row of its own.
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            // A 28 dp size with a 2 dp stroke keeps it small.
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = LocalDynamicColors.current.primary,
                strokeWidth = 2.dp
            )
        }
    }
}
