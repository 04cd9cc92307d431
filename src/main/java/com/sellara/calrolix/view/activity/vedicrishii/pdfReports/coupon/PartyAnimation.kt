/*
 * Draws confetti as coloured circles on a Canvas that fall through a fixed 600 by 400 dp field and
 * sway sideways, restarting forever. A remembered list of particles holds the positions. Each
 * particle gets its own vertical and horizontal animations from one shared infinite transition,
 * and composition copies their current values into the particle's currentX and currentY fields.
 * The Canvas then draws each particle from those fields with drawConfettiParticle, so the fields
 * must be written during composition before the draw pass reads them. The field size is fixed and
 * does not follow the size of the modifier.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.random.Random

@Composable
fun ConfettiAnimation(
    modifier: Modifier = Modifier,
    count: Int = 200,
    colors: List<Color> = listOf(
        Color(0xFFFCE18A),
        Color(0xFFFF726D),
        Color(0xFFF4306D),
        Color(0xFFB48DEF)
    )
) {
    val density = LocalDensity.current
    // Both bounds are converted once per composition. Only the width goes into the particles, and
    // only the height is the fall target.
    val screenWidth = with(density) { 600.dp.toPx() }
    val screenHeight = with(density) { 400.dp.toPx() }

    // The list is remembered without keys, so a later change to count or width does not rebuild
    // it.
    val particles = remember {
        List(count) { ConfettiParticle(screenWidth) }
    }

    val infiniteTransition = rememberInfiniteTransition()

    particles.forEach { particle ->
        val yAnimation = infiniteTransition.animateFloat(
            initialValue = (-particle.size),
            targetValue = screenHeight,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = Random.nextInt(2000, 4000),
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            )
        )

        // Remembered, so each particle keeps its drift, from -50 to +50 px; a random 0.8 gives 0.8
        // * 100 - 50 = 30 px of sway to the right.
        val xDrift = remember { Random.nextFloat() * 100f - 50f }
        val xDuration = remember { Random.nextInt(1000, 2000) }
        val xAnimation = infiniteTransition.animateFloat(
            initialValue = particle.x,
            targetValue = particle.x + xDrift,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = xDuration,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Reverse
            )
        )

        // Reading value here makes the screen recompose each frame, which refreshes the fields the
        // Canvas draws from.
        particle.currentX = xAnimation.value
        particle.currentY = yAnimation.value
    }

    // Indexing colors with a colorIndex outside the list throws, so every particle's index must
    // fit the colors passed in.
    Canvas(modifier = modifier) {
        particles.forEach { particle ->
            drawConfettiParticle(
                particle = particle,
                color = colors[particle.colorIndex]
            )
        }
    }
}

/**
 * Size is treated as a diameter: a particle of size 12 draws a circle of radius 6 centred on its
 * animated point.
 */
fun DrawScope.drawConfettiParticle(particle: ConfettiParticle, color: Color) {
    drawCircle(
        color = color,
        radius = particle.size / 2,
        center = Offset(particle.currentX, particle.currentY)
    )
}
