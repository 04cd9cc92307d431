package parts.profiles

import android.os.Looper
import backend.BackendRule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * What these tests leave behind in the JVM, cleared before and after each: the Google sign-in
 * play-services cached (BackendRule.forgetGoogleSignIn); and a
 * Compose task still queued when Robolectric clears the main looper stalls Compose in every later
 * test, so the looper is run out (work finishing on other threads posts late).
 */
class CleanState : ExternalResource() {
    override fun before() = BackendRule.forgetGoogleSignIn()

    override fun after() {
        runOut()
        BackendRule.forgetGoogleSignIn()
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
