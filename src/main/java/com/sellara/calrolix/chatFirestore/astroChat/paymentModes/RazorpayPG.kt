/*
 * Runs one Razorpay purchase, either a paid report or a wallet top-up, as an activity with no user
 * input of its own. onCreate reads the order details from intent extras and builds a
 * PaymentModel.PaymentRequest whose shape depends on REQUEST_TYPE. It then asks PaymentViewModel
 * to create the order and waits for the observed result. A successful result opens Razorpay
 * Checkout with the server's key and order id, and Checkout reports back through onPaymentSuccess
 * or onPaymentError. Price, strike price, product name and timestamp are stored by
 * initiateRazorpayPayment and read later by paymentSuccessful, so the success screen depends on
 * that call having run first.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import databinding.ActivityRazorpayPgBinding
import com.google.gson.JsonObject
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.SharedPreferencesManager
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import org.json.JSONObject

/**
 * Implementing PaymentResultWithDataListener makes this activity the receiver of Checkout's
 * result, so onPaymentSuccess and onPaymentError below are the only ways out of the checkout UI.
 */
class RazorpayPG : ComponentActivity(), PaymentResultWithDataListener {

    private lateinit var binding: ActivityRazorpayPgBinding
    /**
     * Set once in onCreate from LocationHelper; it sends is_india in every request and picks INR
     * or USD in the wallet payload.
     */
    private var isIndia: Boolean = false
    /**
     * Read from SharedPreferences with a "" default; it goes into the wallet payload and into the
     * WALLET request's number field.
     */
    private var userPhoneNumber: String? = null
    private var productType : String? = null
    private var addWalletAmount : String? = null
    /**
     * Not used to build any request; it is only forwarded to whichever result screen is opened.
     */
    private var chatSessionId : String? = null
    private var userEmail : String? = null
    private var reportName: String? = null
    private var reportNameFormated: String? = null
    private var walletOfferId: String? = null
    /**
     * The four purchase fields start null and are filled from the create-order response in
     * initiateRazorpayPayment; paymentSuccessful passes them on unchanged.
     */
    private var purchaseAmount : String? = null
    private var purchaseStrikeAmount : String? = null
    private var productName : String? = null
    private var purchaseTimeAndDate : String? = null
    private var language: String? = null
    private var firstProfileDetails: Profile? = null
    private var secondProfileDetails: Profile? = null
    /**
     * Separate from userPhoneNumber: this intent value prefills Checkout's contact field and is
     * the digits after "+91" in every report payload.
     */
    private var mobileNumber: String? = null
    private var chartType: String? = null
    /**
     * Declared nullable, but onCreate assigns it with getBooleanExtra and a false default, so
     * after onCreate it is never null.
     */
    private var astaKootType: Boolean? = null
    private var dashaKootType: Boolean? = null
    /**
     * Kept as a string; when null it is sent as the string "false", unlike the two koot flags,
     * which are sent as JSON booleans.
     */
    private var papasamyamType: String? = null
    private var varshaphalYear: String? = null


    private var selectedBackgroundColor: Int? = null
    private var selectedTextColor: Int? = null

    private var appliedCouponCode: String? = null
    /**
     * Only the 365 report payload reads this; it is joined with commas, so ["career", "health"] is
     * sent as "career,health" and an empty list as "".
     */
    private var selectedFocusAreas: List<String> = emptyList()

    private var totalPrice : Int = 0
    /**
     * Picks which payload builder onCreate uses; any value that matches no branch sends an empty
     * order_data.
     */
    private var requestType: String?= null
    private var discountedPrice: Int = 0


    /**
     * The viewModels delegate creates the ViewModel lazily on first access, through the factory
     * that is given RetroApiClient, and keeps it tied to this activity's lifecycle.
     */
    private val paymentViewModel: PaymentViewModel by viewModels {
        PaymentViewModelFactory(RetroApiClient)
    }

    /**
     * Builds a fresh object on each call from the current fields, so it must run after onCreate
     * has read the intent. Gson stores a null value as JSON null instead of leaving the key out.
     * For example, a null addWalletAmount is sent as "amount": null.
     */
    private fun forWalletPaymentReq(): JsonObject {
        return JsonObject().apply {
            addProperty("amount", addWalletAmount)
            addProperty("currency", if (isIndia) "INR" else "USD")
            addProperty("number", userPhoneNumber)
            addProperty("wallet_offer_id", walletOfferId)
        }
    }

    /**
     * The response's contents are not read; every unsuccessful create-order result ends on the
     * same failure screen.
     */
    private fun handlePaymentError(it: PaymentModel.PaymentResponse) {
        paymentFailed()
    }

    /**
     * The response must contain razorpay_key_id, razorpay_order.id, price, strike_price,
     * product_name and created_at. These reads sit inside the try below, so a missing or null
     * field is routed to paymentFailed().
     */
    private fun initiateRazorpayPayment(paymentResponse: JsonObject) {

        // Any exception while reading the order, or configuring or opening Checkout, sends the
        // user to the failure screen.
        try {
            // The key and the order id both come from the server, so Checkout is bound to the
            // order the backend just created.
            val razorpayKey = paymentResponse.get("razorpay_key_id").asString
            val razorpayOrderObj = paymentResponse.getAsJsonObject("razorpay_order")
            val razorpayOrderId = razorpayOrderObj.get("id").asString

            // asString fails on a JSON null, so even one missing purchase field sends the flow to
            // paymentFailed before Checkout opens.
            purchaseAmount = paymentResponse.get("price").asString
            purchaseStrikeAmount = paymentResponse.get("strike_price").asString
            productName = paymentResponse.get("product_name").asString
            purchaseTimeAndDate = paymentResponse.get("created_at").asString

            // The key is set on this Checkout instance from the response, not from any value fixed
            // in the app.
            val checkout = Checkout().apply {
                setKeyID(razorpayKey)
            }
            // Android's org.json put removes a key when its value is null, so a missing email or
            // mobile number just leaves that prefill field empty.
            val options = JSONObject().apply {
                put("name", "Calrolix App")
                put("image", R.drawable.app_logo)
                put("order_id", razorpayOrderId)
                put("prefill", JSONObject().apply {
                    put("email", userEmail)
                    put("contact", mobileNumber)
                })
                put("theme.color", "#0f5af0")
            }

            // Opens Checkout's own screen over this one; the result comes back later through the
            // listener methods, not as a return value.
            checkout.open(this, options)

        } catch (e: Exception) {
            paymentFailed()
        }
    }

    /**
     * Every report builder returns the same envelope: report_name at the top and the person's
     * details under profile_data. Here only name falls back to ""; any other missing profile field
     * is sent as JSON null, as is every field when the profile itself is null.
     */
    private fun calrolixReqData(firstProfileDetails: Profile?) : JsonObject{
        return JsonObject().apply {
            addProperty("report_name", reportName)
            val profileData = JsonObject().apply {
                addProperty("product_name", reportName)
                addProperty("name",  firstProfileDetails?.name ?: "")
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
                addProperty("birth_country",  firstProfileDetails?.birthPlace)
                // String templates print null as "null", so the number is built as "+91" plus
                // whatever mobileNumber holds. For example, "9000000000" becomes "+919000000000".
                addProperty("number", "+91$mobileNumber")
                addProperty("gender", firstProfileDetails?.gender)
                addProperty("language", language)
                addProperty("chart_style", chartType)
            }
            add("profile_data", profileData)
        }
    }

    /**
     * The first profile fills the m_ fields and the second fills the f_ fields; both profiles are
     * read from separate intent extras and either may be null.
     */
    private fun matchMakingReqData(firstProfileDetails: Profile?, secondProfileDetails: Profile?) : JsonObject{
        return JsonObject().apply {
            addProperty("report_name", reportName)
            val profileData = JsonObject().apply {
                addProperty("product_name", reportName)
                addProperty("email", userEmail)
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
                // ashtakoot and dashakoot go out as JSON booleans and papasamyam as a string, so
                // the server gets true/false for the first two and text for the third.
                addProperty("ashtakoot", astaKootType ?: false)
                addProperty("dashakoot", dashaKootType ?: false)
                addProperty("papasamyam", papasamyamType ?: "false")
                addProperty("language", language)
            }
            add("profile_data", profileData)
        }
    }

    /**
     * Same profile shape as the calrolix payload, but without chart_style and without the ""
     * fallback for name.
     */
    private fun numerologyReqData(firstProfileDetails: Profile?) : JsonObject{
        return JsonObject().apply {
            addProperty("report_name", reportName)
            val profileData = JsonObject().apply {
                addProperty("product_name", reportName)
                addProperty("name", firstProfileDetails?.name)
                addProperty("email", userEmail)
                addProperty("birth_date", firstProfileDetails?.birthDate)
                addProperty("birth_month", firstProfileDetails?.birthMonth)
                addProperty("birth_year",  firstProfileDetails?.birthYear)
                addProperty("birth_hour",  firstProfileDetails?.birthHour)
                addProperty("birth_min",  firstProfileDetails?.birthMin)
                addProperty("birth_lat",  firstProfileDetails?.birthLat)
                addProperty("birth_lon",  firstProfileDetails?.birthLon)
                addProperty("birth_place",  firstProfileDetails?.birthPlace)
                addProperty("birth_tzone",  firstProfileDetails?.birthTimezone)
                addProperty("birth_country",  firstProfileDetails?.birthPlace)
                addProperty("number", "+91$mobileNumber")
                addProperty("gender",  firstProfileDetails?.gender)
                addProperty("language", language)
            }
            add("profile_data", profileData)
        }
    }

    /**
     * Same person fields as the numerology payload, including gender and no chart_style, plus the
     * comma-joined focus list.
     */
    private fun threeSixtyFiveReqData(firstProfileDetails: Profile?) : JsonObject{
        return JsonObject().apply {
            addProperty("report_name", reportName)
            val profileData = JsonObject().apply {
                addProperty("product_name", reportName)
                addProperty("name",  firstProfileDetails?.name)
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
                addProperty("birth_country",  firstProfileDetails?.birthPlace)
                addProperty("number", "+91$mobileNumber")
                addProperty("gender", firstProfileDetails?.gender)
                addProperty("language", language)
                addProperty("focus", selectedFocusAreas.joinToString(","))
            }
            add("profile_data", profileData)
        }
    }

    /**
     * Calrolix-style payload plus varshaphal_year.
     */
    private fun varshaphalReqData(firstProfileDetails: Profile?) : JsonObject{
        return JsonObject().apply {
            addProperty("report_name", reportName)
            val profileData = JsonObject().apply {
                addProperty("product_name", reportName)
                addProperty("name",  firstProfileDetails?.name)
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
                addProperty("birth_country",  firstProfileDetails?.birthPlace)
                addProperty("number", "+91$mobileNumber")
                addProperty("gender", firstProfileDetails?.gender)
                addProperty("language", language)
                addProperty("chart_style", chartType)
                // Sent exactly as the VARSHPHAL_YEAR extra string, or as JSON null when that extra
                // is absent.
                addProperty("varshaphal_year", varshaphalYear)
            }
            add("profile_data", profileData)
        }
    }

    /**
     * The order of steps matters: the view is bound first because paymentFailed uses binding.
     * Extras are read before any payload is built, and the observer is attached before
     * initiatePayment so the create-order result has a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRazorpayPgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.d("FULL_WALLET_PAYMENT_LOG", "RazorpayPg onCreate called")

        // ===== Use default light theme colors =====
        selectedBackgroundColor = Color.parseColor("#FFFFFF")
        selectedTextColor = Color.parseColor("#5E5446")
        // System bars are set to the same white as the container, so the screen reads as one plain
        // surface while waiting.
        window.statusBarColor= Color.parseColor("#FFFFFF")
        window.navigationBarColor= Color.parseColor("#FFFFFF")


        // Apply colors
        selectedBackgroundColor?.let {
            binding.container.setBackgroundColor(it)
        }
        selectedTextColor?.let {
            binding.titleText.setTextColor(it)
            binding.subtitleText.setTextColor(it)
        }
        // The progress bar stays visible throughout create-order and checkout; only paymentFailed
        // hides it, just before leaving this screen.
        binding.progressBar.indeterminateTintList = selectedTextColor?.let { ColorStateList.valueOf(it) }

        isIndia = LocationHelper().isUserInIndia()
        // An empty default means a user with no stored phone sends "" in the wallet payload, not
        // null.
        userPhoneNumber = SharedPreferencesManager(this).getString("USER_PHONE", "")
        productType = intent.getStringExtra("PRODUCT_TYPE")
        addWalletAmount = intent.getStringExtra("ADD_WALLET_AMOUNT")
        chatSessionId = intent.getStringExtra("chatSessionId")
        userEmail = intent.getStringExtra("USER_EMAIL")

        mobileNumber = intent.getStringExtra("MOBILE_NUMBER")
        language = intent.getStringExtra("LANGUAGE")

        reportName= intent.getStringExtra("REPORT_NAME")
        requestType = intent.getStringExtra("REQUEST_TYPE")
        discountedPrice = intent.getIntExtra("DISCOUNTED_PRICE", 0)

        productType = intent.getStringExtra("PRODUCT_TYPE")
        addWalletAmount = intent.getStringExtra("ADD_WALLET_AMOUNT")
        chatSessionId = intent.getStringExtra("chatSessionId")
        userEmail = intent.getStringExtra("USER_EMAIL")

        chartType = intent.getStringExtra("CHART_TYPE")
        // With the false default, an intent that lacks the extra is treated the same as one that
        // sets it to false.
        astaKootType = intent.getBooleanExtra("ASTA_KOOT",false)
        dashaKootType= intent.getBooleanExtra("DASH_KOOT",false)
        papasamyamType = intent.getStringExtra("PAPASAMYAM")
        varshaphalYear = intent.getStringExtra("VARSHPHAL_YEAR")

        language = intent.getStringExtra("LANGUAGE")
        walletOfferId = intent.getStringExtra("WALLET_OFFER_ID")

        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the untyped call. Either way a missing extra gives null, and the payload builders handle
        // that with safe calls.
        firstProfileDetails =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS")
        }
        // Only the MATCH_MAKING payload reads the second profile; the other request types ignore
        // it.
        secondProfileDetails =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS")
        }
        reportName= intent.getStringExtra("REPORT_NAME")
        requestType = intent.getStringExtra("REQUEST_TYPE")
        discountedPrice = intent.getIntExtra("DISCOUNTED_PRICE", 0)

        val focusAreas = intent.getStringArrayListExtra("FOCUS_AREAS")
        // A missing FOCUS_AREAS extra becomes an empty list, so the focus field is "" and not
        // absent.
        selectedFocusAreas = focusAreas ?: emptyList()

        appliedCouponCode = intent.getStringExtra("COUPON_CODE")
        walletOfferId = intent.getStringExtra("WALLET_OFFER_ID")


        Log.i("SESSION_ID_LOG", "chatSessionId: $chatSessionId")
        Log.i("COUPON_CODE_LOG", "appliedCouponCode: $appliedCouponCode")
        Log.i("LANGUAGE_LOG", "language: $language")

        // Observe viewmodel
        paymentViewModel.paymentResponse.observe(this) { response ->
            if (response.success) {
                response.response?.let { paymentResponse -> initiateRazorpayPayment(paymentResponse) }
                Log.d("PaymentModesWallet_LOG", "paymentResponse: ${response.response}")
            } else {
                handlePaymentError(response)
            }
        }

        // Create PaymentRequest
        val paymentRequest = when (requestType) {
            "CALROLIX" -> {
                Log.d("PaymentModesWallet_LOG", "PREMIUM_CALROLIX")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "razorpay",
                    order_data = calrolixReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode

                )
            }
            "MATCH_MAKING" -> {
                Log.d("PaymentModesWallet_LOG", "MATCH_MAKING")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "razorpay",
                    order_data = matchMakingReqData(firstProfileDetails,secondProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "NUMEROLOGY" -> {
                Log.d("PaymentModesWallet_LOG", "NUMEROLOGY")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "razorpay",
                    order_data = numerologyReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "365_REPORT" -> {
                Log.d("PaymentModesWallet_LOG", "PREMIUM_CALROLIX")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "razorpay",
                    order_data = threeSixtyFiveReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "VARSHPHAL" -> {
                Log.d("PaymentModesWallet_LOG", "VARSHPHAL")
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType.toString(),
                    merchant = "razorpay",
                    order_data = varshaphalReqData(firstProfileDetails),
                    wallet = forWalletPaymentReq(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode
                )
            }
            "WALLET" -> {
                Log.d("PaymentModesWallet_LOG", "WALLET")
                // For a top-up the wallet payload becomes order_data and wallet is empty. The
                // product type is fixed to "WALLET_RECHARGE", and number is sent in place of a
                // coupon code.
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = "WALLET_RECHARGE",
                    merchant = "razorpay",
                    order_data = forWalletPaymentReq(),
                    wallet = JsonObject(),
                    billing_data = JsonObject(),
                    number = userPhoneNumber
                )
            }
            else -> {
                Log.d("PaymentModesWallet_LOG", "ELSE")
                // An unmatched or missing REQUEST_TYPE still asks the server for an order, but
                // with empty order_data.
                PaymentModel.PaymentRequest(
                    email = userEmail ?: "",
                    is_india = isIndia,
                    product_type = productType ?: "UNKNOWN",
                    merchant = "razorpay",
                    order_data = JsonObject(),
                    wallet = JsonObject(),
                    billing_data = JsonObject(),
                    coupon_code = appliedCouponCode

                )
            }
        }

        // Fires the create-order call; the only visible effect comes later, through the observer
        // above.
        paymentViewModel.initiatePayment(paymentRequest)

    }

    /**
     * The error code, message and payment data are not inspected; any error Checkout reports leads
     * to the same failure screen.
     */
    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        paymentFailed()
    }

    /**
     * The payment id is only logged; the success screen gets the values stored from the
     * create-order response, not data from this callback.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {

        Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show()
        Log.d("PaymentModesWallet_LOG", "$razorpayPaymentId $paymentData")

        paymentSuccessful()
    }

    /**
     * Hides the spinner and moves to the failure screen, passing only chatSessionId.
     */
    private fun paymentFailed(){
        binding.progressBar.visibility = View.GONE

        val intent = Intent(this, PaymentReportUnSuccessScreen::class.java).apply {
            putExtra("chatSessionId", chatSessionId)
            // With CLEAR_TOP and SINGLE_TOP, an instance of the target that is already in the task
            // is brought forward and receives the intent, and the activities above it are closed;
            // otherwise a new one is started.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        Log.d("PaymentModesWallet_LOG", "Starting PaymentReportUnSuccessScreen with chatSessionId: $chatSessionId, productType: $reportName")

        startActivity(intent)
        // Finishing removes this activity from the back stack, so pressing back cannot return here
        // and rerun onCreate's order creation.
        finish()
    }

    /**
     * Turns the underscore-separated reportName into title case. "PREMIUM_CALROLIX" becomes "Premium
     * Calrolix", and "A__B" becomes "A B" because empty pieces are filtered out. A blank name gives
     * "", a null name stays null, and on an exception the raw name is used.
     */
    private fun paymentSuccessful() {

        val formatedReportName = try {
            if (reportName?.isBlank() == true) {
                ""
            } else {
                reportName?.split("_")
                    ?.filter { it.isNotBlank() }
                    ?.joinToString(" ") { word ->
                        word.lowercase().replaceFirstChar { it.uppercase() }
                    }
            }
        } catch (_: Exception) {
            reportName
        }

        // productType carries the raw reportName and productName carries the formatted one, so
        // "PREMIUM_CALROLIX" arrives as both "PREMIUM_CALROLIX" and "Premium Calrolix".
        val intent = Intent(this, PaymentReportSuccessScreen::class.java).apply {
            putExtra("chatSessionId",chatSessionId)
            putExtra("productType",reportName)
            putExtra("purchaseAmount",purchaseAmount)
            putExtra("purchaseStrikeAmount",purchaseStrikeAmount)
            putExtra("productName",formatedReportName)
            putExtra("purchaseTimeAndDate",purchaseTimeAndDate)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        Log.d(
            "PaymentModesWallet_LOG",
            "Starting PaymentReportSuccessScreen with chatSessionId: $chatSessionId, productType: $reportName"
        )

        startActivity(intent)
        // As on the failure path, this screen finishes so the purchase cannot be started again
        // with back.
        finish()
    }
}
