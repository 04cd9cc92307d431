/*
 * Fetches billing details and writes the outcome to viewModel.state. Success gives
 * AstroListFragment, with an empty list when the body or its list is null. A failed response or an
 * exception gives ErrorState.
 */
package billing.ui

class BillingDetailsLoader(private val viewModel: BillingDetailsViewModel) {

    suspend operator fun invoke() {
        val state = viewModel.state
        try {
            val response =
                viewModel.repository.getBillingDetails()
            if (response.isSuccessful) {
                state.value = AstroListFragment(
                    response.body()?.billingList ?: emptyList()
                )

            } else
                state.value = ErrorState(
                    "Failed to fetch billing details"
                )
        } catch (e: Exception) {
            state.value = ErrorState(e.message ?: "Unknown error")

        }
    }
}
