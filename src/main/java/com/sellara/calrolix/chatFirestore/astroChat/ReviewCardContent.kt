/*
 * Renders one Review as a card: a rounded avatar with initials taken from the user name, the name
 * and location beside it, then the review text and a row of star icons, one per rating point. The
 * review and theme colors are fixed at construction, and the card is drawn by calling the instance
 * from inside a column. Every color except the stars comes from DynamicColors.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Holds only the review and the colors and remembers nothing, so each recomposition rebuilds the
 * initials and font families from these values.
 */
internal class ReviewCardContent(private val review: Review, private val dynamicColors: DynamicColors) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Clip and background share the 12dp shape, so the 52dp tile and anything inside
                // it are cut to the same rounded corners.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(dynamicColors.avatarBackground, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The split is on single spaces only. Extra spaces give empty parts, so "Ravi
                    // Kumar" yields just "R". An empty name gives [""], so nameParts[0] always exists
                    // and the avatar is empty.
                    val nameParts = review.userName.split(" ")
                    
                    // Initials of the first two words, or the first two letters of a single word
                    val avatarName = if (nameParts.size > 1) {
                        // For example, "moon child" gives "m" + "c", which becomes "MC".
                        nameParts[0].take(1) + nameParts[1].take(1) }
                    else {
                        // take(2) copes with short words: "a" yields just "A" after uppercasing.
                        nameParts[0].take(2)
                    }
                    val avatar = avatarName.uppercase()
                    
                    Text(
                        text = avatar,
                        color = dynamicColors.primaryText,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_bold))
                    )
                }
                
                Spacer(modifier = Modifier.width(8.dp))
                
                Column {
                    Text(
                        text = review.userName,
                        color = dynamicColors.primaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_semibold))
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The location is held to one line and cut with an ellipsis, while the name
                    // above has no line limit and can wrap.
                    Text(
                        text = review.userLocation,
                        color = dynamicColors.secondaryText,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            // The message has no line limit, so the card grows with the full review text.
            Text(
                text = review.reviewMessage,
                color = dynamicColors.secondaryText,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.poppins_regular))
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                // Draws one filled star per rating point with no empty placeholders: a rating of 3
                // draws three 20dp stars, and a rating of 0 or below draws none.
                repeat(review.rating) {
                    // The star tint is a fixed color and does not follow the theme colors used
                    // elsewhere in the card.
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = "Star",
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFFFFC107)
                    )
                }
            }
        }
    }
}
