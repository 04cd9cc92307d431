/*
 * Holds the client secret that selects which payment intent is polled.
 */
package app.payment.status

data class Config(
    val clientSecret: String,
)
