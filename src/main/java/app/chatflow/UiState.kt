package app.chatflow

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel

/**
 * What the billing sheet shows: IdleState before the first fetch ends, the saved billing details,
 * or ErrorState with a message.
 */
sealed class UiState {
    object IdleState : UiState()

    data class BillingSuccessState(val data: List<BillingModel.BillingItemModel>) : UiState()
}
