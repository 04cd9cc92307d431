package parts.lalnum

import android.content.Context
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import backend.Backend
import backend.Store
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the lal kitab and numerology tests share: the active profile, waiting, what a screen shows. */
internal object LalNum {
    /** Makes Asha (born 14-8-1990 06:30 at Jaipur) the active profile; keys: the astrology API's keys stored. */
    fun activateProfile(context: Context, keys: Boolean = true) {
        context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putInt("ACTIVE_PROFILE_ID", 7)
            .putString("ACTIVE_PROFIL", "{\"id\":7,\"name\":\"Asha\",\"gender\":\"female\",\"birth_date\":14," +
                "\"birth_month\":8,\"birth_year\":1990,\"birth_hour\":6,\"birth_min\":30,\"birth_lat\":\"26.91\"," +
                "\"birth_lon\":\"75.78\",\"birth_place\":\"Jaipur\",\"birth_tzone\":\"5.5\"}")
            .commit()
        if (keys) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit()
        } else {
            // The app's start asks services_keys.php for the keys on AsyncTask's serial executor: a task
            // queued behind it waits for that reply, which lands before the keys are taken away.
            object : AsyncTask<Unit, Unit, Unit>() {
                override fun doInBackground(vararg none: Unit) {}
            }.execute().get()
            shadowOf(Looper.getMainLooper()).idle()
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("user_id").remove("api_key").commit()
        }
    }

    /** Runs the main thread (frames included) until done holds; replies come on other threads. */
    fun settle(root: () -> View?, done: () -> Boolean): Boolean {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root()?.let { layout(it) }
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun layout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    /** The texts under a view: TextViews and Compose texts. */
    fun texts(view: View?): List<String> = if (view == null) emptyList() else nodes(view).mapNotNull { text(it) } + views(view)

    private fun views(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(view: View): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return when (view) {
            is ViewRootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    fun text(n: SemanticsNode): String? = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Taps the clickable holding the text. */
    fun click(view: View, text: String) {
        var n: SemanticsNode? = nodes(view).first { text(it) == text }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Asks the stand-in again what it answered the app on path (same body and headers). */
    fun replyTo(path: String): String {
        val requests = JSONArray(Backend.requests())
        for (i in requests.length() - 1 downTo 0) {
            val r = requests.getJSONObject(i)
            if (r.getString("path") != path) continue
            val request = Request.Builder().url("https://" + r.getString("host") + path)
                .post(r.getString("body").toRequestBody("application/json".toMediaType()))
            r.getJSONObject("headers").optString("authorization").takeIf { it.isNotEmpty() }?.let { request.header("Authorization", it) }
            OkHttpClient().newCall(request.build()).execute().use { return it.body!!.string() }
        }
        throw AssertionError("the app never asked $path")
    }
}
