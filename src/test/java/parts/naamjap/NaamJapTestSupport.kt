package parts.naamjap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJap
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.time.Duration

/**
 * Drives the counter's Compose screens under Robolectric without compose-ui-test: frames, the
 * semantics of every window (sheets and dialogs are windows of their own), taps and clicks.
 */
object NaamJapTestSupport {

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * What the app's start would set: a guest user of the backend stand-in (Splash's guest login);
     * the mantra sound gets a length Robolectric can play.
     */
    fun setUp() {
        val reply = OkHttpClient().newCall(Request.Builder().url("https://app-api.example/api/guest-user").build()).execute()
        val guestId = JSONObject(reply.body!!.string()).getJSONObject("response").getString("id")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("x-app-guest-user", guestId).commit()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        // Frames come every 16 ms of the test clock, so endless animations (the chant's marquee)
        // leave room for the test.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts [activity] with [intent] as its caller does; tearDown closes it. */
    fun <T : Activity> start(activity: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(activity, intent).setup().also { opened += it }

    /** Opens the counter (NaamJap) as its caller does and waits until it shows its count. */
    fun openCounter(): ActivityController<NaamJap> =
        start(NaamJap::class.java, Intent(context, NaamJap::class.java))
            .also { waitUntil("the counter") { texts().any { it.endsWith(" / 108") } } }

    /** Closes the screens; JaapDatabase keeps one instance per process, each test gets its own. */
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        // Runs the frames still due, or Compose's shared UI dispatcher waits on into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = JaapDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as JaapDatabase?)?.close()
        field.set(null, null)
    }

    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Runs frames until [condition] holds (Room and the view model work on background threads). */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; texts: ${texts()}")
            frame()
            Thread.sleep(5)
        }
    }

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow }.mapNotNull { findRoot(it) }
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    }

    fun node(text: String): SemanticsNode = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }

    /** Clicks the node showing [text], or the nearest clickable node holding it. */
    fun click(text: String) {
        var n: SemanticsNode? = node(text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** The clickable nodes of the screen's top row, left to right. */
    fun topRowButtons(): List<SemanticsNode> {
        // Lays the screen out first: before its first touch it may not have been.
        roots().forEach { it.measureAndLayoutForTest() }
        val clickable = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.boundsInRoot.isEmpty }
        val top = clickable.minOf { it.boundsInRoot.top }
        return clickable.filter { it.boundsInRoot.top == top }.sortedBy { it.boundsInRoot.left }
    }

    fun typeText(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frame()
    }

    /** [count] taps on the counter ring, one right after the other, with no frame between them. */
    fun quickTaps(count: Int) {
        val ring = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(" / 108") } == true }
        val view = roots().first().view
        val x = ring.boundsInRoot.center.x
        val y = ring.boundsInRoot.center.y
        val t = SystemClock.uptimeMillis()
        repeat(count) { i ->
            view.dispatchTouchEvent(MotionEvent.obtain(t + i * 60L, t + i * 60L, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t + i * 60L, t + i * 60L + 30, MotionEvent.ACTION_UP, x, y, 0))
        }
        frame()
    }

    /** A finger down and up on the counter ring, which counts one chant. */
    fun tapCounter() {
        val ring = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(" / 108") } == true }
        val view = roots().first().view
        val x = ring.boundsInRoot.center.x
        val y = ring.boundsInRoot.center.y
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        frame()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0))
        frame()
    }
}
