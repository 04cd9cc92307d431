/*
 * Drives the billing-details screen through its Compose semantics and checks both what it shows
 * and what the fake backend stored for the signed-in owner. Before each test a Google sign-in
 * gives the owner, the screen opens and the test waits for its list; after each, every opened
 * screen is closed. add fills the seven form fields in screen order and confirms, and saved reads
 * the stored billing documents back as a JSON array.
 */
package parts.wallet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.R
import com.lorbelia.vedicrishii.payment.billing.UserBillingDetails
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Billing details (opened from the checkout's billing sheet, "add new"): addresses are
 * created, listed and one is made the default; a form with an empty field is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BillingDetailsTest {
    @get:Rule val backend = BackendRule()
    /**
     * Set by the sign-in before each test; saved() reads only this owner's billing documents.
     */
    private lateinit var owner: String

    @Before
    fun signIn() {
        WalletUser.animationsOff()
        owner = WalletUser.signInWithGoogle()
        ComposeUi.open(UserBillingDetails::class.java,
            Intent(ApplicationProvider.getApplicationContext(), UserBillingDetails::class.java))
        ComposeUi.waitUntil("the billing list") { ComposeUi.shows("Add billing details") }
    }

    @After
    fun close() = ComposeUi.closeAll()

    private fun saved() = JSONArray(Backend.docs("billing", owner))

    private fun add(vararg fields: String) {
        ComposeUi.click("Add Billing")
        // Values go into the text fields by screen position, so their order must match the form's;
        // an empty string leaves that field empty.
        ComposeUi.typeInFields(*fields)
        ComposeUi.click("Confirm order")
    }

    @Test
    fun addressesAreCreatedListedAndOneMadeDefault() {
        add("Asha", "Rao", "12 MG Road", "Pune", "MH", "411001", "India")
        ComposeUi.waitUntil("the first address") { ComposeUi.shows("Asha Rao") }
        add("Ravi", "Kumar", "4 Park Street", "Kolkata", "WB", "700016", "India")
        ComposeUi.waitUntil("the second address") { ComposeUi.shows("Ravi Kumar") }
        // Stored in creation order: the first add is index 0.
        assertEquals(2, saved().length())
        assertEquals("Asha Rao", saved().getJSONObject(0).getString("name"))

        // The second row's menu: the first address is already the default.
        ComposeUi.click("More options", 1)
        ComposeUi.click("Set as default")
        // The new default is waited for on the backend; index 1 is the second address created.
        ComposeUi.waitUntil("the new default") { saved().getJSONObject(1).getBoolean("is_default") }
        assertFalse(saved().getJSONObject(0).getBoolean("is_default"))
        // The list must reload so the Default label follows the second name on screen; a missing
        // label gives indexOf -1 and keeps the wait going.
        ComposeUi.waitUntil("the list reloaded") { ComposeUi.texts().indexOf("Default") > ComposeUi.texts().indexOf("Ravi Kumar") }
    }

    @Test
    fun aFormWithAnEmptyFieldIsRefused() {
        // The fourth value, the city, is empty.
        add("Asha", "Rao", "12 MG Road", "", "MH", "411001", "India")
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(0, saved().length())
        // The request log must hold no billing POST, so the refusal happens before any call to the
        // server.
        assertFalse(Backend.requests().contains("\"method\":\"POST\",\"host\":\"app-api.example\",\"path\":\"/api/user-billing\""))
    }
}
