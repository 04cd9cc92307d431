/*
 * Draws a checkbox beside a label as one toggleable row, handing both to
 * ComposeDialogs.CheckboxLayout as composable slots along with the extended caller modifier.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.R
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

/**
 * A composable that represents a Checkbox and some text.
 */
@Composable
fun CheckboxElementUi(
    modifier: Modifier,
    testTag: String = "",
    isChecked: Boolean,
    label: String,
    enabled: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    // The spoken state text is the platform's selected or not-selected string, chosen by
    // isChecked.
    val semanticsLabel = stringResource(
        if (isChecked) R.string.selected else R.string.not_selected
    )
    // onCheckedChange is null, so the checkbox handles no clicks itself. The toggleable modifier
    // on the whole row takes them and calls onValueChange with the flipped value, so label taps
    // toggle too.
    val checkboxUi: @Composable () -> Unit = {
        Checkbox(
            checked = isChecked,
            enabled = enabled,
            onCheckedChange = null,
            modifier = Modifier.size(18.dp)
        )
    }

    val textUi: @Composable () -> Unit = {
        Text(
            text = label,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(start = 8.dp)
        )
    }

    ComposeDialogs.CheckboxLayout(
        checkboxUi,
        textUi,
        modifier
            .semantics(mergeDescendants = false) {
                this.testTag = testTag
                // stateDescription replaces the default announcement with the resolved string, and
                // Role.Checkbox below tells accessibility services what the row is.
                stateDescription = semanticsLabel
            }
            .toggleable(
                value = isChecked,
                role = Role.Checkbox,
                enabled = enabled,
                onValueChange = onValueChange
            )
            .fillMaxWidth()
    )
}
