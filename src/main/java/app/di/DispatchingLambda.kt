/*
 * Routes a callback argument to one action chosen by kind: opening the report profile screen,
 * storing an int into Compose state, or showing or hiding an image depending on whether a bitmap
 * arrived. The captured object and kind are fixed at construction, so each instance always does
 * the same action.
 */
package app.di

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableIntState
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails
import app.pdf.compose.PdfLoadFragment

/**
 * Single-argument callback that runs one of several actions on the captured object,
 * chosen by [kind].
 */
class DispatchingLambda(val captured: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts captured and argument to the types it needs, so a mismatched pair throws
     * ClassCastException. Every kind returns Unit.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            2 -> {
                val fragment = captured as PdfLoadFragment
                val response = argument as PremiumReportResponse?
                try {
                    // Any exception from building or starting the intent is swallowed, so a failed
                    // launch returns quietly.
                    fragment.startActivity(Intent(fragment.activity, PremiumPdfProfileDetails::class.java).putExtra("reportData", response))
                } catch (e: Exception) {
                    Unit
                }
                return Unit
            }
            3 -> {
                val state = captured as MutableIntState
                // A null argument fails this non-null cast, unlike the nullable casts in other
                // branches.
                val intValue = argument as Int
                state.intValue = intValue
                return Unit
            }
            4 -> {
                val context = captured as PremiumPdfDetails
                // Unlike kind 2, launch failures here are not caught and reach the caller.
                context.startActivity(Intent(context, PremiumPdfProfileDetails::class.java).putExtra("reportData", (argument as PremiumReportResponse?)))
                return Unit
            }
            5 -> {
                val view = captured as ImageView
                val bitmap = (argument as Bitmap?)
                // A null bitmap collapses the view with GONE, freeing its layout space; a bitmap
                // makes it visible first.
                if (bitmap != null) {
                    view.setVisibility(View.VISIBLE)
                    view.setImageBitmap(bitmap)
                } else {
                    view.setVisibility(View.GONE)
                }
                return Unit
            }
            else -> {
                // Kinds other than 2 through 5 ignore the argument.
                return Unit
            }
        }
    }

}
