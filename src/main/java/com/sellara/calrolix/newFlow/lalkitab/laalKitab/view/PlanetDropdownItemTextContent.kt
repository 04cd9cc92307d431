/*
 * Renders one planet name as a dropdown row in black text at 16sp with a 24sp line height and a
 * fixed font family.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

@Composable
internal fun PlanetDropdownItemTextContent(planet: String) {
    // The color is fixed black here instead of coming from the dynamic colors the field uses.
    Text(
        text = planet,
        style = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(2131296277)),
            lineHeight = 24.sp
        )
    )
}
