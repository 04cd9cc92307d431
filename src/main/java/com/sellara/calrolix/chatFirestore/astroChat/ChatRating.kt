/*
 * Renders a one-row rating prompt for a chat. While `rating` is empty it shows a label and three
 * tinted icon buttons, and each button passes a fixed token ("BAD", "NEUTRAL" or "GOOD") to
 * `onRatingSelected`. The composable keeps no state of its own, so the caller must store the
 * chosen value and recompose with it. Once it does, the prompt disappears and cannot be answered
 * twice.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SentimentNeutral
import androidx.compose.material.icons.filled.SentimentVeryDissatisfied
import androidx.compose.material.icons.filled.SentimentVerySatisfied
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.DynamicColors
import com.sellara.calrolix.R

@Composable
fun ChatRating(
    rating: String,
    onRatingSelected: (String) -> Unit,
    dynamicColors: DynamicColors
) {
    // This runs on every recomposition, not just the first display, so the log line repeats
    // whenever the parent recomposes.
    Log.d("RATING_LOG", "ChatRating called with rating: $rating")
    // The Row is emitted even when a rating exists, so its 12 dp bottom padding still leaves a gap
    // under the chat after the icons vanish.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only show the prompt and icons if rating is empty (not yet selected)
        if (rating.isEmpty()) {
            // Prompt label
            Text(
                text = stringResource(id = R.string.how_was_callchat),
                modifier = Modifier.padding(end = 4.dp),
                color = dynamicColors.textColor,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.ubuntu_regular))
            )

            // BAD
            IconButton(
                onClick = { onRatingSelected("BAD") },
                modifier = Modifier.size(32.dp)
            ) {
                // The red tint is fixed and does not follow `dynamicColors`, unlike the label
                // text.
                Icon(Icons.Default.SentimentVeryDissatisfied, contentDescription = "Bad", tint = Color(0xFFF44336))
            }

            // The 2 dp spacers plus the 32 dp buttons give a fixed width of about 100 dp for the
            // icon group.
            Spacer(Modifier.width(2.dp))

            // NEUTRAL
            IconButton(
                onClick = { onRatingSelected("NEUTRAL") },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(Icons.Default.SentimentNeutral, contentDescription = "Neutral", tint = Color(0xFFFF9800))
            }

            Spacer(Modifier.width(2.dp))

            // GOOD
            IconButton(
                onClick = { onRatingSelected("GOOD") },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(Icons.Default.SentimentVerySatisfied, contentDescription = "Good", tint = Color(0xFF4CAF50))
            }
        }
    }
}
