/*
 * Runs a one-screen Compose checkout. onCreate copies the launching intent's extras into fields
 * and passes them to FullWalletPaymentScreen. The screen gets a PaymentViewModel and starts
 * WalletPaymentInitiator once. PaymentResponseMapper maps each new paymentResponse value into
 * local states, and the mapped success flag picks what happens next: true launches
 * LaunchPaymentEffect, false runs ActionCoroutine, and null shows a centred "Processing
 * Payment..." text. The companion's buildPaymentJson reads walletAmount and userInIndia, so its
 * output reflects the intent only after onCreate has set them.
 */
package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.payments.ActionCoroutine
import app.pdf.compose.PaymentResponseMapper
import app.pdf.compose.WalletPaymentInitiator
import app.state.LaunchPaymentEffect
import com.google.gson.JsonObject
import com.sellara.calrolix.NewPremiumLanding.CommonActivity
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModelFactory
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import theme.LocalDynamicColors

class FullWalletPayment : CommonActivity() {

    /**
     * These public mutable fields are written once in onCreate; a string or Profile field is null
     * when its extra is absent.
     */
    var productType: String? = null
    var walletAmount: String? = null
    var userEmail: String? = null
    var mobileNumber: String? = null
    var chartType: String? = null
    /**
     * Holds the text "true" or "false", never null, because onCreate converts a boolean extra that
     * defaults to false.
     */
    var astaKoot: String? = null
    var dashKoot: Boolean? = null
    var papasamyam: String? = null
    var varshphalYear: String? = null
    var language: String? = null
    var couponCode: String? = null
    var firstProfile: Profile? = null
    var secondProfile: Profile? = null
    var reportName: String? = null
    var requestType: String? = null
    var focusAreas: List<String> = emptyList()
    /**
     * Stays false until onCreate asks LocationHelper, so reads before that see the non-India case.
     */
    var userInIndia : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val locationHelperClass = LocationHelper()
        // This one flag feeds both the useWallet argument of the screen and the currency in
        // buildPaymentJson.
        userInIndia = locationHelperClass.isUserInIndia()
        Log.d("FULL_WALLET_PAYMENT_LOG","FullWalletPayment onCreate called")
        productType = intent.getStringExtra("PRODUCT_TYPE")
        walletAmount = intent.getStringExtra("ADD_WALLET_AMOUNT")
        userEmail = intent.getStringExtra("USER_EMAIL")
        mobileNumber = intent.getStringExtra("MOBILE_NUMBER")
        chartType = intent.getStringExtra("CHART_TYPE")
        // The payment page puts the koot flags as booleans.
        astaKoot = intent.getBooleanExtra("ASTA_KOOT", false).toString()
        // Unlike astaKoot, this keeps the Boolean; a missing extra gives false, never null.
        dashKoot = intent.getBooleanExtra("DASH_KOOT", false)
        papasamyam = intent.getStringExtra("PAPASAMYAM")
        varshphalYear = intent.getStringExtra("VARSHPHAL_YEAR")
        language = intent.getStringExtra("LANGUAGE")
        // API 33 added the class-typed getParcelableExtra; older versions use the deprecated
        // untyped overload, whose type comes from the Profile? target. Either way a missing extra
        // gives null.
        firstProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FIRST_PROFILE_DETAILS")
        }
        secondProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SECOND_PROFILE_DETAILS")
        }
        reportName = intent.getStringExtra("REPORT_NAME")
        requestType = intent.getStringExtra("REQUEST_TYPE")
        // orEmpty turns a missing list into an empty one, so selectedFocusAreas is never null.
        focusAreas = intent.getStringArrayListExtra("FOCUS_AREAS").orEmpty()
        couponCode = intent.getStringExtra("COUPON_CODE") ?:null

        Log.d("FULL_WALLET_PAYMENT_LOG","reportName: $reportName")
        Log.d("FULL_WALLET_PAYMENT_LOG","requestType: $requestType")
        Log.d("FULL_WALLET_PAYMENT_LOG","productType: $productType")
        Log.d("FULL_WALLET_PAYMENT_LOG","appliedCouponCode: $couponCode")
        Log.d("FULL_WALLET_PAYMENT_LOG","purchaseAmount: null")
        Log.d("FULL_WALLET_PAYMENT_LOG","purchaseStrikeAmount: null")
        Log.d("FULL_WALLET_PAYMENT_LOG","productName: null")
        Log.d("FULL_WALLET_PAYMENT_LOG","walletBalanceInt: $walletAmount")
        setContent {
                // The order is made out to the user's email, in the currency of where the user is.
                FullWalletPaymentScreen(
                onBackClick = { finish() },
                    language = language,
                    productType = productType,
                    paymentId = userEmail,
                    useWallet = userInIndia,
                    firstProfile = firstProfile,
                    secondProfile = secondProfile,
                    reportName = reportName,
                    mobileNumber = mobileNumber,
                    chartType = chartType,
                    astaKoot = astaKoot,
                    varshphalYear =  varshphalYear,
                    dashKoot = dashKoot,
                    papasamyam =  papasamyam,
                    selectedFocusAreas = focusAreas,
                promoCode = couponCode
            )
        }
    }

    @Composable
    fun FullWalletPaymentScreen(
        onBackClick: () -> Unit,
        language: String?,
        productType: String?,
        paymentId: String?,
        useWallet: Boolean,
        firstProfile: Profile?,
        secondProfile: Profile?,
        reportName: String?,
        mobileNumber: String?,
        chartType: String?,
        astaKoot: String?,
        varshphalYear: String?,
        dashKoot: Boolean?,
        papasamyam: String?,
        selectedFocusAreas: List<String>,
        promoCode: String?
    ) {
        val context = LocalContext.current
        val colors = LocalDynamicColors.current

        // A new factory is built on each recomposition, but viewModel() only uses it when the
        // activity's ViewModelStore has no PaymentViewModel yet; after that the stored instance is
        // returned.
        val factory = PaymentViewModelFactory(RetroApiClient)
        val viewModel: PaymentViewModel =
            viewModel(factory = factory)

        // remember keeps these across recompositions; the mapper fills them, apiResponse picks the
        // branch below, and the other four go to LaunchPaymentEffect on success.
        val apiResponse = remember { mutableStateOf<PaymentModel.PaymentResponse?>(null) }
        val purchaseAmount = remember { mutableStateOf<String?>(null) }
        val purchaseStrikeAmount = remember { mutableStateOf<String?>(null) }
        val productName = remember { mutableStateOf<String?>(null) }
        val purchaseTimeAndDate = remember { mutableStateOf<String?>(null) }

        // observeAsState yields null until the LiveData holds a value, and triggers a
        // recomposition on each new value.
        val paymentState = viewModel.paymentResponse.observeAsState()
        // Keyed on Unit, so the initiator starts once when the screen enters composition, not on
        // each recomposition. A null paymentId or productType is passed as an empty string.
        LaunchedEffect(Unit) {
            WalletPaymentInitiator(
                this@FullWalletPayment,
                paymentId ?: "",
                useWallet,
                productType ?: "",
                firstProfile,
                promoCode,
                secondProfile,
                viewModel
            ).initiate()
        }
        // Keyed on the observed value, so each new response cancels any running mapping and starts
        // a new one. It also runs for the initial value, which may be null.
        LaunchedEffect(paymentState.value) {
            PaymentResponseMapper(paymentState, apiResponse,
                purchaseAmount, purchaseStrikeAmount, productName, purchaseTimeAndDate
            ).map()
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {

            // Until the mapper sets apiResponse, paymentData and status are null, which falls
            // through to the loading branch.
            val paymentData = apiResponse.value

            val status = paymentData?.success

            when {

                // STATUS: SUCCESS
                status == true -> {

                    // Runs once when status becomes true; it runs again only if this branch leaves
                    // composition and later comes back.
                    LaunchedEffect(Unit) {
                        LaunchPaymentEffect(context, this@FullWalletPayment,
                            purchaseAmount, purchaseStrikeAmount, productName, purchaseTimeAndDate)
                    }
                }

                // STATUS: FAILURE
                status == false -> {

                    LaunchedEffect(Unit) {
                        // Called once on entering the failure branch, with the argument 13 and the
                        // composable's context; the outer Box then shows only its background.
                        ActionCoroutine(13, context)()
                    }

                    // No UI here
                }

                // INITIAL / LOADING
                else -> {
                    // Shown while status is null, which covers both no response yet and a response
                    // whose success field is null.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Processing Payment...",
                            style = TextStyle(
                                color = colors.textColor,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.comfortaa_regular)
                                )
                            )
                        )
                    }
                }
            }
        }

    }

    companion object {

        /**
         * The wallet part of the payment request. Example: walletAmount "500" with userInIndia
         * true gives {"amount":"500","currency":"INR"}. A null amount is stored by Gson as JSON
         * null.
         */
        fun buildPaymentJson(payment: FullWalletPayment): JsonObject {
            return JsonObject().apply {
                addProperty("amount", payment.walletAmount)
                // With userInIndia false, as it is before onCreate sets it, walletAmount "500"
                // gives {"amount":"500","currency":"USD"}.
                addProperty("currency", if (payment.userInIndia) "INR" else "USD")
            }
        }
    }


}
