package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Renders the Prashna Kundali sheet. extraDetails may be null; the header and the date line always
 * render, while the chart and the planet table header only appear when their fields are non-null.
 */
@Composable
fun PrashnaCalrolixBottomSheet(
    extraDetails: ExtraDetails?,
    onDismiss: () -> Unit,
    dynamicColors: DynamicColors,
) {

    LazyColumn(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Header
        item {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Prashna Kundali",
                    fontFamily = FontFamily(Font(R.font.monomaniac_one)),
                    color = dynamicColors.textColor,
                    fontSize = 18.sp
                )
                // The close button only calls onDismiss; hiding the sheet is left to the caller.
                IconButton(
                    onClick = onDismiss
                ) { Icon(Icons.Default.Close, "Cancel", tint = dynamicColors.textColor) }
            }
        }

        // Date & Time + Place
        item {
            // Maps month 1..12 to a three-letter name. A null or out-of-range month gives an empty
            // string, so the date still renders without a month.
            val formattedMonth = when(extraDetails?.profile?.month) {
                1 -> "Jan"
                2 -> "Feb"
                3 -> "Mar"
                4 -> "Apr"
                5 -> "May"
                6 -> "Jun"
                7 -> "Jul"
                8 -> "Aug"
                9 -> "Sep"
                10 -> "Oct"
                11 -> "Nov"
                12 -> "Dec"
                else -> ""

            }
            // A null field prints as "null" in a Kotlin string template. Hour and minute are not
            // zero-padded, so hour 9 and min 5 show as "9 : 5".
            val text =
                "${extraDetails?.profile?.day}  $formattedMonth, ${extraDetails?.profile?.year} • ${extraDetails?.profile?.hour} : ${extraDetails?.profile?.min} • ${extraDetails?.profile?.place}"

            Log.d("APP_LOG_DATE_AND_TIME", "text: ${text}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.day: ${extraDetails?.profile?.day}")
            Log.d("APP_LOG_DATE_AND_TIME", "formattedMonth: $formattedMonth")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.year: ${extraDetails?.profile?.year}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.hour: ${extraDetails?.profile?.hour}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.min: ${extraDetails?.profile?.min}")
            Log.d("APP_LOG_DATE_AND_TIME", "extraDetails?.profile?.place: ${extraDetails?.profile?.place}")

            // Kept to one line; a long place name is cut with an ellipsis.
            Text(
                text = text,
                color = dynamicColors.secondaryTextColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }

        // Prashna Kundali Chart
        if (extraDetails?.chart_url != null) {
            // The item is added only when chart_url is non-null, so no empty image box is
            // reserved.
            item {
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(extraDetails?.chart_url)
                    .crossfade(100)
                    .build()
                val placeholder = painterResource(R.drawable.ic_placeholder)
                // Modifiers apply in order: clip comes before padding, so the rounded clip covers
                // the whole 400dp box, including the 16dp bottom padding.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Prashna Kundali Chart",
                    placeholder = placeholder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(400.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .padding(bottom = 16.dp)
                )
            }
        }


        // Table header
        if (extraDetails?.planets != null) {
            item {
                // Weights 0.8 / 1.1 / 1.1 sum to 3.0, so Planet takes about 27% of the width and
                // each other column about 37%.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "Planet",
                        modifier = Modifier.weight(0.8f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                    Text(
                        "Sign & Degree",
                        modifier = Modifier.weight(1.1f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                    Text(
                        "Nakshatra",
                        modifier = Modifier.weight(1.1f),
                        fontFamily = FontFamily(Font(R.font.josefin_sans_bold)),
                        color = dynamicColors.textColor,
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

    }
}
