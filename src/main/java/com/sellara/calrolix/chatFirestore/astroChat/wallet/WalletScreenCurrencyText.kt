/*
 * Draws the currency symbol as one Text with the theme's text color, 20sp type and the
 * kumbhsans_regular font.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

@Composable
fun WalletScreenCurrencyText(dynamicColors: DynamicColors, currencySymbol: String){
  Text(
      text = currencySymbol,
      modifier = Modifier.padding(start = 14.dp, end = 0.dp).fillMaxHeight(),
      color = dynamicColors.textColor,
      fontSize = 20.sp,
      fontFamily = androidx.compose.ui.text.font.FontFamily(Font(R.font.kumbhsans_regular))
  )
}
