/*
 * Renders a nullable Banner as one of three clickable toast rows: a static row with image, title
 * and description, a row whose title blinks, and a row whose title scrolls as a marquee. Each
 * variant builds an outer Column whose padding, border and background appear only when the banner
 * carries the matching color. Inside it, a Row wrapped in bounceClick hands the same banner,
 * possibly null, back to the caller. BouncingAsyncImage draws the optional trailing icon and
 * BlinkingText fades a title in and out. Colors arrive as Long ARGB values for Color(...), and
 * each null field simply drops its element.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.Banner
import helpers.addSpacer
import helpers.withRoundedClipAndEdgeToEdgePadding
import app.checkout.factories.AsyncImageLoader

/**
 * When banner is null, every color-dependent modifier and every child is skipped, leaving only an
 * empty clickable row with 16dp horizontal padding. The click callback still receives that null
 * banner.
 */
@Composable
fun ToastBannerContent(banner: Banner?, onToastBannerClick: (banner: Banner?)->Unit) {
    // The horizontal padding comes before the rounded clip, border and background, so the card is
    // inset 16dp from the sides only when a background color exists. The border and fill are then
    // drawn inside that inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (banner?.toastBgColor != null) Modifier.padding(horizontal = 16.dp) else Modifier)
            .withRoundedClipAndEdgeToEdgePadding(12f)
            .then(if (banner?.toastBorderColor != null) Modifier.border(1.dp, Color(banner?.toastBorderColor?: 0xFFE5E5E5), RoundedCornerShape(12.dp)) else Modifier)
            .then(if (banner?.toastBgColor != null) Modifier.background(Color(banner?.toastBgColor?: 0xFFF9F8F8)) else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the click target. It gets 16dp padding on all sides when there is a
        // background, and otherwise only horizontal padding, so a banner without background sits
        // with no vertical inset.
        Row(
            modifier = Modifier.bounceClick(0.92f) {
               onToastBannerClick(banner)
            }
                .then(if (banner?.toastBgColor != null) Modifier.padding(16.dp) else Modifier.padding(horizontal = 16.dp)),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image appears only when imageUrl is set. The vedic_logo drawable serves both
            // while loading and on failure, so a broken URL still shows a 50dp icon.
            banner?.imageUrl?.let {
                AsyncImageLoader.loadImageWithPlaceholder(
                    imagePath = it,
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(50.dp)
                        .withRoundedClipAndEdgeToEdgePadding(8f),
                    placeholder = painterResource(id = R.drawable.vedic_logo),
                    error = painterResource(id = R.drawable.vedic_logo),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the text the width left after the 50dp image, the 24dp arrow and
            // the 12dp gaps between children, so long text wraps instead of pushing the arrow out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                banner?.title?.let {
                    Text(
                        text = it, style = TextStyle(
                            color = Color(banner?.toastTextColor?: 0xFF000000),
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_novella_bold))
                        )
                    )
                }
                // The 4dp spacer is added only when both texts exist, so a lone title or a lone
                // description has no stray gap.
                if (banner?.title!=null && banner?.description!=null) addSpacer(spacing = 4, modifier = Modifier)

                banner?.description?.let {
                    // The description reuses the title color at half alpha, so the default
                    // 0xFF000000 becomes 50% black.
                    Text(
                        text = it, style = TextStyle(
                            color = Color(banner?.toastTextColor?: 0xFF000000).copy(alpha = 0.5f),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_novella))
                        )
                    )
                }
            }
            // The arrow appears only when iconUrl is non-null. The comparison with true makes a
            // null animateIcon behave as false.
            if (banner?.iconUrl!=null) {
                BouncingAsyncImage(
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    model = banner?.iconUrl ?: R.drawable.ic_arrow,
                    contentDescription = "arrow",
                    colorFilter = ColorFilter.tint(Color.Black),
                    contentScale = ContentScale.Fit,
                    animate = banner?.animateIcon == true
                )
            }
        }
    }
}

/**
 * Same card shell as ToastBannerContent, but without image or description, and with the title
 * blinking.
 */
@Composable
fun BlinkingToastBannerContent(banner: Banner?, onToastBannerClick: (banner: Banner?)->Unit) {
    // Unlike the static variant, the 16dp padding sits on the outer Column, after the background.
    // It is all-around with a background and horizontal-only without one, so the Row itself has no
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (banner?.toastBgColor != null) Modifier.padding(horizontal = 16.dp) else Modifier)
            .withRoundedClipAndEdgeToEdgePadding(12f)
            .then(if (banner?.toastBorderColor != null) Modifier.border(1.dp, Color(banner?.toastBorderColor?: 0xFFE5E5E5), RoundedCornerShape(12.dp)) else Modifier)
            .then(if (banner?.toastBgColor != null) Modifier.background(Color(banner?.toastBgColor?: 0xFFF9F8F8)).padding(16.dp) else Modifier.padding(horizontal = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.bounceClick(0.92f) {
               onToastBannerClick(banner)
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The weighted column exists only for a non-null title. Without a title, the arrow is
            // the row's only child and sits at the start.
            banner?.title?.let {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    BlinkingText(it, banner?.toastTextColor?: 0xFF000000)
                }
            }
            if (banner?.iconUrl!=null) {
                BouncingAsyncImage(
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    model = banner?.iconUrl ?: R.drawable.ic_arrow,
                    contentDescription = "arrow",
                    colorFilter = ColorFilter.tint(Color.Black),
                    contentScale = ContentScale.Fit,
                    animate = banner?.animateIcon == true
                )
            }
        }
    }
}


/**
 * This variant skips withRoundedClipAndEdgeToEdgePadding and the outer horizontal padding. With a
 * background it therefore spans the full width, padded only vertically.
 */
@Composable
fun BasicMarqueeToastBannerContent(banner: Banner?, onToastBannerClick: (banner: Banner?)->Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (banner?.toastBorderColor != null) Modifier.border(1.dp, Color(banner?.toastBorderColor?: 0xFFE5E5E5), RoundedCornerShape(12.dp)) else Modifier)
            .then(if (banner?.toastBgColor != null) Modifier.background(Color(banner?.toastBgColor?: 0xFFF9F8F8)).padding(vertical = 16.dp) else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.bounceClick(0.92f) { onToastBannerClick(banner) },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box stacks the gradient overlay on top of the scrolling title and takes the
            // width that remains beside the arrow.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With Int.MAX_VALUE iterations and a repeat delay of 0, the title scrolls
                    // without pause at 60dp per second. The start padding is placed after
                    // basicMarquee, so it is part of the scrolled content and each pass begins
                    // with a 160dp blank.
                    banner?.title?.let {
                        Text(
                            text = it, modifier = Modifier
                                .fillMaxWidth()
                                .basicMarquee(iterations = Int.MAX_VALUE, repeatDelayMillis = 0, velocity = 60.dp)
                                .padding(start = 160.dp),
                            style = TextStyle(
                                color = Color(banner?.toastTextColor?: 0xFF000000),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.bahij_novella))
                            )
                        )
                    }
                }
                // matchParentSize makes the overlay cover exactly the text area without enlarging
                // the Box. The overlay is transparent up to half width and reaches the background
                // color at the right edge, or white when no background is set. The text therefore
                // fades out just before the arrow.
                if (banner?.iconUrl!=null) {
                    // Fades the scrolling title out towards the icon
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(
                                Brush.horizontalGradient(
                                    0.5f to Color.Transparent,
                                    1.0f to Color(banner?.toastBgColor?: 0xFFFFFFFF)
                                )
                            )
                    )
                }
            }
            if (banner?.iconUrl!=null) {
                BouncingAsyncImage(
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    model = banner?.iconUrl ?: R.drawable.ic_arrow,
                    contentDescription = "arrow",
                    colorFilter = ColorFilter.tint(Color.Black),
                    contentScale = ContentScale.Fit,
                    animate = banner?.animateIcon == true
                )
            }
        }
    }
}

/**
 * alpha moves linearly from 1 to 0 in 500ms and back again, so one full blink takes 1s. Applying
 * it through graphicsLayer changes only how the text is drawn, not its layout.
 */
@Composable
fun BlinkingText(text: String, color: Long) {
    val infiniteTransition = rememberInfiniteTransition(label = "blink transition")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    Text(
        text = text,
        modifier = Modifier.graphicsLayer(alpha = alpha),
        color = Color(color),
        style = TextStyle(color = Color(color), fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.bahij_novella)))
    )
}

/**
 * The infinite transition runs even when animate is false; only the translation is skipped in that
 * case.
 */
@Composable
fun BouncingAsyncImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String?,
    colorFilter: androidx.compose.ui.graphics.ColorFilter?,
    contentScale: ContentScale,
    animate: Boolean
) {
    val infiniteTransition = rememberInfiniteTransition(label = "bounce")
    // The offset goes from -10 to 10 pixels over 500ms and reverses, so the icon swings 20 pixels
    // each way on a 1s cycle.
    val bounce by infiniteTransition.animateFloat(
        initialValue = -10f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "translationX"
    )

    // bounce is read inside the graphicsLayer block, so each animation frame updates only the
    // layer instead of recomposing this function. The caller's modifier, including its size and
    // padding, is kept ahead of the layer.
    val animModifier = modifier.graphicsLayer {
        if (animate) {
            translationX = bounce
        }
    }

    AsyncImageLoader.loadImage(
        imagePath = model,
        contentDescription = contentDescription,
        colorFilter = colorFilter,
        contentScale = contentScale,
        modifier = animModifier
    )
}
