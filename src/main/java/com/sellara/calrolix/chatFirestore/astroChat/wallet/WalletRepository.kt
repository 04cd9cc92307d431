/*
 * Fetches one page of transaction history from the baseUrlLambda service and returns the raw
 * Retrofit Response for the caller to check.
 */
package com.sellara.calrolix.chatFirestore.astroChat.wallet

import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

import retrofit2.Response

class WalletRepository(private val apiService: RetroApiClient) {
    suspend fun getTransactionHistory(page: Int, type: String? = null): Response<TransactionHistoryResponse> {
        return apiService.baseUrlLambda.getTransactionHistory(page, type)
    }
}
