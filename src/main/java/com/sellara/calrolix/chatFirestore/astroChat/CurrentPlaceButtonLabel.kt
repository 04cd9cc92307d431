/*
 * Shows the "take me to current place" text inside a Row, and hides it while the view model's
 * loading flag is set.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

@Composable
fun RowScope.CurrentPlaceButtonLabel(viewModel: AstroDetailViewModel) {
    // collectAsState recomposes this label each time isLoading emits, so the text comes back as
    // soon as the flow turns false.
    val isLoading by viewModel.isLoading.collectAsState()
    // While isLoading is true, the function emits nothing into the row.
    if (!isLoading) {
        Text(
            text = stringResource(id = R.string.take_me_to_current_place),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.general_sans_semibold)),
        )
    }
}
