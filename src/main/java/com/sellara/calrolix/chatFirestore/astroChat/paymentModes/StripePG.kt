package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.google.gson.JsonObject
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import databinding.ActivityRazorpayPgBinding

/**
 * Card payment through Stripe. It is started with the same extras as RazorpayPG and PaytmPG (by
 * PaymentWalletType for a wallet recharge, by the report checkout, and by the billing sheet, which
 * adds the billing address as BILLING_* extras). It asks the backend to create the order
 * (`initiate`, merchant "stripe"), presents Stripe's PaymentSheet for the client secret the reply
 * carries, and hands off to the success or failure screen; both outcomes call finish().
 */
class StripePG : ComponentActivity() {

    private lateinit var binding: ActivityRazorpayPgBinding
    private lateinit var paymentSheet: PaymentSheet

    private val paymentViewModel: PaymentViewModel by viewModels {
        PaymentViewModelFactory(RetroApiClient)
    }

    private var isIndia: Boolean = false
    private var userPhoneNumber: String? = null
    private var productType: String? = null
    private var addWalletAmount: String? = null
    private var chatSessionId: String? = null
    private var userEmail: String? = null
    private var mobileNumber: String? = null
    private var language: String? = null
    private var reportName: String? = null
    private var requestType: String? = null
    private var walletOfferId: String? = null
    private var appliedCouponCode: String? = null
    private var chartType: String? = null
    private var astaKootType: Boolean = false
    private var dashaKootType: Boolean = false
    private var papasamyamType: String? = null
    private var varshaphalYear: String? = null
    private var selectedFocusAreas: List<String> = emptyList()
    private var firstProfileDetails: Profile? = null
    private var secondProfileDetails: Profile? = null

    private var purchaseAmount: String? = null
    private var purchaseStrikeAmount: String? = null
    private var purchaseTimeAndDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRazorpayPgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val textColor = Color.parseColor("#5E5446")
        binding.container.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.titleText.setTextColor(textColor)
        binding.subtitleText.setTextColor(textColor)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(textColor)

        // The sheet must be created before the activity is started; its result comes back to
        // onPaymentSheetResult.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

        isIndia = LocationHelper().isUserInIndia()
        userPhoneNumber = SharedPreferencesManager(this).getString("USER_PHONE", "")
        productType = intent.getStringExtra("PRODUCT_TYPE")
        addWalletAmount = intent.getStringExtra("ADD_WALLET_AMOUNT")
        chatSessionId = intent.getStringExtra("chatSessionId")
        userEmail = intent.getStringExtra("USER_EMAIL")
        mobileNumber = intent.getStringExtra("MOBILE_NUMBER")
        language = intent.getStringExtra("LANGUAGE")
        reportName = intent.getStringExtra("REPORT_NAME")
        requestType = intent.getStringExtra("REQUEST_TYPE")
        walletOfferId = intent.getStringExtra("WALLET_OFFER_ID")
        appliedCouponCode = intent.getStringExtra("COUPON_CODE")
        chartType = intent.getStringExtra("CHART_TYPE")
        // The report checkout sends ASTA_KOOT, the billing sheet ASTAKOOT.
        astaKootType = intent.getBooleanExtra("ASTA_KOOT", intent.getBooleanExtra("ASTAKOOT", false))
        dashaKootType = intent.getBooleanExtra("DASH_KOOT", false)
        papasamyamType = intent.getStringExtra("PAPASAMYAM")
        varshaphalYear = intent.getStringExtra("VARSHPHAL_YEAR")
        selectedFocusAreas = intent.getStringArrayListExtra("FOCUS_AREAS") ?: emptyList()
        firstProfileDetails = profileExtra("FIRST_PROFILE_DETAILS")
        secondProfileDetails = profileExtra("SECOND_PROFILE_DETAILS")

        paymentViewModel.paymentResponse.observe(this) { response ->
            Log.d("STRIPE_PG", "initiate: success=${response?.success}, message=${response?.message}")
            val order = response?.response
            if (response != null && response.success && order != null) {
                presentPaymentSheet(order)
            } else {
                paymentFailed()
            }
        }

        // A recharge sends the wallet payload as order_data, as RazorpayPG does; a report sends
        // its profile data, with the wallet part (the balance used) in wallet.
        val paymentRequest = if (requestType == "WALLET") {
            PaymentModel.PaymentRequest(
                email = userEmail ?: "",
                is_india = isIndia,
                product_type = "WALLET_RECHARGE",
                merchant = "stripe",
                order_data = forWalletPaymentReq(),
                wallet = JsonObject(),
                billing_data = billingData(),
                number = userPhoneNumber
            )
        } else {
            PaymentModel.PaymentRequest(
                email = userEmail ?: "",
                is_india = isIndia,
                product_type = productType ?: "UNKNOWN",
                merchant = "stripe",
                order_data = reportReqData(),
                wallet = forWalletPaymentReq(),
                billing_data = billingData(),
                coupon_code = appliedCouponCode
            )
        }
        paymentViewModel.initiatePayment(paymentRequest)
    }

    @Suppress("DEPRECATION")
    private fun profileExtra(key: String): Profile? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, Profile::class.java)
        } else {
            intent.getParcelableExtra(key)
        }

    private fun forWalletPaymentReq(): JsonObject = JsonObject().apply {
        addProperty("amount", addWalletAmount)
        addProperty("currency", if (isIndia) "INR" else "USD")
        addProperty("number", userPhoneNumber)
        addProperty("wallet_offer_id", walletOfferId)
    }

    /** The billing address the billing sheet passed on; empty when the caller sent none. */
    private fun billingData(): JsonObject = JsonObject().apply {
        listOf("name", "address", "city", "state", "postal_code", "country").forEach { field ->
            intent.getStringExtra("BILLING_" + field.uppercase())?.let { addProperty(field, it) }
        }
    }

    /**
     * The report's order data: one profile under birth_* keys, or for match making the first
     * profile under m_* and the second under f_* keys, with the report options the caller sent.
     */
    private fun reportReqData(): JsonObject = JsonObject().apply {
        addProperty("report_name", reportName)
        val profileData = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("email", userEmail)
            if (requestType == "MATCH_MAKING") {
                addProfile("m_", "", firstProfileDetails)
                addProfile("f_", "", secondProfileDetails)
                addProperty("ashtakoot", astaKootType)
                addProperty("dashakoot", dashaKootType)
                addProperty("papasamyam", papasamyamType ?: "false")
            } else {
                addProfile("birth_", "name", firstProfileDetails)
                addProperty("gender", firstProfileDetails?.gender)
            }
            addProperty("number", "+91$mobileNumber")
            addProperty("language", language)
            addProperty("chart_style", chartType)
            addProperty("varshaphal_year", varshaphalYear)
            addProperty("focus", selectedFocusAreas.joinToString(","))
        }
        add("profile_data", profileData)
    }

    /** nameKey "" puts the name under prefix + "name" (m_name, f_name). */
    private fun JsonObject.addProfile(prefix: String, nameKey: String, profile: Profile?) {
        addProperty(nameKey.ifEmpty { prefix + "name" }, profile?.name ?: "")
        addProperty(prefix + "date", profile?.birthDate)
        addProperty(prefix + "month", profile?.birthMonth)
        addProperty(prefix + "year", profile?.birthYear)
        addProperty(prefix + "hour", profile?.birthHour)
        addProperty(prefix + "min", profile?.birthMin)
        addProperty(prefix + "lat", profile?.birthLat)
        addProperty(prefix + "lon", profile?.birthLon)
        addProperty(prefix + "place", profile?.birthPlace)
        addProperty(prefix + "tzone", profile?.birthTimezone)
        addProperty(prefix + "country", profile?.birthPlace)
    }

    /**
     * The reply must carry client_secret; price, strike_price and created_at are kept for the
     * success screen. A reply without a client secret, or with one of these fields null, goes to
     * the failure screen.
     */
    private fun presentPaymentSheet(order: JsonObject) {
        try {
            purchaseAmount = order.get("price")?.asString
            purchaseStrikeAmount = order.get("strike_price")?.asString
            purchaseTimeAndDate = order.get("created_at")?.asString
            val clientSecret = order.get("client_secret")?.asString
            if (clientSecret == null) {
                paymentFailed()
                return
            }
            paymentSheet.presentWithPaymentIntent(clientSecret, PaymentSheet.Configuration("Calrolix App"))
        } catch (e: Exception) {
            Log.e("STRIPE_PG", "PaymentSheet error: ${e.message}", e)
            paymentFailed()
        }
    }

    /** Only a completed sheet counts as paid; a cancelled or failed one goes to the failure screen. */
    private fun onPaymentSheetResult(result: PaymentSheetResult) {
        Log.d("STRIPE_PG", "PaymentSheet result: $result")
        if (result is PaymentSheetResult.Completed) paymentSuccessful() else paymentFailed()
    }

    private fun paymentSuccessful() {
        binding.progressBar.visibility = View.GONE
        val intent = Intent(this, PaymentReportSuccessScreen::class.java).apply {
            putExtra("chatSessionId", chatSessionId)
            putExtra("productType", reportName)
            putExtra("purchaseAmount", purchaseAmount)
            putExtra("purchaseStrikeAmount", purchaseStrikeAmount)
            putExtra("productName", reportName?.let { capitalizeWords(it) })
            putExtra("purchaseTimeAndDate", purchaseTimeAndDate)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

    private fun paymentFailed() {
        binding.progressBar.visibility = View.GONE
        val intent = Intent(this, PaymentReportUnSuccessScreen::class.java).apply {
            putExtra("chatSessionId", chatSessionId)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        finish()
    }

    companion object {
        /** "PREMIUM_CALROLIX" gives "Premium Calrolix", as the other gateways format report names. */
        fun capitalizeWords(name: String): String =
            name.split("_").filter { it.isNotBlank() }
                .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }
    }
}
