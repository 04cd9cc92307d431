/*
 * Shows a drawable that spins without end, one full turn per second at constant speed, at 80 dp.
 * The caller may pass a different icon and extra modifiers.
 */
package app.pdfreport.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sellara.calrolix.R

/**
 * Rotating loader animation
 */
@Composable
fun RotatingLoader(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int = R.drawable.ic_loader
) {
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteRotation")
    // With linear easing and Restart, each turn ends at 360° and jumps back to 0°, which looks the
    // same, so the spin appears continuous. A nonlinear easing would make the speed change within
    // each turn.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ), label = "rotationAngle"
    )

    // The caller's modifier comes first in the chain, so a size it sets takes precedence over the
    // 80 dp default.
    Image(
        painter = painterResource(id = iconId),
        contentDescription = "Rotating Loader",
        modifier = modifier
            .size(80.dp)
            .graphicsLayer {
                // The angle is read inside the graphicsLayer block, so each frame only updates the
                // layer's rotation instead of recomposing the Image.
                rotationZ = rotationAngle // Apply rotation to the Z-axis
            }
    )
}
