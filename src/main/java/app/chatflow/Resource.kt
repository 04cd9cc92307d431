package app.chatflow

/**
 * The state of one server call as a view model publishes it: LoadingState while it runs, then
 * SuccessState with the reply in data, or FetchFailureState with the reason in message. Observers
 * tell them apart by type and cast data to the reply type they expect.
 */
open class Resource(
    @JvmField val data: Any?,
    @JvmField val message: String?
)
