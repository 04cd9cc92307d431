/*
 * Supplies the content for items in the billing list's lazy layout. BillingListItemContent renders
 * AddNewBillingButton for one chosen billing item and forwards every order and report parameter to
 * it. BillingListRowContent renders the saved item at a given index with BillingListItem, then a
 * divider. Its selection callback stores the chosen item in the shared tempSelectedBillingItem
 * state before it notifies the caller.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import theme.DynamicColors

/**
 * Unlike the sheet content, this class takes non-null profiles, coupon code and offer id, so
 * callers must resolve nulls before building it.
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
    /**
     * Each invocation renders a button for the selectedItem given at construction, whatever item
     * slot the lazy layout is composing.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        AddNewBillingButton(
            model = selectedItem,
            productType = productType,
            walletAmount = walletAmount,
            email = email,
            phoneNumber = phoneNumber,
            chartType = chartType,
            astaKoot = astaKootType,
            dashKoot = dashaKootType,
            papasamyamType = papasamyamType,
            varshaphalYear = varshaphalYear,
            language = language,
            firstProfile = firstProfileDetails,
            secondProfile = secondProfileDetails,
            reportName = reportName,
            requestType = requestType,
            discountedPrice = discountedPrice,
            selectedFocusAreas = selectedFocusAreas,
            couponCode = appliedCouponCode,
            walletOfferId = offerId
        )
    }
}

/**
 * The row content of one saved address in the billing sheet's list: the row, then a divider.
 * (It was a second class named BillingListItemContent; renamed so both live in this file.)
 */
internal class BillingListRowContent(
    private val items: List<Any?>,
    private val onTemporarySelection: (BillingModel.BillingItemModel) -> Unit,
    private val selectedItem: BillingModel.BillingItemModel,
    private val dynamicColors: DynamicColors,
    private val tempSelectedBillingItem: MutableState<BillingModel.BillingItemModel?>
) {
    /**
     * Reads the entry for this row from items by position, so index must lie within the list's
     * bounds.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry at index is not a BillingItemModel.
        val billingItem = items[index] as BillingModel.BillingItemModel
        // The selection callback is only rebuilt when onTemporarySelection changes
        val onSelect = remember(onTemporarySelection) {
            { item: BillingModel.BillingItemModel ->
                tempSelectedBillingItem.value = item
                // The callback runs after the state write, matching the order
                // BillingItemClickHandler uses.
                onTemporarySelection(item)
            }
        }
        // The row receives selectedItem, so it can compare itself with that item when it draws.
        BillingListItem(billingItem, onSelect, selectedItem, dynamicColors)
        // A divider follows every row, including the last one.
        HorizontalDivider(dynamicColors)
    }
}
