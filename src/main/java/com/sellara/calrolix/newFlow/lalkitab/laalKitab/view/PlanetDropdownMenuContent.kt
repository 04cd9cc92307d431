/*
 * Emits one menu item per planet, in list order, and each click reports that planet to the caller
 * before closing the shared menu.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ColumnScope.PlanetDropdownMenuContent(
    planets: List<String>,
    onPlanetSelected: (String) -> Unit,
    expanded: MutableState<Boolean>
) {
    // An empty list leaves the menu open with no rows, and duplicate names give separate rows that
    // report the same string.
    planets.forEach {
        DropdownMenuItem(
            text = {
                PlanetDropdownItemTextContent(planet = it)
            },
            onClick = {
                onPlanetSelected(it)
                expanded.value = false
            }
        )
    }
}
