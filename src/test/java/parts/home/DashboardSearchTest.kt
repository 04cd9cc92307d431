/*
 * Checks DashboardSearchView: typing filters the titles loaded from assets/search_list.json, the
 * clear icon follows the query, and a tapped result opens its screen or, for the rate row, a
 * dialog. Each test builds the activity and types with setText. Where a test taps a row, it first
 * lays out the results list so that a view holder exists.
 */
package parts.home

import android.os.Looper
import android.view.View
import app.home.seeall.SearchListData
import backend.BackendRule
import com.sellara.calrolix.NewHomeActivity.NewDashboard.DashboardSearchView
import com.sellara.calrolix.Screens.About
import com.sellara.calrolix.service.AnalyticsApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The dashboard's search card opens DashboardSearchView (no extras; HomeScreenTest follows that
 * route); it searches the titles of assets/search_list.json.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardSearchTest {
    @get:Rule val backend = BackendRule()

    private val opened = mutableListOf<ActivityController<*>>()

    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    /** A row's tap counts on the app's static double-tap guard; each test starts with it clear. */
    @Before fun clearTapGuard() {
        AnalyticsApplication.startCount = 0
    }

    /**
     * Adapter items are cast to SearchListData to read their titles in list order.
     */
    private fun titles(search: DashboardSearchView) = search.searchAdapter.items.map { (it as SearchListData).title }

    @Test fun searchMatchesTitlesInListOrderAndAnEmptyQueryShowsNothing() {
        val search = Robolectric.buildActivity(DashboardSearchView::class.java).setup().also { opened += it }.get()
        // More than 20 entries are loaded, yet nothing is shown before a query is typed.
        assertTrue(search.itemList.size > 20)
        assertEquals(0, search.searchAdapter.itemCount)

        search.searchEditText.setText("PAN")
        // PAN matches titles written in mixed case, so matching ignores case, and the two matches
        // keep the list's order.
        assertEquals(listOf("Panch Pakshi", "Panchang"), titles(search))
        assertEquals(View.VISIBLE, search.clearIcon.visibility)

        // Clearing the query empties the results and hides the clear icon, rather than listing
        // every entry.
        search.searchEditText.setText("")
        assertEquals(0, search.searchAdapter.itemCount)
        assertEquals(View.GONE, search.clearIcon.visibility)

        search.searchEditText.setText("no such feature")
        assertEquals(0, search.searchAdapter.itemCount)
    }

    @Test fun aMatchOpensItsScreen() {
        val search = Robolectric.buildActivity(DashboardSearchView::class.java).setup().also { opened += it }.get()
        search.searchEditText.setText("about")
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows creates the view holders
        // that findViewHolderForAdapterPosition returns.
        search.resultsRecycler.measure(0, 0)
        search.resultsRecycler.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        search.resultsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(About::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        // A result that opens a screen also finishes the search.
        assertTrue(search.isFinishing)
    }

    @Test fun theRateRowKeepsItsDialogOnTheSearchScreen() {
        val search = Robolectric.buildActivity(DashboardSearchView::class.java).setup().also { opened += it }.get()
        search.searchEditText.setText("rate the app")
        search.resultsRecycler.measure(0, 0)
        search.resultsRecycler.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        search.resultsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // The rate row shows its dialog on this screen, so the search must not finish.
        assertFalse(search.isFinishing)
    }
}
