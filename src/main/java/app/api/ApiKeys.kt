package app.api

/** The keys of the callback table rows. */
object ApiKeys {
    @JvmField
    val CALLBACK_KEY = ApiKey("callback")
}
