/*
 * Draws the body of an astrologer detail page below its tabs, choosing content by the integer in
 * selectedTab. Tab 0 shows a loader while isLoading is true, then the about text, the service
 * title and a bulleted list of services from astroProfile. Tab 1 lists every review in
 * astroReviews as a bordered card and ends with a button that opens the AstrologerReview activity
 * for this astrologer. All inputs are fixed at construction except selectedTab, whose read during
 * composition makes the content switch when the tab changes.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.DynamicColors
import com.sellara.calrolix.R

/**
 * Holds the page data as private constructor values, so showing a new loading state, profile or
 * review list needs a new instance.
 */
class AstrologerDetailScreenPageItemContent(
    private val isLoading: Boolean,
    private val selectedTab: MutableIntState,
    private val astroProfile: AstroProfile?,
    private val dynamicColors: DynamicColors,
    private val astroReviews: List<Review>,
    private val context: Context,
) {

    @Composable
    fun LazyItemScope.Content() {
        when (selectedTab.intValue) {
            0 -> {
                // isLoading is checked only here, so tab 1 renders reviews whether or not loading
                // has finished.
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        ProgressBarLoader(true)
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(top = 16.dp, bottom = 18.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A missing profile, about section or description all collapse to an empty
                        // string, so the layout keeps its shape while data is absent.
                        Text(
                            text = astroProfile?.about?.description ?: "",
                            color = dynamicColors.textColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(
                                Font(R.font.nunito_regular)
                            ),
                            lineHeight = 26.sp
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = astroProfile?.about?.service?.title ?: "",
                            color = dynamicColors.textColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(
                                Font(R.font.nunito_semibold)
                            )
                        )

                        Spacer(modifier = Modifier.height(8.dp))
                        // A null service list draws no rows, and each entry is prefixed with a
                        // bullet character.
                        astroProfile?.about?.service?.list?.forEach { service ->
                            Text(
                                text = "\u2022 $service",
                                color = dynamicColors.textColor,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.nunito_regular)),
                                lineHeight = 28.sp
                            )

                        }

                    }
                }
            }

            1 -> {
                Column(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty review list draws no cards, leaving only the see-more button.
                    astroReviews.forEach { review ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = dynamicColors.cardContainer
                            ),
                            border = BorderStroke(1.dp, dynamicColors.borderColor)
                        ) {
                            // The result of ReviewCardContent is invoked with the Card's
                            // ColumnScope as its argument.
                            ReviewCardContent(review = review, dynamicColors = dynamicColors)(this)
                        }
                    }
                    // Keyed on context and astroProfile, so the click handler picks up the profile
                    // once it loads instead of keeping a null one.
                    val onReviewClick = remember(context, astroProfile) {
                        {
                            startReviewActivity(context, astroProfile)
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Modifier order matters here. The top padding sits outside the clipped,
                        // bordered box, while clickable comes before the inner 14.dp padding, so
                        // taps on that padding also count.
                        Text(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(dynamicColors.cardContainer, RoundedCornerShape(8.dp))
                                .border(
                                    BorderStroke(1.dp, dynamicColors.borderColor),
                                    RoundedCornerShape(8.dp)
                                )
                                .clickable(onClick = onReviewClick)
                                .padding(14.dp),
                            text = stringResource(id = R.string.see_more_review),
                            color = dynamicColors.textColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.nunito_medium))
                        )
                    }


                }
            }

            // Indexes 2 and 3, like any other value, emit nothing.
            2 -> {

            }

            3 -> {

            }


        }
    }

    companion object Companion {

        /**
         * Launches AstrologerReview from the given context, with the astrologer id as an extra.
         */
        private fun startReviewActivity(context: Context, astroProfile: AstroProfile?) {
            val intent = Intent(context, AstrologerReview::class.java).apply {
                // Without a profile the extra is -1. For example, a tap before astroProfile
                // arrives sends ASTROLOGER_ID = -1.
                putExtra("ASTROLOGER_ID", astroProfile?.id ?: -1)
            }
            context.startActivity(intent)
        }
    }
}
