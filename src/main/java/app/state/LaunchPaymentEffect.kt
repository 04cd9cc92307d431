/*
 * Two suspend helpers for the payment-success flow. One launches the success screen with the
 * purchase details as intent extras. The other writes the given strings into the purchase state
 * holders, and neither calls any suspending function.
 */
package app.state

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportSuccessScreen
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment

suspend fun LaunchPaymentEffect(
    context: Context,
    fullWalletPayment: FullWalletPayment,
    purchaseAmount: MutableState<String?>,
    purchaseStrikeAmount: MutableState<String?>,
    productName: MutableState<String?>,
    purchaseTimeAndDate: MutableState<String?>
) {
    // The extras read each state's current value, so a null state is passed as a null extra.
    val intent = Intent(context, PaymentReportSuccessScreen::class.java)
    intent.putExtra("productType", fullWalletPayment.productType)
    intent.putExtra("purchaseAmount", purchaseAmount.value)
    intent.putExtra("purchaseStrikeAmount", purchaseStrikeAmount.value)
    intent.putExtra("productName", productName.value)
    intent.putExtra("purchaseTimeAndDate", purchaseTimeAndDate.value)
    // Clear-top with single-top reuses an existing success screen in the task and removes the
    // activities above it, instead of stacking a new copy.
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    // After starting, the calling screen finishes only if the context is a ComponentActivity;
    // otherwise it stays open.
    context.startActivity(intent)
    (context as? ComponentActivity)?.finish()
}

suspend fun LaunchPaymentEffect(
    timeAndDate: String,
    strikeAmount: String,
    offerAmount: String,
    productName: MutableState<String>,
    purchaseAmount: MutableState<String>,
    purchaseStrikeAmount: MutableState<String>
) {
    // The arguments are written positionally into the three states, in their declared order.
    productName.value = timeAndDate
    purchaseAmount.value = strikeAmount
    purchaseStrikeAmount.value = offerAmount
}
