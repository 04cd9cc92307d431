/*
 * Failure state carrying a message, printed as Error(message=...).
 */
package app.chatflow

data class ErrorState(val message: String) : UiState() {
    override fun toString(): String = "Error(message=$message)"
}
