/*
 * Tests the profile list reached from HomePage's account tab, reading its Compose content through
 * the semantics tree instead of views. Before each test three profiles are posted to the backend
 * under a freshly fetched guest id that is also saved for the app. Each test stores the opened
 * fragment in tab before calling settle, which lays out that fragment's Compose root every round.
 * It also stores the controller in home so closeHome can tear it down. Rows are found by their
 * text and driven through semantics actions and the dialog's positive button.
 */
package parts.profiles

import android.app.AlertDialog as PlatformDialog
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callback2.CallbackRouter
import app.drawer.NavigationFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.NewHomeActivity.HomePage
import com.sellara.calrolix.R
import com.sellara.calrolix.forms.AddProfileForm
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.view.activity.ProfileListFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The profile list (HomePage's account tab, then its profiles card) lists the user's
 * profiles page by page, searches them, and deletes one or several; the primary profile cannot be
 * deleted; its add button opens the profile form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")   // a phone's screen, so the three rows fit below the tabs
class ProfileListTest {
    @get:Rule val backend = BackendRule()
    private val http = OkHttpClient()
    private lateinit var guest: String

    @Before
    fun guestWithProfiles() {
        http.newCall(Request.Builder().url("https://app-api.example/api/guest-user").build()).execute().use {
            guest = JSONObject(it.body!!.string()).getJSONObject("response").getString("id")
        }
        // Each post below carries this same id in its x-app-guest-user header.
        CommonFunction.saveGuestUserId(guest)
        // Posted in this order, which the tests expect as list order; the first is the one they
        // treat as the primary profile.
        for (name in listOf("Asha Rao", "Ravi Kumar", "Meera Iyer")) {
            val body = JSONObject().put("name", name).put("gender", "female").put("birth_date", 5).put("birth_month", 3)
                .put("birth_year", 1990).put("birth_hour", 9).put("birth_min", 7).put("birth_place", "Pune, India")
                .put("birth_lat", "18.52").put("birth_lon", "73.85").put("birth_tzone", "5.5").put("type", "FRIENDS")
            http.newCall(Request.Builder().url("https://app-api.example/api/profile").header("x-app-guest-user", guest)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    private var tab: ProfileListFragment? = null
    private var home: ActivityController<HomePage>? = null

    @get:Rule val clean = CleanState()

    @After
    fun closeHome() {
        home?.pause()?.stop()?.destroy()
        // Clears the shared CallbackRouter instance so the next test does not start with the one
        // left by this test.
        CallbackRouter.instance = null
    }

    /** Runs the main thread, lays the list out (nothing draws under Robolectric) and waits for done. */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1500) {
            // Each round advances the main looper's clock by 16 ms and runs what is due, so
            // delayed work can fire; 1500 rounds cover 24 seconds of that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Compose updates its semantics only after layout, and no drawing triggers layout
            // here.
            composeRoot(tab!!).measureAndLayoutForTest()
            if (done()) break
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * The ComposeView's first child is the root implementing ViewRootForTest, which gives layout
     * on demand and the semantics owner.
     */
    private fun composeRoot(f: ProfileListFragment) = (f.binding.embeddedView as ComposeView).getChildAt(0) as ViewRootForTest

    private fun nodes(f: ProfileListFragment): List<SemanticsNode> {
        val root = composeRoot(f).semanticsOwner.unmergedRootSemanticsNode
        // Pre-order walk: each node comes before its children, so the list follows tree order,
        // which the order checks on names rely on.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return walk(root)
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""
    private val people = listOf("Asha Rao", "Ravi Kumar", "Meera Iyer")
    /**
     * Only the three seeded names pass, in tree order; any other text, including the fourth
     * profile added in the third test, is left out.
     */
    private fun names(f: ProfileListFragment) = nodes(f).map { text(it) }.filter { it in people }
    private fun row(f: ProfileListFragment, name: String): SemanticsNode {
        // first throws if no node has exactly that text; the climb then stops at the first
        // ancestor with a long-click action, the row, and !! fails if none has one.
        var n: SemanticsNode? = nodes(f).first { text(it) == name }
        while (n != null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
        return n!!
    }
    /** The row's own buttons after the row itself: edit, then delete. */
    private fun buttons(row: SemanticsNode): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // drop(1) removes the row node itself, which also has a click action, so index 0 and 1 are
        // the row's own buttons.
        return walk(row).drop(1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }
    private fun click(n: SemanticsNode) { n.config[SemanticsActions.OnClick].action!!.invoke() }
    /**
     * The newest dialog must be an AppCompat AlertDialog; the platform constant has the same value
     * as AppCompat's.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(PlatformDialog.BUTTON_POSITIVE).performClick()
    }
    private fun serverNames() = Backend.all("profiles")

    @Test
    fun listSearchAndDeleteOneOrSeveral() {
        home = Robolectric.buildActivity(HomePage::class.java).setup()
        val host = home!!.get()
        host.binding.footerView.selectedItemId = R.id.navigation_account
        shadowOf(Looper.getMainLooper()).idle()
        val account = host.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment
        account.binding.profileCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = account.childFragmentManager.findFragmentById(R.id.flContent) as ProfileListFragment
        this.tab = tab
        settle { names(tab).containsAll(listOf("Asha Rao", "Ravi Kumar", "Meera Iyer")) }

        // The query "rav" leaves only the second seeded name, which begins with a capital R, so
        // matching must ignore case.
        tab.binding.inputText.setText("rav")
        settle { names(tab) == listOf("Ravi Kumar") }
        tab.binding.inputText.setText("")
        settle { names(tab).size == 3 }

        // Kept to compare by identity: if deleting the primary profile opened a confirmation, the
        // latest dialog would change.
        val shown = ShadowDialog.getLatestDialog()                // HomePage's own (widget tutorial)
        click(buttons(row(tab, "Asha Rao"))[1])                   // the primary profile
        assertEquals(host.getString(R.string.primary_profile_cannot_be_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() === shown)

        click(buttons(row(tab, "Meera Iyer"))[1])
        confirm()
        settle { !serverNames().contains("Meera Iyer") && "Meera Iyer" !in names(tab) }

        row(tab, "Ravi Kumar").config[SemanticsActions.OnLongClick].action!!.invoke()
        // The delete header shows only in multi-select; the loop below climbs from its text to the
        // clickable node.
        settle { nodes(tab).any { text(it) == host.getString(R.string.delete_profiles) } }
        var header: SemanticsNode? = nodes(tab).first { text(it) == host.getString(R.string.delete_profiles) }
        while (header!!.config.getOrNull(SemanticsActions.OnClick) == null) header = header.parent
        click(header)
        confirm()
        // Waits for both the backend and the list; the primary profile must survive the bulk
        // delete.
        settle { !serverNames().contains("Ravi Kumar") && names(tab) == listOf("Asha Rao") }
        assertTrue(serverNames().contains("Asha Rao"))
        assertFalse(tab.isMultiSelectMode)

        // The add button must start the form with the same action ProfileFormTest uses.
        tab.binding.firstActionView.performClick()
        val form = shadowOf(host).nextStartedActivity
        assertEquals(AddProfileForm::class.java.name, form.component!!.className)
        assertEquals("PROFILEFRAG", form.action)
    }

    @Test
    fun aLongPressDoesNotSelectThePrimaryProfileForDeletion() {
        home = Robolectric.buildActivity(HomePage::class.java).setup()
        val host = home!!.get()
        host.binding.footerView.selectedItemId = R.id.navigation_account
        shadowOf(Looper.getMainLooper()).idle()
        val account = host.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment
        account.binding.profileCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = account.childFragmentManager.findFragmentById(R.id.flContent) as ProfileListFragment
        this.tab = tab
        settle { names(tab).containsAll(people) }

        row(tab, "Asha Rao").config[SemanticsActions.OnLongClick].action!!.invoke()    // the primary profile
        row(tab, "Ravi Kumar").config[SemanticsActions.OnLongClick].action!!.invoke()
        // The count must read 1, so of the two long presses only the second one adds a row to the
        // selection.
        settle { nodes(tab).any { text(it) == host.getString(R.string.profile_selected, 1) } }
    }

    @Test
    fun anAddedProfileAndASortChoiceShowWithoutLeavingTheTab() {
        home = Robolectric.buildActivity(HomePage::class.java).setup()
        val host = home!!.get()
        host.binding.footerView.selectedItemId = R.id.navigation_account
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment).binding.profileCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = (host.supportFragmentManager.findFragmentById(R.id.main_container) as NavigationFragment)
            .childFragmentManager.findFragmentById(R.id.flContent) as ProfileListFragment
        this.tab = tab
        settle { names(tab) == listOf("Asha Rao", "Ravi Kumar", "Meera Iyer") }

        // The profile form stores a new profile and closes; the list shows it on return.
        val body = JSONObject().put("name", "Kavya Nair").put("gender", "female").put("birth_date", 1).put("birth_month", 1)
            .put("birth_year", 1995).put("birth_hour", 6).put("birth_min", 0).put("birth_place", "Pune, India")
            .put("birth_lat", "18.52").put("birth_lon", "73.85").put("birth_tzone", "5.5").put("type", "FRIENDS")
        // The fourth profile is posted straight to the backend, as the form would after saving.
        http.newCall(Request.Builder().url("https://app-api.example/api/profile").header("x-app-guest-user", guest)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Pausing and resuming HomePage is what must make the list load again.
        home!!.pause().resume()
        // Checked through nodes, since names filters this fourth name out.
        settle { nodes(tab).any { text(it) == "Kavya Nair" } }

        // Sorting by name, picked in the sort dialog.
        tab.binding.floatingView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sort dialog is a DialogFragment in the tab's child manager under the tag SortDialog,
        // and its root view is a ComposeView.
        val sort = (tab.childFragmentManager.findFragmentByTag("SortDialog") as androidx.fragment.app.DialogFragment).requireView() as ComposeView
        val sortRoot = sort.getChildAt(0) as ViewRootForTest
        sortRoot.measureAndLayoutForTest()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        var ascending: SemanticsNode? = walk(sortRoot.semanticsOwner.unmergedRootSemanticsNode).first { text(it) == host.getString(R.string.text_ascending) }
        while (ascending!!.config.getOrNull(SemanticsActions.OnClick) == null) ascending = ascending.parent
        click(ascending)
        // With the fourth profile filtered out by names, the expected list is the three seeded
        // names in alphabetical order, which swaps the last two of the posting order.
        settle { names(tab) == listOf("Asha Rao", "Meera Iyer", "Ravi Kumar") }
    }
}
