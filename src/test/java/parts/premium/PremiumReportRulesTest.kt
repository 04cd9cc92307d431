package parts.premium

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.pdfreport.components.DrawIconCard
import app.pdfreport.components.DynamicIconCard
import app.pdfreport.components.TestiMonials
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.chatFirestore.astroChat.Profile
import com.paytm.pgsdk.TransactionManager
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.RazorpayPG
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.Detail
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumDetailsDataItem
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumReportResponse
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.TestimonialsArray
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import parts.premium.PremiumUi.click
import parts.premium.PremiumUi.context
import parts.premium.PremiumUi.next
import parts.premium.PremiumUi.shows
import parts.premium.PremiumUi.type
import parts.premium.PremiumUi.waitUntil
import parts.wallet.ComposeUi
import java.util.TimeZone

/** The rules the premium report purchase rests on: coupon validation, the form's checks, and the wallet-or-gateway choice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PremiumReportRulesTest {
    @get:Rule val backend = BackendRule()
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        TransactionManager.answerPaidForTest(false)
        PremiumUi.closeAll()
        TimeZone.setDefault(zone)
    }

    /** An expired code: the coupon page says so and stays open; the payment page gets no discount. */
    @Test
    fun aCouponTheBackendRejectsIsRefused() {
        PremiumUi.userIn("Asia/Kolkata")
        val intent = Intent(context, PaymentCoupon::class.java).putExtra("REPORT_AMOUNT", 499.0).putExtra("CURRENCY_SYMBOL", "₹")
            .putExtra("PRODUCT_TYPE", "DIGITAL_REPORT").putExtra("REPORT_NAME", "premium_kundli_report")
        val coupons = PremiumUi.start(PaymentCoupon::class.java, intent).get()
        waitUntil("the coupons") { shows("SAVE100") }
        assertFalse(shows("OLD50"))
        type("OLD50")
        click("Apply")
        waitUntil("the refusal") { shows("Invalid Coupon") }
        assertFalse(coupons.isFinishing)
    }

    /** A harmless slip: no email. The form says so and does not go on to payment. */
    @Test
    fun theFormRefusesAMissingEmail() {
        PremiumUi.userIn("Asia/Kolkata")
        val report = PremiumReportResponse("DIGITAL_REPORT", "premium_kundli_report", "CALROLIX",
            listOf(PremiumDetailsDataItem("price_card", discountedPriceInr = "499", strikePriceInr = "999")))
        val form = PremiumUi.start(PremiumPdfProfileDetails::class.java,
            Intent(context, PremiumPdfProfileDetails::class.java).putExtra("reportData", report)).get()
        waitUntil("the stored profile") { shows("Ravi Kumar") }
        click("English")
        type("", "9876543210")
        click("Continue")
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(form).nextStartedActivity)
    }

    /** Shows the content alone on a page, as a screen of the report flow would compose it. */
    private fun showOnAPage(content: @Composable () -> Unit) =
        PremiumUi.start(ComponentActivity::class.java, Intent(context, ComponentActivity::class.java)).get().setContent(content = content)

    /** An icon card's detail sent without its colour is drawn in the default white, and the page with it. */
    @Test
    fun anIconCardDetailWithoutAColourIsStillDrawn() {
        showOnAPage {
            DrawIconCard("What the report covers", "", "", "", "", listOf(Detail("", "Career and money", "")))
        }
        waitUntil("the card") { shows("What the report covers") && shows("Career and money") }
    }

    /** A dynamic icon card draws each detail's description beside its icon, as the icon card does. */
    @Test
    fun aDynamicIconCardDrawsEachDetailsDescription() {
        showOnAPage {
            DynamicIconCard("What the report covers", "", "", "", "", listOf(Detail("", "Career and money", "")))
        }
        waitUntil("the card") { shows("What the report covers") && shows("Career and money") }
    }

    /** A testimonial whose author has initials shows them in its avatar box. */
    @Test
    fun aTestimonialShowsItsAuthorsInitials() {
        showOnAPage {
            TestiMonials(listOf(TestimonialsArray("Asha Verma", "AV", "", "Clear and helpful.")), "", 0, "", "", "", "") {}
        }
        waitUntil("the initials") { shows("Asha Verma") && shows("AV") }
    }

    private fun paymentPage(report: String = "premium_kundli_report", requestType: String = "CALROLIX", price: Int = 499,
                            strike: Int = 999): ActivityController<PaymentModes> {
        val profile = Profile(7, "Ravi Kumar", "male", 12, 5, 1990, 10, 30, "28.61", "77.20", "New Delhi", "5.5")
        val data = PremiumPdfUserReportData("DIGITAL_REPORT", "en", "ravi@example.com", "9876543210", profile, null,
            report, requestType, price, strike, "", emptyList(), "NORTH_INDIAN", false, false, "", "")
        return PremiumUi.start(PaymentModes::class.java, Intent(context, PaymentModes::class.java).putExtra("report_data", data))
    }

    /**
     * The backend prices an order from what it orders: a Career Report (349, struck 699) with
     * FIRST20 (20% off) at 279.2, a Life Report at 699; a paid Paytm payment hands those to the
     * success screen.
     */
    @Test
    fun anOrderIsPricedFromItsReportAndCoupon() {
        PremiumUi.userIn("Asia/Kolkata")
        TransactionManager.answerPaidForTest(true)
        val career = paymentPage("career_report", "CALROLIX", 349, 699).get()
        waitUntil("the price") { shows("Pay ₹349.0") }
        click("Add coupon code")
        val couponIntent = next(career, "the coupon page")
        val coupons = PremiumUi.start(PaymentCoupon::class.java, couponIntent).get()
        waitUntil("the coupons") { shows("FIRST20") }
        type("FIRST20")
        click("Apply")
        waitUntil("the validated coupon") { coupons.isFinishing }
        shadowOf(career).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).resultIntent)
        fun paid(page: PaymentModes, price: String): Intent {
            waitUntil("the price") { shows("Pay ₹$price") }
            click("UPI payment")
            click("Pay ₹$price")
            val paytm = PremiumUi.start(PaytmPG::class.java, next(page, "the gateway")).get()
            return next(paytm, "the payment result").also {
                assertEquals(PaymentReportSuccessScreen::class.java.name, it.component!!.className)
            }
        }
        val careerPaid = paid(career, "279.2")
        assertEquals(listOf("279.2", "699"), listOf(careerPaid.getStringExtra("purchaseAmount"), careerPaid.getStringExtra("purchaseStrikeAmount")))
        PremiumUi.closeAll()
        val lifePaid = paid(paymentPage("life_report", "365_REPORT", 699, 1399).get(), "699.0")
        assertEquals(listOf("699", "1399"), listOf(lifePaid.getStringExtra("purchaseAmount"), lifePaid.getStringExtra("purchaseStrikeAmount")))
        val orders = JSONArray(Backend.docs("orders", ""))
        assertEquals(listOf("279.2", "699"), (0 until orders.length()).map { orders.getJSONObject(it).getString("price") })
    }

    /**
     * With the wallet ticked: a balance that covers the price pays it all from the wallet
     * (FullWalletPayment, which the backend answers unpaid here); a smaller one goes with the
     * gateway of the chosen mode (Razorpay), the balance taken as part payment.
     */
    @Test
    fun theWalletPaysWhenItCoversThePriceElseTheGatewayDoes() {
        val owner = PremiumUi.userIn("Asia/Kolkata")
        PremiumUi.walletCredit(owner, 600.0)
        val coveredPage = paymentPage()
        val covered = coveredPage.get()
        waitUntil("the balance") { shows("Wallet balance ₹600") }
        click("Use wallet")
        click("Pay ₹0.0")
        val wallet = next(covered, "the wallet payment")
        assertEquals(FullWalletPayment::class.java.name, wallet.component!!.className)
        assertEquals("499", wallet.getStringExtra("ADD_WALLET_AMOUNT"))
        val full = PremiumUi.start(FullWalletPayment::class.java, wallet).get()
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, next(full, "the payment result").component!!.className)
        val order = JSONArray(Backend.docs("orders", "")).getJSONObject(0)
        assertEquals("wallet_payment", order.getString("merchant"))
        assertFalse(order.getBoolean("paid"))

        coveredPage.pause().stop().destroy()
        Backend.put("wallet_transactions", owner, "w2", """{"id":"w2","amount":400,"transaction_type":"DEBIT","description":"Chat","created_at":"2026-01-06 10:00:00"}""")
        val partial = paymentPage().get()
        waitUntil("the balance") { shows("Wallet balance ₹200") }
        click("Use wallet")
        click("Pay ₹299.0")
        val gateway = next(partial, "the gateway")
        assertEquals(RazorpayPG::class.java.name, gateway.component!!.className)
        assertEquals("200", gateway.getStringExtra("ADD_WALLET_AMOUNT"))
    }

    /** An order the backend sends without a strike price takes the Razorpay buyer to the failure screen. */
    @Test
    fun aRazorpayOrderWithoutAStrikePriceShowsTheFailureScreen() {
        PremiumUi.userIn("Asia/Kolkata")
        val page = paymentPage().get()
        waitUntil("the price") { shows("Pay ₹499.0") }
        click("Pay ₹499.0")
        val razorpay = PremiumUi.start(RazorpayPG::class.java, next(page, "the gateway")).get()
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, ComposeUi.screenAfterOrder(razorpay, """{"razorpay_key_id":"rzp_test_standin","razorpay_order":{"id":"order_1"},
            "price":"499","product_name":"DIGITAL_REPORT","created_at":"2026-01-05 10:00:00"}"""))
    }

    /** A Paytm order whose strike price the backend sends as null also ends on the failure screen. */
    @Test
    fun aPaytmOrderWithANullStrikePriceShowsTheFailureScreen() {
        PremiumUi.userIn("Asia/Kolkata")
        val page = paymentPage().get()
        waitUntil("the price") { shows("Pay ₹499.0") }
        click("UPI payment")
        click("Pay ₹499.0")
        val paytm = PremiumUi.start(PaytmPG::class.java, next(page, "the gateway")).get()
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, ComposeUi.screenAfterOrder(paytm, """{"paytm_order":{"body":{"txnToken":"txn-1"}},"paytm_order_id":"PTM1",
            "price":"499","strike_price":null}"""))
    }
}
