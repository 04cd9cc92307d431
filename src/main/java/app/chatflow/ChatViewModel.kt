package app.chatflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface

class ChatViewModel(
     val apiService: RetroApiClient,
     val apiServiceChat: RetrofitApiInterface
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
}
