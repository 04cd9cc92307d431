/*
 * Supplies the content of a row-based button. While loading it shows a small white spinner, and
 * otherwise it shows the white unlock-chat label in Poppins semibold.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class LoadingButtonContent(
    private val isLoading: Boolean
) {

    @Composable
    operator fun invoke(scope: RowScope) {

        // The loading flag is fixed for each instance, so switching between spinner and label
        // needs a new instance built with the new value.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(com.sellara.calrolix.R.string.unlock_chat),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.sellara.calrolix.R.font.poppins_semibold))
            )
        }

    }
}
