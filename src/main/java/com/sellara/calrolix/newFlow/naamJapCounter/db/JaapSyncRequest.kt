package com.sellara.calrolix.newFlow.naamJapCounter.db

/**
 * Same shape as JaapApiResponse.data, so uploads and downloads share one format.
 */
data class JaapSyncRequest(
    val jaapInfoList: List<JaapInfoEntity>,  // ✅ Stores all Japa names & IDs
    val jaapHistoryList: List<JaapHistoryEntity> // ✅ Stores all Japa history entries
)
