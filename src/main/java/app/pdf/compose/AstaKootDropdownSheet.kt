/*
 * Draws the body of a picker sheet: a header with a title and a close icon, a 16.dp gap, then one
 * row per option with a radio button marked when the row label equals selectedOption. Tapping a
 * row passes its label and two fixed flags, with content, sheetHost and sheetState, to
 * SheetSubmitAction. The close icon uses SheetStateLauncher instead. Labels come from a string
 * array on the activity's resources.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails
import kotlinx.coroutines.CoroutineScope

/**
 * sheetHost and sheetState are handed to both click handlers, content to each row's action, and
 * selectedOption only decides which radio is marked.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AstaKootDropdownSheet(
    private val pdfProfileActivity: PremiumPdfProfileDetails,
    private val sheetHost: CoroutineScope,
    private val sheetState: SheetState,
    private val content: (String, Boolean, Boolean) -> Unit,
    private val selectedOption: String
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a Column-like scope.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .wrapContentHeight(), // Allow height to adapt

            verticalArrangement = Arrangement.Top, // Stack content from the top
            horizontalAlignment = Alignment.Start // Align children to the start (left)
        ) {
            // SpaceBetween keeps the title at the start and the close icon at the end of the
            // full-width row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One ellipsized line, so a long title cannot wrap and make the header taller.
                Text(
                    text = stringResource(R.string.select_paya_message),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_sugar)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Tapping this 24.dp icon runs the SheetStateLauncher built from sheetHost,
                // sheetState and 11, and does not report any option through content.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = SheetStateLauncher(sheetHost, sheetState, 11))
                )
            }
            // Only indices 0 to 2 are read below, so the array needs at least three entries or
            // building optionList throws IndexOutOfBoundsException; further entries are never
            // shown.
            val pivotType = pdfProfileActivity.resources.getStringArray(R.array.pdfDropdownStringPayaArray)
            val spacerHeight = 16.dp
            Spacer(modifier = Modifier.height(spacerHeight))
            // Each Triple is (label, first flag, second flag). The flag pairs are fixed here and
            // go unchanged to that row's click action.
            val optionList = listOf(
                Triple(pivotType[0], true, false),
                Triple(pivotType[1], false, true),
                Triple(pivotType[2], true, true),
            )
            for ((index, option) in optionList.withIndex()) {
                Column {
                    // Remembered per loop position, so each row keeps its own source across
                    // recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    val rowVerticalAlignment = Alignment.Top
                    // clickable comes before padding, so the 16.dp top and bottom padding is part
                    // of the tap area; indication = null turns off the ripple.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = SheetSubmitAction(
                                    content,
                                    option.first,
                                    option.second,
                                    option.third,
                                    sheetHost,
                                    sheetState
                                )
                            )
                            .padding(
                                top = 16.dp, bottom = 16.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = rowVerticalAlignment
                    ) {
                        Text(
                            text = option.first,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_sugar)),
                        )
                        // Matching is plain string equality: if selectedOption equals no label, no
                        // button is marked, and duplicate labels would all be marked.
                        val optionTitle = option.first
                        // Selection is handled by the row's click
                        RadioButton(
                            selected = selectedOption == optionTitle,
                            onClick = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = Color(0xFFE75274),
                            )
                        )
                    }
                    // Dividers go only between rows: with three options, rows 0 and 1 get one each
                    // and the last row none.
                    if (index != optionList.size - 1) {
                        val dividerModifier = Modifier.padding(vertical = 8.dp)
                        Divider(modifier = dividerModifier)
                    }
                }
            }
        }
    }
}
