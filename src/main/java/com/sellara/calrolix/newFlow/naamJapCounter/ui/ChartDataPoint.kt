/*
 * Holds one chart point: an integer value, a short label and the full date text.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui

data class ChartDataPoint(val value: Int, val label: String, val fullDate: String)
