/*
 * Holds the title and image resource for one tutorial step.
 */
package com.sellara.calrolix.newFlow.naamJapCounter

data class TutorialStep(
    val title: String,
    val imageRes: Int
)
