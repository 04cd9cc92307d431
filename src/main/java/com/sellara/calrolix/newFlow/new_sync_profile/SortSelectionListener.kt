package com.sellara.calrolix.newFlow.new_sync_profile

/** Told which sort the user picked in SortOptionDialog, as the stored sort key ("default", "asc"). */
interface SortSelectionListener {
    fun onSortSelected(sortKey: String)
}
