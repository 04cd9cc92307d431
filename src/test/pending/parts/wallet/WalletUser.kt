package parts.wallet

import android.preference.PreferenceManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.TimeZone

/** The signed-in (guest) user the wallet and billing tests act as, and where the device is. */
object WalletUser {

    /** Gets a guest id from the backend and stores it where the app's clients read it; returns it. */
    fun signInAsGuest(): String {
        Backend.start()
        val body = OkHttpClient().newCall(Request.Builder().url("https://app-api.example/api/guest-user").build())
            .execute().use { it.body!!.string() }
        val id = JSONObject(body).getJSONObject("response").getString("id")
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("x-app-guest-user", id).commit()
        return id
    }

    /**
     * Animations off, as a device's developer setting does: Compose then ends its animations at
     * once, and the wallet's endless offer shimmer does not keep the test's looper busy.
     */
    fun animationsOff() {
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver,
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
