/*
 * Values shown by the panchang widget, with placeholder text and zero ids used until real data
 * replaces them.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

data class PanchangData(
    val day: String = "--:--",
    val date: String = "--:--",
    val tithiId: Int = 0,
    val tithiName: String = "--",
    val tithiEndTime: String = "--:--",
    val nakshatraId: Int = 0,
    val nakshatraName: String = "--",
    val nakshatraEndTime: String = "--:--",
    val rahukaalStart: String = "--:--",
    val rahukaalEnd: String = "--:--",
    val sunrise: String = "--:--"
)
