/*
 * Pairs a display label with its sort key, "default" or "asc".
 */
package com.sellara.calrolix.newFlow.new_sync_profile

data class SortOption(
    val label: String,
    val value: String // "default", "asc"
)
