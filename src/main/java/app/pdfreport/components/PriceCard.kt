/*
 * Builds a price line by filling a template's placeholders with currency-prefixed prices and a
 * percentage. It then styles the result word by word, so the discounted price is bold and larger
 * and the original price is struck through. The text passes from PriceCard through
 * partiallyBoldPrice into a centered Text placed below a 32 dp top gap.
 */
package app.pdfreport.components

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

/**
 * Splits on single spaces and appends each piece back with one trailing space. Runs of spaces are
 * kept as they were, but the result gains one extra space at its end.
 */
private fun String.partiallyBoldPrice(
    discounted: String,
    strike: String,
    bigFontSize: TextUnit = 18.sp,
): AnnotatedString {
    val output = buildAnnotatedString {
        this@partiallyBoldPrice.split(" ").forEach { word ->
            when {
                // The discounted check runs first and matches by substring, so a word containing
                // both strings gets only bold styling. For example, with discounted "$9" and
                // strike "$99", the word "$99" contains "$9" and turns bold rather than struck.
                word.contains(discounted) -> {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = bigFontSize
                        )
                    ) { append("$word ") }
                }

                // Punctuation attached to a word, as in "$99,", is styled together with the price,
                // because matching uses contains rather than equality.
                word.contains(strike) -> {
                    withStyle(
                        style = SpanStyle(
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) { append("$word ") }
                }

                else -> append("$word ")
            }
        }
    }
    val startIdx = output.indexOf(discounted)
    val endIdx = output.indexOf(strike)
    Log.d("PRICE_CARD", "PriceCard: $endIdx")
    return output
}

/**
 * Price card
 */
@Composable
fun PriceCard(
    discountedPrice: Int,
    strikePrice: Int,
    discountPercent: Int,
    template: String,
    colorHex: String,
    currencyPrefix: String
) {
    // The hex string goes to parseColor exactly as given, so it must already include the leading
    // '#' to be accepted. An empty string gives white.
    val textColor =
        if (colorHex.isNotEmpty()) Color(android.graphics.Color.parseColor(colorHex)) else Color.White
    // With prefix "$" and values 49, 99 and 30, these become "$49", "$99" and "30%". The same
    // strings are matched later to choose styles, so they must equal exactly what the replacements
    // insert.
    val mDiscountedPrice = "$currencyPrefix$discountedPrice"
    val mStrikePrice = "$currencyPrefix$strikePrice"
    val mDiscountPercent = "$discountPercent%"
    // Placeholders are replaced before styling, so the word matcher sees the final price strings.
    // A template that lacks a placeholder simply leaves that value out.
    val discountedText = template
        .replace("{{strike_price}}", mStrikePrice)
        .replace("{{discounted_price}}", mDiscountedPrice)
        .replace("{{discounted_percentage}}", mDiscountPercent)
        .partiallyBoldPrice(
            discounted = mDiscountedPrice,
            strike = mStrikePrice,
            bigFontSize = 18.sp
        )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .wrapContentSize(Alignment.Center)
    ) {
        // Span styles override the 16 sp base size only for words containing the discounted price,
        // which render at 18 sp and bold.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp),
            text = discountedText,
            color = textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.square721_bt_bold))
        )
    }
}
