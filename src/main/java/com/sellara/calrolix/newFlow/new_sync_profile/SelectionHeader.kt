/*
 * Draws the header shown while profiles are selected: a count of the selected ids, a clear action,
 * a delete action and a divider. It reads and writes the same MutableState set of ids that the
 * profile rows toggle. Clearing here empties that set, and through recomposition the rows return
 * to opening a profile on a plain click. The delete tap hands the current set to the listener's
 * multiple-delete callback without changing it. invoke runs inside an AnimatedVisibilityScope that
 * the caller supplies.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/** The font of the selection header's texts. */
private val CustomFontFamily = FontFamily(Font(R.font.lato_regular))

/**
 * Keeps no state of its own; both the selection set and the listener belong to the caller.
 */
class SelectionHeader(
    private val selectedIds: MutableState<Set<String>>,
    private val listener: ProfileInteractionListener
) {
    @Composable
    operator fun invoke(contentScope: AnimatedVisibilityScope) {
        with(contentScope) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top Row: Selection Count & Clear Selection
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFE1FBE5))
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The set size is the format argument of the count string, so three selected
                    // ids format R.string.profile_selected with 3. Weight 1f gives the count all
                    // the width the clear button does not use, and a long count is cut with an
                    // ellipsis on one line.
                    Text(
                        text = stringResource(R.string.profile_selected, selectedIds.value.size),
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF00BC50),
                        fontSize = 14.sp,
                        fontFamily = CustomFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The modifiers apply in order. The border is drawn around the whole padded
                    // box, while clickable comes after the 6 dp padding and so covers only the
                    // text area inside it.
                    Text(
                        text = stringResource(R.string.clear_selection),
                        modifier = Modifier
                            .border(
                                1.dp,
                                Color(0xFF00BC50),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(6.dp)
                            .clickable { clearSelection(selectedIds) },
                        color = Color(0xFF00BC50),
                        fontSize = 12.sp,
                        fontFamily = CustomFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Bottom Section: Delete Profiles
                Column(
                    modifier = Modifier
                        .clickable {
                            // The selection is left as it is here, so emptying it after a delete
                            // depends on the listener or the caller.
                            multipleDeleteClick(listener, selectedIds)
                        },
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 31 dp size includes the 5 dp padding on each side, which leaves 21 dp
                    // for the drawn icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = 31.dp)
                            .padding(5.dp),
                        tint = Color(0xFFCC0000)
                    )
                    Text(
                        text = stringResource(R.string.delete_profiles),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = CustomFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(top = 12.dp)
                        .background(Color.LightGray.copy(alpha = 0.5f))
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }

    companion object {
        /**
         * The listener receives the set object that the state holds at the moment of the tap; it
         * may be empty if nothing is selected.
         */
        private fun multipleDeleteClick(
            listener: ProfileInteractionListener,
            selectedIds: MutableState<Set<String>>
        ) {
            // Get the selected IDs
            val selectedIdsList = selectedIds.value

            // Pass the selected IDs to the listener
            listener.onMultipleDeleteClick(selectedIdsList)
        }

        private fun clearSelection(selectedIds: MutableState<Set<String>>) {
            // Assigning a new empty set replaces the state value, which makes Compose recompose
            // the readers. The rows then see isNotEmpty() as false, and the count would show 0
            // while the header is still visible.
            selectedIds.value = emptySet()
        }
    }
}
