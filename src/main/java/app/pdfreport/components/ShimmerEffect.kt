/*
 * Paints a caller-sized box with a pale gray gradient as a loading placeholder. The gradient's end
 * point slides diagonally from the origin to (1000, 1000) px every 1.2 seconds and then restarts.
 * The box has no content, so the caller's modifier must give it a size.
 */
package app.pdfreport.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Shimmer effect for loading state
 */
@Composable
fun ShimmerEffect(modifier: Modifier) {
    // The two outer stops at 0.6 alpha surround a fainter middle stop at 0.2, which produces a
    // lighter band that moves with the gradient.
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    )

    val transition = rememberInfiniteTransition()
    // The animated value is used as an offset in pixels, not dp, so a sweep spans a larger share
    // of the box on screens with lower density.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    // The animated value is read while the brush is built, so the box recomposes on every frame to
    // redraw the gradient.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset.Zero,
                    end = Offset(x = translateAnimation, y = translateAnimation) // Move gradient
                )
            )
    )
}
