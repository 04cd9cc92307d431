/*
 * Shows one testimonial at a time in a card that slides sideways when the selected item changes,
 * with back and next buttons and a row of dots below it. The caller owns the selected index: this
 * code reads it, and the buttons only ask for a neighbouring index through onIndexChange, so
 * nothing moves until the caller passes the new index back. Each colour argument is a hex string
 * parsed on every composition, and an empty string picks a fixed default. The swipe offset and the
 * read-more flags are held here and handed to the card content as mutable state.
 */
package app.pdfreport.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.TestimonialsArray

@Composable
fun TestiMonials(
    testimonials: List<TestimonialsArray>?,
    textColor: String,
    index: Int,
    cardBackgroundColor: String,
    borderColor: String,
    dividerColor: String,
    navBackgroundColor: String,
    onIndexChange: (Int) -> Unit,
) {

    // Needs a non-null list and an index from 0 to size minus one, or this lookup throws. This
    // item is the target of the slide. The direction compares the list positions of the new and
    // old items with indexOf. For example, going from index 2 to 3 gives direction 1, so the new
    // card enters from the right edge while the old one leaves to the left. Equal items resolve to
    // their first position, which gives direction 1.
    val currentTestimonial = testimonials!![index]

    // Every colour below follows the same rule. An empty string gives a fixed default, and any
    // other string is parsed; a string parseColor rejects throws IllegalArgumentException. This
    // local value shadows the textColor parameter from here on.
    val textColor = if (textColor.isEmpty()) {
        Color(0xFF4B2776)
    } else {
        Color(android.graphics.Color.parseColor(textColor))
    }

    val cardColor = if (cardBackgroundColor.isEmpty()) {
        Color(0xFF321A4E)
    } else {
        Color(android.graphics.Color.parseColor(cardBackgroundColor))
    }


    val dividerBgColor =
        if (dividerColor.isEmpty()) Color(0xFFADA3B8) else Color(
            android.graphics.Color.parseColor(
                dividerColor
            )
        )


    val borderColor =
        if (borderColor.isEmpty()) Color(0xFF4B2776) else Color(
            android.graphics.Color.parseColor(
                borderColor
            )
        )
    val navColor =
        if (navBackgroundColor.isEmpty()) Color(0xFF321A4E) else Color(
            android.graphics.Color.parseColor(
                navBackgroundColor
            )
        )

    // Animation Duration
    var animationDuration by remember { mutableStateOf(0) }
    var currentIndex by rememberSaveable(index) { mutableIntStateOf(0) }
    var slideToLeft by remember { mutableStateOf(false) }
    // The swipe in progress on the card, and whether its text is opened out past four lines.
    val dragOffset = remember { mutableStateOf(0f) }
    val expanded = remember { mutableStateOf(false) }
    // This holder and the two above it are remembered outside the animated content. So the leaving
    // and entering cards get the same objects, and nothing here resets them when the index
    // changes.
    val showReadMore = remember { mutableStateOf(false) }

    // Main layout for the testimonials section
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Testimonial Card
        AnimatedContent(
            targetState = currentTestimonial,
            transitionSpec = {
                val direction =
                    if (testimonials.indexOf(targetState) >= testimonials.indexOf(initialState)) 1 else -1
                slideInHorizontally(
                    initialOffsetX = { fullWidth -> direction * fullWidth },
                    animationSpec = tween(durationMillis = animationDuration)
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = { fullWidth -> -direction * fullWidth },
                    animationSpec = tween(durationMillis = animationDuration)
                )
            },
            label = ""
        ) { targetState ->
            TestimonialCardContent(
                backgroundColor = cardColor,
                borderColor = borderColor,
                selectedIndex = index,
                testimonials,
                onIndexChange,
                dragOffset,
                dividerColor = dividerBgColor,
                textColor = textColor,
                expanded = expanded,
                showReadMore = showReadMore,
                avatarBorderColor = navColor

            ).invoke(this, targetState)
        }

        // Navigation buttons and indicator
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                    .background(color = navColor, shape = RoundedCornerShape(8.dp))
                    .clickable {
                        // This guard keeps requests inside the list, so at index 0 a tap does
                        // nothing and leaves the duration as it was.
                        if (index > 0) {
                            // The duration is set before the request so the transition it triggers
                            // runs for 500 ms. It starts at 0, so until a button has been pressed,
                            // index changes swap cards with no visible slide. Nothing here sets it
                            // back to 0.
                            animationDuration = 500
                            onIndexChange(index - 1)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBackIosNew,
                    contentDescription = "previous arrow",
                    modifier = Modifier.size(20.dp),
                    tint = dividerBgColor
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Indicator dots
            LazyRow(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // There is one dot per testimonial, in list order. Only the dot whose position
                // equals index is black, so the dots follow the caller's index directly rather
                // than the animation.
                items(testimonials.size) { dotIndex ->
                    val activeDotColor =
                        if (dotIndex == index) Color.Black else Color.LightGray
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(activeDotColor, RoundedCornerShape(50))
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Next button
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                    .background(color = navColor, shape = RoundedCornerShape(8.dp))
                    .clickable {
                        // With 5 items the last index is 4, so at index 4 the check 4 < 4 fails
                        // and the tap is ignored.
                        if (index < testimonials.size - 1) {
                            animationDuration = 500
                            // The card is not changed here. It slides only once the caller
                            // recomposes this function with the new index.
                            onIndexChange(index + 1)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForwardIos,
                    contentDescription = "Next arrow",
                    modifier = Modifier.size(20.dp),
                    tint = dividerBgColor
                )
            }
        }
    }
}
