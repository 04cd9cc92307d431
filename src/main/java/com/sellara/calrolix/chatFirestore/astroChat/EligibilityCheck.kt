/*
 * Runs the check before a chat question is sent. It clears focus and asks the view model whether
 * the selected astrologer type may be asked. If so, it sends the typed message and clears the
 * input; if not, it fills the popup state instead. The MutableState fields are shared with the
 * calling screen, which reads them to show the deduction popup.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.sellara.calrolix.R
import kotlinx.coroutines.CoroutineScope

internal class EligibilityCheck(
    private val focusManager: FocusManager,
    private val selectedAstrologerType: String?,
    private val viewModel: ChattingViewModel,
    private val chatSessionId: String,
    private val screen: ChattingScreen,
    private val selectedPlace: String,
    private val selectedPlaceLat: Double,
    private val selectedPlaceLon: Double,
    private val selectedPlaceTzone: Double,
    private val messageText: MutableState<String>,
    private val lastSentMessage: MutableState<String?>,
    private val currencySymbol: MutableState<String>,
    private val amountToShow: MutableIntState,
    private val eligibilityMessage: MutableState<String>,
    private val questionsLeft: MutableIntState,
    private val showEligibilityPopup: MutableState<Boolean>
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        focusManager.clearFocus(true)
        // A null astrologer type falls back to the principal type for both the eligibility check
        // and the send.
        val type = selectedAstrologerType ?: "PRINCIPAL_ASTROLOGER"
        val eligibilityResponse = viewModel.checkEligibility(type)

        // A null response, or a null eligibility flag, counts as not eligible and takes the popup
        // branch.
        if (eligibilityResponse?.response?.isEligible == true) {
            viewModel.sendMessage(
                chatSessionId,
                messageText.value,
                screen.selectedProfileName.toString(),
                type,
                screen.selectedAstrologerName.toString(),
                selectedPlace,
                selectedPlaceLat,
                selectedPlaceLon,
                selectedPlaceTzone
            )
            // The text is copied before the input is cleared, so lastSentMessage holds what was
            // actually sent.
            lastSentMessage.value = messageText.value
            messageText.value = ""
        } else {
            // The balance string is parsed as a Double and truncated, so "12.9" gives 12; a
            // missing or unparseable balance becomes 0.
            val walletBalance = eligibilityResponse?.response?.walletBalance?.toDoubleOrNull()?.toInt() ?: 0
            currencySymbol.value = eligibilityResponse?.response?.currency ?: "INR"
            val amountToCreditInr = if (currencySymbol.value == "USD") {
                 1
            } else {
                // Below 25 the amount tops the balance up toward 49 but never goes under 25: a
                // balance of 10 gives 39, and 24 gives 25. A balance of 25 or more always gives
                // 25.
                if (walletBalance < 25) (49 - walletBalance).coerceAtLeast(25) else 25
            }
            amountToShow.value = amountToCreditInr
            Log.d("ELIGIBILITY", "eligibilityResponse: $eligibilityResponse")
            Log.d("ELIGIBILITY", "walletBalance: $walletBalance")
            Log.d("ELIGIBILITY", "amountToShow: ${amountToShow.value}")
            // The code is swapped for its symbol only after the USD check above has used it; any
            // currency other than USD shows as ₹.
            currencySymbol.value = when (currencySymbol.value) {
                "INR" -> "₹"
                "USD" -> "$"
                else -> "₹"
            }
            eligibilityMessage.value =
                screen.getString(R.string.deduction) + "${currencySymbol.value}${amountToShow.value}" + " " + screen.getString(R.string.will_be_deducted_from_the_wallet_to_ask_a_single_question)
            // A missing estimate shows zero questions left.
            questionsLeft.value = eligibilityResponse?.response?.estimatedQuestionsCount ?: 0
            showEligibilityPopup.value = true
        }
    }
}
