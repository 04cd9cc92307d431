/*
 * Renders one row of a lazy list by reading the item at the given index and choosing a composable
 * from its componentType string. Each branch passes fields of that item to one shared component
 * and substitutes a fallback wherever a field is null. The price branch uses the isInr flag to
 * pick the currency symbol and which set of price fields to read. The testimonial branch reads
 * testimonialIndex and writes it back, so the selected testimonial is kept outside this call
 * across recompositions.
 */
package app.pdf.compose

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.pdfreport.components.ButtonCardCenter
import app.pdfreport.components.CenterParagraph
import app.pdfreport.components.CenterSmallImage
import app.pdfreport.components.DescriptionCard
import app.pdfreport.components.DrawIconCard
import app.pdfreport.components.DrawImageCard
import app.pdfreport.components.DrawImageCardComponent
import app.pdfreport.components.DrawLineView
import app.pdfreport.components.DynamicIconCard
import app.pdfreport.components.HeadingBigBoldCenter
import app.pdfreport.components.HeadingBigBoldLeft
import app.pdfreport.components.ParagraphLeft
import app.pdfreport.components.PriceCard
import app.pdfreport.components.TestiMonials
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumDetailsDataItem
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse

/**
 * Holds everything the rows need; the rows draw from items, while the click callback and report
 * are only used by the small button card.
 */
internal class PremiumItemRenderer(
    val items: List<PremiumDetailsDataItem>,
    val context: Context,
    val onButtonClick: (PremiumReportResponse) -> Unit,
    val report: PremiumReportResponse,
    val isInr: Boolean,
    val testimonialIndex: MutableIntState,
) {
    /**
     * Called once per row; index must lie within items or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Logs the component type every time this row composes, so recompositions repeat the line.
        Log.d("LANDING_RESPONSE", "LanDingScreen: ${item.componentType}")
        // Matching is by exact string; a null or unknown type reaches the else branch and shows
        // red error text instead of throwing.
        when (item.componentType) {
            "heading_big_bold" -> {
                HeadingBigBoldCenter(
                    item.head ?: "Default Heading",
                    item.color ?: "#000000",
                    item.textColor ?: "#000000",
                )
            }
            "heading_big_bold_left" -> {

                HeadingBigBoldLeft(
                    item.head ?: "Default Heading",
                    item.color ?: "#000000",
                    item.color ?: "#000000" ,
                )
            }
            "paragraph" -> {
                // A null description still composes the paragraph with an empty string.
                CenterParagraph(
                    item.description ?: "", item.textColor ?: "#000000"
                )
            }

            "paragraph_left" -> {
                // Unlike the centered paragraph, a null description here composes nothing at all.
                item.description?.let { desc ->
                    ParagraphLeft(
                        desc,
                        item.textColor ?: "#000000" )
                }
            }


            "image_card" -> {
                // The image sits in a full-width box of fixed 355dp height, anchored top-start.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(355.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    DrawImageCard(url = item.imageUrl ?: "")
                }
            }
            "image_card_center" -> {
                CenterSmallImage(item.imageUrl ?: "",
                    item.borderColor ?: "#000000")
            }
            "small_image_card_center" -> {
                DrawImageCardComponent(url = item.imageUrl ?: "")
            }

            "animated_button_card" -> {
            }
            "testimonials" -> {
                // The index comes from the shared state and onIndexChange stores the new value
                // there, so later compositions of this row start from the last selected
                // testimonial; missing colors fall back to empty strings rather than black.
                TestiMonials(
                    testimonials = item.testimonialsArray,
                    dividerColor =  item.borderColor ?: "",
                    index = testimonialIndex.intValue,
                    cardBackgroundColor = item.cardBgColor ?: "",
                    borderColor = item.borderColor ?: "",
                    textColor = item.textColor ?: "",
                    navBackgroundColor = item.authorInitialsBgColor ?: "" ,
                    onIndexChange = { testimonialIndex.intValue = it })
            }
            "icon_card" ->{
                DrawIconCard(
                    item.headerTitle ?: "",
                    item.headerTextColor ?: "#000000",
                    item.description ?: "",
                    item.descriptionColor ?: "#000000",
                    item.cardBgColor ?: "#000000",
                    item.detail ?: emptyList()
                )
            }
            "dynamic_icon_card" -> {
                DynamicIconCard(
                    item.headerTitle ?: "",
                    item.headerTextColor ?: "#000000",
                    item.description ?: "",
                    item.descriptionColor ?: "#000000",
                    item.cardBgColor ?: "#000000",
                    item.detail ?: emptyList()
                )
            }

            "button_card_small_center" -> {
                // The click hands the whole report to the callback, not the clicked item.
                ButtonCardCenter(
                    item.buttonText ?: "Button",
                    item.cardBgColor ?: "#FFFFFF",
                    item.arrowColor ?: "#769c6b",
                    context,
                    onButtonClick = { onButtonClick(report) }
                )
            }
            "line_view" -> {
                DrawLineView(
                    color = item.lineViewColor ?: ""
                )
            }
            "price_card" -> {
                // The rupee sign is used for INR, otherwise a dollar sign.
                val currencySymbol = if (isInr) "\u20b9" else "$"

                // Prices arrive as decimal strings and are truncated to whole units
                val discounted = if (isInr)
                    // For example "1499.90" parses to 1499.9 and becomes 1499; a null or
                    // non-numeric string such as "abc" becomes 0, and toInt truncates toward zero,
                    // so "-2.7" gives -2.
                    item.discountedPriceInr?.toDoubleOrNull()?.toInt() ?: 0
                else
                    item.discountedPriceUsd?.toDoubleOrNull()?.toInt() ?: 0

                // The strike price follows the same parsing and the same currency choice as the
                // discounted price.
                val strike = if (isInr)
                    item.strikePriceInr?.toDoubleOrNull()?.toInt() ?: 0
                else
                    item.strikePriceUsd?.toDoubleOrNull()?.toInt() ?: 0

                val bgColor = item.textColor ?: "#000000"
                val couponText = item.text ?: ""

                // The percentage is parsed the same way, so "33.5" becomes 33 and a missing value
                // becomes 0.
                val discountPercent = if (isInr) item.discountedPercentageInr?.toDoubleOrNull()?.toInt() ?: 0 else item.discountedPercentageUsd?.toDoubleOrNull()?.toInt() ?: 0

                // Arguments are positional: discounted, strike, percent, coupon text, color, then
                // symbol.
                PriceCard(
                    discounted,
                    strike,
                    discountPercent,
                    couponText,
                    bgColor,
                    currencySymbol
                )
            }

            "report_card" ->{
                // Missing fields fall back to empty text, a white title color, a fixed dark
                // background and an empty points list.
                DescriptionCard(
                    item.title ?: "",
                    item.icon?:"",
                    item.titleColor?:"#FFFFFF",
                    item.cardBgColor?:"#321A4E",
                    item.points?: emptyList()
                )
            }
            else -> Text("Unsupported component type: ${item.componentType}", color = Color.Red)
        }
    }
}
