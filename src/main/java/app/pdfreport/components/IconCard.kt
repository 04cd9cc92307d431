/*
 * Renders a card with a title, an optional subtitle and a vertical list of icon-and-text rows, one
 * row for each Detail in order. The title, subtitle and background colours are hex strings. Empty
 * strings fall back to white, white and transparent. Each row pairs a 24dp native view built by
 * IconViewFactory with the item's sub-description. Colour strings go to
 * android.graphics.Color.parseColor, which throws IllegalArgumentException on a malformed value,
 * so callers must pass either an empty string or a valid colour.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.Detail

@Composable
fun DrawIconCard(title: String,
                 titleColor: String,
                 subtitle: String,
                 subtitleColor: String,
                 backgroundColor: String,
                 details: List<Detail>)
{
    // A non-empty value is parsed as-is, for example "#RRGGBB" or "#AARRGGBB". An empty one gives
    // opaque white.
    val titleColors = if (titleColor.isNotEmpty()) Color(android.graphics.Color.parseColor(titleColor)) else Color(android.graphics.Color.parseColor("#FFFFFF"))
    val titleColors2 = if(subtitleColor.isNotEmpty()) Color(android.graphics.Color.parseColor(subtitleColor)) else Color.White
    // A transparent fallback leaves whatever lies behind the card visible instead of painting a
    // default fill.
    val backgroundColor123 = if(backgroundColor.isNotEmpty()) Color(android.graphics.Color.parseColor(backgroundColor)) else Color.Transparent
    // background comes before padding in the chain, so the 32dp top gap is painted with the card
    // colour too.
    Column(modifier = Modifier.fillMaxWidth().background(backgroundColor123).padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(text = title, style = TextStyle(color = titleColors, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.roboto_medium))),
            modifier = Modifier.padding(bottom = 8.dp))
        // An empty subtitle produces no Text at all, so it takes up no vertical space.
        if(subtitle.isNotEmpty()){
            Text(text = subtitle, style = TextStyle(color = titleColors2, fontSize = 16.sp))
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // key(item) ties each row's remembered state to the item itself rather than its
            // position. If the list is reordered or shortened, each icon view stays with its own
            // Detail.
            details.forEachIndexed { _, item ->
                key(item) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                        // remember(item) keeps the same factory across recompositions and builds a
                        // new one only when the item changes.
                        AndroidView(factory = remember(item) { IconViewFactory(item) }, modifier = Modifier.size(24.dp))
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
