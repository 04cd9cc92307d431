/*
 * Shared navigation helpers; navigate emits a NavigateTo on the given channel's shared flow.
 */
package app.state

import app.lambdas.IndexedLambda

object NavigationUtils {
    val defaultLambda = IndexedLambda(6)

    /**
     * Routes always go single-top without popUpTo.
     */
    fun navigate(emitter: EventChannel, route: String) {
        emitter.sharedFlow.dispatch(NavigateTo(route, popUpTo = null, isSingleTop = true))
    }
}
