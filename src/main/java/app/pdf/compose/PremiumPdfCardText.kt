/*
 * Draws a card as a background image with a text column laid over it: a title from cardItem, an 8
 * dp gap, a description, a 12 dp gap, then an empty rounded card filled with colors[1]. The Box
 * stacks the column on top of the image. The caller's padding insets only the text column, not the
 * image.
 */
package app.pdf.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.CardItem

/**
 * Declared on ColumnScope, so it can only be called inside a Column. colors must hold at least two
 * entries, because index 1 is read and a shorter list throws.
 */
@Composable
fun ColumnScope.PremiumPdfCardText(
    padding: Dp,
    cardItem: CardItem,
    colors: List<Color>
) {
    Box {
        // FillWidth scales the image to the full width and lets its height follow its aspect
        // ratio. The Box takes the larger of the image and the text column, so the image sets the
        // height unless the text grows taller.
        Image(
            painterResource(R.drawable.pdf_acard_bg),
            null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and description share white at 80% alpha and differ only in size and weight:
            // 18 sp medium against 13 sp regular.
            Text(
                text = cardItem.getText(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white_FFFFFF).copy(0.8f),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_medium))
                ),
            )
            Spacer(
                modifier = Modifier.height(
                    8.dp
                )
            )
            Text(
                text = cardItem.getDescription(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white_FFFFFF).copy(0.8f),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_regular))
                ),
            )
            Spacer(
                modifier = Modifier.height(
                    12.dp
                )
            )
            // Has no content and zero elevation, so it shows only as a flat shape in colors[1],
            // with its corner radius taken from the dimen_10dp resource.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_10dp)),
                colors = CardDefaults.cardColors(containerColor = colors[1]),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) { }
        }
    }
}
