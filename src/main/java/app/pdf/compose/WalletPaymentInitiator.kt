/*
 * Turns a FullWalletPayment into one PaymentRequest chosen by its requestType and hands it to the
 * payment view model. Report types build a product JSON holding report_name, product_name and a
 * nested profile_data object filled from the profile. They also pass the JSON from
 * FullWalletPayment.buildPaymentJson and the promo code. WALLET sends a recharge request with no
 * profile data. Any other type still sends a request marked UNKNOWN with empty JSON.
 * partnerProfile is read only for MATCH_MAKING.
 */
package app.pdf.compose

import android.util.Log
import com.google.gson.JsonObject
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment

/**
 * Builds a wallet payment request for the payment's request type,
 * then passes it to [PaymentViewModel.initiatePayment].
 */
internal class WalletPaymentInitiator(
    private val payment: FullWalletPayment,
    private val paymentId: String,
    private val useWallet: Boolean,
    private val productType: String,
    private val profile: Profile?,
    private val promoCode: String?,
    private val partnerProfile: Profile?,
    private val viewModel: PaymentViewModel,
) {
    /**
     * Every branch yields a request and exactly one initiatePayment call follows, so even an
     * unmatched type reaches the view model.
     */
    fun initiate() {
        // The match is on exact, case-sensitive strings. A type such as "calrolix" falls through to
        // the else branch.
        val request = when (payment.requestType) {

            "VARSHPHAL" -> {
                // Each branch logs its own label under the same tag, which shows in Logcat which
                // path a request took.
                Log.d("FullWalletPayment_LOG", "VARSHPHAL")
                // product_name repeats reportName, so both keys carry the same value.
                val productDetailedData = JsonObject().apply {
                    addProperty("report_name", payment.reportName)
                    addProperty("product_name", payment.reportName)
                }

                // With a null profile every profile?. field is null, and Gson's addProperty then
                // stores JSON null, so the keys are still present in the body.
                val profileData = JsonObject().apply {
                    addProperty("name", profile?.name)
                    addProperty("email", payment.userEmail)
                    addProperty("birth_date", profile?.birthDate)
                    addProperty("birth_month", profile?.birthMonth)
                    addProperty("birth_year", profile?.birthYear)
                    addProperty("birth_hour", profile?.birthHour)
                    addProperty("birth_min", profile?.birthMin)
                    addProperty("birth_lat", profile?.birthLat)
                    addProperty("birth_lon", profile?.birthLon)
                    addProperty("birth_place", profile?.birthPlace)
                    addProperty("birth_tzone", profile?.birthTimezone)
                    addProperty("birth_country", profile?.birthPlace)
                    addProperty("number", payment.mobileNumber)
                    addProperty("gender", profile?.gender)
                    addProperty("language", payment.language)
                    addProperty("chart_style", payment.chartType)
                    // varshaphal_year is sent only for VARSHPHAL. Apart from it, this profile
                    // block matches CALROLIX except for language.
                    addProperty("varshaphal_year", payment.varshphalYear)
                }

                // profile_data is attached after it is fully built, giving the nesting
                // {report_name, product_name, profile_data: {...}}.
                productDetailedData.add("profile_data", profileData)

                // In order, the arguments are the id, the wallet flag, the caller's productType,
                // the literal wallet_payment, the product JSON, the payment JSON, an empty
                // JsonObject and promoCode. The other report branches use the same layout.
                PaymentModel.PaymentRequest(
                    paymentId, useWallet, productType,
                    "wallet_payment", productDetailedData,
                    FullWalletPayment.buildPaymentJson(payment), JsonObject(), promoCode
                )
            }

            "CALROLIX" -> {
                Log.d("FullWalletPayment_LOG", "CALROLIX")
                val productDetailedData = JsonObject().apply {
                    addProperty("report_name", payment.reportName)
                    addProperty("product_name", payment.reportName)
                }

                // Same fields as VARSHPHAL, minus varshaphal_year.
                val profileData = JsonObject().apply {
                    addProperty("name", profile?.name)
                    addProperty("email", payment.userEmail)
                    addProperty("birth_date", profile?.birthDate)
                    addProperty("birth_month", profile?.birthMonth)
                    addProperty("birth_year", profile?.birthYear)
                    addProperty("birth_hour", profile?.birthHour)
                    addProperty("birth_min", profile?.birthMin)
                    addProperty("birth_lat", profile?.birthLat)
                    addProperty("birth_lon", profile?.birthLon)
                    addProperty("birth_place", profile?.birthPlace)
                    addProperty("birth_tzone", profile?.birthTimezone)
                    addProperty("birth_country", profile?.birthPlace)
                    addProperty("number", payment.mobileNumber)
                    addProperty("gender", profile?.gender)
                    // CALROLIX always sends "en" and ignores payment.language, unlike the other
                    // report types.
                    addProperty("language", "en")
                    addProperty("chart_style", payment.chartType)
                }

                productDetailedData.add("profile_data", profileData)

                PaymentModel.PaymentRequest(
                    paymentId, useWallet, productType,
                    "wallet_payment", productDetailedData,
                    FullWalletPayment.buildPaymentJson(payment), JsonObject(), promoCode
                )
            }

            "WALLET" -> {
                // WALLET ignores productType and sends WALLET_RECHARGE. The payment JSON takes the
                // slot the report branches use for product data, and both later JSON slots are
                // empty. promoCode is not passed, and no profile data goes out.
                Log.d("FullWalletPayment_LOG", "WALLET")
                PaymentModel.PaymentRequest(
                    paymentId, useWallet, "WALLET_RECHARGE",
                    "wallet_payment", FullWalletPayment.buildPaymentJson(payment), JsonObject(), JsonObject()
                )
            }

            "365_REPORT" -> {
                Log.d("FullWalletPayment_LOG", "365_REPORT")
                val productDetailedData = JsonObject().apply {
                    addProperty("report_name", payment.reportName)
                    addProperty("product_name", payment.reportName)
                }

                // This profile has no chart_style and carries focus instead.
                val profileData = JsonObject().apply {
                    addProperty("name", profile?.name)
                    addProperty("email", payment.userEmail)
                    addProperty("birth_date", profile?.birthDate)
                    addProperty("birth_month", profile?.birthMonth)
                    addProperty("birth_year", profile?.birthYear)
                    addProperty("birth_hour", profile?.birthHour)
                    addProperty("birth_min", profile?.birthMin)
                    addProperty("birth_lat", profile?.birthLat)
                    addProperty("birth_lon", profile?.birthLon)
                    addProperty("birth_place", profile?.birthPlace)
                    addProperty("birth_tzone", profile?.birthTimezone)
                    addProperty("birth_country", profile?.birthPlace)
                    addProperty("number", payment.mobileNumber)
                    addProperty("gender", profile?.gender)
                    addProperty("language", payment.language)
                    // focusAreas are joined in iteration order with commas and no spaces, so
                    // career and health become "career,health".
                    addProperty("focus", payment.focusAreas.joinToString(","))
                }

                productDetailedData.add("profile_data", profileData)

                PaymentModel.PaymentRequest(
                    paymentId, useWallet, productType,
                    "wallet_payment", productDetailedData,
                    FullWalletPayment.buildPaymentJson(payment), JsonObject(), promoCode
                )
            }

            "NUMEROLOGY" -> {
                Log.d("FullWalletPayment_LOG", "NUMEROLOGY")
                val productDetailedData = JsonObject().apply {
                    addProperty("report_name", payment.reportName)
                    addProperty("product_name", payment.reportName)
                }

                // NUMEROLOGY sends the shared birth fields and language only, with no chart_style
                // or extra field.
                val profileData = JsonObject().apply {
                    addProperty("name", profile?.name)
                    addProperty("email", payment.userEmail)
                    addProperty("birth_date", profile?.birthDate)
                    addProperty("birth_month", profile?.birthMonth)
                    addProperty("birth_year", profile?.birthYear)
                    addProperty("birth_hour", profile?.birthHour)
                    addProperty("birth_min", profile?.birthMin)
                    addProperty("birth_lat", profile?.birthLat)
                    addProperty("birth_lon", profile?.birthLon)
                    addProperty("birth_place", profile?.birthPlace)
                    addProperty("birth_tzone", profile?.birthTimezone)
                    addProperty("birth_country", profile?.birthPlace)
                    addProperty("number", payment.mobileNumber)
                    addProperty("gender", profile?.gender)
                    addProperty("language", payment.language)
                }

                productDetailedData.add("profile_data", profileData)

                PaymentModel.PaymentRequest(
                    paymentId, useWallet, productType,
                    "wallet_payment", productDetailedData,
                    FullWalletPayment.buildPaymentJson(payment), JsonObject(), promoCode
                )
            }

            "MATCH_MAKING" -> {
                Log.d("FullWalletPayment_LOG", "MATCH_MAKING")
                val productDetailedData = JsonObject().apply {
                    addProperty("report_name", payment.reportName)
                    addProperty("product_name", payment.reportName)
                }

                // Match making sends two people in one flat object, with m_ keys from profile and
                // f_ keys from partnerProfile. email, number, language and chart_style appear
                // once, and gender is not sent.
                val profileData = JsonObject().apply {
                    addProperty("email", payment.userEmail)
                    addProperty("m_name", profile?.name)
                    addProperty("m_date", profile?.birthDate)
                    addProperty("m_month", profile?.birthMonth)
                    addProperty("m_year", profile?.birthYear)
                    addProperty("m_hour", profile?.birthHour)
                    addProperty("m_min", profile?.birthMin)
                    addProperty("m_lat", profile?.birthLat)
                    addProperty("m_lon", profile?.birthLon)
                    addProperty("m_place", profile?.birthPlace)
                    addProperty("m_tzone", profile?.birthTimezone)
                    addProperty("m_country", profile?.birthPlace)
                    // A null partnerProfile leaves all f_ keys as JSON null, and the request is
                    // still sent.
                    addProperty("f_name", partnerProfile?.name)
                    addProperty("f_date", partnerProfile?.birthDate)
                    addProperty("f_month", partnerProfile?.birthMonth)
                    addProperty("f_year", partnerProfile?.birthYear)
                    addProperty("f_hour", partnerProfile?.birthHour)
                    addProperty("f_min", partnerProfile?.birthMin)
                    addProperty("f_lat", partnerProfile?.birthLat)
                    addProperty("f_lon", partnerProfile?.birthLon)
                    addProperty("f_place", partnerProfile?.birthPlace)
                    addProperty("f_tzone", partnerProfile?.birthTimezone)
                    addProperty("f_country", partnerProfile?.birthPlace)
                    addProperty("chart_style", payment.chartType)
                    addProperty("number", payment.mobileNumber)
                    // astaKoot is a string parsed with Kotlin's toBoolean, which is true only for
                    // "true" in any case: "TRUE" gives true, while "yes" or null gives false.
                    addProperty("ashtakoot", payment.astaKoot?.toBoolean() ?: false)
                    // dashKoot is used as a boolean directly and defaults to false when null.
                    addProperty("dashakoot", payment.dashKoot ?: false)
                    // papasamyam defaults to the string "false", so a missing value is sent as a
                    // JSON string rather than a boolean like the two fields above.
                    addProperty("papasamyam", payment.papasamyam ?: "false")
                    addProperty("language", payment.language)
                }

                productDetailedData.add("profile_data", profileData)

                PaymentModel.PaymentRequest(
                    paymentId, useWallet, productType,
                    "wallet_payment", productDetailedData,
                    FullWalletPayment.buildPaymentJson(payment), JsonObject(), promoCode
                )
            }

            else -> {
                Log.d("FullWalletPayment_LOG", "ELSE")
                // An unmatched type sends product type UNKNOWN with all three JSON slots empty,
                // but it still passes promoCode.
                PaymentModel.PaymentRequest(
                    paymentId,
                    useWallet,
                    "UNKNOWN",
                    "wallet_payment",
                    JsonObject(),
                    JsonObject(),
                    JsonObject(),
                    promoCode,
                )
            }
        }

        // The request goes to the view model only after the when has produced it. This class keeps
        // no result and returns nothing.
        viewModel.initiatePayment(request)
    }
}
