/*
 * Runs one billing action for a user through the view model's repository. Kind 0 deletes that
 * user's billing details, and every other kind makes that user's billing the default. In both
 * branches, only a successful response calls viewModel.refresh().
 */
package billing.ui

import android.util.Log

class BillingActionLambda(
    private val kind: Int,
    private val viewModel: BillingDetailsViewModel,
    private val userId: Int
) {

    suspend operator fun invoke() {
        when (kind) {
            0 ->{
                try {
                    val result = viewModel.repository.deleteBillingDetails(userId)
                    if (result.isSuccessful) {
                        viewModel.refresh()
                    }
                } catch (e: Exception) {
                    // deletion failures are ignored
                }
            }

            else -> {
                try {
                    val result = viewModel.repository.setDefaultBilling(userId)
                    if (result.isSuccessful) {
                        viewModel.refresh()
                    } else {
                        // A non-successful response is logged with the whole response object. The
                        // catch below logs only the exception message.
                        Log.e(
                            "BillingViewModel",
                            "Failed to set default billing: $result"
                        )
                    }
                } catch (e: Exception) {
                    Log.e(
                        "BillingViewModel",
                        "Exception while setting default billing: ${e.message}"
                    )
                }
            }

        }
    }

}
