/*
 * Loads billing details into a BillingViewModel's billingStateView, with the same request and
 * outcome states as that view model's fetchBillingDetails.
 */
package app.chatflow

class FetchBillingDetailsLambda(
    private val viewModel: BillingViewModel,
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.apiClient.apiService.baseUrlLambda.getBillingDetails()

            if (response.isSuccessful) {
                // A success with no body becomes an empty list.
                viewModel.billingStateView.value =
                    UiState.BillingSuccessState(
                        response.body()?.billingList ?: emptyList()
                    )
            } else {
                viewModel.billingStateView.value = ErrorState("Failed to fetch billing details")
            }
        } catch (e: Exception) {
            viewModel.billingStateView.value = ErrorState(e.message ?: "Unknown error")
        }
    }

}
