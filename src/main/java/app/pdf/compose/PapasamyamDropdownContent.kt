/*
 * Renders the body of a bottom sheet that offers two filter choices as radio rows under a title
 * with a close icon. The class holds the caller's coroutine scope, sheet state, selection callback
 * and current selection, and invoking it with a ColumnScope receiver draws the content. Tapping a
 * row passes that row's label to onOptionSelected and then launches sheetState.hide() on the
 * caller's scope, while the close icon only hides the sheet. A radio shows as selected only when
 * selectedOption equals one of the localized label strings exactly.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns the scope and sheet state, so hiding runs on the caller's coroutine scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PapasamyamDropdownContent(
    val host: CoroutineScope,
    val sheetState: SheetState,
    val onOptionSelected: (String) -> Unit,
    val selectedOption: String,
) {
    /**
     * Declared as an operator extension on ColumnScope, so it can only be called where a
     * ColumnScope receiver is in scope, such as a sheet's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.papasamyam),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // hide() is a suspend function, so it cannot run directly in the click
                            // handler and is launched on the caller's scope.
                            host.launch {
                                sheetState.hide()
                            }
                        },
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The options are the resource strings themselves, so the string handed to
            // onOptionSelected and compared with selectedOption depends on the current locale.
            val options = listOf(
                stringResource(R.string.remove_filter),
                stringResource(R.string.no_papasamyam),
            )

            options.forEachIndexed { index, option ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each row's interaction source is remembered by its position in the loop, and
                    // the null indication leaves the tap without a ripple.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onOptionSelected(option)
                                    host.launch {
                                        // onOptionSelected has already run synchronously before
                                        // this coroutine starts, so the choice is reported whether
                                        // or not the sheet finishes hiding.
                                        sheetState.hide()
                                    }
                                },
                            )
                            .padding(top = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = option,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        )
                        // onClick is null, so the button does not handle taps itself and the whole
                        // row acts as the target; for example, if selectedOption equals the second
                        // label, only the second radio is filled.
                        RadioButton(
                            selected = selectedOption == option,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = Color(0xFFE75274),
                            ),
                        )
                    }
                    // Dividers go only between rows, so with these two options there is a single
                    // divider, drawn after index 0.
                    if (index != options.lastIndex) {
                        Divider(modifier = Modifier.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }
}
