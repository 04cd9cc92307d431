package parts.misc

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.drawer.NotificationWebFragment
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.Privacy
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.Utils
import com.sellara.calrolix.offers.OfferWebViewPage
import com.sellara.calrolix.view.activity.BlogWebView
import com.sellara.calrolix.view.activity.BlogsForYou
import com.sellara.calrolix.view.activity.BlogsItemDetails
import com.sellara.calrolix.view.activity.DashBoardOfferWebView
import com.sellara.calrolix.view.activity.NotificationWebViewOpen
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream
import com.sellara.calrolix.view.mantraPage.MantraModify
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web pages (and the live stream, and the privacy page
 * of the settings): each web screen, opened the way its caller opens it, hands its WebView the address it
 * builds from the user's data; the blogs come from the blog service.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule val backend = BackendRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun profile() = Misc.activateProfile(context)

    /**
     * Returns null when nothing was loaded into that view.
     */
    private fun loaded(activity: android.app.Activity, id: Int) = shadowOf(activity.findViewById<WebView>(id)).lastLoadedUrl

    @Test fun mantraAndPrivacyPages() {
        val mantra = Misc.openLink(context, "VEDIC_MANTRA") as MantraModify
        // The VEDIC_MANTRA link opens MantraModify on the mantra page with from=app.
        assertEquals("https://astro-portal.example/hindi/mantra?from=app", loaded(mantra, R.id.webview))
        val privacy = Robolectric.buildActivity(Privacy::class.java).setup().get()
        assertEquals("http://policy-site.example/privacy-policy/", loaded(privacy, R.id.web_view))
    }

    @Test fun theBlogHomeListsTheServicesBlogsAndAPostIsAskedForById() {
        // A cached list in "blog_list" is shown at once, before the service answers.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("blog_list", """[{"id":"7","tag":"love","title":"Cached","img":"/i/7.jpg"}]""").commit()
        val blogs = Robolectric.buildActivity(BlogsForYou::class.java).setup().get()
        assertEquals(1, blogs.findViewById<RecyclerView>(R.id.listView)!!.adapter!!.itemCount)
        // The second list fills with two blogs from the service, and the progress bar is hidden
        // once they arrive.
        Misc.await { blogs.findViewById<RecyclerView>(R.id.secondView)!!.adapter?.itemCount == 2 }
        assertEquals(View.GONE, blogs.findViewById<View>(R.id.progressBar)!!.visibility)

        Robolectric.buildActivity(BlogsItemDetails::class.java, Intent(context, BlogsItemDetails::class.java).putExtra("id", "101")).setup()
        // Backend.requests() returns the logged requests as JSON text. The raw text is searched
        // first so that parsing waits until the post request has been logged.
        Misc.await { Backend.requests().contains("/blog/post") }
        // Picks the first logged request to /blog/post and checks its host and its id query
        // parameter, which comes from the "id" extra.
        val post = (0 until JSONArray(Backend.requests()).length()).map { JSONArray(Backend.requests()).getJSONObject(it) }
            .first { it.getString("path") == "/blog/post" }
        assertEquals("blog.horoscope-app.example", post.getString("host"))
        assertEquals("101", post.getJSONObject("query").getString("id"))

        // BlogWebView loads its page into the view whose id is subscribeButton.
        assertEquals("https://web.example/blog?from=app", loaded(Robolectric.buildActivity(BlogWebView::class.java).setup().get(), R.id.subscribeButton))
    }

    @Test fun theOfferPageFollowsTheRemoteBlockAndClosesWithoutOne() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // block_details supplies the page address and the label title.
        prefs.edit().putString("block_details", """{"title":"Diwali offer","url":"https://offers.example/diwali","titleBgColor":"#FFF4DB","titleColor":"#000000"}""").commit()
        val offer = Robolectric.buildActivity(DashBoardOfferWebView::class.java).setup().get()
        assertEquals("https://offers.example/diwali", loaded(offer, R.id.missing_id_0bda))
        assertEquals("Diwali offer", offer.binding.label.text.toString())

        prefs.edit().remove("block_details").commit()
        // Without block_details, the screen finishes right after setup.
        assertTrue(Robolectric.buildActivity(DashBoardOfferWebView::class.java).setup().get().isFinishing)

        // OfferWebViewPage takes its address straight from the "url" extra.
        val page = Robolectric.buildActivity(OfferWebViewPage::class.java, Intent(context, OfferWebViewPage::class.java)
            .putExtra("url", "https://offers.example/diwali").putExtra("title", "Diwali offer")).setup().get()
        assertEquals("https://offers.example/diwali", loaded(page, R.id.web_view))
    }

    @Test fun aPushedPageOpensOnlyWebAddresses() {
        // Each call builds a new screen with the given "url" extra and the title "News".
        fun open(url: String) = Robolectric.buildActivity(NotificationWebViewOpen::class.java,
            Intent(context, NotificationWebViewOpen::class.java).putExtra("url", url).putExtra("title", "News")).setup().get()
        assertEquals("https://news.example/today", loaded(open("https://news.example/today"), R.id.web_view_0bd9))
        assertNull(loaded(open("intent://news"), R.id.web_view_0bd9))
    }

    @Test fun theNotificationsTabFollowsTheChosenLanguage() {
        // The saved language "hi" becomes the last path segment of the notifications address.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Locale.Helper.Selected.Language", "hi").commit()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NotificationWebFragment()
        // commitNow attaches the fragment synchronously, so its view exists for requireView.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("https://horoscope-portal.example/notification/hi", shadowOf(fragment.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test fun theLiveStreamPlaysTheLinkedStream() {
        // The "LIVE_STREAM" click intent carries the embed address, which the screen loads
        // unchanged.
        val live = Robolectric.buildActivity(YoutubeStream::class.java,
            Utils.handleClick(context, "LIVE_STREAM", 0, "", "https://www.youtube.com/embed/live123", "")).setup().get()
        assertEquals("https://www.youtube.com/embed/live123", loaded(live, R.id.missing_id_0bdf))
    }
}
