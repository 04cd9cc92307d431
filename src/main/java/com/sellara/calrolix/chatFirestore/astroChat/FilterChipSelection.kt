/*
 * Turns a filter tab into a no-argument click handler that passes the tab's title to
 * onFilterSelected.
 */
package com.sellara.calrolix.chatFirestore.astroChat

internal class FilterChipSelection(
    private val onFilterSelected: (String) -> Unit,
    private val tab: AstroFilterTab
) : () -> Unit {
    override fun invoke() {
        onFilterSelected(tab.title)
    }
}
