/*
 * Builds the body of the billing bottom sheet from the current billing UiState and picks one of
 * three layouts. IdleState shows a spinner. A BillingSuccessState with saved items shows a header
 * with an "add new" link, then BillingList. An empty success list or an ErrorState shows the
 * add-billing form instead. The class keeps every order and report parameter and passes them
 * unchanged to whichever child composable is shown. Closing the form sets the shared
 * showBottomSheet flag to false, and the "add new" link calls onDismiss before it opens the
 * billing details screen.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorbelia.vedicrishii.payment.billing.UserBillingDetails
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import app.chatflow.BillingViewModel
import app.chatflow.UiState
import app.chatflow.UiState.IdleState
import app.chatflow.UiState.BillingSuccessState
import app.chatflow.ErrorState
import theme.DynamicColors

/**
 * Holds the sheet's inputs so the composable can be built once and invoked later; the nullable
 * profiles, coupon code and offer id are passed through to the children as they are.
 */
internal class BillingBottomSheetContent(
    private val viewModel: BillingViewModel,
    private val productType: String,
    private val walletAmount: String,
    private val userEmail: String,
    private val mobileNumber: String,
    private val chartType: String,
    private val astaKootType: Boolean,
    private val dashaKootType: Boolean,
    private val papasamyamType: String,
    private val varshaphalYear: String,
    private val language: String,
    private val firstProfileDetails: Profile?,
    private val secondProfileDetails: Profile?,
    private val dynamicColors: DynamicColors,
    private val reportName: String,
    private val requestType: String,
    private val discountedPrice: String,
    private val selectedFocusAreas: List<String>,
    private val appliedCouponCode: String?,
    private val offerId: String?,
    private val billingState: State<UiState>,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val showBottomSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modalBottomSheetScope: ColumnScope) {
        // Reading value during composition subscribes this composable to billingState, so each new
        // UiState from the view model recomposes the sheet and may switch layouts, for example
        // from spinner to list.
        val state = billingState.value

        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with the "add new" link, shown only when saved billing details exist
            if (state !is IdleState && state is BillingSuccessState) {
                // The success payload is read as a list of billing items. The header and
                // the list branch below both rely on this shape.
                val billingModels = state.data
                // The header needs at least one saved item, so it appears only together with the
                // BillingList branch below; with an empty list the form is shown and there is no
                // header.
                if (billingModels.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.stored_billing_details_with_colon),
                            color = dynamicColors.textColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.canela_deck_trial_light))
                        )
                        Text(
                            text = stringResource(id = R.string.add_new),
                            modifier = Modifier.clickable {
                                // The sheet is dismissed first, then the details screen is
                                // launched, so the sheet is not left open behind the new activity.
                                onDismiss()
                                // Starts the activity with the stored context; if that context is
                                // not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK for
                                // this call.
                                context.startActivity(
                                    Intent(context, UserBillingDetails::class.java)
                                )
                            },
                            color = dynamicColors.textColor,
                            fontFamily = FontFamily(Font(R.font.canela_deck_trial_light)),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    }
                    // Separates the header row from the list that the when block below renders.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Exactly one branch renders per composition, so the spinner, list and form never
            // appear together.
            when (state) {
                is IdleState -> {
                    // The spinner fills the remaining space and sits centred in it while no result
                    // has arrived yet.
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.White)
                    }
                }
                is BillingSuccessState -> {
                    val billingModels = state.data
                    // With no saved details, the form is shown in place of a list; a submitted
                    // item goes to submitBillingItem with the view model, and closing the form
                    // hides the whole sheet through onAddDismiss.
                    if (billingModels.isEmpty()) {
                        AddBillingFormBottomSheet(
                            onAddBilling = { submitBillingItem(viewModel, it) },
                            onClose = { onAddDismiss(showBottomSheet) },
                            productType = productType,
                            walletAmount = walletAmount,
                            email = userEmail,
                            phoneNumber = mobileNumber,
                            chartType = chartType,
                            astaKoot = astaKootType,
                            dashKoot = dashaKootType,
                            papasamyamType = papasamyamType,
                            varshaphalYear = varshaphalYear,
                            language = language,
                            profile = firstProfileDetails,
                            secondProfile = secondProfileDetails,
                            dynamicColors = dynamicColors,
                            reportName = reportName,
                            requestType = requestType,
                            discountedPrice = discountedPrice,
                            selectedFocusAreas = selectedFocusAreas,
                            couponCode = appliedCouponCode,
                            walletOfferId = offerId
                        )
                    } else {
                        // Selecting a row in the list only reaches logSelectedItem here, so a
                        // temporary selection writes a log line and does not change the billing
                        // state.
                        BillingList(
                            billingItems = billingModels,
                            onTemporarySelection = { selectedItem -> logSelectedItem(selectedItem) },
                            dynamicColors = dynamicColors,
                            productType = productType,
                            walletAmount = walletAmount,
                            email = userEmail,
                            phoneNumber = mobileNumber,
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
                is ErrorState -> {
                    // After an error the form is offered so the user can still enter details; it
                    // submits through submitBillingItemFromSheet instead of submitBillingItem, and
                    // closing it also clears showBottomSheet.
                    AddBillingFormBottomSheet(
                        onAddBilling = { submitBillingItemFromSheet(viewModel, it) },
                        onClose = { onListDismiss(showBottomSheet) },
                        productType = productType,
                        walletAmount = walletAmount,
                        email = userEmail,
                        phoneNumber = mobileNumber,
                        chartType = chartType,
                        astaKoot = astaKootType,
                        dashKoot = dashaKootType,
                        papasamyamType = papasamyamType,
                        varshaphalYear = varshaphalYear,
                        language = language,
                        profile = firstProfileDetails,
                        secondProfile = secondProfileDetails,
                        dynamicColors = dynamicColors,
                        reportName = reportName,
                        requestType = requestType,
                        discountedPrice = discountedPrice,
                        selectedFocusAreas = selectedFocusAreas,
                        couponCode = appliedCouponCode,
                        walletOfferId = offerId
                    )
                }
            }
        }
    }

    /**
     * The companion helpers hold no state of their own and act only on the arguments passed in.
     */
    companion object {
        /**
         * Hides the sheet by writing false to the shared flag that the caller observes.
         */
        private fun onAddDismiss(showBottomSheet: MutableState<Boolean>) {
            showBottomSheet.value = false
        }

        /**
         * Has the same effect as onAddDismiss; it is wired to the form shown in the error branch.
         */
        private fun onListDismiss(showBottomSheet: MutableState<Boolean>) {
            showBottomSheet.value = false
        }

        /**
         * Used as the list's temporary-selection callback; it logs the item's name and id under
         * the BillingBottomSheet_LOG tag and does nothing else.
         */
        private fun logSelectedItem(selectedItem: BillingModel.BillingItemModel) {
            Log.d("BillingBottomSheet_LOG", "Temporary selected item: ${selectedItem.name}, ID: ${selectedItem.id}")
        }
    }
}
