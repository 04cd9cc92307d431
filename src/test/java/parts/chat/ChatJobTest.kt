package parts.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import backend.BackendRule
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.AstrologerDetailScreen
import com.sellara.calrolix.chatFirestore.astroChat.AstrologersListScreen
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat tab's astrologer list -> an astrologer's page -> a prashna chat for the place
 * the user picks -> the question reaches the backend, the wallet pays, and the astrologer's reply
 * arrives through the Firestore listener and shows as Markdown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ChatJobTest {
    @get:Rule val backend = BackendRule()


    @After fun closeScreens() = ChatTestSupport.closeAll()

    @Test
    fun askAnAstrologerFromTheChatTab() {
        val owner = ChatTestSupport.signIn(walletCredit = 100)

        // HomePage's chat tab shows the list fragment (notifications already allowed: HomePage
        // asks for them otherwise, and that request would queue among the screens started below)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("panchang_widget_tutorial_shown", true).commit()
        val home = ChatTestSupport.open(Robolectric.buildActivity(HomePage::class.java)).setup().get()
        home.binding.footerView.selectedItemId = R.id.navigation_chat
        Ui.waitFor("astrologers") { Ui.has("Pandit Kashyap") }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.main_container) is AstrologersListScreen)
        Ui.click("Pandit Kashyap")
        val toDetail = shadowOf(home).nextStartedActivity
        assertEquals(AstrologerDetailScreen::class.java.name, toDetail.component!!.className)

        // The astrologer's page: unlock a chat, pick the current place, submit
        val detail = ChatTestSupport.open(Robolectric.buildActivity(AstrologerDetailScreen::class.java, toDetail)).setup().get()
        Ui.waitFor("astrologer page") { Ui.has("15 years") }
        Ui.click(detail.getString(R.string.unlock_chat))
        Ui.waitFor("place sheet") { Ui.has("Select your current place") }
        Ui.click("Select your current place")
        val pick = shadowOf(detail).nextStartedActivity
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent()
            .putExtra("lat", "19.07").putExtra("lang", "72.87").putExtra("city_name", "Mumbai").putExtra("country_name", "India"))
        Ui.waitFor("place") { Ui.has("Mumbai, India") }
        Ui.click("Submit")
        var toChat: Intent? = null
        Ui.waitFor("chat session") { toChat = shadowOf(detail).nextStartedActivity; toChat != null }
        assertEquals(ChattingScreen::class.java.name, toChat!!.component!!.className)

        // The chat: ask, the wallet pays, the reply arrives through the listener
        ChatTestSupport.open(Robolectric.buildActivity(ChattingScreen::class.java, toChat)).setup()
        Ui.waitFor("chat screen") { Ui.has("Type a message") }
        Ui.type("Will I find my lost ring?")
        Ui.click("Send")
        Ui.waitFor("astrologer's reply", seconds = 30) { Ui.has("Pandit Kashyap answers") }
        val asked = ChatTestSupport.docs("chat_messages", owner).getJSONObject(0)
        assertEquals("Will I find my lost ring?", asked.getString("query"))
        assertTrue(Ui.has("Asked from Mumbai, India"))
        assertFalse("the reply shows as Markdown", Ui.has("### "))
        assertEquals(1, ChatTestSupport.requests("ai-chat/eligibility").size)
        val paid = ChatTestSupport.docs("wallet_transactions", owner).getJSONObject(1)
        assertEquals("DEBIT" to 25.0, paid.getString("transaction_type") to paid.getDouble("amount"))
    }
}
