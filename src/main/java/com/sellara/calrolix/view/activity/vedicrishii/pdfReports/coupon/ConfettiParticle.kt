package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import kotlin.random.Random

/**
 * size falls in [5, 10) and colorIndex in 0..3, each drawn randomly per particle.
 */
data class ConfettiParticle(
    val x: Float,
    var currentX: Float = 0f,
    var currentY: Float = 0f,
    val size: Float = Random.nextFloat() * 5f + 5f,
    val colorIndex: Int = Random.nextInt(4)
) {
    // Starts at a random horizontal position within the given width
    constructor(screenWidth: Float) : this(x = Random.nextFloat() * screenWidth)
}
