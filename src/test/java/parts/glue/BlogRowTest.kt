/*
 * Opens the blog list, waits for the backend's reply to fill its RecyclerView, and then checks the
 * first row's text and that tapping the row starts BlogsItemDetails with the post's id. Every
 * controller a test builds is kept in a list, so the After method can take each activity through
 * pause, stop and destroy.
 */
package parts.glue

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.sellara.calrolix.R
import com.sellara.calrolix.view.activity.BlogsForYou
import com.sellara.calrolix.view.activity.BlogsItemDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * A row of
 * the blog service's list (MenuAdapter type 10) shows the post's tag in capitals and its title, and
 * a tap hands the post's id to BlogsForYou, which opens it in BlogsItemDetails.
 */
@RunWith(RobolectricTestRunner::class)
class BlogRowTest {
    @get:Rule val backend = BackendRule()

    private val opened = mutableListOf<ActivityController<*>>()

    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    @Test fun aBlogRowShowsTagAndTitleAndATapOpensThatPost() {
        val blogs = Robolectric.buildActivity(BlogsForYou::class.java).setup().visible().also { opened += it }.get()
        val list = blogs.findViewById<RecyclerView>(R.id.secondView)!!
        var row: android.view.View? = null
        // Each pass idles the main looper so the reply can land, then measures and lays out the
        // list, because a view holder only exists after layout; 400 passes of 25 ms allow about 10
        // s.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = list.findViewHolderForAdapterPosition(0)?.itemView
            if (row != null) break
            Thread.sleep(25)
        }
        assertTrue("the blog home reply never filled the list", row != null)
        // The tag is expected in capitals, LOVE, in the view with id titleText, and the title in
        // the view with id dateText.
        assertEquals("LOVE", row!!.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertEquals("Venus and your relationships", row!!.findViewById<TextView>(R.id.dateText)!!.text.toString())

        row!!.performClick()
        // The tap's intent is read from Robolectric's record of started activities.
        val opened = shadowOf(blogs).nextStartedActivity
        assertEquals(BlogsItemDetails::class.java.name, opened.component!!.className)
        assertEquals("101", opened.getStringExtra("id"))
    }
}
