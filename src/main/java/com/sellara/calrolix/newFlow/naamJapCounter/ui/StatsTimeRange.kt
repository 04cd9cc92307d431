/*
 * Lists the spans statistics can be shown over: day, month or year.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.ui

enum class StatsTimeRange {
    Daily,
    Monthly,
    Yearly
}
