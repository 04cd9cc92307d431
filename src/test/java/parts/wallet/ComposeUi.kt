package parts.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentModel
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.viewModel.PaymentViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Reads and drives the Compose screens of every open window (activities, dialogs, sheets) through
 * their semantics, as a user would: texts, content descriptions, clicks and typing.
 */
object ComposeUi {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts an activity with the intent its caller builds, as the user reaches it. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * Hands a payment gateway [order] as the backend's order reply reaches it (through its payment
     * view model) and returns the class of the screen it starts next.
     */
    fun screenAfterOrder(gateway: ComponentActivity, order: String): String {
        shadowOf(gateway).clearNextStartedActivities()
        (ViewModelProvider(gateway)[PaymentViewModel::class.java].paymentResponse as MutableLiveData).value =
            PaymentModel.PaymentResponse(200, true, "Order created", JsonParser.parseString(order).asJsonObject)
        return shadowOf(gateway).nextStartedActivity.component!!.className
    }

    /**
     * Closes every activity a test opened and lets the main looper run dry, so no frame or
     * coroutine of one test's screens is left queued for the next test (Compose's UI dispatcher
     * would otherwise wait for a frame that Robolectric's reset dropped).
     */
    fun closeAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        idle(1000)
    }

    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(field.get(instance) as List<View>)
    }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(): List<SemanticsNode> = windowViews().flatMap { composeRoots(it) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    /** Every text and content description on screen, one entry a node. */
    fun texts(): List<String> = nodes().map { it.label() }.filter { it.isNotEmpty() }

    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    /** Clicks the clickable node (the first, or the [nth] from 0) whose texts contain [text]. */
    fun click(text: String, nth: Int = 0) {
        val node = nodes().filter { it.label().contains(text) && SemanticsActions.OnClick in it.config }.getOrNull(nth)
            ?: throw AssertionError("nothing clickable shows \"$text\" in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Scrolls every scrollable list to its last row. */
    fun scrollListsToEnd() {
        nodes().filter { SemanticsActions.ScrollToIndex in it.config }.forEach {
            val rows = it.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 1
            it.config[SemanticsActions.ScrollToIndex].action!!.invoke(maxOf(rows - 1, 0))
        }
        idle()
    }

    /** Types into the text fields in screen order, one value a field. */
    fun typeInFields(vararg values: String) {
        val fields = nodes().filter { SemanticsActions.SetText in it.config }
        values.forEachIndexed { i, value ->
            fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        idle()
    }

    /**
     * Runs the main looper's tasks due in the next [millis] ms of the clock, at most a bounded
     * number: a spinner's endless animation posts a new frame each frame, which would keep
     * Robolectric's own idle() from ever returning.
     */
    fun idle(millis: Long = 50) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        var budget = 500
        while (budget-- > 0) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > end) break
            looper.runOneTask()
        }
        val left = end - SystemClock.uptimeMillis()
        if (left > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(left))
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
}
