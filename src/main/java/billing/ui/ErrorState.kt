/*
 * Failure case of BillingState that carries a message.
 */
package billing.ui

data class ErrorState(val message: String) : BillingState() {
    override fun toString(): String = "Error(message=$message)"
}
