package parts.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.preference.PreferenceManager
import backend.Store
import com.sellara.calrolix.Splash
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** What this part's tests share: an active profile as the app saves it, and waiting for replies. */
object Misc {
    /** The birth details every calculator page gets for the active profile below. */
    const val BIRTH_QUERY = "lat=26.91&lon=75.78&name=Asha&place=Jaipur&day=14&month=8&hour=6&tzone=5.5&year=1990&min=30&from=appcalculator"

    /** Makes profile 7 (Asha, born 14-8-1990 06:30 at Jaipur) the active one, with the API's keys stored. */
    fun activateProfile(context: Context) {
        context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putInt("ACTIVE_PROFILE_ID", 7)
            .putString("ACTIVE_PROFIL", """{"id":7,"name":"Asha","gender":"female","birth_date":14,"birth_month":8,"birth_year":1990,"birth_hour":6,"birth_min":30,"birth_lat":"26.91","birth_lon":"75.78","birth_place":"Jaipur","birth_tzone":"5.5"}""")
            .commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit()
    }

    /** Runs the main looper until done holds (replies arrive on background threads), at most 10 s. */
    fun await(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", done())
    }

    /** A returning user opens a calrolix:// link of the type: Splash hands it to Utils.handleClick; returns the screen in front. */
    fun openLink(context: Context, type: String): Activity {
        context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("FIRST_TIME_USER", false).commit()
        return AppRun().open(Intent(Intent.ACTION_VIEW, Uri.parse("calrolix://open?type=$type")).setClassName(context, Splash::class.java.name))
    }
}
