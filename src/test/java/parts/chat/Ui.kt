package parts.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Finds and works Compose nodes and plain views across every window the app has open. */
object Ui {
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(field.get(instance) as List<View>)
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(n)
        n.children.forEach { yieldAll(nodes(it)) }
    }

    fun nodes(): List<SemanticsNode> = windows().flatMap { w ->
        views(w).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private fun label(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ") { (it as AnnotatedString).text } + " " +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    /** All texts and descriptions on screen, Compose and plain TextViews. */
    fun screenText(): String = nodes().joinToString("\n") { label(it) } + "\n" +
        windows().flatMap { views(it).filterIsInstance<TextView>().map { t -> t.text.toString() }.toList() }.joinToString("\n")

    fun has(text: String) = screenText().contains(text)

    /** Clicks around the last node showing text (exactly, if one does): the top window wins. */
    fun click(text: String) {
        val shown = nodes().filter { label(it).contains(text) }
        var n: SemanticsNode? = (shown.lastOrNull { label(it).trim() == text } ?: shown.lastOrNull())
            ?: error("no node shows \"$text\":\n${screenText()}")
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "nothing clickable around \"$text\"" }.invoke()
    }

    /**
     * Types into the first text field that takes text. A disabled field (the chat screen disables
     * its input while the session's history loads) shows its placeholder but offers no SetText,
     * so this waits for one that does.
     */
    fun type(value: String) {
        fun editable() = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        waitFor("a text field that takes text") { editable() != null }
        val field = editable()!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Runs the main looper (and lets background work land) until done() or the timeout. */
    fun waitFor(what: String, seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out waiting for $what; screen:\n${screenText()}")
    }

    /**
     * Runs up to steps of the main looper's tasks, its clock following them (an endless animation,
     * such as a popup watching its position, keeps asking for frames), then lays out every Compose
     * root as Compose's test rule does.
     */
    fun idle(steps: Int = 200) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until steps) {
            if (looper.nextScheduledTaskTime.isZero) break
            looper.runOneTask()
        }
        windows().forEach { w -> views(w).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }
    }
}
