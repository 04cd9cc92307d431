/*
 * Draws one testimonial as a rounded, bordered card: a quote icon, the body text, a divider, then
 * an avatar and the author's name. Horizontal drags on the card go to a TestimonialSwipeHandler,
 * which changes the shared dragOffset and, when the drag ends, may call onSelect with a
 * neighbouring index. The body text is cut to four lines until expanded is set. Its layout
 * callback writes showReadMore, which decides whether the read-more link is drawn, and that link
 * sets expanded. The caller owns dragOffset, expanded and showReadMore, so their values stay the
 * same across recompositions and are shared with the caller's own code.
 */
package app.pdfreport.components

import android.widget.ImageView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.TestimonialsArray
import coil.compose.AsyncImage
import com.bumptech.glide.Glide

/**
 * Holds the colours, the list, the selected index and the shared states that every card drawn by
 * this instance uses; only the testimonial changes from call to call.
 */
class TestimonialCardContent(val backgroundColor: Color, val borderColor: Color, val selectedIndex: Int, val testimonials: List<TestimonialsArray>, val onSelect: (Int) -> Unit, val dragOffset: MutableState<Float>, val dividerColor: Color, val textColor: Color, val expanded: MutableState<Boolean>, val showReadMore: MutableState<Boolean>, val avatarBorderColor: Color) {
    /**
     * As an operator, the instance can be called like a composable function with a scope and the
     * testimonial to render.
     */
    @Composable
    operator fun invoke(visible: AnimatedContentScope, testimonial: TestimonialsArray) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 2.dp, top = 24.dp, end = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Keying on selectedIndex, testimonials and onSelect builds a new handler whenever any
            // of them changes, so a drag that ends always checks bounds against the current index
            // and list.
            val onDragEnd = remember(selectedIndex, testimonials, onSelect) {
                // The handler and the avatar clicks below write the same dragOffset state.
                TestimonialSwipeHandler(selectedIndex, testimonials, onSelect, dragOffset)
            }
            // animateContentSize animates the height change when expanding shows more lines; the
            // handler is passed as both the restart key and the gesture block, so a new handler
            // restarts gesture detection.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RoundedCornerShape(10.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                    .animateContentSize()
                    .pointerInput(onDragEnd, onDragEnd),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // Aligned to the start, so the icon sits top-left even though the column
                    // centres its children.
                    Box(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 24.dp)
                            .align(Alignment.Start)
                    ) {
                        // The factory makes an ImageView and has Glide load testimonial.icon into
                        // it when the view is created; the view is 34 dp square.
                        AndroidView(factory = remember(testimonial) { { context -> ImageView(context).apply { Glide.with(context).load(testimonial.icon).into(this) } } }, modifier = Modifier.size(34.dp))
                    }

                    // Testimonial Content
                    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                        // When collapsed, the text shows at most four lines and ends in an
                        // ellipsis; minLines keeps at least four lines of height so short quotes
                        // don't shrink the card. For example, a quote that needs six lines shows
                        // four while collapsed, hasVisualOverflow is true, and so showReadMore
                        // becomes true.
                        Text(
                            text = testimonial.text,
                            modifier = Modifier.padding(top = 24.dp),
                            style = TextStyle(
                                color = textColor,
                                fontFamily = FontFamily(Font(R.font.rale_reg)),
                                fontSize = 16.sp
                            ),
                            maxLines = if (expanded.value) Int.MAX_VALUE else 4,
                            minLines = 4,
                            overflow = if (expanded.value) TextOverflow.Visible else TextOverflow.Ellipsis,
                            // True when the text overflowed or spans more than four lines.
                            onTextLayout = { textLayoutResult -> showReadMore.value = !(!textLayoutResult.hasVisualOverflow && textLayoutResult.lineCount <= 4) }
                        )

                        // The link shows only while collapsed and overflowing; this class only
                        // ever sets expanded to true, so once clicked, the link stays hidden until
                        // the caller resets that state.
                        if (showReadMore.value && !expanded.value) {
                            // The link uses a fixed purple and the bold font, whatever textColor
                            // is.
                            Text(
                                text = stringResource(R.string.app_reviews_details),
                                style = TextStyle(
                                    color = Color(0xFF4B2776),
                                    fontFamily = FontFamily(Font(R.font.rale_bold)),
                                    fontSize = 16.sp
                                ),
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { expanded.value = true }
                                    )
                            )
                        }
                    }

                    // Puts a gap between the body text, or the read-more link, and the
                    // one-pixel-high divider box.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Divider
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(dividerColor)
                    )

                    // Author Info
                    Row(
                        modifier = Modifier
                            .padding(24.dp)
                            .align(Alignment.Start),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Without author_initials the testimonial's icon is the avatar image;
                        // otherwise a bordered box shows the initials as text.
                        if(testimonial.author_initials.isEmpty()){
                            // Coil loads the same icon URL asynchronously, and the image is
                            // cropped to fill a 40 dp circle.
                            AsyncImage(
                                testimonial.icon, "Author's Image",
                                Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .clickable(
                                        onClick = remember(selectedIndex, onSelect) {
                                            // Both avatar branches react to clicks with the
                                            // current index, callback and dragOffset: the shown
                                            // testimonial is selected again and a half-made swipe
                                            // is dropped.
                                            { dragOffset.value = 0f; onSelect(selectedIndex) }
                                        }
                                    ),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // A 40 dp square with rounded corners, filled with avatarBorderColor
                            // and outlined with the card's borderColor.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                                    .background(avatarBorderColor, RoundedCornerShape(8.dp))
                                    .clickable(onClick = remember(selectedIndex, onSelect) {
                                        { dragOffset.value = 0f; onSelect(selectedIndex) }
                                    }),
                                contentAlignment = Alignment.Center
                            ) {
                                // The initials use textColor in the bold font at 14 sp, smaller
                                // than the 16 sp author name.
                                Text(text = testimonial.author_initials, style = TextStyle(color = textColor, fontFamily = FontFamily(Font(R.font.rale_bold)), fontSize = 14.sp))
                            }
                        }
                        // The author's name sits 8 dp to the right of whichever avatar was drawn,
                        // centred vertically with it.
                        Text(
                            text = testimonial.author,
                            style = TextStyle(
                                color = textColor,
                                fontFamily = FontFamily(Font(R.font.rale_bold)),
                                fontSize = 16.sp
                            )
                        )
                    }
                }
            }
        }

    }


}
