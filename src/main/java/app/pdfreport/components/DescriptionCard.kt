/*
 * Builds a Compose card that shows a titled list of bullet points on a colored, rounded
 * background. Colors come in as strings: an empty string selects a default, and any other value
 * goes through Android's parseColor, which throws on text it cannot parse. Remote icons are loaded
 * into classic ImageViews through Glide and hosted in Compose with AndroidView, once for the
 * header and once per point.
 */
package app.pdfreport.components

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.Point

@Composable
fun DescriptionCard(
    title: String,
    icon: String,
    textColor: String,
    backgroundColor: String,
    points: List<Point>
) {
    // Header text color is white when textColor is empty and parsed otherwise, so "#FF0000"
    // becomes opaque red. The background below follows the same rule, with gray as its default.
    val themeTextColor = if (textColor.isEmpty()) Color.White else Color(
        android.graphics.Color.parseColor(textColor)
    )
    val bgColor =
        if (backgroundColor.isEmpty()) Color.Gray else Color(
            android.graphics.Color.parseColor(backgroundColor)
        )

    // This spacer is emitted into the caller's layout ahead of the card, not inside it, so it sets
    // the 32dp gap between the card and whatever the caller placed before it.
    Spacer(modifier = Modifier.height(32.dp))

    // Background is applied before padding, so the rounded 12dp colored area includes the 20dp
    // inset on each side.
    Box(
        modifier = Modifier.fillMaxWidth().background(bgColor, RoundedCornerShape(12.dp))
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The ImageView and its Glide request are created in the factory when the view is
                // first built, and the view is fixed at 40dp square.
                AndroidView(
                    factory = { context ->
                        ImageView(context).apply {
                            Glide.with(context).load(icon).into(this)
                        }
                    },
                    modifier = Modifier.size(40.dp)
                )
                // The 16dp bottom padding on the title separates the header from the point list.
                Text(
                    text = title, modifier = Modifier.padding(bottom = 16.dp),
                    style = TextStyle(
                        color = themeTextColor,
                        fontSize = 20.sp,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_bold)
                        )
                    )
                )
            }
            // Points
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list leaves only the header in the card. Each point becomes one
                // bullet-and-text row, 8dp from the next.
                points.forEach { data ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The bullet is 6dp square and offset 8dp down. The offset moves it
                        // visually without changing its measured size, so it sits below the row's
                        // top edge.
                        AndroidView(
                            factory = { context ->
                                ImageView(context).apply {
                                    Glide.with(context).load(data.svgIcon).into(this)
                                }
                            },
                            modifier = Modifier
                                .size(6.dp)
                                .offset(y = 8.dp)
                        )

                        // Weight 1 gives the text all the row width left after the 6dp bullet and
                        // 8dp gap, so long descriptions wrap. A null description shows as empty
                        // text.
                        Text(
                            text = data.subDescription ?: "",
                            modifier = Modifier.weight(1f),
                            style = TextStyle(
                                color = Color(
                                    android.graphics.Color.parseColor(
                                        if (data.subDescriptionColor.isNullOrEmpty()) "#FFFFFF"
                                        else data.subDescriptionColor ?: "#FFFFFF"
                                    )
                                ), // White unless a description color is given
                                fontSize = 16.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.poppins_regular)
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
