/*
 * Pairs the previous and current back stack entries; either may be null.
 */
package app.state

import androidx.navigation.NavBackStackEntry

internal data class NavBackStackEntryUpdate(
    val previousBackStackEntry: NavBackStackEntry?,
    val currentBackStackEntry: NavBackStackEntry?,
)
