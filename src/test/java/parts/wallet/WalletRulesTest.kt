/*
 * Checks the wallet's payment rules end to end: a paid card top-up, a card order with a null
 * price, the amount a top-up's success screen shows, and history paging by transaction type. Each
 * test drives the screens in order (wallet, payment screen, gateway, result), and the helper next
 * takes each screen's started intent to open the one after it. The backend rule clears the
 * backend's state before each test. The default time zone and the paid answers of Stripe and Paytm
 * are static, so close resets them after every test.
 */
package parts.wallet

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.BackendRule
import com.paytm.pgsdk.TransactionManager
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportUnSuccessScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentWalletType
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.StripePG
import com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet
import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletHistory
import com.stripe.android.Stripe
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The rules the wallet job rests on: a paid payment, paid top-ups, history paging by type. */
@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    @get:Rule val backend = BackendRule()
    /**
     * Kept so close can put it back, because deviceIn changes the JVM-wide default zone and later
     * tests would inherit it.
     */
    private val zone = TimeZone.getDefault()
    private lateinit var owner: String
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun signIn() {
        WalletUser.animationsOff()
        owner = WalletUser.signInWithGoogle()
    }

    @After
    fun close() {
        // Both paid answers are static and would carry into later tests, so close resets them to
        // unpaid.
        Stripe.answerPaidForTest(false)
        TransactionManager.answerPaidForTest(false)
        ComposeUi.closeAll()
        TimeZone.setDefault(zone)
    }

    private fun next(from: Activity, what: String): Intent {
        var started: Intent? = null
        // Polls until the activity has started another one and keeps that intent; Robolectric's
        // nextStartedActivity takes the intent off the list, so each call returns the next one in
        // order.
        ComposeUi.waitUntil(what) { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        // Never null here: the wait returns only after started has been set.
        return started!!
    }

    /**
     * Outside India the only method is the card (Stripe). When the test's own call makes Stripe
     * answer paid, the top-up ends on the success screen; the backend's order stays unpaid until
     * the test marks it paid, and only then does the wallet hold the offer's amount.
     */
    @Test
    fun aPaidCardTopUpReachesTheSuccessScreenAndAPaidOrderCreditsTheWallet() {
        WalletUser.deviceIn("America/New_York")
        Stripe.answerPaidForTest(true)
        val wallet = ComposeUi.open(Wallet::class.java, Intent(context, Wallet::class.java))
        ComposeUi.waitUntil("the offers") { ComposeUi.shows("Get ₹110") }
        ComposeUi.click("Add money")
        val methods = ComposeUi.open(PaymentWalletType::class.java, next(wallet, "the payment screen"))
        ComposeUi.waitUntil("the card method") { ComposeUi.shows("Credit Card") }
        // The assertion expects the card to be the only method outside India, so no Paytm option
        // is shown.
        assertFalse(ComposeUi.shows("Paytm"))
        ComposeUi.click("Credit Card")
        val gateway = next(methods, "the gateway")
        assertEquals(StripePG::class.java.name, gateway.component!!.className)
        val stripe = ComposeUi.open(StripePG::class.java, gateway)
        val result = next(stripe, "the payment result")
        assertEquals(PaymentReportSuccessScreen::class.java.name, result.component!!.className)

        // The empty owner selects global documents, and the backend was cleared before this test,
        // so the first order is the one this top-up made.
        val order = JSONArray(Backend.docs("orders", "")).getJSONObject(0)
        assertEquals("stripe", order.getString("merchant"))
        // The Stripe answer alone does not mark the order paid; only markOrderPaid does that.
        assertFalse(order.getBoolean("paid"))
        Backend.markOrderPaid(order.getString("id"))
        // The wallet is closed and opened again so it loads its balance after the order was marked
        // paid.
        ComposeUi.closeAll()
        ComposeUi.open(Wallet::class.java, Intent(context, Wallet::class.java))
        // The test expects the 110 credit to appear with a dollar sign outside India, next to its
        // ledger line.
        ComposeUi.waitUntil("the credited balance") { ComposeUi.shows("$ 110.00") && ComposeUi.shows("Wallet recharge") }
    }

    /** A card order whose price the backend sends as null ends on the failure screen. */
    @Test
    fun aCardOrderWithANullPriceShowsTheFailureScreen() {
        WalletUser.deviceIn("America/New_York")
        val wallet = ComposeUi.open(Wallet::class.java, Intent(context, Wallet::class.java))
        ComposeUi.waitUntil("the offers") { ComposeUi.shows("Get ₹110") }
        ComposeUi.click("Add money")
        val methods = ComposeUi.open(PaymentWalletType::class.java, next(wallet, "the payment screen"))
        ComposeUi.waitUntil("the card method") { ComposeUi.shows("Credit Card") }
        ComposeUi.click("Credit Card")
        val stripe = ComposeUi.open(StripePG::class.java, next(methods, "the gateway"))
        // The order reply carries a client secret but a null price, and the test expects it to
        // lead to the failure screen rather than the success screen.
        assertEquals(PaymentReportUnSuccessScreen::class.java.name, ComposeUi.screenAfterOrder(stripe, """{"client_secret":"pi_1_secret_standin","price":null}"""))
    }

    /** A top-up's success screen prices it at what it credits: 240 (no offer pays 240) saves nothing. */
    @Test
    fun aTopUpsSuccessScreenShowsWhatItCredits() {
        WalletUser.deviceIn("Asia/Kolkata")
        TransactionManager.answerPaidForTest(true)
        val wallet = ComposeUi.open(Wallet::class.java, Intent(context, Wallet::class.java))
        ComposeUi.waitUntil("the offers") { ComposeUi.shows("Get ₹110") }
        // 240 is typed in place of choosing an offer, so the success screen has no saving to show.
        ComposeUi.typeInFields("240")
        ComposeUi.click("Add money")
        val methods = ComposeUi.open(PaymentWalletType::class.java, next(wallet, "the payment screen"))
        ComposeUi.waitUntil("the payment methods") { ComposeUi.shows("Paytm") }
        ComposeUi.click("Paytm")
        val paytm = ComposeUi.open(PaytmPG::class.java, next(methods, "the gateway"))
        val result = next(paytm, "the payment result")
        ComposeUi.closeAll()
        // The result intent is opened on its own, after closeAll, so only the success screen's
        // texts get filtered.
        ComposeUi.open(PaymentReportSuccessScreen::class.java, result)
        ComposeUi.waitUntil("the success screen") { ComposeUi.shows("Payment successful") }
        // For a typed 240 the expected texts are the price, a saving of ₹0 and the credited
        // amount, all 240.
        assertEquals(listOf("₹240", "Saved money ₹0", "₹240"),
            ComposeUi.texts().filter { it.startsWith("₹") || it.startsWith("Saved money") })
    }

    /** The history asks for one type page by page: the Credit tab pages through credits only. */
    @Test
    fun historyPagesThroughOneTypeOfTransaction() {
        // Twelve credits with ids 101 to 112, amounts 10 to 120 and dates 1 to 12 January, so
        // "Credit 12" is the newest credit.
        for (i in 1..12) WalletUser.ledger(owner, "${100 + i}", "CREDIT", 10.0 * i, "Credit $i", "2026-01-%02d 10:00:00".format(i))
        // Three debits at the default date, there so the Credit tab can be shown to hide them.
        for (i in 1..3) WalletUser.ledger(owner, "${200 + i}", "DEBIT", 5.0, "Debit $i")
        ComposeUi.open(WalletHistory::class.java, Intent(context, WalletHistory::class.java))
        ComposeUi.waitUntil("all transactions") { ComposeUi.shows("Debit 3") }
        ComposeUi.click("Credit")
        ComposeUi.waitUntil("the first page of credits") { ComposeUi.shows("Credit 12") && !ComposeUi.shows("Debit 3") }
        ComposeUi.waitUntil("the second page of credits") {
            ComposeUi.scrollListsToEnd()
            // "Credit 1" is a prefix of "Credit 10" to "Credit 12", so texts().contains checks for
            // an exact match; it appears only once the second page has loaded.
            ComposeUi.shows("Credit 1 ") || ComposeUi.texts().contains("Credit 1")
        }
        val asked = Backend.requests()
        // The request log puts path then query in each entry, so this substring only matches a
        // request for page 2 filtered to credits.
        assertTrue(asked.contains("/api/wallet-transactions/page/2\",\"query\":{\"transaction_type\":\"credit\"}"))
        // None of the paged results may be a debit.
        assertFalse(ComposeUi.texts().any { it.startsWith("Debit ") })
    }
}
