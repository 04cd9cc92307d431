/*
 * Draws a checkbox driven by a fixed selection flag, followed by an 8dp gap, and forwards each tap
 * to the caller's callback.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Profile checkbox: AnimatedVisibility-scoped Checkbox + a small spacer.
internal class ProfileCheckboxContent(
    private val isSelected: Boolean,
    private val onProfileClick: () -> Unit,
) {
    /**
     * As an AnimatedVisibilityScope extension, this can only be invoked inside an
     * AnimatedVisibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The new checked value is discarded, so the box only changes when the caller supplies a
        // different isSelected.
        Checkbox(
            checked = isSelected,
            onCheckedChange = {
                onProfileClick()
            }
        )
        // Keeps an 8dp gap after the checkbox.
        Spacer(Modifier.width(8.dp))
    }
}
