/*
 * Renders a scrollable sheet body with a title row and close icon, followed by one tappable row
 * per entry in focusAreas, each showing the entry's text and a checkbox. A checkbox is checked
 * when selectedAreas contains that entry. The class reads both lists but never changes them. Close
 * and row taps are passed to SheetStateLauncher and ActionInvoker objects built from the same
 * scope and sheetState.
 */
package app.pdf.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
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
import app.pdf.ui.ActionInvoker
import com.sellara.calrolix.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class FocusAreaSheetContent(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val focusAreas: List<String>,
    private val selectedAreas: List<String>
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Remembered with scope and sheetState as keys, so recomposition keeps the same close
            // handler until either of them changes.
            val onClose = remember(scope, sheetState) { SheetStateLauncher(scope, sheetState, 13) }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                // Setting weight with fill = false lets a long title shrink to make room for the
                // 24 dp close icon instead of pushing it out of the row.
                Text(stringResource(R.string.select_focus_areas), modifier = Modifier.weight(1f, fill = false), fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.da_regular)))
                Icon(Icons.Default.Close, "Close", modifier = Modifier.size(24.dp).clickable(onClick = onClose))
            }
            Column {
                focusAreas.forEachIndexed { index, area ->
                    Column {
                        // This source is remembered per row position inside the loop, and the
                        // row's clickable uses it with indication = null, so taps show no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        // The keys include selectedAreas and area, so a new selection list gives
                        // every row a fresh handler that holds the current list.
                        val onToggle = remember(selectedAreas, area, scope, sheetState) { ActionInvoker(selectedAreas, area, scope, sheetState, 10) }
                        Row(modifier = Modifier.fillMaxWidth().clickable(interactionSource = interactionSource, indication = null, onClick = { onToggle.invoke() }).padding(horizontal = 0.dp, vertical = 20.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            Text(area, modifier = Modifier.weight(1f), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.da_regular)))
                            // With onCheckedChange = null the checkbox only displays state, so the
                            // row's click is the only toggle path; checked is recomputed from
                            // selectedAreas on each composition.
                            Checkbox(checked = selectedAreas.contains(area), onCheckedChange = null, modifier = Modifier.size(24.dp), colors = CheckboxDefaults.colors(checkmarkColor = Color.White))
                        }
                        // Puts dividers only between rows. With three areas, indices 0 and 1 get
                        // one and index 2 does not. An empty list draws no rows and no dividers.
                        if (index < focusAreas.size - 1) {
                            Divider(thickness = 1.dp)
                        }
                    }
                }
            }
        }
    }
}
