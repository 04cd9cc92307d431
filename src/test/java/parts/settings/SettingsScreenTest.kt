/*
 * Drives the settings screen through real preference clicks, dialogs and activity results, then
 * checks the stored preferences and the chart cache. settings() starts AppSettings, keeps its
 * controller in opened for close() and returns the settings fragment. pick() taps a list
 * preference, picks an entry and returns the confirm dialog that follows. idle() runs queued
 * main-looper work between steps.
 */
package parts.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.db.AppDatabaseHelper
import app.sync.store.ResponseHandler
import backend.BackendRule
import backend.Store
import com.sellara.calrolix.R
import com.sellara.calrolix.service.AnalyticsApplication
import com.sellara.calrolix.utils.PlaceSelectionActivity
import com.sellara.calrolix.view.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The settings screen, opened the way the account tab's "settings" entry opens it
 * (NavigationFragment: an Intent for AppSettings, no extras): it shows the primary profile, and a
 * list choice is stored only once the user confirms it in the dialog its change listener shows; a
 * place picked in the place search becomes the default place, with the timezone the astrology API
 * gives it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val backend = BackendRule()

    /**
     * Every controller settings() starts is kept here, so close() can take each through pause,
     * stop and destroy after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After fun close() = opened.forEach { it.pause().stop().destroy() }

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The default shared preferences, where the list preferences keep their values.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    private fun settings(): AppSettings.SettingsFragment {
        // Set before the activity is built, so it is in place when the screen's creation runs.
        AnalyticsApplication.appContext = context
        // setup() takes the activity through create, start, resume and visible; also adds the
        // controller to opened before the activity is returned.
        val screen = Robolectric.buildActivity(AppSettings::class.java, Intent(context, AppSettings::class.java)).setup().also { opened += it }.get()
        // Runs posted main-looper work before the fragment is looked up.
        idle()
        return screen.supportFragmentManager.findFragmentById(R.id.settings_container) as AppSettings.SettingsFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the list preference and picks its [index]th entry, as the user does; returns the confirm dialog. */
    private fun pick(settings: AppSettings.SettingsFragment, list: ListPreference, index: Int): AlertDialog {
        // Shows the preference library's list dialog as a DialogFragment under the tag looked up
        // next.
        list.performClick()
        idle()
        val choices = settings.parentFragmentManager
            .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment
        val items = (choices.dialog as androidx.appcompat.app.AlertDialog).listView
        // Passing index as both position and id acts like a tap on that entry, which closes the
        // list and calls the preference's change listener.
        items.performItemClick(items, index, index.toLong())
        idle()
        // The confirm dialog is a framework AlertDialog, unlike the appcompat list dialog, so
        // ShadowAlertDialog finds it as the latest one shown.
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Opens AstroDatabase at version 17 and counts the rows of its astro table.
     */
    private fun cachedReplies() =
        AppDatabaseHelper(context, "AstroDatabase", null, 17).readableDatabase.use { DatabaseUtils.queryNumEntries(it, "astro") }

    @Test fun showsThePrimaryProfileAndAConfirmedAyanamshaDropsTheCachedCharts() {
        prefs.edit().putString("PRIMARY_PROFILE_NAME", "Ravi Kumar").commit()
        // One cached row beforehand, so a count of zero after confirming shows the cache was
        // cleared and not simply never filled.
        ResponseHandler(context).insertAstroRow("7", "planets", "{}", "en")
        val settings = settings()
        assertEquals("Ravi Kumar", settings.findPreference<Preference>("primary_profile")!!.summary)

        val confirm = pick(settings, settings.vedicAyanamshaPreference, 1)
        assertEquals("Change the ayanamsha from Lahiri to KP?", shadowOf(confirm).message)
        // The stored value is still Lahiri while the dialog is open: the change is held back until
        // the user confirms.
        assertEquals("Lahiri", prefs.getString("PREF_ASTRO_AYANAMSHA_TYPE", null))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("KP", prefs.getString("PREF_ASTRO_AYANAMSHA_TYPE", null))
        assertEquals(0L, cachedReplies())
    }

    @Test fun aKpAyanamshaOrChartStyleTheUserDoesNotConfirmStaysAsItWas() {
        val settings = settings()
        // Entry 6 of the KP list is KP New, as the confirm message shows.
        val kp = pick(settings, settings.kpAyanamshaPreference, 6)
        assertEquals("Change the ayanamsha from KP to KP New?", shadowOf(kp).message)
        kp.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("KP New", prefs.getString("PREF_KP_AYANAMSHA_TYPE", null))

        val style = pick(settings, settings.chartStylePreference, 1)
        assertEquals("Change the chart style from North Style to South Style?", shadowOf(style).message)
        // The negative button declines, so the stored chart style stays North Style.
        style.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("North Style", prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", null))
    }

    @Test fun aPickedPlaceBecomesTheDefaultWithTheTimezoneTheApiGivesIt() {
        // The place change refreshes the panchang widget (PanchangWidgetReceiver queues its worker).
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Puts the Store's astrology API user id and key into the preferences before the screen
        // opens, since the picked place's timezone comes from that API.
        prefs.edit().putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit()
        val settings = settings()
        // Mumbai is the place shown before any pick.
        assertEquals("Mumbai, Maharashtra, India", settings.placePreference.summary)
        settings.placePreference.performClick()
        val screen = shadowOf(settings.requireActivity())
        // The click starts the place search for a result; the shadow records that intent instead
        // of running the activity.
        val search = screen.nextStartedActivityForResult.intent
        assertEquals(PlaceSelectionActivity::class.java.name, search.component!!.className)
        // Feeds a result back as if PlaceSelectionActivity had finished with it; the coordinates
        // go in as strings under lat and lang.
        screen.receiveResult(search, Activity.RESULT_OK, Intent().putExtra("city_name", "Sydney, Australia")
            .putExtra("lat", "-33.87").putExtra("lang", "151.21").putExtra("country_name", "Australia"))
        var tries = 0
        // Polls for up to 200 × 20 ms = 4 s while the summary still shows the old 5.5 offset,
        // idling so the API answer can be applied on the main thread.
        while (settings.timezonePreference.summary == "5.5" && tries++ < 200) { Thread.sleep(20); idle() }
        // Sydney's offset comes back as 10.0 hours.
        assertEquals("10.0", settings.timezonePreference.summary)
        assertEquals("Sydney, Australia", settings.placePreference.summary)
        val saved = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
        // The coordinates are stored as the same strings under D_LAT and D_LON in APP_PREFERENCES.
        assertEquals(listOf("-33.87", "151.21"), listOf(saved.getString("D_LAT", null), saved.getString("D_LON", null)))
    }
}
