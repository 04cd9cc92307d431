package app.chatflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatViewModel(
     val apiService: RetroApiClient = RetroApiClient,
     val apiServiceChat: RetrofitApiInterface = RetroApiClient.getBaseUrlLambda()
) : ViewModel() {
 /**
  * These hold untyped values: UiState objects or FetchFailureState, which is a Resource. Observers
  * must check the type before using them.
  */
 val premiumReportsData = MutableLiveData<Any?>()
   val resultData = MutableLiveData<Any?>()
   val dashboardData = MutableLiveData<Any?>()

   val premiumReports: LiveData<Any?> = premiumReportsData

   val result: LiveData<Any?> = resultData

   val dashboard: LiveData<Any?> = dashboardData

   /** Loads the dashboard sections (app/dashboard) into dashboard: LoadingState, then SuccessState with a DashboardResponse, or FetchFailureState. */
   fun fetchDashboard() {
      viewModelScope.launch(Dispatchers.IO) { FetchDataLambda(0, this@ChatViewModel).invoke() }
   }

   /** Loads one premium report's pages (reports/{reportId}) into result, in the same states. */
   fun calPremiumReportDetails(reportId: String) {
      resultData.postValue(LoadingState(null, null))
      viewModelScope.launch(Dispatchers.IO) {
         try {
            resultData.postValue(SuccessState(apiServiceChat.getPremiumReportsDetails(reportId), null))
         } catch (e: Exception) {
            Log.d("API_PREMIUM_PDF", "calPremiumReportDetails: ${e.message}")
            resultData.postValue(FetchFailureState("Failed to fetch data: ${e.message}"))
         }
      }
   }
}
