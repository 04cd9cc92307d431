package app.parcel6

import app.errors.toErrorInfo

public data class Unknown(
    override val cause: Throwable,
) : PaymentError() {
    /**
     * Captured once at construction; null when the cause has no message.
     */
    override val message: String? = cause.message

    // The code is derived from the wrapped cause on each access.
    override fun getCode(): String = cause.toErrorInfo().code
}
