package parts.wallet

import android.content.Context
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.TimeZone

/** The signed-in user the wallet and billing tests act as, and where the device is. */
object WalletUser {

    /**
     * Signs the user in with Google, as the app's login does: the backend's google-login token
     * goes where the app's clients read it, and Google's last signed-in account (which the payment
     * screen reads for the e-mail) is this one. Returns the backend's user id.
     */
    fun signInWithGoogle(email: String = "asha@mail.example", name: String = "Asha Rao"): String {
        Backend.start()
        val body = OkHttpClient().newCall(Request.Builder().url("https://app-api.example/api/google-login")
            .post(JSONObject().put("email", email).put("name", name).toString()
                .toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }
        val user = JSONObject(body).getJSONObject("response")
        val context = ApplicationProvider.getApplicationContext<Context>()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("x-app-user", user.getString("token")).remove("x-app-guest-user").commit()
        val account = GoogleSignInAccount.zaa("g-" + user.getString("id"), null, email, name, null, null, null,
            4102444800L, "g-" + user.getString("id"), HashSet<Scope>())
        zbn.zba(context).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        return user.getString("id")
    }

    /**
     * Animations off, as a device's developer setting does: Compose then ends its animations at
     * once, and the wallet's endless offer shimmer does not keep the test's looper busy.
     */
    fun animationsOff() {
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    /** The app decides "in India" from the device time zone (UTC+05:30). */
    fun deviceIn(zone: String) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
    }

    /** Books a ledger entry on the user's wallet, as the chat's deductions and paid top-ups do. */
    fun ledger(owner: String, id: String, type: String, amount: Double, description: String, date: String = "2026-01-05 10:00:00") {
        Backend.put("wallet_transactions", owner, id, JSONObject().put("id", id).put("amount", amount)
            .put("transaction_type", type).put("description", description).put("created_at", date).toString())
    }
}
