/*
 * Fetches one of two ChatViewModel feeds when invoked. Page 0 loads the dashboard into
 * dashboardData, and any other page loads premium reports into premiumReportsData. Each posts
 * LoadingState first, then SuccessState with the raw response or FetchFailureState with the
 * exception message.
 */
package app.chatflow

import android.util.Log

class FetchDataLambda  (
    private val page: Int
    , private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        // postValue is needed because ChatViewModel runs this on Dispatchers.IO, off the main
        // thread.
        if (page == 0) {viewModel.dashboardData.postValue(LoadingState(null, null))
            try {
                val response = viewModel.apiService.baseUrlLambda.dashboard()
                viewModel.dashboardData.postValue(SuccessState(response, null))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                viewModel.dashboardData.postValue( FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        } else {
            viewModel.premiumReportsData.postValue(LoadingState(null, null))
            try {
                val response = viewModel.apiService.baseUrlLambda.getPremiumReports()
                viewModel.premiumReportsData.postValue(SuccessState(response, null))
            } catch (e: Exception) {
                Log.d("API_PREMIUM_PDF", "fetchData: ${e.message}")
                viewModel.premiumReportsData.postValue( FetchFailureState("Failed to fetch data: ${e.message}"))
            }
        }
    }
}
