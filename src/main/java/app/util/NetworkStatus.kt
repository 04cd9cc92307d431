package app.util

/** The connection state before the first report arrives. */
object NetworkStatus {
    const val initial = false
}
