package app.chatflow

/** The call is running; data and message are normally null. */
class LoadingState(data: Any? = null, message: String? = null) : Resource(data, message)
