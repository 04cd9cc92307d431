package parts.chat

import android.app.Application
import androidx.preference.PreferenceManager
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.sellara.calrolix.service.AnalyticsApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** A signed-in user of the backend stand-in, with money in the wallet when asked. */
object ChatTestSupport {
    fun signIn(walletCredit: Int): String {
        val app: Application = RuntimeEnvironment.getApplication()
        AnalyticsApplication.appContext = app
        val login = OkHttpClient().newCall(
            Request.Builder().url("https://app-api.example/api/google-login")
                .post("""{"email":"ravi@mail.example","name":"Ravi Kumar"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { JSONObject(it.body!!.string()).getJSONObject("response") }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("x-app-user", login.getString("token")).commit()
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN)
        val owner = login.getString("id")
        if (walletCredit > 0) {
            Backend.put("wallet_transactions", owner, "credit", """{"id":"credit","amount":$walletCredit,"transaction_type":"CREDIT","description":"test credit"}""")
        }
        return owner
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts a screen that closeAll() ends. */
    fun <T : android.app.Activity> open(controller: ActivityController<T>): ActivityController<T> = controller.also { opened += it }

    /**
     * Ends the screens a test opened and runs out the main looper, so no Compose task is left
     * queued when Robolectric clears the looper for the next test (Compose's main dispatcher would
     * wait for it for good).
     */
    fun closeAll() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        opened.clear()
        Ui.idle(1000)
    }

    fun docs(kind: String, owner: String) = JSONArray(Backend.docs(kind, owner))

    /** The app's requests to the stand-in whose path ends with the given text. */
    fun requests(pathEnd: String): List<JSONObject> {
        val all = JSONArray(Backend.requests())
        return (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("path").endsWith(pathEnd) }
    }
}
