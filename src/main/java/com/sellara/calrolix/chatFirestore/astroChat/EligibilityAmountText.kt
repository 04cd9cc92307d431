/*
 * Shows the eligibility amount as white 18sp Noto Sans text, filling the currency symbol and
 * whole-number amount into a formatted string resource.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/**
 * It extends RowScope, so it can only be called inside a Row, though the receiver is not used for
 * any modifier here.
 */
@Composable
fun RowScope.EligibilityAmountText(currencySymbol: String, amountToShow: Int, ) {
    Text(
        text = stringResource(
            id = R.string.dynamic_amount_name,
            currencySymbol,
            amountToShow
        ),
        color = Color.White,
        fontSize = 18.sp,
        fontFamily = FontFamily(
            Font(R.font.noto_sans_regular)
        ),
    )
}
