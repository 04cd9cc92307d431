/*
 * Draws one planet chip at position i of a lazy list. It picks a colour pair by position, reads
 * the planet key and its label from the same index of two parallel lists, and marks the chip
 * selected when the key matches the shared selection state. Both lists must hold more than i
 * entries, or indexing throws.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel

internal class LalKitabPlanetItemContent(
    private val planets: List<String>,
    private val planetsValues: List<String>,
    private val viewModel: LalKitabViewModel,
    private val selectedPlanet: State<String>,
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        i: Int,
    ) {
        // Positions 0 to 8 each get a fixed pair of light and strong colours. Any other index,
        // negatives included, falls back to the pair used at 8.
        val planetColor = when (i) {
            0 -> {
                Pair(Color(0xFFFFF5D3), Color(0xFFFF6700))
            }

            1 -> {
                Pair(Color(0xFFDBEBFF), Color(0xFF00A8FF))
            }

            2 -> {
                Pair(Color(0xFFFFE2E3), Color(0xFFFF122B))
            }

            3 -> {
                Pair(Color(0xFFE1FBE5), Color(0xFF00BC50))
            }

            4 -> {
                Pair(Color(0xFFFFF5D3), Color(0xFFFFB605))
            }

            5 -> {
                Pair(Color(0xFFFFE4EC), Color(0xFFFF0066))
            }

            6 -> {
                Pair(Color(0xFFE3E1FF), Color(0xFF5D45D0))
            }

            7 -> {
                Pair(Color(0xFFF1DEFF), Color(0xFF9512DF))
            }

            8 -> {
                Pair(Color(0xFFFED9E2), Color(0xFFE436CE))
            }

            else -> {
                Pair(Color(0xFFFED9E2), Color(0xFFE436CE))
            }
        }
        val planetItem = planets[i]
        val planetValue = planetsValues[i]
        // Selection compares keys, not labels, so duplicate keys would mark more than one chip
        // selected.
        val selected = planetItem == selectedPlanet.value
        // The lambda is remembered, keyed on the view model and the key, so it is rebuilt only
        // when either of them changes.
        val onClick = remember(viewModel, planetItem) {
            {
                viewModel.setSelectedPlanet(planetItem)
            }

        }
        // The light first colour is passed for the selected state and the strong second colour for
        // the unselected state.
        PlanetItem(
            text = planetValue,
            selected = selected,
            onClick = onClick,
            textColorSelected = planetColor.first,
            textColorUnselected = planetColor.second
        )

    }

}
