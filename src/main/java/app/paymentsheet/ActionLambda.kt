/*
 * Runs one of several UI actions chosen by an integer id, taking a receiver and a callback or
 * state holder from two untyped arguments. Id 8 finishes an in-app update, 11 leaves a PDF screen
 * for the home page, 13 closes the premium report screen, and 14 passes the current report to a
 * callback.
 */
package app.paymentsheet

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import app.pdf.compose.PdfLoadFragment
import app.drawer.InAppUpdateController
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Runs the UI action chosen by actionId. The case casts firstArg and secondArg to the types it
 * needs, so a mismatched pair throws ClassCastException. Other ids do nothing.
 */
class ActionLambda(
    val actionId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any> {
    /**
     * Each branch ends in a Unit-returning call, so the result is Unit in practice.
     */
    override fun invoke(): Any =
        when (actionId) {
            8 -> with(receiver = firstArg as InAppUpdateController) {
                val onFinished = secondArg as () -> Unit
                // A failed install is only logged.
                try {
                    (appUpdateManager as AppUpdateManager).completeUpdate()
                } catch (e: Exception) {
                    Log.d("InAppUpdateFun", "Install failed: " + e.message)
                }
                // The callback runs whether or not the install succeeded.
                onFinished.invoke()
            }
            11 -> {
                with(receiver = firstArg as PdfLoadFragment) {
                    val leftForHome = secondArg as MutableState<Boolean>
                    try {
                        // The flag is set before the launch, so it stays true even if starting the
                        // activity throws.
                        leftForHome.value = true
                        val intent = Intent(activity, HomePage::class.java)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
            13 -> {
                with(receiver = firstArg as PremiumPdfDetails) {
                    val isViewingReport = secondArg as MutableState<Boolean>
                    // If other activities sit below this one, finishing returns to them. At the
                    // task root, HomePage is started first so the app does not close.
                    if (!isTaskRoot) {
                        isViewingReport.value = true
                        finish()
                    } else {
                        isViewingReport.value = true
                        startActivity(Intent(this@with, HomePage::class.java))
                        finish()
                    }
                    isViewingReport.value = true
                    finish()
                }
            }
            14 -> {
                // Reads the state's value at call time, which may be null, and hands it to the
                // callback.
                val pdfReports = secondArg as MutableState<PremiumReportResponse?>
                val onSelectionChange = firstArg as (PremiumReportResponse?) -> Unit

                onSelectionChange.invoke(
                    pdfReports.value,
                )
            }
            else -> Unit
        }
}
