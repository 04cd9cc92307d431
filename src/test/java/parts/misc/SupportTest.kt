package parts.misc

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.callback2.CallbackRouter
import app.rating.RatingDialogFragment
import app.rating.ResultListener
import android.app.AlertDialog
import android.content.DialogInterface
import com.sellara.calrolix.view.activity.element.ElementActivity
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import backend.Backend
import backend.BackendRule
import com.sellara.calrolix.R
import com.sellara.calrolix.Screens.About
import com.sellara.calrolix.Screens.Contact
import com.sellara.calrolix.Screens.Feedback
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity
import com.sellara.calrolix.service.VersionService
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * About (from its link, through Splash), contact (with
 * its field checks), feedback, the rating dialog, the update check and the version service, each
 * against the stand-in services.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    @get:Rule val backend = BackendRule()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test fun aboutOpensEachPage() {
        // Misc.openLink marks the user as returning and goes through Splash, so the screen in
        // front is About.
        val about = Misc.openLink(context, "ABOUT") as About
        about.findViewById<View>(R.id.website_button)!!.performClick()
        // The website button starts a view intent for the site's address.
        assertEquals("https://www.sampleapp.example", shadowOf(about).nextStartedActivity.dataString)
    }

    /**
     * Builds a fresh Contact screen, fills all four fields and taps submit once. Each call creates
     * a separate activity, so earlier inputs never reach later ones.
     */
    private fun contact(name: String, email: String, mobile: String, message: String): Contact {
        val contact = Robolectric.buildActivity(Contact::class.java).setup().get()
        contact.nameInput.setText(name)
        contact.emailInput.setText(email)
        contact.mobileInput.setText(mobile)
        contact.messageInput.setText(message)
        contact.submitText.performClick()
        return contact
    }

    @Test fun contactChecksItsFieldsBeforeSending() {
        contact("Asha", "", "9876543210", "Hello")
        // An empty email counts as a missing field, and "asha@" fails the email check.
        assertEquals(context.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast())
        contact("Asha", "asha@", "9876543210", "Hello")
        assertEquals(context.getString(R.string.please_enter_valid_email_id), ShadowToast.getTextOfLatestToast())
        contact("Asha", "asha@mail.example", "+919876543210", "Hello")
        // A number written with a leading "+91" is refused, while the bare "9876543210" passes in
        // the next test.
        assertEquals(context.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast())
        // None of the three refused forms stored a contact message.
        assertEquals("[]", Backend.docs("contact_messages", ""))
    }

    @Test fun contactAndFeedbackAreSent() {
        val contact = contact("Asha", "asha@mail.example", "9876543210", "When is my next good day?")
        // The button is disabled as soon as a valid form is sent, and the screen finishes once the
        // send completes.
        assertFalse(contact.submitText.isEnabled)
        Misc.await { contact.isFinishing }
        val sent = JSONArray(Backend.docs("contact_messages", "")).getJSONObject(0)
        assertEquals("asha@mail.example", sent.getString("email"))
        // The mobile number travels inside the message text, not as a field of its own.
        assertTrue(sent.getString("message").contains("Mobile Number: 9876543210"))

        val feedback = Robolectric.buildActivity(Feedback::class.java).setup().get()
        feedback.NameEditText.setText("Asha")
        feedback.MailIdEditText.setText("asha@mail.example")
        feedback.MessageEditText.setText("Lovely app")
        feedback.submitButton1.performClick()
        Misc.await { feedback.isFinishing }
        // Feedback goes to the same contact_messages collection, as the second document, with the
        // message followed by a " <br> FEEDBACK" marker.
        assertTrue(JSONArray(Backend.docs("contact_messages", "")).getJSONObject(1).getString("message").startsWith("Lovely app <br> FEEDBACK"))
    }

    /** A feedback reply with an error status has no body: the screen stays open and says so. */
    @Test fun aFailedFeedbackReplyKeepsTheFormOpen() {
        val feedback = Robolectric.buildActivity(Feedback::class.java).setup().get()
        // Passes the reply callback an HTTP 500 response directly, with no call object and an
        // empty error body.
        CallbackRouter(feedback, 29).onResponse(null, retrofit2.Response.error<String>(500, "".toResponseBody(null)))
        assertTrue(feedback.submitButton1.isEnabled)
        assertFalse(feedback.isFinishing)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    /** A host for the rating dialog, as the screens that show it are (ResultListener). */
    class Host : FragmentActivity(), ResultListener {
        /**
         * Holds whatever the dialog passes to updateResult; null means no result has arrived yet.
         */
        var result: String? = null
        override fun updateResult(bitmap: String) { result = bitmap }
    }

    @Test fun aRatingIsSentAsFeedbackAndNotAskedAgain() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = RatingDialogFragment()
        dialog.show(host.supportFragmentManager, "fragment_edit_name")
        // executePendingTransactions makes the show take effect immediately, so requireView has a
        // view to return.
        host.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()
        view.findViewById<View>(R.id.submit_btn)!!.performClick()
        // Submitting before any stars are set shows the string_05a4 toast. No document is stored,
        // because the first feedback document read below is the 5-star one.
        assertEquals(context.getString(R.string.string_05a4), ShadowToast.getTextOfLatestToast())

        view.findViewById<RatingBar>(R.id.rating_bar_08ff)!!.rating = 5f
        view.findViewById<EditText>(R.id.tips_input_0aeb)!!.setText("More panchang details")
        view.findViewById<View>(R.id.submit_btn)!!.performClick()
        Misc.await { host.result != null }
        assertEquals(context.getString(R.string.string_08c9), host.result)
        val rating = JSONArray(Backend.docs("feedback", "")).getJSONObject(0)
        // The stars are stored as the float's text, so 5f becomes "5.0".
        assertEquals("5.0", rating.getString("stars"))
        assertEquals("More panchang details", rating.getString("message"))
        // RATING_DONE in APP_PREFERENCES marks the rating as given, and the dialog then opens the
        // app's Play Store page.
        assertTrue(host.getSharedPreferences("APP_PREFERENCES", 0).getBoolean("RATING_DONE", false))
        assertEquals("https://play.google.com/store/apps/details?id=" + context.packageName, shadowOf(host).nextStartedActivity.dataString)
    }

    @Test fun anOlderVersionIsOfferedTheUpdate() {
        // With "1.0" stored and "4.0" as the latest version, the screen shows the update layout
        // with three children.
        context.getSharedPreferences("APP_PREFERENCES", 0).edit().putString("APP_VERSION_CODE", "1.0").commit()
        val check = Robolectric.buildActivity(CheckUpdatedActivity::class.java).setup().get()
        Misc.await { check.mainLayout.visibility == View.VISIBLE }
        assertEquals("New Update is Available : 4.0", check.labelText.text.toString())
        assertEquals(3, check.mainLayout.childCount)
        check.updateButton.performClick()
        assertEquals("market://details?id=" + context.packageName, shadowOf(check).nextStartedActivity.dataString)

        // When the stored version equals the latest, the error layout shows and btnStatus is
        // recorded as false.
        context.getSharedPreferences("APP_PREFERENCES", 0).edit().putString("APP_VERSION_CODE", "4.0").commit()
        val current = Robolectric.buildActivity(CheckUpdatedActivity::class.java).setup().get()
        Misc.await { current.errorLayout.visibility == View.VISIBLE }
        assertFalse(current.appPreferences.getBoolean("btnStatus", true))

        context.getSharedPreferences("APP_PREFERENCES", 0).edit().putString("APP_VERSION_CODE", "1.0").commit()
        // Runs VersionService's start command directly with flags 0 and start id 1; the test then
        // waits for the reply to be recorded under RESULT_DATA.
        Robolectric.buildService(VersionService::class.java).create().startCommand(0, 1)
        Misc.await { context.getSharedPreferences("APP_PREFERENCES", 0).contains("RESULT_DATA") }
    }

    @Test fun theRatePromptsLaterWaitsADayAndNoThanksStopsIt() {
        // The prompt is opened from ElementActivity's rate-app menu item, so the profile is stored
        // before that screen is built.
        Misc.activateProfile(context)
        val screen = Robolectric.buildActivity(ElementActivity::class.java).setup().get()
        val before = System.currentTimeMillis()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_rateapp))
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // BUTTON_NEUTRAL stores a next-prompt time in app_rater as a string of milliseconds.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands button clicks on through its handler
        val raterPrefs = context.getSharedPreferences("app_rater", 0)
        val later = raterPrefs.getString("first_launch_time", null)!!.toDouble()
        // The stored time must be one day, 86,400,000 ms, after the tap. Bounding it between
        // before + 1 day and now + 1 day brackets the moment the clock was read.
        assertTrue(later >= before + 86_400_000 && later <= System.currentTimeMillis() + 86_400_000)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_rateapp))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button records flag_dont_show in app_rater.
        assertTrue(raterPrefs.getBoolean("flag_dont_show", false))
    }

}
