package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sellara.calrolix.chatFirestore.astroChat.Profile

/**
 * Carries one saved billing entry and the current order details, so that a lazy list item can be
 * built from it. Every field is passed unchanged to AddNewBillingButton. A new order detail
 * therefore has to be added here and at the button call. varshaphalYear keeps the name it has in
 * the sheet.
 */
internal class BillingListItemContent(
    private val selectedItem: BillingModel.BillingItemModel,
    private val productType: String,
    private val walletAmount: String,
    private val email: String,
    private val phoneNumber: String,
    private val chartType: String,
    private val astaKootType: Boolean,
    private val dashaKootType: Boolean,
    private val papasamyamType: String,
    private val varshaphalYear: String,
    private val language: String,
    private val firstProfileDetails: Profile,
    private val secondProfileDetails: Profile,
    private val reportName: String,
    private val requestType: String,
    private val discountedPrice: String,
    private val selectedFocusAreas: List<String>,
    private val appliedCouponCode: String,
    private val offerId: String
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        AddNewBillingButton(
            billingItem = selectedItem,
            productType = productType,
            walletAmount = walletAmount,
            email = email,
            phoneNumber = phoneNumber,
            chartType = chartType,
            astaKootType = astaKootType,
            dashaKootType = dashaKootType,
            papasamyamType = papasamyamType,
            varshaphalYear = varshaphalYear,
            language = language,
            firstProfileDetails = firstProfileDetails,
            secondProfileDetails = secondProfileDetails,
            reportName = reportName,
            requestType = requestType,
            discountedPrice = discountedPrice,
            selectedFocusAreas = selectedFocusAreas,
            appliedCouponCode = appliedCouponCode,
            offerId = offerId
        )
    }
}
