/*
 * Checks how HomePage shows the promo dialog that the backend's data_dialog entry describes, one
 * test per kind of content. openWith() sets up a returning user, stores the promo as the backend
 * entry and runs the application's onCreate. It then waits for the start-up request and starts the
 * app through AppRun, which must land on HomePage. Each test looks up the fragment tagged "form"
 * and checks its class and visible texts with shows(). The kind of dialog follows the content key
 * present: form1 gives FormOneDialogFragment, form3 gives FormThreeDialog and form7 gives
 * SliderDialog, and a reply with none of these closes the dialog at once.
 */
package parts.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.dialogs.FormOneDialogFragment;
import app.dialogs.FormThreeDialog;
import app.dialogs.SliderDialog;
import backend.Backend;
import backend.BackendRule;
import parts.push.Push;
import start.AppRun;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promo dialog the services_keys.php reply brings, on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * run.start() gives the screen the app opens first, and run.open() gives the screen for a
     * started Intent. run.opened lists what was opened, in order.
     */
    private final AppRun run = new AppRun();

    /** A returning user with a profile opens the app while the backend holds this promo. */
    private HomePage openWith(String promo) throws Exception {
        Push.returningUser(app, true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_language", "en")
                .putString("x-app-guest-user", "guest-1").putBoolean("panchang_widget_tutorial_shown", true).commit();
        // The promo is registered as the data_dialog entry before the app starts, so the start-up
        // request receives it.
        Backend.put("data_dialog", "", "1", promo);
        // The app's start asks services_keys.php on AsyncTask's serial executor; a task queued behind
        // it waits for that reply.
        ((AnalyticsApplication) app).onCreate();
        // An empty task that is executed and then awaited with get() blocks until every task
        // queued before it on the serial executor has finished, including the start-up request.
        // idle() then runs what that reply posted to the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = run.start();
        // The message names the screen that was reached, so a failure shows where start-up went
        // instead.
        assertTrue("a returning user reaches home, not " + screen, screen instanceof HomePage);
        return (HomePage) screen;
    }

    /**
     * findViewsWithText matches views whose text contains text, ignoring case. The first match
     * must also be shown, meaning it and all its ancestors are visible and attached to the window.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void homeShowsTheFormOnePromoAndItsButtonOpensTheKundli() throws Exception {
        // dialog_go_to_activity true with dialog_go_to 1 makes the dialog's button open the kundli
        // screen.
        HomePage home = openWith("{\"dialog\":{\"dialog_show_id\":41,\"dialog_go_to_activity\":true,\"dialog_go_to\":1},"
                + "\"form1_dialog_content\":{\"dialog_title\":\"Your year ahead\",\"dialog_desc\":\"Read what 2026 holds\","
                + "\"dialog_button_text\":\"See my kundli\",\"dialog_img_url\":\"\"}}");
        Fragment promo = home.getSupportFragmentManager().findFragmentByTag("form");
        assertTrue(promo instanceof FormOneDialogFragment);
        Dialog dialog = ((FormOneDialogFragment) promo).getDialog();
        assertTrue(shows(dialog, "Your year ahead") && shows(dialog, "Read what 2026 holds"));
        ArrayList<View> button = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(button, "See my kundli", View.FIND_VIEWS_WITH_TEXT);

        button.get(0).performClick();
        // run.open builds the activity for the recorded Intent, so the button's effect is checked
        // on a real screen.
        Activity next = run.open(shadowOf(home).getNextStartedActivity());
        assertTrue("the button opens the kundli, not " + next, next instanceof AllScreenModify);
        assertFalse(dialog.isShowing());
        // The home screen under the kundli does not bring the same promo again.
        HomePage again = (HomePage) run.opened.get(run.opened.size() - 2).get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("form"));
    }

    @Test
    public void aSliderPromoShowsItsPagesInTurn() throws Exception {
        // The counter reads "1 of 2" at first. After five seconds of looper time it must read "2
        // of 2" with currentPage at 1, so the zero-based index and the one-based label stay one
        // apart.
        HomePage home = openWith("{\"dialog\":{\"dialog_show_id\":42},\"form7_dialog_content\":{"
                + "\"dialog_layout_per_item_duration_to_slide\":4,\"viewpager_img\":["
                + "{\"dialog_title\":\"Mercury turns direct\",\"dialog_desc\":\"Plans move again\"},"
                + "{\"dialog_title\":\"Full moon on Friday\",\"dialog_desc\":\"A night for mantras\"}]}}");
        Fragment promo = home.getSupportFragmentManager().findFragmentByTag("form");
        assertTrue(promo instanceof SliderDialog);
        Dialog dialog = ((SliderDialog) promo).getDialog();
        assertTrue(shows(dialog, "1 of 2") && shows(dialog, "Mercury turns direct"));

        // Each page stays for its duration, then the next one comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shows(dialog, "2 of 2") && shows(dialog, "Full moon on Friday"));
        assertEquals(1, ((SliderDialog) promo).currentPage);
    }

    @Test
    public void aPromoWithAShortHexColourStillShows() throws Exception {
        // The title colour has only three hex digits, and that must not keep the dialog from
        // showing.
        HomePage home = openWith("{\"dialog\":{\"dialog_show_id\":44},\"form3_dialog_content\":{"
                + "\"dialog_title\":\"New moon offer\",\"dialog_title_color\":\"#fff\",\"dialog_img_url\":\"\"}}");
        Fragment promo = home.getSupportFragmentManager().findFragmentByTag("form");
        assertTrue(promo instanceof FormThreeDialog);
        assertTrue(shows(((FormThreeDialog) promo).getDialog(), "New moon offer"));
    }

    @Test
    public void aPromoWithNoImagesStillShows() throws Exception {
        // An empty viewpager_img array must still leave the slider dialog showing.
        HomePage home = openWith("{\"dialog\":{\"dialog_show_id\":45},\"form7_dialog_content\":{"
                + "\"dialog_layout_per_item_duration_to_slide\":4,\"viewpager_img\":[]}}");
        Fragment promo = home.getSupportFragmentManager().findFragmentByTag("form");
        assertTrue(promo instanceof SliderDialog);
        assertTrue(((SliderDialog) promo).getDialog().isShowing());
    }

    @Test
    public void aPromoWithNoFormContentClosesAtOnce() throws Exception {
        // With only the dialog block present, a dialog is still created and then dismissed. The
        // latest dialog exists but is not showing, and no "form" fragment stays added.
        HomePage home = openWith("{\"dialog\":{\"dialog_show_id\":43}}");
        assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("form"));
    }
}
