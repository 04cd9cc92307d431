package app.checkout.buybutton

import app.component.ComponentHolder

/**
 * Click handler for the "Pay" button.
 *
 * Runs the confirm action of the holder when [showLoading] is set and does nothing otherwise.
 */
class PayButtonClickAction(
    private val showLoading: Boolean,       // gates the confirm action
    private val config: ComponentHolder,    // holder of the confirm action
    private val variant: Int                // selects the branch in invoke; both branches act alike
) : () -> Unit {

    /**
     * Triggered when the user clicks the "Pay" button.
     */
    override fun invoke() {
        // BuyButtonStateMapper passes 1, so the else branch runs there. onConfirm must be a () ->
        // Unit, or the cast throws.
        when (variant) {
            0 -> if (this.showLoading) {
                (this.config.onConfirm as () -> Unit).invoke()
            }
            else -> if (this.showLoading) {
                (this.config.onConfirm as () -> Unit).invoke()
            }
        }
    }
}
