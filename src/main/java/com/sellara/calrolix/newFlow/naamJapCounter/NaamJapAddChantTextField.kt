/*
 * Renders the chant-name input as a rounded, gray-tinted text field whose value lives in a
 * MutableState supplied by the caller. Each edit goes through the companion's updateText, which
 * writes the new string back into that state. Because the value is read during composition, the
 * field then recomposes showing it.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R

internal class NaamJapAddChantTextField(
    val text: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.clip(RoundedCornerShape(12.dp))
        // Reading value here subscribes this composable to the state, so each write made by
        // updateText triggers recomposition.
        val s = text.value
        // The container uses the same translucent gray whether focused or not, and the indicator
        // line is hidden unless the field is focused.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.LightGray.copy(alpha = 0.3f),
            unfocusedContainerColor = Color.LightGray.copy(alpha = 0.3f),
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
        val onValueChange = remember { { value: String -> updateText(text, value) } }
        TextField(
            value = s, 
            onValueChange = onValueChange,
            modifier = modifier,
            colors = colors,
            placeholder = { Text(text = stringResource(R.string.naam_jap_chant_name)) },
        )
    }

    companion object {
        /**
         * A plain setter outside composition that stores any string unchanged, including an empty
         * one.
         */
        fun updateText(state: MutableState<String>, s: String) {
            state.value = s
        }
    }
}
