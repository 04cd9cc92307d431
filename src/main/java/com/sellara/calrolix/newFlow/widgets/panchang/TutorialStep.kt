package com.sellara.calrolix.newFlow.widgets.panchang

// Data model for the tutorial
data class TutorialStep(
    val title: String,
    val imageRes: Int
)
