/*
 * Checks the chat screen's rules against seeded data. openChat seeds session S1 for the signed-in
 * owner and opens ChattingScreen on it, optionally loading the stored messages. Each test then
 * types and clicks through Ui. It checks toasts, started intents, stored documents, the Firestore
 * replies collection or the recorded requests. The wallet credit passed to signIn sets what Send
 * does: with 0 it stops at the credits popup, and with 100 the questions go through.
 */
package parts.chat

import android.content.Intent
import backend.Backend
import backend.BackendRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.sellara.calrolix.R
import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen
import com.sellara.calrolix.chatFirestore.astroChat.wallet.Wallet
import org.json.JSONObject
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

/** The chat screen's rules: who may ask, what is sent, how a reply is rated. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    @get:Rule val backend = BackendRule()


    @After fun closeScreens() = ChatTestSupport.closeAll()

    /**
     * Seeds session S1 with a fixed astrologer type and profile, then opens ChattingScreen on it;
     * withHistory sets loadChatHistory. It returns only once the input's placeholder is on screen.
     */
    private fun openChat(owner: String, withHistory: Boolean): ChattingScreen {
        Backend.put("chat_sessions", owner, "S1", """{"session_id":"S1","session_name":"Ravi","session_image":"R",
            "session_profile":"Ravi","created_at":"2025-03-13T02:28:00.000Z","astrologer_info":{"type":"PRINCIPAL_ASTROLOGER","name":"Acharya Vedant"},
            "profile":{"name":"Ravi","birth_place":"Pune"},"profile_details":{"birth_place":"Pune","birth_lat":18.5,"birth_lon":73.8,"birth_timezone":5.5}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChattingScreen::class.java)
            .putExtra("chatSessionId", "S1").putExtra("loadChatHistory", withHistory)
            .putExtra("ASTROLOGER_TYPE", "PRINCIPAL_ASTROLOGER").putExtra("SELECTED_PROFILE_NAME", "Ravi")
        val chat = ChatTestSupport.open(Robolectric.buildActivity(ChattingScreen::class.java, intent)).setup().get()
        Ui.waitFor("chat screen") { Ui.has("Type a message") }
        return chat
    }

    @Test
    fun anEmptyWalletSendsTheUserToTheWallet() {
        // With no credit, Send must stop at the eligibility popup. Its credits button leads to
        // Wallet with the session id.
        val chat = openChat(ChatTestSupport.signIn(walletCredit = 0), withHistory = false)
        Ui.type("When will I marry?")
        Ui.click("Send")
        Ui.waitFor("eligibility popup") { Ui.has(chat.getString(R.string.credits)) }
        Ui.click(chat.getString(R.string.credits))
        val toWallet = shadowOf(chat).nextStartedActivity
        assertEquals(Wallet::class.java.name, toWallet.component!!.className)
        assertEquals("S1", toWallet.getStringExtra("chatSessionId"))
        // No realtime-chat-message request was recorded, so nothing was sent before payment.
        assertTrue(ChatTestSupport.requests("realtime-chat-message").isEmpty())
    }

    /**
     * Two questions asked one after the other in one session each get their own reply: the app's
     * listener reads the first document of the replies, where the newest one is listed.
     */
    @Test
    fun eachQuestionOfASessionGetsItsOwnReply() {
        openChat(ChatTestSupport.signIn(walletCredit = 100), withHistory = false)
        // Each question waits for its own "You asked:" reply before the next is typed, so the
        // second reply cannot be mistaken for the first.
        for (question in listOf("When will I marry?", "Is June good for a move?")) {
            Ui.type(question)
            Ui.click("Send")
            Ui.waitFor("the reply to \"$question\"", seconds = 30) { Ui.has("You asked: $question") }
        }
        // The replies collection comes back as JSON with a documents array; the newest question
        // must be listed first.
        val replies = JSONObject(Backend.firestore("vr-chat-message/S1/responses")).getJSONArray("documents")
        assertEquals(listOf("Is June good for a move?", "When will I marry?"),
            (0 until replies.length()).map { replies.getJSONObject(it).getJSONObject("data").getString("query") })
    }

    /** The server refuses the question (the session is gone): the user is told and may ask again. */
    @Test
    fun aRefusedQuestionIsReportedAndTheInputFreed() {
        ChatTestSupport.signIn(walletCredit = 100)
        // S404 is never seeded, so the question goes to a session that does not exist; no profile
        // name is passed either.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChattingScreen::class.java)
            .putExtra("chatSessionId", "S404").putExtra("ASTROLOGER_TYPE", "PRINCIPAL_ASTROLOGER")
        ChatTestSupport.open(Robolectric.buildActivity(ChattingScreen::class.java, intent)).setup()
        Ui.waitFor("chat screen") { Ui.has("Type a message") }
        Ui.type("When will I marry?")
        Ui.click("Send")
        // The app's generic error toast is what the user is told.
        Ui.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Something went wrong please try again later" }
        // A second question can be typed only if the field takes text again after the refusal.
        Ui.type("Is June good for a move?")
        Ui.idle()
        assertTrue(Ui.has("Is June good for a move?"))
    }

    /** Scrolling up to the top again and again brings in each older page of a long session. */
    @Test
    fun everyOlderPageOfALongSessionLoads() {
        val owner = ChatTestSupport.signIn(walletCredit = 100)
        // 25 stored messages, all with the same timestamp and token count; the newest page shows
        // Question 25?, and Question 1? appears only after older pages load.
        for (i in 1..25) Backend.put("chat_messages", owner, "M$i", """{"message_id":"M$i","session_id":"S1",
            "query":"Question $i?","response":"Answer $i.","created_at":"2025-03-13T02:30:00.000Z","token_count":640,"rating":null}""")
        openChat(owner, withHistory = true)
        Ui.waitFor("newest page") { Ui.has("Question 25?") }
        // Each try scrolls to index 0, the top of the list, which asks for the next older page;
        // the 30 seconds allow several such rounds.
        Ui.waitFor("the oldest question", seconds = 30) {
            Ui.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
            Ui.idle()
            Ui.has("Question 1?")
        }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val chat = openChat(ChatTestSupport.signIn(walletCredit = 100), withHistory = false)
        // Input of spaces only counts as empty: the toast must explain it, and no eligibility
        // request may be made.
        Ui.type("   ")
        Ui.click("Send")
        Ui.idle()
        assertEquals(chat.getString(R.string.please_enter_valid_message), ShadowToast.getTextOfLatestToast())
        assertTrue(ChatTestSupport.requests("ai-chat/eligibility").isEmpty())
    }

    @Test
    fun ratingAReplyPostsTheFeedback() {
        val owner = ChatTestSupport.signIn(walletCredit = 100)
        // The response holds Markdown bold; the history check looks for "after the 15th", text
        // outside the markup.
        Backend.put("chat_messages", owner, "M7", """{"message_id":"M7","session_id":"S1","query":"Is June good for a move?",
            "response":"**Yes**, after the 15th.","created_at":"2025-03-13T02:30:00.000Z","token_count":640,"rating":null}""")
        openChat(owner, withHistory = true)
        Ui.waitFor("history") { Ui.has("after the 15th") && Ui.has("Good") }
        // Rating Good must store one chat_feedback document and set the message's stored rating to
        // GOOD.
        Ui.click("Good")
        Ui.waitFor("feedback") { ChatTestSupport.docs("chat_feedback", owner).length() == 1 }
        assertEquals("GOOD", ChatTestSupport.docs("chat_messages", owner).getJSONObject(0).getString("rating"))
    }
}
