/*
 * Builds the anchor field and popup menu of a planet picker, meant to run inside an
 * ExposedDropdownMenuBox. The caller owns the selected text and the expanded flag, and the same
 * MutableState is passed on to the arrow icon and the menu items, so opening or closing from any
 * of them updates all three.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.DynamicColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PlanetDropdownBoxContent(
    dynamicColors: DynamicColors,
    selectedPlanet: String,
    expanded: MutableState<Boolean>,
    planets: List<String>,
    onPlanetSelected: (String) -> Unit
) {
    // The field is read-only with an empty onValueChange, so its text changes only when the caller
    // passes a new selectedPlanet; menuAnchor marks it as the anchor that the box positions the
    // menu against.
    OutlinedTextField(
        value = selectedPlanet,
        onValueChange = {},
        readOnly = true,
        label = { Text(text = "Select Planet") },
        trailingIcon = { PlanetDropdownIconContent(expanded = expanded) },
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = dynamicColors.textColor,
            unfocusedTextColor = dynamicColors.textColor,
            focusedBorderColor = dynamicColors.borderColor,
            unfocusedBorderColor = dynamicColors.borderColor,
            focusedLabelColor = dynamicColors.accentColor,
            unfocusedLabelColor = Color.Gray
        ),
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth()
    )

    // Dismissal by tapping outside or pressing back only closes the menu and keeps the current
    // selection, while closing after a pick is done by the items.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        PlanetDropdownMenuContent(
            planets = planets,
            onPlanetSelected = onPlanetSelected,
            expanded = expanded
        )
    }
}
