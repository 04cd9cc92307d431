/*
 * Draws the trailing arrow, pointing up while the shared expanded flag is true and down otherwise,
 * and recomposes whenever the flag changes.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun PlanetDropdownIconContent(expanded: MutableState<Boolean>) {
    // The null description means accessibility services do not announce the arrow.
    Icon(
        imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
        contentDescription = null
    )
}
