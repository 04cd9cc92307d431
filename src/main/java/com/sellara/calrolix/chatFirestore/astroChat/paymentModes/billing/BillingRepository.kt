/*
 * Thin suspend wrapper over the Retrofit API for billing addresses. Each method forwards to the
 * matching apiService call and returns the raw Response, so callers check status and read the
 * body.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface
import retrofit2.Response

class BillingRepository(private val apiService: RetrofitApiInterface) {
    suspend fun getBillingDetails(): Response<BillingModel.BillingResponse> {
        return apiService.getBillingDetails()
    }

    suspend fun addBillingDetails(billingDetail: BillingModel.BillingItemModel): Response<Unit> {
        return apiService.addBillingDetails(billingDetail)
    }

    /**
     * id selects the record to change, and billingDetail carries the new values.
     */
    suspend fun editBillingDetails(
        id: Int, billingDetail: BillingModel.BillingItemModel
    ): Response<Unit> {
        return apiService.editBillingDetails(id, billingDetail)
    }

    suspend fun deleteBillingDetails(billingId: Int): Response<Unit> {
        return apiService.deleteBillingDetails(billingId)
    }

    suspend fun setDefaultBilling(id: Int): Response<Unit> {
        return apiService.setDefaultBilling(id)
    }
}
