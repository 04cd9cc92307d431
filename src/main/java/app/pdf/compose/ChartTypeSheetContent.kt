/*
 * Draws the body of a bottom sheet where the user picks one of three chart types, each shown as a
 * label with a radio button. The constructor fixes the coroutine scope, sheet state, selection
 * callback and currently selected label, and invoke reads them on every composition. Tapping an
 * option row hands the callback, that option's three strings, the scope and the sheet state to
 * ActionInvokerWithArgs. The close icon hands the scope and sheet state to SheetStateLauncher.
 */
package app.pdf.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pdf.ui.ActionInvokerWithArgs
import com.sellara.calrolix.R
import kotlinx.coroutines.CoroutineScope

/**
 * Opting in is required because SheetState is experimental Material3 API; all properties are
 * read-only, so showing a different selection needs a new instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ChartTypeSheetContent(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onChartTypeSelected: (String, String, String) -> Unit,
    val selectedChartType: String
) {

    /**
     * Operator invoke lets an instance be called like a composable function inside a column scope.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Labels are resolved through stringResource on each composition, so they follow the
        // current locale; list order sets display order and decides which entry is last.
        val chartTypes = listOf(
            Triple(stringResource(2132017451), "NORTH_INDIAN", "NORTH"),
            Triple(stringResource(2132017452), "SOUTH_INDIAN", "SOUTH"),
            Triple(stringResource(2132017448), "EAST_INDIAN", "EAST")
        )

        Column(
            modifier = Modifier
                .padding(24.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween puts the title at the start and the close icon at the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.select_chart_type),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    )
                )
                // The click handler is a new SheetStateLauncher built on each composition from the
                // same scope and sheet state the option rows use, with 12 where the rows pass 1.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            onClick = SheetStateLauncher(scope, sheetState, 12)
                        )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            chartTypes.forEachIndexed { index, item ->
                val (label, value, displayName) = item
                Column(modifier = Modifier) {
                    // Remembered per entry position, so each row keeps its own interaction source
                    // across recompositions; with indication set to null, presses show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The whole row is the touch target because the radio button below has no
                    // click handler of its own; a tap builds an ActionInvokerWithArgs from the
                    // callback, label, value, display name, scope, sheet state and 1, then invokes
                    // it at once.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    ActionInvokerWithArgs(
                                        onChartTypeSelected,
                                        label,
                                        value,
                                        displayName,
                                        scope,
                                        sheetState,
                                        1
                                    ).invoke()
                                }
                            )
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = label,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(
                                Font(R.font.inter_semi_bold)
                            )
                        )
                        // Selection compares selectedChartType with the localized label, not with
                        // value or displayName, so the caller must pass the label text as resolved
                        // here; if it matches none, no button shows selected.
                        RadioButton(
                            selected = selectedChartType == label,
                            onClick = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = Color(0xFFE75274)
                            )
                        )
                    }

                    // no divider after the last entry
                    if (index != chartTypes.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
