package app.chatflow

/** The call finished; data holds the reply. */
class SuccessState(data: Any?, message: String? = null) : Resource(data, message)
