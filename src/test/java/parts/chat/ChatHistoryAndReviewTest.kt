/*
 * Drives the chat history list and the review screens through Robolectric. Sessions and reviews
 * are seeded with Backend.put, and screens are opened through ChatTestSupport.open so closeScreens
 * can end them. Ui reads and clicks the Compose tree. Each test first signs in with an empty
 * wallet. The assertions then read started intents, toasts, the documents the app stored and the
 * requests it made.
 */
package parts.chat

import android.content.Intent
import backend.Backend
import backend.BackendRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.AstrologerDetailScreen
import com.sellara.calrolix.chatFirestore.astroChat.AstrologerReview
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.chatFirestore.astroChat.history.ChatHistoryScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chat list's history (reopen, delete) and the astrologer's review form. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryAndReviewTest {
    @get:Rule val backend = BackendRule()


    /**
     * Each test leaves its activities running, so they are ended here before the next test starts.
     */
    @After fun closeScreens() = ChatTestSupport.closeAll()

    /**
     * Seeds one session for owner under id. session_image is the name's first letter, e.g. "R" for
     * "Ravi career". created_at is the same fixed time for every seeded session.
     */
    private fun session(owner: String, id: String, name: String) = Backend.put("chat_sessions", owner, id, """{"session_id":"$id",
        "session_name":"$name","session_image":"${name.take(1)}","session_profile":"$name","created_at":"2025-03-13T02:28:00.000Z",
        "astrologer_info":{"type":"PRINCIPAL_ASTROLOGER","name":"Acharya Vedant"},"profile":{"name":"$name"},
        "profile_details":{"birth_place":"Pune","birth_lat":18.5,"birth_lon":73.8,"birth_timezone":5.5}}""")

    @Test
    fun historyReopensAndDeletesSessions() {
        val owner = ChatTestSupport.signIn(walletCredit = 0)
        session(owner, "S1", "Ravi career")
        session(owner, "S2", "Meera health")
        // setup() takes the activity through create, start and resume before the list is awaited.
        val history = ChatTestSupport.open(Robolectric.buildActivity(ChatHistoryScreen::class.java)).setup().get()
        Ui.waitFor("sessions") { Ui.has("Ravi career") && Ui.has("Meera health") }

        Ui.click("Ravi career")
        // Robolectric records a started activity rather than launching it, so the click is checked
        // through the intent: component, session id and the history flag.
        val reopen = shadowOf(history).nextStartedActivity
        assertEquals(ChattingScreen::class.java.name, reopen.component!!.className)
        assertEquals("S1", reopen.getStringExtra("chatSessionId"))
        assertTrue(reopen.getBooleanExtra("loadChatHistory", false))

        // The delete and dialog labels come from string resources, so the test follows the app's
        // own texts; the session expected to go is S1.
        Ui.click(history.getString(R.string.delete))
        Ui.waitFor("delete dialog") { Ui.has(history.getString(R.string.chat_delete_history_title)) }
        Ui.click(history.getString(R.string.common_delete))
        // The stored documents are checked before the screen, so a list that only hides the row
        // without deleting it would not pass.
        Ui.waitFor("deleted") { ChatTestSupport.docs("chat_sessions", owner).length() == 1 }
        Ui.waitFor("list") { !Ui.has("Ravi career") && Ui.has("Meera health") }
    }

    /** Scrolls the screen's list by y pixels, as far as it goes. */
    private fun scrollBy(y: Float) {
        // Takes the first node offering ScrollBy, which this test treats as the session list; the
        // scroll is passed as x 0 and y.
        Ui.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, y)
        // Lets the scroll's page request and the recomposition run before the caller reads the
        // screen.
        Ui.idle()
    }

    @Test
    fun scrollingToTheEndAddsTheOlderSessionsBelowTheNewest() {
        val owner = ChatTestSupport.signIn(walletCredit = 0)
        // Fifteen sessions, S1 to S15; the first page shows Topic 15 x, and reaching Topic 1 x
        // requires an older page to load.
        for (i in 1..15) session(owner, "S$i", "Topic $i x")
        ChatTestSupport.open(Robolectric.buildActivity(ChatHistoryScreen::class.java)).setup()
        Ui.waitFor("first page") { Ui.has("Topic 15 x") }
        // Each try scrolls 100,000 pixels down, far past the list's end, so repeated tries keep
        // reaching the end until the oldest session shows.
        Ui.waitFor("the oldest session") { scrollBy(100_000f); Ui.has("Topic 1 x") }
        // A further second of looper work gives any extra page request time to run, so the count
        // below would catch it.
        Ui.idle(1000)
        scrollBy(-100_000f)
        assertTrue(Ui.has("Topic 15 x"))
        // Exactly two history requests: the first page and one older page.
        assertEquals(2, ChatTestSupport.requests("realtime-chat-session/history").size)
    }

    @Test
    fun aReviewIsPostedOnlyWithARatingAndText() {
        val owner = ChatTestSupport.signIn(walletCredit = 0)
        // ASTROLOGER_ID goes in as an Int; the stored review is then looked up under the key "1".
        val intent = Intent(RuntimeEnvironment.getApplication(), AstrologerReview::class.java).putExtra("ASTROLOGER_ID", 1)
        val review = ChatTestSupport.open(Robolectric.buildActivity(AstrologerReview::class.java, intent)).setup().get()
        Ui.waitFor("review form") { Ui.has("Submit") }
        // With neither rating nor text, Submit must be refused with a toast.
        Ui.click("Submit")
        Ui.idle()
        assertEquals("Please select a rating and enter a review.", ShadowToast.getTextOfLatestToast())

        // This choice is expected to be stored as rating 4.
        Ui.click(review.getString(R.string.loved_it))
        Ui.type("Clear and kind answers")
        Ui.idle()
        Ui.click("Submit")
        Ui.waitFor("review stored") { ChatTestSupport.docs("reviews", "1").length() == 1 }
        val stored = ChatTestSupport.docs("reviews", "1").getJSONObject(0)
        assertEquals(4, stored.getInt("rating"))
        assertEquals("Clear and kind answers", stored.getString("review_message"))
        // The review documents are keyed by the astrologer, so the signed-in owner is only checked
        // to be non-empty.
        assertTrue(owner.isNotEmpty())
    }

    @Test
    fun aStoredReviewShowsInTheReadReviewsTab() {
        ChatTestSupport.signIn(walletCredit = 0)
        Backend.put("reviews", "1", "r1", """{"user_name":"Asha Rao","user_location":"Pune","review_message":"A spot-on reading","rating":4}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), AstrologerDetailScreen::class.java).putExtra("ASTROLOGER_ID", 1)
        ChatTestSupport.open(Robolectric.buildActivity(AstrologerDetailScreen::class.java, intent)).setup()
        Ui.waitFor("astrologer page") { Ui.has("Read Reviews") }
        Ui.click("Read Reviews")
        Ui.waitFor("the review") { Ui.has("A spot-on reading") }
        assertTrue(Ui.has("Asha Rao"))
        // The number of nodes described as "Star" must equal the stored rating of 4.
        assertEquals(4, Ui.nodes().count { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Star") })
    }
}
