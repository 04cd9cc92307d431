/*
 * Draws a price line and a clickable button, stacked over an optional background with rounded top
 * corners. Colours arrive as hex strings and are resolved first. An empty colour string falls back
 * to a default colour. The price template's placeholders are then replaced by styled price spans,
 * and a tap on the button calls onButtonClick.
 */
package app.pdfreport.components

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R

@Composable
fun AnimatedButtonCard(
    title: String,
    titleColor: String,
    subtitle: String,
    strikePrice: String,
    priceTemplate: String,
    priceColor: String,
    background: String,
    context: Context,
    isVisible: Boolean,
    discountPrice: String,
    onButtonClick: () -> Unit,
) {
    val buttonColor = Color(android.graphics.Color.parseColor("#769c6b"))
    // An empty string gives white. Otherwise the text must be a form
    // android.graphics.Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or parseColor
    // throws IllegalArgumentException while composing.
    val resolvedTitleColor = if (titleColor.isEmpty()) {
        Color(android.graphics.Color.parseColor("#FFFFFF"))
    } else {
        Color(android.graphics.Color.parseColor(titleColor))
    }

    val resolvedPriceColor = if (priceColor.isEmpty()) {
        Color(android.graphics.Color.parseColor("#FFFFFF"))
    } else {
        Color(android.graphics.Color.parseColor(priceColor))
    }

    // The animated value starts at buttonColor and fades to any new target over 500 ms. The button
    // background reads this value rather than buttonColor directly.
    val animatedButtonColor by animateColorAsState(
        targetValue = buttonColor,
        animationSpec = tween(durationMillis = 500), // Adjust animation duration as needed
        label = ""
    )
    // An empty string gives a transparent fill, so only the padding and the layout of the card
    // remain.
    val resolvedBackgroundColor = if (background.isEmpty()) {
        Color.Transparent
    } else {
        Color(android.graphics.Color.parseColor(background))
    }

    // This spacer is emitted before the Box in the caller's layout, so the caller's layout decides
    // how it stacks with the card.
    Spacer(modifier = Modifier.height(97.dp))

    // Both Columns are drawn at the Box's top-start and overlap. Only the second Column's 36dp top
    // padding places the button below the price text.
    Box(
        Modifier
            .fillMaxWidth() // Fill available width
            .background(
                resolvedBackgroundColor,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(start = 24.dp, top = 24.dp, end = 20.dp, bottom = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Price text inside this Box
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Align this Column within the parent Box
                .align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val customText = priceTemplate
            // For "Now {{discounted_price}} was {{strike_price}} off", the split gives "Now ",
            // then " was ", then " off". The discounted placeholder must come before the strike
            // placeholder for that order. An empty template leaves all three pieces empty, so only
            // the two prices show.
            val textBeforePlaceholder = customText.substringBefore("{{discounted_price}}")
            val textAfterDiscountPricePlaceholder = customText.substringAfter("{{discounted_price}}")
            val textBetweenPlaceholders = textAfterDiscountPricePlaceholder.substringBefore("{{strike_price}}")
            val textAfterStrikePricePlaceholder = textAfterDiscountPricePlaceholder.substringAfter("{{strike_price}}")

            // Each inner SpanStyle overrides the Text's base 16sp medium style for its own span
            // only. The plain pieces keep the base style.
            val annotatedString = buildAnnotatedString {
                append(textBeforePlaceholder)

                // The discounted price is the emphasised span, in 18sp bold.
                withStyle(
                    style = SpanStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold))
                    )
                ) {
                    append(discountPrice)
                }

                append(textBetweenPlaceholders)

                // The strike price keeps the base size but is drawn with a line through it.
                withStyle(
                    style = SpanStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_medium)),
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(strikePrice)
                }

                append(textAfterStrikePricePlaceholder)
            }

            // The colour applies to the whole annotated string, including both price spans,
            // because neither SpanStyle sets a colour.
            Text(
                text = annotatedString,  // Pass the annotated string here
                color = resolvedPriceColor,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.montserrat_medium))
                )
            )
        }

        // Position the Button Card lower
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembering the source keeps one interaction source across recompositions. Together
            // with indication = null, taps give no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The modifiers apply in order: background, then padding, then clickable. So the 10dp
            // padded ring around the label is painted but lies outside the tap area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(animatedButtonColor, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = {
                            onButtonClick()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Long titles are cut to two lines and end in an ellipsis. The colour comes from
                // titleColor, or white when it is empty.
                Text(
                    text = title,
                    color = resolvedTitleColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.montserrat_bold))
                    )
                )
            }
        }
    }

}
