/*
 * UI model that carries only a jaap's name.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui

data class JaapInfo(
    val name: String
)
