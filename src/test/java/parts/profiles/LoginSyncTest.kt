/*
 * Drives LoginSync through its Compose semantics tree against the in-process Backend. Each test
 * seeds the local SyncDatabase with profiles, starts the screen, waits for a sign-in button found
 * by its string resource and invokes its click, then waits until the stored sync status is true
 * and the success text is shown. The private helpers form one chain: root finds the Compose host
 * view, nodes flattens its semantics tree, text reads a node's Text, and settle advances the
 * looper and relays out until a condition holds. A click must come after a settle that found its
 * button, because the tree may not hold the button earlier.
 */
package parts.profiles

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.profile.ItemProfile
import backend.Backend
import backend.BackendRule
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.sellara.calrolix.R
import com.sellara.calrolix.database.SyncDatabase
import com.sellara.calrolix.newFlow.new_sync_profile.LoginSync
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Google login sync: profiles kept only on the phone (sync 0) go up to the user's account
 * when the user signs in on LoginSync (the drawer opens it), and the sync is then marked done.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSyncTest {
    @get:Rule val backend = BackendRule()
    /**
     * Kept so the After method can close whichever screen the test built; it stays null, and close
     * does nothing, if a test fails before building one.
     */
    private var screen: ActivityController<LoginSync>? = null

    @get:Rule val clean = CleanState()

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Depth-first search from the decor view for the first ViewRootForTest, the Compose host; the
     * !! fails the test at once if the activity holds no Compose content.
     */
    private fun root(a: LoginSync): ViewRootForTest {
        fun find(v: View): ViewRootForTest? = if (v is ViewRootForTest) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(a.window.decorView)!!
    }

    private fun nodes(a: LoginSync): List<SemanticsNode> {
        // Pre-order over the unmerged tree, so each node is matched on its own Text and not on
        // texts merged up from its children.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return walk(root(a).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Joins the node's Text values with ", " and gives an empty string for nodes without Text, so
     * the exact comparisons match only a node whose whole text equals the string.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    /**
     * Up to 1500 rounds of 16 ms of looper time, which is about 24 s, each with a 10 ms real sleep
     * so work on other threads can post back; the final assertTrue fails the test if done never
     * held.
     */
    private fun settle(a: LoginSync, done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Relayout after each step so changes made during the idle reach the semantics tree
            // that done reads.
            root(a).measureAndLayoutForTest()
            if (done()) break
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun unsyncedProfilesGoUpAfterGoogleLogin() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val db = SyncDatabase(context)
        db.openWritable()
        db.insertProfiles(arrayListOf(local("Kiran Das"), local("Leela Nair")))
        screen = Robolectric.buildActivity(LoginSync::class.java).setup()
        val a = screen!!.get()
        // The stored sync status starts false, so the true awaited later can only come from this
        // sign-in.
        assertFalse(CommonFunction.getProfileSyncStatus())
        val signIn = a.getString(R.string.sync_login_with_google)
        settle(a) { nodes(a).any { text(it) == signIn } }
        // Invokes the semantics OnClick directly; the config lookup fails the test if the matched
        // node has no click action.
        nodes(a).first { text(it) == signIn }.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work posted by the click, so the picker intent has been started before the
        // shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle()
        // Google's account picker answers with the chosen account
        val picker = shadowOf(a).nextStartedActivityForResult.intent
        val account = GoogleSignInAccount.zaa("g-1", null, "kiran@mail.example", "Kiran Das", null, null, null,
            4102444800L, "g-1", HashSet<com.google.android.gms.common.api.Scope>())
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        // Waits for both the stored flag and the success message, so the checks below run only
        // after the upload has finished and the screen has reported it.
        settle(a) { CommonFunction.getProfileSyncStatus() && nodes(a).any { text(it) == a.getString(R.string.profiles_synced_successfully) } }
        assertTrue(CommonFunction.getUserToken().isNotEmpty())
        val server = Backend.all("profiles")
        assertTrue(server.contains("Kiran Das") && server.contains("Leela Nair"))
    }

    @Test
    fun aSignedInAccountWithoutADisplayNameStillSyncs() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val db = SyncDatabase(context)
        db.openWritable()
        db.insertProfiles(arrayListOf(local("Kiran Das")))
        // Already signed in with Google, with an account that has no display name
        val account = GoogleSignInAccount.zaa("g-2", null, "kiran@mail.example", null, null, null, null,
            4102444800L, "g-2", HashSet<com.google.android.gms.common.api.Scope>())
        // Done before the screen is built; the test then expects the button for the signed-in
        // account, and no picker result is delivered.
        zbn.zba(context).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
        screen = Robolectric.buildActivity(LoginSync::class.java).setup()
        val a = screen!!.get()
        val signIn = a.getString(R.string.sync_with_signed_in_account)
        settle(a) { nodes(a).any { text(it) == signIn } }
        nodes(a).first { text(it) == signIn }.config[SemanticsActions.OnClick].action!!.invoke()

        settle(a) { CommonFunction.getProfileSyncStatus() && nodes(a).any { text(it) == a.getString(R.string.profiles_synced_successfully) } }
        assertTrue(Backend.all("profiles").contains("Kiran Das"))
    }

    /**
     * A complete local profile with fixed Kochi birth data and sync 0, so repeated calls differ
     * only in the name.
     */
    private fun local(name: String) = ItemProfile().apply {
        profileName = name; gender = 1; day = 12; month = 8; year = 1992; hour = 6; minute = 40
        city = "Kochi, India"; latitude = 9.93; longitude = 76.26; timezone = 5.5; countryCode = "IN"; sync = 0
    }
}
