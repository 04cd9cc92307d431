/*
 * Opens SeeAllActivity with different type extras and checks the title, the tile count and ids,
 * back navigation, and where a tile leads when there is no profile. open() builds each activity
 * through setup() and adds its controller to opened, and close() pauses, stops and destroys every
 * one of them after each test.
 */
package parts.home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.home.seeall.GalleryViewHolder
import app.home.seeall.MenuAdapter
import app.home.seeall.ReportItem
import com.sellara.calrolix.NewHomeActivity.NewDashboard.SeeAllActivity
import com.sellara.calrolix.R
import com.sellara.calrolix.forms.AddProfileForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * SeeAllActivity is opened by the PDF landing page's "see all" (app.chart.ActionClickListener
 * kind 2, extra type 8); the type extra picks title and tiles.
 */
@RunWith(RobolectricTestRunner::class)
class SeeAllTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun open(type: Int) = Robolectric.buildActivity(SeeAllActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SeeAllActivity::class.java).putExtra("type", type)).setup().also { opened += it }.get()

    @Test fun theTypeExtraPicksTitleAndTilesAndBackCloses() {
        val landing = open(8)
        assertEquals(landing.getString(R.string.home_dashas), landing.titleView.text.toString())
        // Type 8 titles the page with the dashas string and gives seven tiles.
        assertEquals(7, landing.gridAdapter.itemCount)

        val premium = open(10)
        // Type 10's items are ReportItem entries whose positions run from 71 to 74, in that order.
        assertEquals(listOf(71, 72, 73, 74), premium.items.map { (it as ReportItem).position })

        landing.backLayout.performClick()
        assertTrue(landing.isFinishing)
    }

    @Test fun withoutAProfileTheChakraTileAsksForOneForTheChakrasNotTheYearlyChart() {
        val library = open(2)
        (library.itemsRecycler.findViewHolderForAdapterPosition(0) as GalleryViewHolder).cardView.performClick()
        val form = shadowOf(library).nextStartedActivity
        assertEquals(AddProfileForm::class.java.name, form.component!!.className)
        assertEquals("CHAKRAS", form.action)
        // The home menu's chakra entry (MenuAdapter id 8) tells the form the same.
        MenuAdapter.openScreen(MenuAdapter(library, arrayListOf()), 8)
        assertEquals("CHAKRAS", shadowOf(library.application).nextStartedActivity.action)
    }
}
