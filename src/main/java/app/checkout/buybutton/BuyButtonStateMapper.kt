package app.checkout.buybutton

import app.checkout.common.SetupStrings
import app.checkout.state.BuyButtonState
import app.media.parcel.PaymentMethodSelection
import app.checkout.state.ReportUiState
import app.component.ComponentHolder
import app.media.parcel.ActionType
import app.media.parcel.PaymentIntentResponse
import app.payment.processing.ParcelableAction
import app.payment.util.PaymentHelper
import app.paymentsheet.PrimaryButtonState
import app.paymentsheet.form.CardFormState
import app.sheet.config.DataSerializer
import app.sheet.config.PaymentSheetStrings
import app.text.ContentModel
import app.text.LocalizedStringResolver

/**
 * Maps a BuyButtonState into a PrimaryButtonState used by the UI.
 */
class BuyButtonStateMapper(
    private val checkoutConfig: ComponentHolder,
    private val sheetState: ReportUiState,
    private val enabled: Boolean,
    private val previousButton: PrimaryButtonState?,
    private val intentData: CardFormState?,
    private val selectedPayment: ParcelableAction?,
    private val cardOnly: Boolean
) : (BuyButtonState) -> PrimaryButtonState? {

    override fun invoke(buyButtonState: BuyButtonState): PrimaryButtonState? {

        // A non-null labelOverride skips the whole label lookup below and makes the last
        // PrimaryButtonState argument false.
        val paymentRequest = buyButtonState.labelOverride // carries a ready-made label when present

        // Loading, empty and idle sheet states mark the button as processing while enabled
        val paymentsSheetState = sheetState
        // Both parts are needed: with enabled false, loading stays false in every sheet state, and
        // the click action then never calls onConfirm.
        val isBlocked = (
                paymentsSheetState is ReportUiState.Loading ||
                        paymentsSheetState is ReportUiState.Empty ||
                        paymentsSheetState is ReportUiState.Idle) && enabled

        // Computed before the previousButton check; a non-null previousButton is returned as is,
        // even when buyButtonState is not ready.
        val loading = isBlocked

        // A button passed in from outside is returned unchanged
        previousButton?.let { return it }

        // Determine the label for the button
        val labelText: ContentModel = if (paymentRequest != null) {
            // Use the label carried by the state
            paymentRequest.label
        } else {
            // Otherwise build label dynamically
            val configOverride = intentData?.amount()

            // Custom primary label from the configuration
            val customPrimaryLabel = (checkoutConfig.config as DataSerializer).primaryButtonLabel

            // checkoutConfig.config must be a DataSerializer, or the cast above throws. A null
            // intentData counts as no payment intent.
            val isPaymentIntent = intentData?.intent is PaymentIntentResponse

            // Order decides: a custom label wins over the pay label, and with no custom label and
            // no payment intent the setup label is used.
            when {
                // Custom label defined in the configuration
                customPrimaryLabel != null -> {
                    LocalizedStringResolver.fromText(customPrimaryLabel)
                }

                // Pay label, built from the amount when there is one
                isPaymentIntent -> {
                    if (configOverride != null) {
                        configOverride.buildLabel()
                    } else {
                        LocalizedStringResolver.fromResource(PaymentSheetStrings.stripe_paymentsheet_pay_button_label)
                    }
                }

                // Setup flow label
                else -> {
                    LocalizedStringResolver.fromResource(SetupStrings.stripe_setup_button_label)
                }
            }
        }

        // Click handler runs the confirm action only while processing
        val clickAction = PayButtonClickAction(loading, checkoutConfig, 1)

        // Determine button enabled state
        val finalEnabled = enabled && when {
            // If no payment method selected, always disabled
            selectedPayment == null -> false

            // For a payment method selection, a card action follows cardOnly
            (paymentsSheetState as? ReportUiState.Selected)?.selection is PaymentMethodSelection -> {
                // A selection that is not a PaymentHelper gives a null type, counts as non-card
                // and leaves the button enabled.
                val actionType = (selectedPayment as? PaymentHelper)?.paymentMethod?.type
                if (actionType == ActionType.Card) cardOnly else true
            }

            // All other states are allowed
            else -> true
        }

        // The last argument is true only when the label was built here rather than taken from
        // labelOverride.
        val primaryButtonState = PrimaryButtonState(
            labelText,
            loading,
            checkoutConfig.onPrimaryAction as () -> Unit,
            clickAction,
            finalEnabled,
            paymentRequest == null
        )

        // Return null if state is not ready to render
        return if (!buyButtonState.isReady) null else primaryButtonState
    }
}
