/*
 * Follows a wallet top-up in India from the offers to the failure screen and back to the chat it
 * came from, and checks that an amount below the minimum starts nothing. Every test runs in the
 * Asia/Kolkata time zone, set before sign-in, where the payment screen lists Paytm. The wallet
 * opens with a chat session id, and the test expects it to be carried through the result intent to
 * the chat intent. The helper next reads each started intent in turn, and close restores the
 * default time zone after each test.
 */
package parts.wallet

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentWalletType
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG
import com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/**
 * The wallet (opened from the chat with its session id) shows the balance and the top-up
 * offers; a top-up goes through the payment screen to the gateway the user picks, which answers
 * unpaid, and ends on the unsuccessful screen with the order left unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTopUpTest {
    @get:Rule val backend = BackendRule()
    private val zone = TimeZone.getDefault()
    private lateinit var owner: String

    @Before
    fun signIn() {
        // Set before the wallet opens, so every test here sees the Indian methods and the ₹20
        // minimum.
        WalletUser.deviceIn("Asia/Kolkata")
        WalletUser.animationsOff()
        owner = WalletUser.signInWithGoogle()
    }

    @After
    fun close() {
        ComposeUi.closeAll()
        // deviceIn changed the JVM-wide default zone, which would otherwise leak into later tests.
        TimeZone.setDefault(zone)
    }

    private fun openWallet(): Wallet {
        val intent = Intent(ApplicationProvider.getApplicationContext(), Wallet::class.java)
            .putExtra("chatSessionId", "12-345-6")
        return ComposeUi.open(Wallet::class.java, intent)
    }

    private fun next(from: Activity, what: String): Intent {
        var started: Intent? = null
        // Waits for the activity to start another screen and hands back that intent, removing it
        // from the shadow's list.
        ComposeUi.waitUntil(what) { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun walletShowsBalanceAndOffersAndATopUpEndsUnpaid() {
        // A single 250 credit gives a known balance of ₹ 250.00 and a recent transaction to look
        // for.
        WalletUser.ledger(owner, "1", "CREDIT", 250.0, "Welcome bonus")
        val wallet = openWallet()
        ComposeUi.waitUntil("balance, offers and the recent transaction") {
            ComposeUi.shows("₹ 250.00") && ComposeUi.shows("Get ₹575") && ComposeUi.shows("Welcome bonus")
        }

        ComposeUi.click("₹500")
        ComposeUi.click("Add money")
        val payment = next(wallet, "the payment screen")
        assertEquals(PaymentWalletType::class.java.name, payment.component!!.className)
        // The chosen offer travels to the payment screen as string extras: its price and its offer
        // id.
        assertEquals("500", payment.getStringExtra("PRICE_AMOUNT"))
        assertEquals("2", payment.getStringExtra("Offer_Id"))

        val methods = ComposeUi.open(PaymentWalletType::class.java, payment)
        ComposeUi.waitUntil("the payment methods") { ComposeUi.shows("Paytm") }
        ComposeUi.click("Paytm")
        val gateway = next(methods, "the gateway")
        assertEquals(PaytmPG::class.java.name, gateway.component!!.className)

        val paytm = ComposeUi.open(PaytmPG::class.java, gateway)
        // Paytm is never told to answer paid here, so the result is expected to be the
        // unsuccessful screen.
        val result = next(paytm, "the payment result")
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, result.component!!.className)
        // The session id has been passed from the wallet through the payment screen and gateway to
        // the result.
        assertEquals("12-345-6", result.getStringExtra("chatSessionId"))

        // The failure screen leads back to the chat session the wallet was opened from.
        val failed = ComposeUi.open(PaymentReportUnSuccessScreen::class.java, result)
        ComposeUi.waitUntil("the failure screen") { ComposeUi.shows("Transaction failed") }
        ComposeUi.click("Go to chatbox")
        val chat = next(failed, "the chat")
        assertEquals(ChattingScreen::class.java.name, chat.component!!.className)
        assertEquals("12-345-6", chat.getStringExtra("chatSessionId"))

        // The backend was cleared before the test, so the first global order is this top-up's; it
        // is expected to stay unpaid, with the offer's 500.
        val order = JSONArray(Backend.docs("orders", "")).getJSONObject(0)
        assertEquals("paytm", order.getString("merchant"))
        assertEquals("500", order.getJSONObject("order_data").getString("amount"))
        assertFalse(order.getBoolean("paid"))
    }

    /** An amount under the minimum (₹20 in India) is refused with a message; no payment starts. */
    @Test
    fun anAmountBelowTheMinimumStartsNoPayment() {
        val wallet = openWallet()
        // The offers replace the preset amounts (and reset the entry) when they arrive.
        ComposeUi.waitUntil("the offers") { ComposeUi.shows("Get ₹110") }
        ComposeUi.typeInFields("15")
        ComposeUi.click("Add money")
        // The refusal shows only as a toast.
        assertEquals("Amount is low. The minimum is ₹20.", ShadowToast.getTextOfLatestToast())
        // Null means the wallet started no activity, so no payment screen opened.
        assertNull(shadowOf(wallet).nextStartedActivity)
    }
}
