/*
 * Drives match-making end to end: profiles are picked on MatchProfiles through its profile list
 * dialog, the match button's intent is used to build MatchingMain, and each test checks one of its
 * tabs. MatchRulesTest also uses pick and matchBoyAndGirl. Tabs that call the API are checked
 * against the logged request's form fields, which carry Ravi's data under m_ names and Asha's
 * under f_ names, and against a replay of that request.
 */
package parts.dailymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.daltetix.AshtakootFragment;
import app.daltetix.ChartFragment;
import app.daltetix.ManglikFragment;

import backend.BackendRule;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.newmatching.MatchingMain;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import profile.dialogs.ProfileListListener;
import profile.dialogs.ProfileSyncDialog;

/**
 * A boy's and a girl's profile picked on MatchProfiles (AbstractActivity's menu and Home's
 * cards open it), then MatchingMain's tabs for the pair.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchMakingTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /** Taps a side and picks the profile in the profile list dialog it opens. */
    static void pick(MatchProfiles screen, int side, String profile) {
        screen.findViewById(side).performClick();
        // Idling lets the click show the dialog, so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileSyncDialog dialog = (ProfileSyncDialog) screen.getSupportFragmentManager().findFragmentByTag("SELECT_PROFILE");
        // Calls the dialog's listener as a tap on a row would, with the profile parsed by Gson as
        // the app stores it.
        new ProfileListListener(dialog).onProfileClick(DailyMatch.profile(profile));
        // A second idle lets the pick reach the screen before the next side or the match button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MatchingMain matchBoyAndGirl(Context app, String boy, String girl) {
        // Stores user_id and api_key so that MatchingMain's tabs find the API keys when they send
        // requests.
        DailyMatch.storeApiKeys(app);
        MatchProfiles screen = Robolectric.buildActivity(MatchProfiles.class).setup().get();
        pick(screen, R.id.llSelectMale, boy);
        pick(screen, R.id.llSelectFemale, girl);
        screen.findViewById(R.id.btnMatch).performClick();
        // Robolectric only records the started activity, so the test reads its intent and builds
        // MatchingMain from it, keeping whatever extras MatchProfiles put in.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatchingMain.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MatchingMain.class, next).setup().get();
    }

    @Test
    public void twoPickedProfilesGetTheirAshtakootPoints() throws Exception {
        MatchingMain matching = matchBoyAndGirl(app, DailyMatch.RAVI, DailyMatch.ASHA);
        matching.tabLayout.getTabAt(2).select();
        AshtakootFragment tab = DailyMatch.page(matching, AshtakootFragment.class);
        LinearLayout table = tab.getView().findViewById(R.id.container_00f3);
        // Eighteen children are nine rows, each followed by a divider; the wait ends when all of
        // them are drawn.
        assertTrue(DailyMatch.await(() -> table.getChildCount() == 18));

        JSONObject asked = DailyMatch.requests("/match_ashtakoot_points").getJSONObject(0);
        JSONObject form = DailyMatch.form(asked);
        // Ravi was born on the 3rd in Mumbai and Asha on the 14th in 1990, so the boy's side fills
        // the m_ fields and the girl's side the f_ fields.
        assertEquals("3", form.getString("m_day"));
        assertEquals("Mumbai", form.getString("m_place"));
        assertEquals("14", form.getString("f_day"));
        assertEquals("1990", form.getString("f_year"));
        JSONObject reply = new JSONObject(DailyMatch.replay(asked));
        // A row and a divider for each kuta, then the total: label, total points, points received.
        for (int i = 0; i < 9; i++) {
            // Rows sit at the even indexes 0, 2, ..., 16, with a divider after each.
            LinearLayout row = (LinearLayout) table.getChildAt(2 * i);
            JSONObject kuta = reply.getJSONObject(AshtakootFragment.ASHTAKOOT_NAMES[i]);
            assertEquals(kuta.getString("total_points"), ((TextView) row.getChildAt(1)).getText().toString());
            assertEquals(kuta.getString("received_points"), ((TextView) row.getChildAt(2)).getText().toString());
        }
        // Index 16 is the last row the loop reads, and its total-points cell must read 36.
        assertEquals("36", ((TextView) ((LinearLayout) table.getChildAt(16)).getChildAt(1)).getText().toString());
        // The reply is kept on the screen: the tab made again shows it without asking anew.
        assertEquals(reply.toString(), new JSONObject(matching.secondText).toString());
    }

    /** Deleting a profile from the list dialog asks with a Delete button. */
    @Test
    public void deletingFromTheProfileListAsksWithADeleteButton() {
        MatchProfiles screen = Robolectric.buildActivity(MatchProfiles.class).setup().get();
        screen.findViewById(R.id.llSelectMale).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileSyncDialog dialog = (ProfileSyncDialog) screen.getSupportFragmentManager().findFragmentByTag("SELECT_PROFILE");
        new ProfileListListener(dialog).onDeleteClick(DailyMatch.profile(DailyMatch.RAVI));
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete confirmation is the latest dialog shown, and its positive button must be
        // labelled Delete.
        assertEquals("Delete", asked.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** The manglik tab heads each section with its person's name. */
    @Test
    public void manglikTabNamesTheBoyAndTheGirl() throws Exception {
        MatchingMain matching = matchBoyAndGirl(app, DailyMatch.RAVI, DailyMatch.ASHA);
        matching.tabLayout.getTabAt(4).select();
        ManglikFragment tab = DailyMatch.page(matching, ManglikFragment.class);
        // The headings are checked without waiting, so they must already be set from the picked
        // names when the tab is made.
        assertEquals("Manglik report of Ravi", ((TextView) tab.getView().findViewById(R.id.manglik_male_text)).getText().toString());
        assertEquals("Manglik report of Asha", ((TextView) tab.getView().findViewById(R.id.manglik_female_text)).getText().toString());
    }

    /** The chart tab draws the boy's chart first and the girl's when she is chosen. */
    @Test
    public void chartTabSwitchesFromTheBoysChartToTheGirls() throws Exception {
        MatchingMain matching = matchBoyAndGirl(app, DailyMatch.RAVI, DailyMatch.ASHA);
        matching.tabLayout.getTabAt(5).select();
        ChartFragment tab = DailyMatch.page(matching, ChartFragment.class);
        // The first chart is drawn into a container that holds exactly one child, a ChartView.
        assertTrue(DailyMatch.await(() -> tab.chartContainer.getChildCount() == 1 && tab.chartContainer.getChildAt(0) instanceof ChartView));

        ((android.widget.RadioButton) tab.getView().findViewById(R.id.rbPlanets)).setChecked(true);
        // Checking that button must add a second D1 request while the container still holds a
        // single chart, the new one in place of the old.
        assertTrue(DailyMatch.await(() -> {
            try {
                return DailyMatch.requests("/horo_chart/D1").length() == 2 && tab.chartContainer.getChildCount() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        JSONArray charts = DailyMatch.requests("/horo_chart/D1");
        // In the log's order, the first D1 request carries day 3, which is Ravi's, and the second
        // carries day 14, which is Asha's.
        assertEquals("3", DailyMatch.form(charts.getJSONObject(0)).getString("day"));
        assertEquals("14", DailyMatch.form(charts.getJSONObject(1)).getString("day"));
    }
}
