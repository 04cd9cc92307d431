/*
 * Opens the daily prediction screen for the active profile with Robolectric and checks each page
 * against the API's own reply. Each test first stores the profile and keys through
 * DailyMatch.activateProfile, builds the activity from an intent, finds the page among the
 * screen's fragments, and then polls the main looper with DailyMatch.await until the page shows
 * data. The test reads back the request the page sent from the backend's log and checks its form
 * fields against Asha's birth data. It then sends the same request again, so the expected values
 * come from the reply rather than being written into the test.
 */
package parts.dailymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.sync.store.ServiceItem;
import app.sync.store.ServicesFragment;

import backend.BackendRule;

import calrolix.daily.BiorhythmFragment;
import calrolix.daily.MoonBiorhythmFragment;
import calrolix.daily.DailyNakshatraFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily prediction, panch pakshi and biorhythm of the active profile, as Home's menu
 * (HomeMenuDialog, SeeAllAdapter, MenuAdapter) opens DailyPredictionMainModify.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyPredictionTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Reads a TextView of a page as a string; the cast is unchecked, so the id must name a
     * TextView in a page whose view has already been created.
     */
    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    static DailyPredictionMainModify open(Context app, Intent intent) {
        // setup() takes the activity through create, start, resume and making it visible, so its
        // pages exist when this returns.
        return Robolectric.buildActivity(DailyPredictionMainModify.class, intent).setup().get();
    }

    @Test
    public void predictionOfTheActiveProfileThenItsBiorhythmChart() throws Exception {
        DailyMatch.activateProfile(app);
        DailyPredictionMainModify screen = open(app, new Intent(app, DailyPredictionMainModify.class));
        DailyNakshatraFragment daily = DailyMatch.page(screen, DailyNakshatraFragment.class);
        // Waits until the card is shown and the travel text is filled, so the checks below compare
        // the page's finished text.
        assertTrue(DailyMatch.await(() -> daily.cardView.getVisibility() == View.VISIBLE && text(daily, R.id.travel_tv_0b39).length() > 0));

        // Only the first logged request to this path is used; a path ending in /next does not
        // match, since the given suffix must end the path.
        JSONObject asked = DailyMatch.requests("/daily_nakshatra_prediction").getJSONObject(0);
        JSONObject form = DailyMatch.form(asked);
        // Asha was born on the 14th, in 1990, in Jaipur, so these are her fields as the request
        // carried them.
        assertEquals("14", form.getString("day"));
        assertEquals("1990", form.getString("year"));
        assertEquals("Jaipur", form.getString("place"));
        JSONObject prediction = new JSONObject(DailyMatch.replay(asked)).getJSONObject("prediction");
        assertEquals(prediction.getString("health"), text(daily, R.id.health_tv_04f8));
        assertEquals(prediction.getString("travel"), text(daily, R.id.travel_tv_0b39));

        // The biorhythm tab: today's three cycles over their bars, and the average as one bar.
        screen.binding.tabLayout.getTabAt(2).select();
        BiorhythmFragment biorhythm = DailyMatch.page(screen, BiorhythmFragment.class);
        assertTrue(DailyMatch.await(() -> biorhythm.loadingIndicator.getVisibility() == View.GONE));
        JSONObject cycles = new JSONObject(DailyMatch.replay(DailyMatch.requests("/biorhythm").getJSONObject(0)));
        int physical = cycles.getJSONObject("physical").getInt("percent");
        assertEquals(String.valueOf(physical), biorhythm.titleView.getText().toString());
        assertEquals(String.valueOf(cycles.getJSONObject("intellectual").getInt("percent")), biorhythm.dateView.getText().toString());
        // The second container must hold exactly one child, the bar that carries the physical
        // percent.
        assertEquals(1, biorhythm.secondContainer.getChildCount());
        ProgressBar bar = biorhythm.secondContainer.getChildAt(0).findViewById(R.id.progressBar);
        // A bar's progress is the percent without its sign: a physical cycle at -42 shows "-42" in
        // the title but fills its bar to 42.
        assertEquals(Math.abs(physical), bar.getProgress());
        // The average is shown on its own bar, again by size only.
        assertEquals(Math.abs(cycles.getJSONObject("average").getInt("percent")), biorhythm.loadingBar.getProgress());
    }

    @Test
    public void panchPakshiPageShowsTheBirthBirdAndTheDaysPeriods() throws Exception {
        DailyMatch.activateProfile(app);
        // The extra asks for page 1 as text, so the screen opens on that page rather than the
        // first one.
        DailyPredictionMainModify screen = open(app, new Intent(app, DailyPredictionMainModify.class).putExtra("dataPresent", "1"));
        MoonBiorhythmFragment pakshi = DailyMatch.page(screen, MoonBiorhythmFragment.class);
        // Waits until the right table holds five rows; the left table must then hold five as well.
        assertTrue(DailyMatch.await(() -> pakshi.rightTable.getChildCount() == 5));

        JSONObject reply = new JSONObject(DailyMatch.replay(DailyMatch.requests("/moon_biorhythm").getJSONObject(0)));
        JSONObject bird = reply.getJSONObject("birth_pakshi_details");
        assertEquals(bird.getString("pakshi"), pakshi.statusView.getText().toString());
        // JSONArray.join puts quotes round each string, so the quotes are stripped:
        // ["Sunday","Monday"] joins to "Sunday", "Monday" and then reads Sunday, Monday.
        assertEquals(bird.getJSONArray("day_ruling_days").join(", ").replace("\"", ""), pakshi.dateView.getText().toString());
        assertEquals(reply.getString("moon_state"), pakshi.moonStatusView.getText().toString());
        assertEquals(5, pakshi.leftTable.getChildCount());
        // Each row: the activity over its meaning, then the period's start and end.
        TableRow first = (TableRow) pakshi.leftTable.getChildAt(0);
        // The left table's first row is matched with the first period of the reply's day cycle.
        JSONObject period = reply.getJSONObject("activity_cycle").getJSONArray("day").getJSONObject(0);
        assertEquals(period.getString("activity"), ((TextView) ((LinearLayout) first.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(period.getString("start_time"), ((TextView) first.getChildAt(1)).getText().toString());
        // The content must be visible once the tables are filled.
        assertEquals(View.VISIBLE, pakshi.content.getVisibility());
    }

    @Test
    public void servicesTabShowsThePanchangCardWithItsOwnSubtitle() throws Exception {
        DailyMatch.activateProfile(app);
        DailyPredictionMainModify screen = open(app, new Intent(app, DailyPredictionMainModify.class));
        screen.binding.tabLayout.getTabAt(3).select();
        // Waits until a ServicesFragment with a created view is attached, before page() looks it
        // up.
        assertTrue(DailyMatch.await(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ServicesFragment && f.getView() != null)));
        ServicesFragment services = DailyMatch.page(screen, ServicesFragment.class);
        // Picks the service item that opens NewPanchang; get() fails the test if there is none.
        ServiceItem panchang = services.items.stream().filter(item -> item.activityClass == NewPanchang.class).findFirst().get();
        assertEquals(app.getString(R.string.home_panchang_Subtitle), panchang.subtitle);
    }
}
