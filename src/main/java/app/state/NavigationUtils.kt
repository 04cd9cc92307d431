package app.state

import app.lambdas.IndexedLambda

object NavigationUtils {
    val defaultLambda = IndexedLambda(6)

    /**
     * Any EventChannel that is not EventChannelImpl throws ClassCastException; routes always go
     * single-top without popUpTo.
     */
    fun navigate(emitter: EventChannel, route: String) {
        (emitter as EventChannelImpl).events.dispatch(NavigateTo(route, popUpTo = null, isSingleTop = true))
    }
}
