package parts.misc

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.AskAstro
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A pushed story (the extras MyFirebaseMessagingService puts)
 * shows its title and lines; its button opens what LANDING_FOR names, the card closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PushStoryTest {
    @Test fun aPushedStoryShowsItsLinesAndItsButtonOpensAskAstro() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val push = Intent(context, FireBaseStoryActivity::class.java).putExtra("title", "Guru Purnima")
            .putExtra("desc1", "Honour your teachers.").putExtra("desc10", "Ask an astrologer today.")
            .putExtra("imgUrl", "https://content.example/stories/guru.jpg").putExtra("LANDING_FOR", "ASK")
        // setup takes the activity through to resumed, so the views are filled before they are
        // read.
        val story = Robolectric.buildActivity(FireBaseStoryActivity::class.java, push).setup().get()
        assertEquals("Guru Purnima", story.findViewById<TextView>(R.id.story_title)!!.text.toString())
        assertEquals("Honour your teachers.", story.findViewById<TextView>(R.id.story_line1)!!.text.toString())
        assertEquals("Ask an astrologer today.", story.findViewById<TextView>(R.id.story_line10)!!.text.toString())

        story.findViewById<View>(R.id.story_action)!!.performClick()
        // nextStartedActivity is the intent the button passed to startActivity, as recorded by
        // Robolectric.
        assertEquals(AskAstro::class.java.name, shadowOf(story).nextStartedActivity.component!!.className)
        story.findViewById<View>(R.id.story_card)!!.performClick()
        assertTrue(story.isFinishing)
    }
}
