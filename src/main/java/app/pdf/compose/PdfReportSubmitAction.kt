/*
 * Gathers the report response and the current values of the Compose states into one
 * PremiumPdfUserReportData, then checks it. The checks run in a fixed order, and the first one
 * that fails shows its toast and returns, so the user sees only one error at a time. When every
 * check passes, PaymentModes is started with the data under the extra key "report_data". Prices
 * are taken in INR or USD depending on where LocationHelper places the user.
 */
package app.pdf.compose

import android.content.Intent
import android.widget.Toast

import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails

class PdfReportSubmitAction(
    val reportResponse:    PremiumReportResponse?,
    val firstProfileState: androidx.compose.runtime.MutableState<Profile?>,
    val secondProfileState:androidx.compose.runtime.MutableState<Profile?>,
    val focusAreas:        androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    val host:              PremiumPdfProfileDetails,
    val languageState:     androidx.compose.runtime.MutableState<String>,
    val emailState:        androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    val phoneState:        androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    val chartTypeState:    androidx.compose.runtime.MutableState<String>,
    val astaKootState:     androidx.compose.runtime.MutableState<Boolean>,
    val dashKootState:     androidx.compose.runtime.MutableState<Boolean>,
    val varshphalYearState:androidx.compose.runtime.MutableState<String>,
    val papasamyamState:   androidx.compose.runtime.MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The location is looked up again on each invoke, so the currency can change between two
        // taps.
        val isInIndia    = LocationHelper().isUserInIndia()
        // This is null when the response, its dataItems or a matching item is missing, and then
        // both prices become 0.
        val priceCard    = reportResponse?.dataItems?.firstOrNull        { it.componentType == "price_card" }
        val smallImgCard = reportResponse?.dataItems?.firstOrNull { it.componentType == "small_image_card_center" }
        // Arguments are positional and must keep the constructor's order. Each price string is
        // parsed as a double and truncated toward zero, so "499.99" gives 499, and a null or
        // non-numeric string gives 0. ArrayList copies the focus areas as they are at this moment.
        val reportData   = PremiumPdfUserReportData(
            reportResponse?.productType ?: "",
            languageState.value,
            emailState.value.text,
            phoneState.value.text,
            firstProfileState.value,
            secondProfileState.value,
            reportResponse?.reportName ?: "",
            reportResponse?.requestType ?: "",
            (
                if (isInIndia) priceCard?.discountedPriceInr
                else           priceCard?.discountedPriceUsd
            )?.toDoubleOrNull()?.toInt() ?: 0,
            (
                if (isInIndia) priceCard?.strikePriceInr
                else           priceCard?.strikePriceUsd
            )?.toDoubleOrNull()?.toInt() ?: 0,
            smallImgCard?.imageUrl ?: "",
            ArrayList(focusAreas),
            chartTypeState.value,
            astaKootState.value,
            dashKootState.value,
            varshphalYearState.value,
            papasamyamState.value
        )
        // host serves as the Context for the toasts and for startActivity, while the message text
        // is read through AnalyticsApplication.appContext.
        val appCtx     = host
        val emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$".toRegex()
        // A profile with id 0 counts as not selected, just like null.
        if (reportData.firstProfile==null || reportData.firstProfile.id==0) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_first_profile), Toast.LENGTH_SHORT).show()
            return
        }
        if (reportData.language.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_report_language), Toast.LENGTH_SHORT).show()
            return
        }
        // An empty email and a malformed email show the same message; emptiness is checked first.
        if (reportData.email.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_enter_a_valid_email_address), Toast.LENGTH_SHORT).show()
            return
        }
        if (!emailRegex.matches(reportData.email)) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_enter_a_valid_email_address), Toast.LENGTH_SHORT).show()
            return
        }
        // The phone number is only checked for being non-empty, not for its format.
        if (reportData.phoneNumber.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_enter_a_valid_phone_number), Toast.LENGTH_SHORT).show()
            return
        }
        // A chart style is required only for these three request types.
        if ((reportData.requestType == "CALROLIX" || reportData.requestType == "NUMEROLOGY" || reportData.requestType == "MATCH_MAKING") && reportData.chartType.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_a_chart_style), Toast.LENGTH_SHORT).show()
            return
        }
        if (reportData.requestType == "VARSHPHAL" && reportData.varshphalYear.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_a_varshphal_year), Toast.LENGTH_SHORT).show()
            return
        }
        if (reportData.requestType == "NUMEROLOGY") {
        }
        // Match-making also needs a valid second profile, at least one koot choice and a
        // papasamyam value, checked in that order.
        if (reportData.requestType == "MATCH_MAKING") {
            if (reportData.secondProfile==null || reportData.secondProfile.id==0) {
                Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_second_profile), Toast.LENGTH_SHORT).show()
                return
            }
            // Either flag alone is enough, so only the case where both are false is rejected.
            if (!reportData.astaKoot && !reportData.dashKoot) {
                Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_a_koot_type), Toast.LENGTH_SHORT).show()
                return
            }
            if (reportData.papasamyam.isEmpty()) {
                Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_papasamyam), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Focus areas are required only for "365_REPORT".
        if (reportData.requestType == "365_REPORT" && reportData.focusArea.isEmpty()) {
            Toast.makeText(appCtx, AnalyticsApplication.appContext.getString(R.string.error_please_select_focus_area), Toast.LENGTH_SHORT).show()
            return
        }
        // This is reached only when every check above for the current request type has passed.
        appCtx.startActivity(
            Intent(appCtx, PaymentModes::class.java).putExtra("report_data", reportData)
        )
    }
}
