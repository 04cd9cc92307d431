/*
 * Drives HomePage under Robolectric with the backend rule answering its requests, and checks what
 * each tab, card, preference and dialog starts or shows. Every activity built here is added to
 * opened, so close() can tear each one down after the test. The prefs that onboarded() writes
 * before each test make HomePage behave as it does after onboarding. Compose content is read
 * through its semantics tree: root() finds the Compose view, all() flattens its nodes, and
 * textOf() reads their text; texts(), click() and decoration() build on these three. Compose
 * frames and backend replies arrive over time, so waitUntil() polls while it moves the main
 * looper's clock forward, and other steps idle the main looper before they assert.
 */
package parts.home

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.drawer.NavigationFragment
import app.home.HomeMenuDialog
import backend.BackendRule
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.NewHomeActivity.NewDashboard.DashboardSearchView
import com.sellara.calrolix.R
import com.sellara.calrolix.DeleteAccountWebViewActivity
import com.sellara.calrolix.Screens.About
import com.sellara.calrolix.view.AppSettings
import com.sellara.calrolix.view.activity.kp.KpMainModify
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The home screen as Splash hands over to it: HomePage (started by Splash/SplashObserver with no extras)
 * opens on the dashboard built from the stand-in's app/dashboard reply, a card opens its screen,
 * the update check finds nothing and the screen goes on; the account tab keeps the font size and
 * language, and HomePage's own texts follow the language chosen there; the notification
 * permission and the remote live-stream flag.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * The rule supplies the replies that the dashboard cards, the headings in each language and
     * the remote flags are built from.
     */
    @get:Rule val backend = BackendRule()

    /**
     * This is a getter, so each use reads the default preferences of the current application
     * context and holds none across tests.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<Context>())

    /** Onboarding has run: the language is chosen (SelectLanguage) and the widget tutorial seen. */
    @Before fun onboarded() {
        // commit() writes synchronously, so both values are stored before any test builds
        // HomePage.
        prefs.edit().putString("pref_language", "en").putBoolean("panchang_widget_tutorial_shown", true).commit()
    }

    /**
     * Polls check up to 300 times, waiting 20 ms of real time and 20 ms of looper time between
     * tries, which is about six seconds in all.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            if (check()) return
            // The real sleep gives work on other threads time to finish, and the looper advance
            // then runs the main-thread tasks and frames due in that span.
            Thread.sleep(20)
            // Frames (Compose) come with the clock, so it moves along with the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // One last check runs after the 300th wait, so a condition that is met during the final
        // idle still passes. Otherwise the failure reads "timed out".
        assertTrue("timed out", check())
    }

    /** HomePage as Splash opens it once the user is in (an Intent with no extras). */
    private val opened = mutableListOf<ActivityController<HomePage>>()

    /**
     * Builds HomePage with an explicit Intent that has no extras, takes it through setup()
     * (create, start, resume, visible) and records the controller.
     */
    private fun home(): HomePage = Robolectric.buildActivity(HomePage::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HomePage::class.java)).setup().also { opened += it }.get()

    @After fun close() {
        // runCatching means a failure while tearing down one controller does not skip the others
        // or the frame below.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // One more frame runs: a frame Compose asked for would otherwise hold back the next test's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * nextStartedActivity removes the start it returns. Each read therefore sees the next start in
     * order, and the About start must be the first one after setup.
     */
    @Test fun opensOnTheDashboardWithTheStandInCardsAndACardOpensItsScreen() {
        val home = home()
        // After setup() the bottom bar's selection is already the home item.
        assertEquals(R.id.navigation_home, home.binding.footerView.selectedItemId)
        val dashboard = home.findViewById<View>(R.id.composeView)!!
        // The dashboard heading appears only once the reply has been rendered, so the card texts
        // are checked after it.
        waitUntil { "Popular Features" in texts(dashboard) }
        assertTrue(texts(dashboard).containsAll(listOf("Welcome to Calrolix", "About Us", "All About Today")))
        click(dashboard, "About Us")
        // The About start has now been taken off the list, so the later read sees only what the
        // search card starts.
        assertEquals(About::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The update check found no update (no Play here) and the screen went on.
        assertFalse(home.isFinishing)
        // The search card opens the feature search.
        home.findViewById<View>(R.id.card3)!!.performClick()
        assertEquals(DashboardSearchView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun theShopCardStrikesThroughTheOldPriceNotTheCurrentOne() {
        val dashboard = home().findViewById<View>(R.id.composeView)!!
        // The stand-in's Rudraksha costs 499, struck from 699.
        waitUntil { "\u20b9 499" in texts(dashboard) }
        // decoration() reads the style the text was laid out with, so this checks how the price is
        // drawn rather than only its string.
        assertEquals(TextDecoration.LineThrough, decoration(dashboard, "\u20b9 699"))
        assertNotEquals(TextDecoration.LineThrough, decoration(dashboard, "\u20b9 499"))
    }

    /**
     * Finds the first semantics node whose joined text equals text, and invokes its
     * GetTextLayoutResult action to fill the list. It returns the decoration of that layout's
     * style; single() fails if zero or several layouts were added.
     */
    private fun decoration(view: View, text: String): TextDecoration? {
        val layouts = mutableListOf<TextLayoutResult>()
        all(root(view)!!).first { textOf(it) == text }.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        return layouts.single().layoutInput.style.textDecoration
    }

    @Test fun theAccountTabKeepsTheFontSizeAndTheLanguage() {
        val home = home()
        // Selecting the account item swaps in NavigationFragment, whose child container holds the
        // settings screen. idle() lets those fragment transactions run before the fragments are
        // looked up.
        home.binding.footerView.selectedItemId = R.id.navigation_account
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = home.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment
        val settings = drawer.childFragmentManager.findFragmentById(R.id.flContent) as NavigationFragment.SettingsFragment

        // Setting a ListPreference's value persists it to the default preferences, which is what
        // the next assert reads.
        settings.findPreference<ListPreference>("font_size_type")!!.value = "Large"
        assertEquals("Large", prefs.getString("font_size_type", null))
        val appearance = TypedValue()
        // A second HomePage is built, and its theme's textAppearance must resolve to the Large
        // style that was just chosen.
        home().theme.resolveAttribute(android.R.attr.textAppearance, appearance, true)
        assertEquals(R.style.TextAppearance_Calrolix_Large, appearance.resourceId)

        // Choosing a language stores it under a key of its own, finishes this HomePage and starts
        // HomePage again.
        settings.findPreference<ListPreference>("pref_language")!!.value = "hi"
        assertEquals("hi", prefs.getString("Locale.Helper.Selected.Language", null))
        assertTrue(home.isFinishing)
        assertEquals(HomePage::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun theLanguageChosenInTheAccountTabIsTheLanguageOfHomePagesTexts() {
        var home = home()
        // Each row holds a language code and the texts expected in that language: the home tab
        // title, the greeting before "User", and a dashboard heading.
        for ((language, tab, greeting, heading) in listOf(listOf("hi", "होम", "नमस्ते", "लोकप्रिय सुविधाएँ"),
                listOf("mr", "मुख्यपृष्ठ", "नमस्कार", "लोकप्रिय सुविधा"), listOf("en", "Home", "Namaste", "Popular Features"))) {
            home.binding.footerView.selectedItemId = R.id.navigation_account
            shadowOf(Looper.getMainLooper()).idle()
            val drawer = home.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment
            val settings = drawer.childFragmentManager.findFragmentById(R.id.flContent) as NavigationFragment.SettingsFragment
            settings.findPreference<ListPreference>("pref_language")!!.value = language
            // HomePage finishes and starts itself again with its own Intent.
            home = Robolectric.buildActivity(HomePage::class.java, shadowOf(home).nextStartedActivity).setup().also { opened += it }.get()
            // idle() runs the new activity's posted work before its bottom bar and footer are
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, home.binding.footerView.menu.findItem(R.id.navigation_home).title.toString())
            assertEquals("$greeting User", home.findViewById<TextView>(R.id.footerText)!!.text.toString())
            // The dashboard's headings come from the backend, asked in that language.
            waitUntil { heading in texts(home.findViewById<View>(R.id.composeView)!!) }
        }
    }

    /**
     * With gotToAllScreen set to 1, HomePage starts AllScreenModify at once. The restart reuses
     * home.intent, which still carries that extra, yet must not start it again.
     */
    @Test fun theKundliOpenedOverHomeIsNotOpenedAgainWhenHomeRestartsForALanguageChange() {
        val home = Robolectric.buildActivity(HomePage::class.java, Intent(ApplicationProvider.getApplicationContext(), HomePage::class.java)
            .putExtra("gotToAllScreen", 1)).setup().also { opened += it }.get()
        assertEquals(AllScreenModify::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // A language change finishes HomePage and starts it again with its own Intent.
        val restarted = Robolectric.buildActivity(HomePage::class.java, home.intent).setup().also { opened += it }.get()
        // generateSequence without a seed keeps calling nextStartedActivity until it returns null.
        // This drains every start the restarted activity made, so none is missed.
        val started = generateSequence { shadowOf(restarted).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertFalse(AllScreenModify::class.java.name in started)
    }

    @Test fun theAccountTabOpensSettingsSharesTheAppAndDeletesTheAccountOnlyWhenConfirmed() {
        val home = home()
        home.binding.footerView.selectedItemId = R.id.navigation_account
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = home.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment
        val account = drawer.childFragmentManager.findFragmentById(R.id.flContent) as NavigationFragment.SettingsFragment
        val screen = shadowOf(home)
        // Clearing drops whatever setup and the tab switch started, so each later read belongs to
        // the preference just clicked.
        screen.clearNextStartedActivities()

        account.findPreference<Preference>("settings")!!.performClick()
        assertEquals(AppSettings::class.java.name, screen.nextStartedActivity.component!!.className)

        account.findPreference<Preference>("share_app")!!.performClick()
        // Sharing goes through an ACTION_SEND Intent whose text extra carries the store message.
        val share = screen.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Check out the App at: https://play.google.com/store/apps/details?id=com.sellara.calrolix",
            share.getStringExtra(Intent.EXTRA_TEXT))

        account.findPreference<Preference>("accountDelete")!!.performClick()
        // The negative button dismisses the confirmation, and idle() runs anything it posted.
        // After that no activity may have been started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.nextStartedActivity)
        account.findPreference<Preference>("accountDelete")!!.performClick()
        // After the positive button, the delete page opens with the account-deletion address as
        // its data.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.nextStartedActivity
        assertEquals(DeleteAccountWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://horoscope-portal.example/account-delete", page.dataString)
    }

    @Test fun aHomeMenuTileOpensItsScreenAndClosesTheMenu() {
        val home = home()
        val menu = HomeMenuDialog()
        menu.show(home.supportFragmentManager, "LISTDIALOG")
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the KP tile must start KpMainModify and also remove the dialog fragment, which
        // isAdded checks.
        menu.kpLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(KpMainModify::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(menu.isAdded)
    }

    @Test fun notificationsAreAskedForAndTheChannelComesOnlyWhenGranted() {
        val home = home()
        // The request HomePage made during setup is recorded with request code 1 and only the
        // notification permission.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(1, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        val channels = home.getSystemService(NotificationManager::class.java)!!
        // The result is delivered by hand. A denial must leave no channel with this id, and a
        // later grant must create it.
        home.onRequestPermissionsResult(1, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(channels.getNotificationChannel("dummy_channel_id"))
        home.onRequestPermissionsResult(1, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNotNull(channels.getNotificationChannel("dummy_channel_id"))
    }

    @Test fun theLiveStreamCardFollowsTheRemoteFlag() {
        val home = home()
        // services_keys.php (stand-in: live_stream false) has answered and its flags are stored.
        waitUntil { prefs.contains("google_key") }
        assertEquals(View.GONE, home.findViewById<View>(R.id.card1)!!.visibility)

        // The flag and the JSON details are written straight into preferences. The card reads them
        // when the dashboard shows again.
        prefs.edit().putBoolean("live_stream", true).putString("liveStreamDetails",
            """{"isUrlActive":true,"url":"https://live.example/aarti","title":"Evening aarti","titleBgColor":"#FFF4DB","titleColor":"#000000"}""").commit()
        reopenDashboard(home)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.card1)!!.visibility)
        assertEquals("Evening aarti", home.findViewById<TextView>(R.id.titleText)!!.text.toString())

        // A colour the card cannot parse hides it.
        prefs.edit().putString("liveStreamDetails",
            """{"isUrlActive":true,"url":"https://live.example/aarti","title":"Evening aarti","titleBgColor":"sunset","titleColor":"#000000"}""").commit()
        reopenDashboard(home)
        assertEquals(View.GONE, home.findViewById<View>(R.id.card1)!!.visibility)
    }

    /**
     * Selecting account and then home makes the dashboard show again, which is when the card reads
     * the stored flag and details. One idle() runs the pending work of both switches.
     */
    private fun reopenDashboard(home: HomePage) {
        home.binding.footerView.selectedItemId = R.id.navigation_account
        home.binding.footerView.selectedItemId = R.id.navigation_home
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * A depth-first search over the view tree that returns the unmerged semantics root of the
         * first Compose root found, or null if there is none. In the unmerged tree each text keeps
         * a node of its own, so texts inside one card are found one by one.
         */
        fun root(view: View): SemanticsNode? = when (view) {
            is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }

        /**
         * Lists node and all its descendants in pre-order, parents before children.
         */
        private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

        /**
         * Joins the node's Text entries into one string, or gives null when the node has none, so
         * mapNotNull skips nodes without text.
         */
        private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

        /**
         * Gives an empty list, instead of failing, while the view holds no Compose content yet, so
         * waitUntil can poll before the first frame.
         */
        fun texts(view: View): List<String> = root(view)?.let { r -> all(r).mapNotNull { textOf(it) } } ?: emptyList()

        /** Taps the nearest clickable node around the given text. */
        fun click(view: View, text: String) {
            // Starts at the first node whose text matches exactly and climbs through its parents
            // until one has an OnClick action, since the clickable element can be an ancestor of
            // the text. If no ancestor has one, the test fails.
            var node: SemanticsNode? = all(root(view)!!).first { textOf(it) == text }
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The idle() makes sure whatever the click queued on the main looper has run before
            // the caller asserts.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
