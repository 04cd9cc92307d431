/*
 * Renders a sheet body with a header row (a title and an add button) above a lazily built list of
 * chant entries, tinting the entry that equals the current selection. ChantSelectionSheetBody
 * captures the list, the selection and both callbacks, and when invoked with a ColumnScope it
 * forwards them to the private ChantSelectionSheet, which fills its LazyColumn through
 * japListContent. No selection state is kept here. A tap only reports the entity through
 * onSelected, so the highlight moves only when the caller passes a new selectedJaap and
 * recomposes.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity

/**
 * Column content for the chant selection sheet, called from the sheet's content lambda with its
 * ColumnScope, holding the list, the selection and both callbacks.
 */
internal class ChantSelectionSheetBody(
    private val japList: List<JaapInfoEntity>,
    private val onSelected: (JaapInfoEntity) -> Unit,
    private val selectedJaap: JaapInfoEntity?,
    private val onAddNew: () -> Unit,
) {
    /**
     * Needs the ColumnScope because ChantSelectionSheet is declared as a ColumnScope extension.
     * Passing the scope lets a plain instance be called like the sheet's content lambda.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = scope.ChantSelectionSheet(
        japList = japList,
        onAddNew = onAddNew,
        onSelected = onSelected,
        selectedJaap = selectedJaap
    )
}

/**
 * Draws nothing of its own beyond the inner Column. Its ColumnScope receiver is not otherwise used
 * in the body.
 */
@Composable
private fun ColumnScope.ChantSelectionSheet(
    japList: List<JaapInfoEntity>,
    onAddNew: () -> Unit,
    onSelected: (JaapInfoEntity) -> Unit,
    selectedJaap: JaapInfoEntity?,
) {
    // The 32.dp bottom padding leaves space below the last list row.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(bottom = 32.dp)
    ) {
        // SpaceBetween pushes the title to the start edge and the add button to the end edge on
        // the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132018797),
                style = TextStyle(
                    fontFamily = FontFamily(Font(2131296280)),
                    fontSize = 20.sp,
                    color = Color.Black
                )
            )

            // The button only calls onAddNew. Creating a chant and refreshing japList are left to
            // the caller.
            IconButton(
                onClick = onAddNew,
                modifier = Modifier
                    .clip(RoundedCornerShape(100.dp))
                    .background(Color(0xFFFFAC00).copy(alpha = 0.1f))
            ) {
                Icon(Icons.Default.Add, contentDescription = "Add Chant")
            }
        }
        LazyColumn {
            // this@LazyColumn is the list's LazyListScope, the receiver that japListContent
            // requires.
            this@LazyColumn.japListContent(
                list = japList,
                onSelected = onSelected,
                selectedJaap = selectedJaap
            )
        }
    }

}

/**
 * Public, so any LazyListScope can reuse these rows. An empty list emits no items.
 */
fun LazyListScope.japListContent(
    list: List<JaapInfoEntity>,
    onSelected: (JaapInfoEntity) -> Unit,
    selectedJaap: JaapInfoEntity?,
) {
    // Items carry no key, so rows are identified by position. A row is tinted only when
    // selectedJaap == jap by the entity's equals; a null selection tints none.
    items(list) { jap ->
        ListItem(
            colors = ListItemDefaults.colors(
                containerColor = if (selectedJaap == jap) Color(0x10FFAC00) else Color.Transparent
            ),
            headlineContent = {
                Text(
                    text = jap.name,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296277)),
                        color = Color.Black
                    )
                )
            },
            modifier = Modifier.clickable { onSelected(jap) }
        )
    }
}
