/*
 * Runs a Paytm checkout for a purchase described by the launching Intent. onCreate reads the
 * extras into fields and picks a JSON payload builder by REQUEST_TYPE. It then posts a
 * PaymentModel.PaymentRequest through PaymentViewModel and observes paymentResponse. A successful
 * response carries the order and transaction token that initiatePaytmPayment hands to the Paytm
 * TransactionManager. Each SDK callback, and the activity result, ends in paymentSuccessful or
 * paymentFailed, which open a result screen and finish. Fields set in onCreate feed the builders,
 * and the price fields set in initiatePaytmPayment are read later by paymentSuccessful, so those
 * calls must run in that order.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import databinding.LoadingState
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
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient

/**
 * The activity shows only a loading layout and takes no user input; both paymentSuccessful and
 * paymentFailed start another screen and call finish().
 */
class PaytmPG : ComponentActivity(){

    /**
     * The viewModels delegate creates the view model lazily, on first access, which is the observe
     * call in onCreate. The factory is given RetroApiClient to build it.
     */
    private val paymentViewModel: PaymentViewModel by viewModels {
        PaymentViewModelFactory(RetroApiClient)
    }

    private lateinit var binding: LoadingState

    /**
     * Set once in onCreate from LocationHelper. It picks the currency in forWalletPaymentReq and
     * fills is_india in every request.
     */
    private var isIndia: Boolean = false

    /**
     * Read from shared preferences under USER_PHONE, with "" as the default. It goes into the
     * wallet JSON and the WALLET request's number. The report payloads use mobileNumber from the
     * Intent instead.
     */
    private var userPhoneNumber: String? = null

    /**
     * Holds the raw ADD_WALLET_AMOUNT extra; forWalletPaymentReq sends "0" when it is null.
     */
    private var addWalletAmount : String? = null
    private var productType : String? = null
    private var chatSessionId: String? = null
    private var selectedBackgroundColor: Int? = null
    private var selectedTextColor: Int? = null

    /**
     * This field and the four below stay null until initiatePaytmPayment copies them from the
     * server response. paymentSuccessful forwards them to the success screen.
     */
    private var purchaseAmount: String? = null
    private var paytmOrderId: String? = null
    private var purchaseStrikeAmount: String? = null
    private var productName: String? = null
    private var purchaseTimeAndDate: String? = null

    private var userEmail: String? = null
    private var mobileNumber: String? = null
    private var language: String? = null
    private var reportName : String? = null
    private var requestType : String? = null

    /**
     * Read from DISCOUNTED_PRICE with 0 as the default when the extra is absent.
     */
    private var discountedPrice = 0
    private var totalPrice = 0

    private var chartType: String? = null
    /**
     * Filled with getBooleanExtra, which falls back to false, so after onCreate this and
     * dashaKootType are never null.
     */
    private var astaKootType: Boolean? = null
    private var dashaKootType: Boolean? = null
    private var papasamyamType: String? = null
    private var varshaphalYear: String? = null

    /**
     * Parcelable Profile extras; they stay null when the caller omits them, and every builder then
     * reads each birth field as null through ?.
     */
    private var firstProfileDetails: Profile? = null
    private var secondProfileDetails: Profile? = null
    /**
     * Falls back to an empty list when FOCUS_AREAS is absent, so threeSixtyFiveReqData always has
     * something to join.
     */
    private var selectedFocusAreas: List<String> = emptyList()

    /**
     * Sent as coupon_code in every request branch, including UNKNOWN; it may be null.
     */
    private var appliedCouponCode: String? = null
    private var walletOfferId: String? = null


    /**
     * Builds the wallet block. currency is INR when isIndia is true and USD otherwise. For
     * example, isIndia=false with no amount gives amount "0", currency "USD". The WALLET branch
     * sends this block as order_data, while the report branches send it as wallet.
     */
    private fun forWalletPaymentReq(): JsonObject {
        return JsonObject().apply {
            addProperty("amount", addWalletAmount ?: "0")
            addProperty("currency", if (isIndia) "INR" else "USD")
            addProperty("number", userPhoneNumber)
            addProperty("wallet_offer_id", walletOfferId)
        }
    }

    /**
     * Wraps report_name plus a profile_data object for the VARSHPHAL request. It has the shared
     * birth fields, then chart_style and varshaphal_year from the Intent.
     */
    private fun varshaphalReqData(firstProfileDetails: Profile?): JsonObject {
        val rootObject = JsonObject()
        rootObject.addProperty("report_name", reportName)
        val profileDataObject = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("name", firstProfileDetails?.name)
            addProperty("email", userEmail)
            addProperty("birth_date", firstProfileDetails?.birthDate)
            addProperty("birth_month", firstProfileDetails?.birthMonth)
            addProperty("birth_year", firstProfileDetails?.birthYear)
            addProperty("birth_hour", firstProfileDetails?.birthHour)
            addProperty("birth_min", firstProfileDetails?.birthMin)
            addProperty("birth_lat", firstProfileDetails?.birthLat)
            addProperty("birth_lon", firstProfileDetails?.birthLon)
            addProperty("birth_place", firstProfileDetails?.birthPlace)
            addProperty("birth_tzone", firstProfileDetails?.birthTimezone)
            addProperty("birth_country", firstProfileDetails?.birthPlace)
            // The number is always built as "+91" plus mobileNumber, whatever isIndia is. A null
            // mobileNumber is rendered by the string template as "+91null".
            addProperty("number", "+91$mobileNumber")
            addProperty("gender", firstProfileDetails?.gender)
            addProperty("language", language)
            addProperty("chart_style", chartType)
            addProperty("varshaphal_year", varshaphalYear)
        }
        rootObject.add("profile_data", profileDataObject)
        return rootObject
    }

    /**
     * Same shape as the varshaphal payload, but without chart_style and with a focus field.
     */
    private fun threeSixtyFiveReqData(firstProfileDetails: Profile?): JsonObject {
        val rootObject = JsonObject()
        rootObject.addProperty("report_name", reportName)
        val profileDataObject = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("name", firstProfileDetails?.name)
            addProperty("email", userEmail)
            addProperty("birth_date", firstProfileDetails?.birthDate)
            addProperty("birth_month", firstProfileDetails?.birthMonth)
            addProperty("birth_year", firstProfileDetails?.birthYear)
            addProperty("birth_hour", firstProfileDetails?.birthHour)
            addProperty("birth_min", firstProfileDetails?.birthMin)
            addProperty("birth_lat", firstProfileDetails?.birthLat)
            addProperty("birth_lon", firstProfileDetails?.birthLon)
            addProperty("birth_place", firstProfileDetails?.birthPlace)
            addProperty("birth_tzone", firstProfileDetails?.birthTimezone)
            addProperty("birth_country", firstProfileDetails?.birthPlace)
            addProperty("number", "+91$mobileNumber")
            addProperty("gender", firstProfileDetails?.gender)
            addProperty("language", language)
            // The list becomes one comma-separated string. For example, ["career","health"] gives
            // "career,health", and an empty list gives "".
            addProperty("focus", selectedFocusAreas.joinToString(","))
        }
        rootObject.add("profile_data", profileDataObject)
        return rootObject
    }

    /**
     * Puts both people in one flat profile_data object. The first profile's fields take the m_
     * prefix and the second profile's take the f_ prefix.
     */
    private fun matchMakingReqData(firstProfileDetails: Profile?, secondProfileDetails: Profile?): JsonObject {
        val rootObject = JsonObject()
        rootObject.addProperty("report_name", reportName)
        val profileDataObject = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("email", userEmail)

            // Male's details
            addProperty("m_name", firstProfileDetails?.name)
            addProperty("m_date", firstProfileDetails?.birthDate)
            addProperty("m_month", firstProfileDetails?.birthMonth)
            addProperty("m_year", firstProfileDetails?.birthYear)
            addProperty("m_hour", firstProfileDetails?.birthHour)
            addProperty("m_min", firstProfileDetails?.birthMin)
            addProperty("m_lat", firstProfileDetails?.birthLat)
            addProperty("m_lon", firstProfileDetails?.birthLon)
            addProperty("m_place", firstProfileDetails?.birthPlace)
            addProperty("m_tzone", firstProfileDetails?.birthTimezone)
            addProperty("m_country", firstProfileDetails?.birthPlace)

            // Female's details
            addProperty("f_name", secondProfileDetails?.name)
            addProperty("f_date", secondProfileDetails?.birthDate)
            addProperty("f_month", secondProfileDetails?.birthMonth)
            addProperty("f_year", secondProfileDetails?.birthYear)
            addProperty("f_hour", secondProfileDetails?.birthHour)
            addProperty("f_min", secondProfileDetails?.birthMin)
            addProperty("f_lat", secondProfileDetails?.birthLat)
            addProperty("f_lon", secondProfileDetails?.birthLon)
            addProperty("f_place", secondProfileDetails?.birthPlace)
            addProperty("f_tzone", secondProfileDetails?.birthTimezone)
            addProperty("f_country", secondProfileDetails?.birthPlace)

            addProperty("chart_style", chartType)
            addProperty("number", "+91$mobileNumber")
            // ashtakoot and dashakoot are sent as JSON booleans. papasamyam is sent as a string,
            // and a missing PAPASAMYAM extra becomes the text "false".
            addProperty("ashtakoot", astaKootType ?: false)
            addProperty("dashakoot", dashaKootType ?: false)
            addProperty("papasamyam", papasamyamType ?: "false")
            addProperty("language", language)
        }
        rootObject.add("profile_data", profileDataObject)
        return rootObject
    }

    /**
     * Used for the CALROLIX request. It is the only builder that turns a null profile name into
     * "". The other builders pass null, which Gson's addProperty stores as JSON null.
     */
    private fun calrolixReqData(firstProfileDetails: Profile?): JsonObject {
        val rootObject = JsonObject()
        rootObject.addProperty("report_name", reportName)
        val profileDataObject = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("name", firstProfileDetails?.name ?: "")
            addProperty("email", userEmail)
            addProperty("birth_date", firstProfileDetails?.birthDate)
            addProperty("birth_month", firstProfileDetails?.birthMonth)
            addProperty("birth_year", firstProfileDetails?.birthYear)
            addProperty("birth_hour", firstProfileDetails?.birthHour)
            addProperty("birth_min", firstProfileDetails?.birthMin)
            addProperty("birth_lat", firstProfileDetails?.birthLat)
            addProperty("birth_lon", firstProfileDetails?.birthLon)
            addProperty("birth_place", firstProfileDetails?.birthPlace)
            addProperty("birth_tzone", firstProfileDetails?.birthTimezone)
            addProperty("birth_country", firstProfileDetails?.birthPlace)
            addProperty("number", "+91$mobileNumber")
            addProperty("gender", firstProfileDetails?.gender)
            addProperty("language", language)
            addProperty("chart_style", chartType)
        }
        rootObject.add("profile_data", profileDataObject)
        return rootObject
    }

    /**
     * Numerology payload: the shared birth and contact fields plus language, with no chart_style
     * or other extras.
     */
    private fun numerologyReqData(firstProfileDetails: Profile?): JsonObject {
        val rootObject = JsonObject()
        rootObject.addProperty("report_name", reportName)
        val profileDataObject = JsonObject().apply {
            addProperty("product_name", reportName)
            addProperty("name", firstProfileDetails?.name)
            addProperty("email", userEmail)
            addProperty("birth_date", firstProfileDetails?.birthDate)
            addProperty("birth_month", firstProfileDetails?.birthMonth)
            addProperty("birth_year", firstProfileDetails?.birthYear)
            addProperty("birth_hour", firstProfileDetails?.birthHour)
            addProperty("birth_min", firstProfileDetails?.birthMin)
            addProperty("birth_lat", firstProfileDetails?.birthLat)
            addProperty("birth_lon", firstProfileDetails?.birthLon)
            addProperty("birth_place", firstProfileDetails?.birthPlace)
            addProperty("birth_tzone", firstProfileDetails?.birthTimezone)
            addProperty("birth_country", firstProfileDetails?.birthPlace)
            addProperty("number", "+91$mobileNumber")
            addProperty("gender", firstProfileDetails?.gender)
            addProperty("language", language)
        }
        rootObject.add("profile_data", profileDataObject)
        return rootObject
    }

    /**
     * Handles a result coming back under request code 101. Any response text containing
     * TXN_SUCCESS counts as success, and every other outcome ends in paymentFailed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("PAYTM_CALLBACK", "onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data")
        // 101 is the request code passed to startTransaction in initiatePaytmPayment, so only that
        // launch is handled here.
        if (requestCode == 101) {
            if (data != null) {
                val message = data.getStringExtra("nativeSdkForMerchantMessage")
                val response = data.getStringExtra("response")
                Log.d("PAYTM_CALLBACK", "Paytm App Invoke Response: message=$message, response=$response")
                // This is a substring test on the raw response string, unlike the exact STATUS
                // comparison in onTransactionResponse.
                if (response != null && response.contains("TXN_SUCCESS")) {
                    paymentSuccessful()
                } else {
                    paymentFailed()
                }
            } else {
                // A null Intent is treated the same as a failed payment.
                Log.d("PAYTM_CALLBACK", "No data returned in onActivityResult, assuming cancellation")
                paymentFailed()
            }
        } else {
            // Other request codes are only logged; no result screen opens and the activity stays
            // on the loading layout.
            Log.e("PAYTM_CALLBACK", "Invalid requestCode: $requestCode")
        }
    }

    /**
     * Order matters here. The theme is applied first, then all extras are read into fields. The
     * observer is registered before initiatePayment, and the payload builders run inside the when,
     * after the fields they read are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingState.inflate(layoutInflater)
        setContentView(binding.root)
        Log.d("PAYTM_INIT", "PaytmPG onCreate called")

        // The hex colours are kept in nullable fields and then applied through let, so each setter
        // runs only with a non-null colour.
        selectedBackgroundColor = Color.parseColor("#FFFFFF")
        selectedTextColor = Color.parseColor("#5E5446")

        window.statusBarColor = Color.parseColor("#FFFFFF")
        window.navigationBarColor = Color.parseColor("#FFFFFF")

        selectedBackgroundColor?.let { binding.container.setBackgroundColor(it) }
        selectedTextColor?.let { binding.contentText.setTextColor(it) }
        selectedTextColor?.let { binding.contentText2.setTextColor(it) }
        // Tints the indeterminate spinner with the text colour so it matches the labels.
        binding.progressBar.indeterminateTintList = selectedTextColor?.let {
            ColorStateList.valueOf(it)
        }

        // Decided once per onCreate and not checked again during the payment.
        isIndia = LocationHelper().isUserInIndia()
        userPhoneNumber = SharedPreferencesManager(this).getString("USER_PHONE", "")
        // PRODUCT_TYPE can be null. The report branches then send the string "null", because
        // Kotlin's toString on a null reference gives that text.
        productType = intent.getStringExtra("PRODUCT_TYPE")
        addWalletAmount = intent.getStringExtra("ADD_WALLET_AMOUNT")
        chatSessionId = intent.getStringExtra("chatSessionId")

        userEmail = intent.getStringExtra("USER_EMAIL")
        mobileNumber = intent.getStringExtra("MOBILE_NUMBER")
        language = intent.getStringExtra("LANGUAGE")
        reportName = intent.getStringExtra("REPORT_NAME")
        requestType = intent.getStringExtra("REQUEST_TYPE")

        discountedPrice = intent.getIntExtra("DISCOUNTED_PRICE", 0)

        chartType = intent.getStringExtra("CHART_TYPE")
        astaKootType = intent.getBooleanExtra("ASTA_KOOT", false)
        dashaKootType = intent.getBooleanExtra("DASH_KOOT", false)
        papasamyamType = intent.getStringExtra("PAPASAMYAM")
        varshaphalYear = intent.getStringExtra("VARSHPHAL_YEAR")
        walletOfferId = intent.getStringExtra("WALLET_OFFER_ID")

        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older versions use
        // the deprecated untyped one, hence the suppression.
        firstProfileDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS")
        }

        secondProfileDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS")
        }
        // getStringArrayListExtra returns null for a missing key, and the elvis replaces it with
        // an empty list.
        selectedFocusAreas = intent.getStringArrayListExtra("FOCUS_AREAS") ?: emptyList()

        appliedCouponCode = intent.getStringExtra("COUPON_CODE")

        // Every emitted response is routed here. On success with a non-null response body it
        // starts the SDK, and on failure it goes to handlePaymentError. If success is true but
        // response is null, neither call runs and the loading layout stays visible.
        paymentViewModel.paymentResponse.observe(this) { response ->
            Log.d("PAYTM_INIT", "Payment response: success=${response.success}, message=${response.message}, response=${response.response?.toString()}")
            if (response.success) {
                response.response?.let { initiatePaytmPayment(it) }
            } else {
                handlePaymentError(response)
            }
        }

        // REQUEST_TYPE picks the payload builder. Every branch sets merchant to "paytm" and sends
        // an empty billing_data. An unmatched or null value falls through to else.
        val paymentRequest = when (requestType) {
            "CALROLIX" -> {
                Log.d("PAYTM_INIT", "Payment type: CALROLIX")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "paytm",
                    order_data = calrolixReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "WALLET" -> {
                Log.d("PAYTM_INIT", "Payment type: WALLET")
                // A wallet top-up sends a fixed product_type of WALLET_RECHARGE and uses the
                // wallet block as order_data. Its wallet field is an empty object, and it is the
                // only branch that passes number.
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = "WALLET_RECHARGE",
                    merchant = "paytm",
                    order_data = forWalletPaymentReq(),
                    wallet = JsonObject(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode,
                    number = userPhoneNumber
                )
            }
            "365_REPORT" -> {
                Log.d("PAYTM_INIT", "Payment type: 365_REPORT")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "paytm",
                    order_data = threeSixtyFiveReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "VARSHPHAL" -> {
                Log.d("PAYTM_INIT", "Payment type: VARSHPHAL")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "paytm",
                    order_data = varshaphalReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "NUMEROLOGY" -> {
                Log.d("PAYTM_INIT", "Payment type: NUMEROLOGY")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "paytm",
                    order_data = numerologyReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "MATCH_MAKING" -> {
                Log.d("PAYTM_INIT", "Payment type: MATCH_MAKING")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "paytm",
                    order_data = matchMakingReqData(firstProfileDetails, secondProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            else -> {
                Log.d("PAYTM_INIT", "Payment type: UNKNOWN")
                // Still sends a request, with product_type UNKNOWN, empty order_data and wallet,
                // so the server's reply decides the outcome.
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = "UNKNOWN",
                    merchant = "paytm",
                    order_data = JsonObject(),
                    wallet = JsonObject(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
        }

        // The result comes back only through the paymentResponse observer registered above.
        paymentViewModel.initiatePayment(paymentRequest)
    }


    /**
     * Reads the server's order description, checks the fields the SDK cannot work without, and
     * starts the Paytm transaction. A missing token, order id or amount, or a non-numeric amount,
     * ends in paymentFailed before any SDK call.
     */
    private fun initiatePaytmPayment(response: JsonObject) {
        Log.d("PAYTM_INIT", "Initiating Paytm Payment with response: $response")
        try {
            // The token is nested under paytm_order.body. The other values are top-level keys, and
            // get() returns null for an absent key. A key that is present but has the wrong JSON
            // type throws, and the outer catch turns that into paymentFailed.
            val paytmOrderObj = response.getAsJsonObject("paytm_order")
            val body = paytmOrderObj?.getAsJsonObject("body")
            val txnToken = body?.get("txnToken")?.asString
            val orderId = response.get("order_id")?.asString
            // This value and the price and product fields are stored on the instance rather than
            // as locals, because paymentSuccessful reads them after the SDK callback.
            paytmOrderId = response.get("paytm_order_id")?.asString
            val mid = response.get("paytm_mid")?.asString
            val callbackUrl = response.get("callback_url")?.asString
            val redirectUrl = response.get("redirect_url")?.asString
            purchaseAmount = response.get("price")?.asString
            purchaseStrikeAmount = response.get("strike_price")?.asString
            productName = response.get("product_name")?.asString
            purchaseTimeAndDate = response.get("created_at")?.asString

            // The transaction token is masked so it never reaches the log
            val maskedTxnToken = if (txnToken != null) "***" else null

            Log.d("PAYTM_INIT", "Extracted parameters - txnToken: $maskedTxnToken, orderId: $orderId, paytmOrderId: $paytmOrderId, mid: $mid, purchaseAmount: $purchaseAmount, purchaseStrikeAmount: $purchaseStrikeAmount, productName: $productName, purchaseTimeAndDate: $purchaseTimeAndDate")

            // Only the token, Paytm order id and amount are required. mid, callbackUrl and
            // redirectUrl are passed on even when null.
            if (txnToken == null || paytmOrderId == null || purchaseAmount == null) {
                Log.e("PAYTM_INIT", "Missing required fields: txnToken=$maskedTxnToken, paytmOrderId=$paytmOrderId, purchaseAmount=$purchaseAmount")
                paymentFailed()
                return
            }

            // Validate purchaseAmount
            try {
                // This only checks that the amount parses; the result is discarded. For example,
                // "499.00" passes, while "499 INR" throws and leads to paymentFailed.
                purchaseAmount?.toDouble()
            } catch (e: NumberFormatException) {
                Log.e("PAYTM_INIT", "Invalid purchaseAmount format: $purchaseAmount", e)
                paymentFailed()
                return
            }

            // The amount goes to the SDK as the server's original string, so a value such as
            // "499.00" keeps its formatting.
            val paytmOrder = PaytmOrder(
                /* orderId = */ paytmOrderId,
                /* merchantMid = */ mid,
                /* txnToken = */ txnToken,
                /* amount = */ purchaseAmount, // Use original string value
                /* callbackUrl = */ callbackUrl
            )

            // Every callback below except a TXN_SUCCESS status ends in paymentFailed, so the
            // activity leaves through one of its two result screens.
            val transactionManager = TransactionManager(
                /* paytmOrder = */ paytmOrder,
                /* paytmCallback = */ object : PaytmPaymentTransactionCallback {
                    // A null Bundle is treated as a failure. Otherwise only an exact STATUS of
                    // TXN_SUCCESS counts as success, and RESPMSG is only logged.
                    override fun onTransactionResponse(inResponse: Bundle?) {
                        Log.d("PAYTM_CALLBACK", "onTransactionResponse: $inResponse")
                        if (inResponse != null) {
                            val status = inResponse.getString("STATUS")
                            Log.d("PAYTM_CALLBACK", "Transaction status: $status, message: ${inResponse.getString("RESPMSG")}")
                            if (status == "TXN_SUCCESS") {
                                paymentSuccessful()
                            } else {
                                paymentFailed()
                            }
                        } else {
                            Log.e("PAYTM_CALLBACK", "Empty response from Paytm")
                            paymentFailed()
                        }
                    }

                    // Loss of network during the transaction counts as a failed payment.
                    override fun networkNotAvailable() {
                        Log.e("PAYTM_CALLBACK", "Network not available")
                        paymentFailed()
                    }

                    // Logs the SDK's error text and fails.
                    override fun onErrorProceed(errorMessage: String?) {
                        Log.e("PAYTM_CALLBACK", "Error Proceed: $errorMessage")
                        paymentFailed()
                    }

                    // Logs the message and goes to paymentFailed, like the other failure handlers.
                    fun clientAuthenticationFailed(message: String?) {
                        Log.e("PAYTM_CALLBACK", "Authentication Failed: $message")
                        paymentFailed()
                    }

                    // UI errors reported by the SDK fail the payment.
                    override fun someUIErrorOccurred(errorMessage: String?) {
                        Log.e("PAYTM_CALLBACK", "UI Error: $errorMessage")
                        paymentFailed()
                    }

                    // Both branches end in paymentFailed; the 404 branch differs only in its extra
                    // log line.
                    fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String?, inFailingUrl: String?) {
                        Log.e("PAYTM_CALLBACK", "Web Page Error: code=$iniErrorCode, message=$inErrorMessage, url=$inFailingUrl")
                        if (iniErrorCode == 404) {
                            Log.d("PAYTM_CALLBACK", "Ignoring 404 error for callback URL, assuming cancellation")
                            paymentFailed()
                            return
                        }
                        paymentFailed()
                    }

                    // Backing out of the payment page counts as a failure, so the user lands on
                    // the unsuccessful screen.
                    override fun onBackPressedCancelTransaction() {
                        Log.d("PAYTM_CALLBACK", "Transaction Cancelled by User (Back Pressed)")
                        paymentFailed()
                    }

                    // A cancellation, with or without a response Bundle, is treated as a failure.
                    override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
                        Log.d("PAYTM_CALLBACK", "Transaction Cancelled: $inErrorMessage, response: $inResponse")
                        paymentFailed()
                    }
                }
            )

            // App invoke is switched off, and the redirect URL from the server is set as the
            // embedded URL before the transaction starts.
            transactionManager.setAppInvokeEnabled(false)
            transactionManager.setEmbeddedUrl(redirectUrl)

            Log.d("PAYTM_INIT", "Starting Paytm transaction with paytmOrderId=$paytmOrderId, mid=$mid, txnToken=$maskedTxnToken, amount=$purchaseAmount")
            // The request code 101 passed here is the only one onActivityResult acts on.
            transactionManager.startTransaction(
                /* activity = */ this,
                /* requestCode = */ 101
            )
        } catch (e: Exception) {
            // Catches anything thrown while reading the JSON or setting up the SDK and turns it
            // into a failed payment.
            Log.e("PAYTM_INIT", "Paytm Payment Error: ${e.message}", e)
            paymentFailed()
        }
    }

    /**
     * Hides the spinner and opens PaymentReportSuccessScreen with the purchase details taken from
     * the server response.
     */
    private fun paymentSuccessful() {
        binding.progressBar.visibility = View.GONE
        // Turns reportName into a display title by splitting on underscores, dropping blank pieces
        // and capitalising each word. For example, "LIFE__REPORT" gives "Life Report". A blank
        // name gives "", a null name stays null, and any exception falls back to the raw name.
        val formattedProductName = try {
            if (reportName?.isBlank() == true) ""
            else reportName?.split("_")
                ?.filter { it.isNotBlank() }
                ?.joinToString(" ") { word -> word.lowercase().replaceFirstChar { c -> c.uppercase() } }
        } catch (e: Exception) {
            reportName
        }

        val intent = Intent(this, PaymentReportSuccessScreen::class.java).apply {
            putExtra("chatSessionId", this@PaytmPG.chatSessionId)
            // The productType extra carries reportName, not the productType field.
            putExtra("productType", this@PaytmPG.reportName)
            putExtra("purchaseAmount", this@PaytmPG.purchaseAmount)
            putExtra("purchaseStrikeAmount", this@PaytmPG.purchaseStrikeAmount)
            putExtra("productName", formattedProductName)
            putExtra("purchaseTimeAndDate", this@PaytmPG.purchaseTimeAndDate)
            // With CLEAR_TOP and SINGLE_TOP, an instance of the target screen already in the task
            // is reused, and the activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        Log.d("PAYTM_INIT", "Starting PaymentReportSuccessScreen with chatSessionId: $chatSessionId, productType: $reportName")
        startActivity(intent)
        // Finishing keeps this loading activity out of the back stack after the result screen
        // opens.
        finish()
    }

    /**
     * Only chatSessionId is forwarded. The failure screen gets no price or product details, even
     * when initiatePaytmPayment had already stored them.
     */
    private fun paymentFailed() {
        binding.progressBar.visibility = View.GONE
        val intent = Intent(this, PaymentReportUnSuccessScreen::class.java).apply {
            putExtra("chatSessionId", this@PaytmPG.chatSessionId)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        Log.d("PAYTM_INIT", "Starting PaymentReportUnSuccessScreen with chatSessionId: $chatSessionId, productType: $reportName")
        startActivity(intent)
        finish()
    }

    /**
     * A server-side failure is logged with its message and payload, then handled exactly like an
     * SDK failure.
     */
    private fun handlePaymentError(response: PaymentModel.PaymentResponse) {
        Log.e("PAYTM_INIT", "Payment error: success=${response.success}, message=${response.message}, response=${response.response?.toString()}")
        paymentFailed()
    }



}
