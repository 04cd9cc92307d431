package com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.sellara.calrolix.chatFirestore.astroChat.LocationHelper
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient
import com.sellara.calrolix.view.AllInOneActivity
import theme.AppTheme

class PaymentCoupon : AllInOneActivity() {

    private val couponViewModel: CouponViewModel by viewModels {
        CouponViewModelFactory(RetroApiClient)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is missing, 799.00 is used.
        val reportAmount = intent.getDoubleExtra("REPORT_AMOUNT", 799.00)
        // Read productType from intent, fallback "DIGITAL_REPORT"
        val productType = intent.getStringExtra("PRODUCT_TYPE") ?: "DIGITAL_REPORT"
        val productName = intent.getStringExtra("REPORT_NAME") ?: ""
        // -1 marks a missing id and becomes null.
        val productId = intent.getIntExtra("productId", -1).takeIf { it != -1 }
        val currencySymbol = intent.getStringExtra("CURRENCY_SYMBOL") ?: "₹"

        Log.d("PaymentCoupon_LOG", "Received amount: $reportAmount, productId: $productId")
        Log.d("PaymentCoupon_LOG", "Received productType: $productType")

        val locationHelper = LocationHelper()
        // The currency code comes from location, separately from the displayed CURRENCY_SYMBOL.
        val currency = if (locationHelper.isUserInIndia()) "INR" else "USD"
        val items = listOf(
            Item(
                price = reportAmount,
                currency = currency,
                device = "ANDROID",
                product_type = productType
            )
        )

        // This runs again whenever the activity is recreated.
        couponViewModel.getAllCoupon(productType, productName)

        setContent {

            AppTheme {
            PaymentCouponScreen(
                report_name = productName,
                initialAmount = reportAmount,
                itemList = items,
                viewModel = couponViewModel,
                onCancel = {
                    finish()
                },
                onValidateCoupon = { code ->
                    val requestUI = ValidateCouponRequest(code, items)
                    couponViewModel.validateCoupon(requestUI)
                },
                currencySymbol = currencySymbol
            )
            }
        }
    }
}
