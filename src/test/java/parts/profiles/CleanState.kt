package parts.profiles

import android.os.Looper
import com.google.android.gms.auth.api.signin.internal.Storage
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * What these tests leave behind in the JVM, cleared before and after each: Google sign-in keeps
 * the account it read first in two static singletons of play-services (the account cache and its
 * Storage, holding that test's preferences), so a later test would see a stale sign-in; and a
 * Compose task still queued when Robolectric clears the main looper stalls Compose in every later
 * test, so the looper is run out (work finishing on other threads posts late).
 */
class CleanState : ExternalResource() {
    override fun before() = forgetGoogleSignIn()

    override fun after() {
        runOut()
        forgetGoogleSignIn()
    }

    private fun forgetGoogleSignIn() {
        for ((owner, field) in listOf(Class.forName("com.google.android.gms.auth.api.signin.internal.zbn") to "zbd", Storage::class.java to "zab")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun runOut() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (i in 0 until 500) {
            if (looper.nextScheduledTaskTime.isZero) {
                if (++quiet == 15) break
                Thread.sleep(20)
            } else {
                quiet = 0
                looper.runOneTask()
            }
        }
    }
}
