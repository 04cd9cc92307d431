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
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone

/**
 * The user the premium-report tests act as (a guest with a stored active profile, in India or
 * not), and their hands on the Compose screens of every open window (activities, sheets, dialogs).
 */
object PremiumUi {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Device time zone (the app's "in India" is UTC+05:30), animations off, a guest signed in with a stored profile. */
    fun userIn(zone: String): String {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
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
        return ArrayList(field.get(instance) as List<View>)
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

    fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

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
