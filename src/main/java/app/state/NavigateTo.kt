/*
 * Navigation request carrying a route, an optional popUpTo target and a single-top flag.
 */
package app.state

internal data class NavigateTo(
    val route: String,
    val popUpTo: UiEvent?,
    val isSingleTop: Boolean
) : ProfileSelectionHandler()
