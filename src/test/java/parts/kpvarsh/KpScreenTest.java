/*
 * Drives KpMainModify with BackendRule applied and checks that the kp_birth_chart and kp_horoscope
 * replies land in the chart, house table and significator pages. Each test stores the active
 * profile and opens the screen on a chosen page through the "page" extra. It then finds pages with
 * KpVarsh.page and polls with KpVarsh.await, because replies arrive off the main thread. The
 * second test also counts kp_horoscope requests in Backend's log, to show that the significator
 * switch reuses the reply already held.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.astro.handlers.ChartSelectionFragment;
import app.astro.handlers.KpCombineParticularUserModel;
import app.astro.handlers.KpCombineParticularUserModelSimplify;
import app.astro.handlers.KpDetailFragment;
import app.astro.handlers.KpSignificatorsFragment;
import app.astro.handlers.KpInfoFragment;

import backend.Backend;
import backend.BackendRule;
import backend.Derive;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.view.activity.kp.KpMainModify;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The KP screen of the active profile, as HomeMenuDialog and the see-all lists open it. */
@RunWith(RobolectricTestRunner.class)
public class KpScreenTest {
    /**
     * Applied around each test; Backend.requests() below reads the log of requests made during the
     * test.
     */
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Reads the text of a row's view by id; the id must belong to a TextView or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void kpChartAndHouseTableShowTheReply() throws Exception {
        KpVarsh.activateProfile(app);
        // Page 2 is shown, and the pager also keeps its neighbours, so both the chart page and the
        // house page exist.
        KpMainModify screen = Robolectric.buildActivity(KpMainModify.class,
                new Intent(app, KpMainModify.class).putExtra("page", 2)).setup().get();
        ChartSelectionFragment chartPage = KpVarsh.page(screen, ChartSelectionFragment.class);
        KpInfoFragment housePage = KpVarsh.page(screen, KpInfoFragment.class);

        // The chart view is added only after the reply arrives; await gives false after about 10
        // s, which fails the assertion.
        assertTrue(KpVarsh.await(() -> chartPage.chartContainer.getChildCount() > 0));
        ChartView chart = (ChartView) chartPage.chartContainer.getChildAt(0);
        // kp_birth_chart: the houses run on from the ascendant's sign with the nine planets in them.
        for (int i = 1; i < 12; i++) {
            // Sign numbers run 1 to 12 and wrap: after 5 comes 5 % 12 + 1 = 6, and after 12 comes
            // 12 % 12 + 1 = 1.
            assertEquals(chart.signs[i - 1] % 12 + 1, chart.signs[i]);
        }
        // The planet labels are joined into one string, so the check ignores which house holds
        // each planet.
        String planets = String.join(" ", chart.planets);
        for (String planet : new String[]{"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke"}) {
            assertTrue(planet, planets.contains(planet));
        }

        // kp_horoscope's houses: twelve cusps from the same ascendant, with their lords abbreviated.
        assertTrue(KpVarsh.await(() -> housePage.container.getChildCount() == 12));
        // Row h is house h + 1.
        for (int h = 0; h < 12; h++) {
            View row = housePage.container.getChildAt(h);
            assertEquals(String.valueOf(h + 1), text(row, R.id.house_no_text_051c));
            // The first word of the degree text is the sign name.
            String sign = text(row, R.id.degree_text_09e2).split(" ")[0];
            int index = Arrays.asList(Derive.SIGNS).indexOf(sign);
            // chart.signs counts from 1 while Derive.SIGNS indexes from 0. With the ascendant in
            // sign 5, row 0 expects index (5 - 1 + 0) % 12 = 4, and row 8 expects 12 % 12 = 0.
            assertEquals(sign, (chart.signs[0] - 1 + h) % 12, index);
            // The lord is shown as its first two letters, for example index 4 gives "Sun", shown
            // as "Su".
            assertEquals(KpVarsh.SIGN_LORDS[index].substring(0, 2), text(row, R.id.sign_lord_text_09f3));
        }
    }

    @Test
    public void significatorSwitchRedrawsTheSameReplyWithoutAskingAgain() throws Exception {
        KpVarsh.activateProfile(app);
        // Page 4 is the significator list; the house page and the level page are kept next to it.
        KpMainModify screen = Robolectric.buildActivity(KpMainModify.class,
                new Intent(app, KpMainModify.class).putExtra("page", 4)).setup().get();
        KpSignificatorsFragment page = KpVarsh.page(screen, KpSignificatorsFragment.class);
        RecyclerView list = (RecyclerView) page.binding.secondView;

        KpInfoFragment houses = KpVarsh.page(screen, KpInfoFragment.class);
        KpDetailFragment levels = KpVarsh.page(screen, KpDetailFragment.class);
        // The page and both neighbours have their kp_horoscope replies before the requests are counted.
        assertTrue(KpVarsh.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9
                && houses.container.getChildCount() == 12 && levels.container.getChildCount() == 12));
        // The first row is the Sun, with a name that carries a trailing space.
        KpCombineParticularUserModel sun = (KpCombineParticularUserModel) page.planetRows.get(0);
        assertEquals("Sun ", sun.planetName);
        // Levels are shown as comma-separated numbers in parentheses, such as "(2, 5, 7, 11)".
        assertTrue(sun.planetLevels.matches("\\(\\d+(, \\d+)*\\)"));
        // Splitting the log on the path gives one more part than its occurrences, for example "a
        // kp_horoscope b kp_horoscope c" gives 3. Only the before and after counts are compared,
        // so the offset cancels out.
        int asked = Backend.requests().split("kp_horoscope").length;

        ((SwitchMaterial) page.binding.thirdView).setChecked(true);
        // Only posted work is run, with no wait, since the switch must not bring a new network
        // reply.
        KpVarsh.idle();
        // The list now uses the reduced adapter and still holds nine rows.
        assertEquals(page.significatorAdapter, list.getAdapter());
        assertEquals(9, list.getAdapter().getItemCount());
        KpCombineParticularUserModelSimplify reduced = (KpCombineParticularUserModelSimplify) page.significatorRows.get(0);
        // The reduced row carries the same nakshatra lord, so it is built from the same reply.
        assertEquals(sun.nakshtraLordName, reduced.nakshtraLordName);
        // An unchanged count means the switch sent no new kp_horoscope request.
        assertEquals(asked, Backend.requests().split("kp_horoscope").length);
    }
}
