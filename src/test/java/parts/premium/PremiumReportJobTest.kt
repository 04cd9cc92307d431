/*
 * Walks one premium report purchase across five pages, each started with PremiumUi.start from the
 * intent that next read off the page before it, after checking the class that intent names. Pages
 * that are done are paused, stopped and destroyed before the next one starts. The payment page is
 * the exception: it stays open so the coupon page's result can be handed back to it. At the end,
 * the first document in the backend's orders collection is read to check what the gateway
 * recorded.
 */
package parts.premium

import android.app.Activity
import android.content.Intent
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.coupon.PaymentCoupon
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import parts.premium.PremiumUi.click
import parts.premium.PremiumUi.context
import parts.premium.PremiumUi.next
import parts.premium.PremiumUi.shows
import parts.premium.PremiumUi.type
import parts.premium.PremiumUi.waitUntil
import java.util.TimeZone

/**
 * From the dashboard's premium card (PremiumPdfDetails with the card's report_id), the
 * report page (reports/{type}) shows its testimonials and price; its buy button opens the form,
 * which takes the stored profile, language, email, phone and chart style; the payment page takes a
 * coupon the backend validates (the price drops by its discount) and pays through the chosen
 * gateway (Paytm for UPI), which answers unpaid: the purchase ends on the unsuccessful screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PremiumReportJobTest {
    @get:Rule val backend = BackendRule()
    /**
     * Captured when the test instance is built, before userIn picks a zone, so close can restore
     * the JVM default for later tests.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        // Runs after a failed assertion too, so pages left open mid-flow are closed.
        PremiumUi.closeAll()
        TimeZone.setDefault(zone)
    }

    @Test
    fun aReportIsFilledInDiscountedByACouponAndEndsUnpaidAtTheGateway() {
        PremiumUi.userIn("Asia/Kolkata")
        val detailsPage = PremiumUi.start(PremiumPdfDetails::class.java,
            Intent(context, PremiumPdfDetails::class.java).putExtra("report_id", "PREMIUM_CALROLIX"))
        val details = detailsPage.get()
        waitUntil("the report page") { shows("Premium Kundli Report") && shows("Buy Now") }
        // The card's 499 and 999 are the figures the form later passes on as the discounted and
        // strike prices.
        assertTrue(shows("Now ₹499 instead of ₹999 (50% off)"))
        assertTrue(shows("Asha Verma"))

        click("Buy Now")
        val formIntent = next(details, "the report form")
        assertEquals(PremiumPdfProfileDetails::class.java.name, formIntent.component!!.className)
        // Ending the details page here leaves one page of the flow live while the form is driven.
        detailsPage.pause().stop().destroy()
        val formPage = PremiumUi.start(PremiumPdfProfileDetails::class.java, formIntent)
        val form = formPage.get()
        waitUntil("the stored profile") { shows("Ravi Kumar, 12/5/1990") }
        click("English")
        type("ravi@example.com", "9876543210")
        click("Chart style")
        waitUntil("the chart styles") { PremiumUi.onScreen("South Indian") }
        click("North Indian")
        // South Indian vanishing shows that the style list has closed, and the row's new label
        // shows the choice took effect.
        waitUntil("the chosen style") { shows("Chart style North Indian") && !shows("South Indian") }
        click("Continue")
        val paymentIntent = next(form, "the payment page")
        val data = paymentIntent.getParcelableExtra("report_data", PremiumPdfUserReportData::class.java)!!
        assertEquals(listOf("CALROLIX", "en", "ravi@example.com", "9876543210", "NORTH_INDIAN"),
            listOf(data.requestType, data.language, data.email, data.phoneNumber, data.chartType))
        // Ints here, while the payment page prints the price as a Double, hence "Pay ₹499.0"
        // below.
        assertEquals(listOf(499, 999), listOf(data.dicountedPrice, data.strikePrice))
        assertEquals("Ravi Kumar", data.firstProfile!!.name)

        formPage.pause().stop().destroy()
        val payment = PremiumUi.start(PaymentModes::class.java, paymentIntent).get()
        waitUntil("the price") { shows("Pay ₹499.0") }
        click("Add coupon code")
        val couponIntent = next(payment, "the coupon page")
        assertEquals(PaymentCoupon::class.java.name, couponIntent.component!!.className)
        val coupons = PremiumUi.start(PaymentCoupon::class.java, couponIntent).get()
        waitUntil("the coupons") { shows("SAVE100") && shows("FIRST20") }
        type("SAVE100")
        click("Apply")
        // Finishing is the sign that the backend accepted the code; a rejected code leaves the
        // coupon page open.
        waitUntil("the validated coupon") { coupons.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).resultCode)
        // Robolectric does not return a finished activity's result by itself, so the coupon page's
        // result intent is passed to the payment page here, as the system would on returning.
        shadowOf(payment).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).resultIntent)
        // SAVE100 takes 100 off the price: 499 − 100 = 399.
        waitUntil("the discounted price") { shows("SAVE100 Coupon applied") && shows("Pay ₹399.0") }

        click("UPI payment")
        click("Pay ₹399.0")
        val gateway = next(payment, "the gateway")
        assertEquals(PaytmPG::class.java.name, gateway.component!!.className)
        assertEquals("SAVE100", gateway.getStringExtra("COUPON_CODE"))
        // The gateway still gets the pre-coupon 499, with the code sent separately as COUPON_CODE.
        assertEquals(499, gateway.getIntExtra("DISCOUNTED_PRICE", 0))
        val paytm = PremiumUi.start(PaytmPG::class.java, gateway).get()
        // Only starting PaytmPG is needed: its unpaid answer moves it straight on to the
        // unsuccessful screen.
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, next(paytm, "the payment result").component!!.className)
        val order = JSONArray(Backend.docs("orders", "")).getJSONObject(0)
        assertEquals(listOf("paytm", "SAVE100"), listOf(order.getString("merchant"), order.getString("coupon_code")))
        // The order stays unpaid, which matches the unsuccessful screen.
        assertFalse(order.getBoolean("paid"))
    }
}
