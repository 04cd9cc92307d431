package parts.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.TimeZone

/**
 * The user the premium-report tests act as (a guest with a stored active profile, in India or
 * not), and their hands on the Compose screens of every open window (activities, sheets, dialogs).
 */
object PremiumUi {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Device time zone (the app's "in India" is UTC+05:30), animations off, a guest signed in with a stored profile; returns the guest's id. */
    fun userIn(zone: String): String {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        // What the app's start sets; kept in a static field, which outlives one test's application.
        AnalyticsApplication.appContext = context
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Frames come every 16 ms of the test clock, so endless animations (loaders, confetti)
        // leave room for the test.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Backend.start()
        val body = OkHttpClient().newCall(Request.Builder().url("https://app-api.example/api/guest-user").build())
            .execute().use { it.body!!.string() }
        val id = JSONObject(body).getJSONObject("response").getString("id")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("x-app-guest-user", id).commit()
        CommonFunction.saveProfileToPrefs(context, Profile(id = 7, name = "Ravi Kumar", gender = "male", birthDate = 12,
            birthMonth = 5, birthYear = 1990, birthHour = 10, birthMin = 30, birthLat = "28.61", birthLon = "77.20",
            birthPlace = "New Delhi", birthTimezone = "5.5"))
        return id
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts [activity] with [intent], as its caller does; [closeAll] closes it. */
    fun <T : Activity> start(activity: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(activity, intent).setup().also { opened += it }

    /**
     * Closes the screens the test opened and lets one more frame run: a frame Compose has asked
     * for would otherwise stay pending into the next test and hold back its effects.
     */
    fun closeAll() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** A credit on the user's wallet. */
    fun walletCredit(owner: String, amount: Double) {
        Backend.put("wallet_transactions", owner, "w1", JSONObject().put("id", "w1").put("amount", amount)
            .put("transaction_type", "CREDIT").put("description", "Top-up").put("created_at", "2026-01-05 10:00:00").toString())
    }

    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isAttachedToWindow }
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> =
        windowViews().flatMap { roots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    fun texts(): List<String> = nodes().map { it.label() }.filter { it.isNotEmpty() }

    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    /** Whether [text] is drawn inside its window (a sheet still sliding in is below it). */
    fun onScreen(text: String): Boolean = windowViews().flatMap { roots(it) }.any { root ->
        val screen = root.semanticsOwner.unmergedRootSemanticsNode.boundsInRoot
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any {
            it.label().contains(text) && it.boundsInRoot.height > 0 && it.boundsInRoot.bottom <= screen.bottom
        }
    }

    /** Clicks the first clickable node whose texts contain [text]. */
    fun click(text: String) {
        val node = nodes().firstOrNull { it.label().contains(text) && SemanticsActions.OnClick in it.config }
            ?: throw AssertionError("nothing clickable shows \"$text\" in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the text fields in screen order, one value a field. */
    fun type(vararg values: String) {
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        idle()
    }

    /**
     * Runs the main looper for [millis], then lays out every Compose root, as Compose's own test
     * rule does (Robolectric draws nothing, and Compose lays out some changes only when drawing).
     */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        windowViews().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper run (and the clock move) until [done] holds, for up to 10 seconds. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${texts()}")
            idle(250)
            Thread.sleep(20)
        }
    }

    /** The next screen [from] starts (for a result or not), once it has started one. */
    fun next(from: Activity, what: String): Intent {
        var started: Intent? = null
        waitUntil(what) { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        return started!!
    }
}
