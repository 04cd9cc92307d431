/*
 * Supplies BillingViewModel instances built with the given ApiClientHolder and rejects every other
 * requested class.
 */
package app.pdf.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chatflow.BillingViewModel

/**
 * Factory that creates [BillingViewModel] with the given [ApiClientHolder].
 */
class ReportViewModelFactory(private val apiClient: ApiClientHolder) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel::class.java
            // gets a BillingViewModel too.
            modelClass.isAssignableFrom(BillingViewModel::class.java) ->
                BillingViewModel(apiClient) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
