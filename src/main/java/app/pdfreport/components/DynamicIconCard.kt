/*
 * Renders a full-width card with a title, an optional subtitle and one row per Detail, each row
 * holding a 24dp icon view and its sub-description text. Every colour arrives as a string and goes
 * through android.graphics.Color.parseColor, which throws on a non-empty string it cannot parse.
 * Empty strings fall back to defaults instead. Each row's icon comes from IconViewFactory, wrapped
 * in AndroidView so a classic View can sit inside the Compose layout.
 */
package app.pdfreport.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.Detail

@Composable
fun DynamicIconCard(
    title: String,
    titleColor: String,
    subtitle: String,
    subtitleColor: String,
    backgroundColor: String,
    details: List<Detail>,
    defaultCurrency: String = "INR"
) = run {
    // An empty title colour falls back to opaque white by parsing a fixed literal, the same result
    // the subtitle gets from Color.White.
    val parsedTitleColor = if (titleColor.isEmpty()) Color(
        android.graphics.Color.parseColor("#FFFFFF")
    ) else Color(
        android.graphics.Color.parseColor(titleColor)
    )

    val parsedSubTitleColor = if (subtitleColor.isEmpty()) Color.White else Color(
        android.graphics.Color.parseColor(subtitleColor)
    )

    // An empty background falls back to transparent, so whatever lies behind the card shows
    // through.
    val parsedBackgroundColor = if (backgroundColor.isEmpty()) Color.Transparent else Color(
        android.graphics.Color.parseColor(backgroundColor)
    )

    // The background modifier comes before padding, so the 32dp top gap is painted in the card
    // colour rather than left bare.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(parsedBackgroundColor)
            .padding(top = 32.dp)
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = parsedTitleColor,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296280))
            ),
            modifier = Modifier.padding(bottom = 8.dp)

        )
        // When the subtitle is empty its Text is skipped entirely, so the title's 8dp bottom
        // padding is followed directly by the 16dp spacer.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                style = TextStyle(
                    color = parsedSubTitleColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296277)),
                    lineHeight = 26.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // spacedBy inserts 8dp only between rows, so three details give two gaps, and an empty
        // list draws nothing after the spacer.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            details.forEach { item ->
                key(item) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The factory runs only when the view is first created, and there is no update
                    // block. Rows are keyed by their item, so a changed item gets a newly built icon view.
                    AndroidView(
                        modifier = Modifier.size(24.dp), factory = { context ->
                            IconViewFactory(detail = item).invoke(context)
                        }
                    )
                    // The colour is parsed again on every recomposition of each row; a null or
                    // empty value gives white.
                    Text(
                        text = item.getSub_description(),
                        style = TextStyle(
                            color = if (item.getSub_description_color().isNullOrEmpty()) Color.White else Color(android.graphics.Color.parseColor(item.getSub_description_color())),
                            fontSize = 16.sp
                        )
                    )
                }
                }
            }
        }
    }
}
