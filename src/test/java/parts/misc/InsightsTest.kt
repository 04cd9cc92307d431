/*
 * Runs the four insight screens against the backend that BackendRule sets up and checks what each
 * screen shows once its replies arrive. Each test stores the Misc profile, opens the screen
 * through open() with action "HOME", then polls with Misc.await. The polling is needed because
 * replies are applied only when the main looper runs. The checks read parsed values: shares that
 * must add up to 100, counts of cards, and texts built from the answer.
 */
package parts.misc

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity
import com.sellara.calrolix.view.activity.element.ElementActivity
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The four insight screens, opened as HomeMenuDialog
 * opens them (action "HOME"), show what the astrology API answers for the active profile.
 */
@RunWith(RobolectricTestRunner::class)
class InsightsTest {
    @get:Rule val backend = BackendRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before fun profile() = Misc.activateProfile(context)

    /**
     * Builds the activity from an explicit intent with action "HOME", takes it through setup,
     * resumes it and returns the instance.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls, Intent(context, cls).setAction("HOME")).setup().resume().get()

    @Test fun elementsAreSlicedAndCarded() {
        val screen = open(ElementActivity::class.java)
        // Waits for five element entries; their values, read as floats, must add to 100 within
        // 0.01, and one card is added per element.
        Misc.await { screen.entries.size == 5 }
        assertEquals(100f, screen.entries.sumOf { it.value.toDouble() }.toFloat(), 0.01f)
        assertEquals(5, screen.binding.sectionFour.childCount)
        // The title shows the stored profile's name.
        assertEquals("Asha", screen.titleText.text.toString())
    }

    @Test fun chakrasShowTheDominantOneAndEveryShare() {
        val screen = open(PersonalizedActivity::class.java)
        Misc.await { screen.binding.primaryText.text.isNotEmpty() }
        assertTrue(screen.binding.primaryText.text.startsWith("Your strongest chakra is "))
        // Each of the six texts reads like "23%"; removeSuffix and toInt turn it into a number,
        // and the six numbers must add up to exactly 100.
        val shares = listOf(screen.binding.titleText, screen.binding.subtitleText, screen.binding.secondaryText,
            screen.binding.actionText, screen.binding.hintText, screen.binding.captionText).map { it.text.toString().removeSuffix("%").toInt() }
        assertEquals(100, shares.sum())
    }

    @Test fun constitutionShowsTheThreeDoshas() {
        val screen = open(VataPittaKaphaActivity::class.java)
        Misc.await { screen.entries.size == 3 }
        // The three dosha values are parsed the same way and must also total 100.
        val shares = listOf(screen.vataValue, screen.pittaValue, screen.kaphaValue).map { it.text.toString().removeSuffix("%").toInt() }
        assertEquals(100, shares.sum())
        assertTrue(screen.summaryText.text.endsWith("is your leading dosha."))
    }

    @Test fun ishtDevShowsTheDeityAndItsCards() {
        val screen = open(IshtDevActivity::class.java)
        // Waits until the root layout holds two cards. The footer repeats the deity name shown in
        // the body, and the first card is titled "Worship".
        Misc.await { (screen.binding.root as LinearLayout).childCount == 2 }
        val deity = (screen.binding.body as TextView).text.toString()
        assertEquals("Your isht dev is $deity.", (screen.binding.footer as TextView).text.toString())
        assertEquals("Worship", (screen.binding.root as LinearLayout).getChildAt(0).findViewById<TextView>(R.id.titleText)!!.text.toString())
    }
}
