package com.sellara.calrolix.newFlow.naamJapCounter

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

// Press feedback: shrink slightly, then spring back to full size.
internal suspend fun scaleBounce(scale: Animatable<Float, AnimationVector1D>) {
    // Snapping first restarts from full size, even if a previous bounce was mid-animation.
    scale.snapTo(1.0f)
    scale.animateTo(0.9f, animationSpec = spring(dampingRatio = 0.75f))
    scale.animateTo(1.0f, animationSpec = spring(dampingRatio = 0.5f))
}
