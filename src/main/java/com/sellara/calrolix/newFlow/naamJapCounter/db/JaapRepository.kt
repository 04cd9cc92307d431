package com.sellara.calrolix.newFlow.naamJapCounter.db

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class JaapRepository(
    private val jaapDao: JaapDao,
    private val apiService: RetroApiClient
) {

    val allJaapInfo: Flow<List<JaapInfoEntity>> = jaapDao.getAllJaapInfo()
    val allHistory: Flow<List<JaapHistoryEntity>> = jaapDao.getAllHistory()

    suspend fun insertJaapInfo(jaapInfo: JaapInfoEntity) {
        jaapDao.insertJaapInfo(jaapInfo)
    }

    suspend fun insertHistory(history: JaapHistoryEntity) {
        jaapDao.insertHistory(history)
    }

    // âœ… Fetch the entire Jaap chant details
    suspend fun getJaapFirstTime(): JaapApiResponse? {
        // body() is null on a non-success HTTP response. Network errors propagate to the caller.
        return apiService.baseUrlLambda.getJaapDetails().body()
    }


    suspend fun setJaapCount() {
        // Fetch the full list of Jaap names
        val jaapInfoList = jaapDao.getAllJaapInfo().first()

        // Fetch the full list of Jaap history
        val jaapHistoryList = jaapDao.getAllJaapHistory()

        // Prepare request
        val jaapSyncRequest = JaapSyncRequest(jaapInfoList, jaapHistoryList)

        // Send data to API
        apiService.baseUrlLambda.setJaapDetails(jaapSyncRequest)
    }


    // The chant stored under exactly this name, or null
    suspend fun getJaapByName(name: String): JaapInfoEntity? {
        return jaapDao.getAllJaapInfo().first().firstOrNull { it.name == name }
    }

    // Get history
    suspend fun getHistoryByJaapAndDate(jaapId: Int, date: Long): JaapHistoryEntity? {
        return jaapDao.getHistoryByJaapAndDate(jaapId, date)
    }


    suspend fun getHistoryByJaapLastEntry(jaapId: Int): JaapHistoryEntity? {
        return jaapDao.getLastEntry(jaapId)
    }
    // âœ… Increment latestSessionCount, lifetimeTotalCount & dailyTotalCount
    suspend fun incrementHistoryCount(jaapId: Int, date: Long) {
        jaapDao.incrementHistoryCount(jaapId, date)
    }




}
