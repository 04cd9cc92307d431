/*
 * Renders an astrologer profile's stats inside a lazy list item as three equal-width columns for
 * experience, insights and ratings, separated by thin vertical dividers. Each column stacks a
 * smaller medium-weight label from string resources above a larger regular-weight value read from
 * the nullable profile. A missing profile or field shows an empty value, and the review count
 * falls back to zero. Text and divider colours come from the supplied DynamicColors, while the
 * star icon uses a fixed tint.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * Holds only the colours and the profile to show; the profile is nullable, so every read below
 * goes through a safe call with a fallback.
 */
class ProfileStatsItem(
    private val dynamicColors: DynamicColors,
    private val astroProfile: AstroProfile?
) {

    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item's content lambda.
     */
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(4.dp))

        // The top padding adds to the 4dp spacer above, giving 20dp between the preceding content
        // and the stats.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All three columns have weight 1f, so they split the width left after the two 1dp
            // dividers into thirds, whatever the lengths of their texts.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.experience),
                    color = dynamicColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.noto_sans_medium)),

                )
                // With no profile, or a null experience, this shows an empty string, and the
                // column keeps only its label.
                Text(
                    text = astroProfile?.experience ?: "",
                    color = dynamicColors.primaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.noto_sans_regular)),

                    )
            }
            // Only 32dp tall, so the divider stays shorter than a full label-plus-value column.
            VerticalDivider(modifier = Modifier.height(32.dp).width(1.dp), color = dynamicColors.divider)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.insights_bracket),
                    color = dynamicColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.noto_sans_medium)),

                    )
                Text(
                    text = astroProfile?.totalInsights ?: "",
                    color = dynamicColors.primaryText,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.noto_sans_regular)),

                    )
            }
            VerticalDivider(modifier = Modifier.height(32.dp).width(1.dp), color = dynamicColors.divider)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The count and label are joined with a space. For example, 12 reviews give "12 "
                // followed by the ratings string, and a null profile gives "0 " followed by that
                // string.
                Text(
                    text = "${astroProfile?.totalReviews ?: 0} ${stringResource(R.string.ratings_bracket)}",
                    color = dynamicColors.secondaryText,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.noto_sans_medium)),

                    )
                // Keeps the rating text and the star on one line, vertically centred, with the
                // star directly after the number.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = astroProfile?.reviewRating ?: "",
                        color = dynamicColors.primaryText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.noto_sans_regular)),

                        )
                    // The tint is a fixed ARGB literal rather than a DynamicColors entry, so it
                    // does not change with the theme. The content description is null, so
                    // accessibility services skip the icon.
                    Icon(
                        imageVector = Icons.Filled.Star,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = androidx.compose.ui.graphics.Color(0xFFFFC107),
                    )
                }
            }
        }
    }
}
