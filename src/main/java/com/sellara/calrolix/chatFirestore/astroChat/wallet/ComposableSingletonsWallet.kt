package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

// Content of the wallet screen's button: a white 16sp label
val walletButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.add_balance_title),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(
                R.font.open_sans
            )
        )
    )
}
