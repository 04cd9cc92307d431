package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import backend.Backend;
import backend.BackendRule;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.sellara.calrolix.model.ChartDataEvent;
import com.sellara.calrolix.view.activity.gochar.GoChar;
import com.sellara.calrolix.view.fragments.gochar.AnimGocharFragment;
import com.sellara.calrolix.view.fragments.gochar.CurrentGocharFragment;
import com.teltator.vedicrishigochar.model.ChartSign;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: the transit screen. No menu, card or link of the app opens GoChar, so it is started
 * directly here.
 */
@RunWith(RobolectricTestRunner.class)
public class GoCharTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void currentPageDrawsTheTransitChartAndAModeChangeRebuildsThePages() throws Exception {
        KpVarsh.activateProfile(app);
        GoChar screen = Robolectric.buildActivity(GoChar.class, new Intent(app, GoChar.class)).setup().get();
        CurrentGocharFragment current = KpVarsh.page(screen, CurrentGocharFragment.class);
        KpVarsh.page(screen, AnimGocharFragment.class);

        assertTrue(KpVarsh.await(() -> current.chart != null));
        assertEquals(current.container, current.chart.getParent());

        screen.onDataChanged(new ChartDataEvent(1));
        KpVarsh.idle();
        assertEquals(1, screen.getSettings().getMode());
        assertNotSame(current, KpVarsh.page(screen, CurrentGocharFragment.class));
    }

    @Test
    public void eachBodyStandsInItsSignByDegreeAndTheAscendantIsLeftOut() throws Exception {
        String reply = "[{\"name\":\"Sun\",\"fullDegree\":125.4},{\"name\":\"Moon\",\"fullDegree\":359.9},"
                + "{\"name\":\"Mars\",\"fullDegree\":120.0},{\"name\":\"Ascendant\",\"fullDegree\":10.0}]";
        String[] names = app.getResources().getStringArray(com.sellara.calrolix.R.array.gochar_sign_names);
        ArrayList<ChartSign> signs = CurrentGocharFragment.toSigns(reply, names);

        assertEquals(12, signs.size());
        assertEquals("Leo", signs.get(4).getName());
        assertEquals(5, signs.get(4).getNumber());
        assertEquals(2, signs.get(4).getEntries().size());
        assertEquals("Su", signs.get(4).getEntries().get(0).getLabel());
        assertEquals(1, signs.get(11).getEntries().size());
        assertEquals(0, signs.get(0).getEntries().size());
    }

    @Test
    public void theBodiesOfNowAreAskedAtTheProfilesClockWhenTheDeviceIsInAnotherZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            KpVarsh.activateProfile(app);
            String before = profileClock();
            GoChar screen = Robolectric.buildActivity(GoChar.class, new Intent(app, GoChar.class)).setup().get();
            CurrentGocharFragment current = KpVarsh.page(screen, CurrentGocharFragment.class);
            assertTrue(KpVarsh.await(() -> current.chart != null));
            String after = profileClock();

            String body = null;
            for (JsonElement r : JsonParser.parseString(Backend.requests()).getAsJsonArray()) {
                if (r.getAsJsonObject().get("path").getAsString().endsWith("planets")) {
                    body = "&" + r.getAsJsonObject().get("body").getAsString() + "&";
                }
            }
            String sent = field(body, "day") + "-" + field(body, "month") + "-" + field(body, "year") + " "
                    + field(body, "hour") + ":" + field(body, "min");
            assertTrue(sent + " is not " + before, sent.equals(before) || sent.equals(after));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    private static String field(String form, String name) {
        int at = form.indexOf("&" + name + "=") + name.length() + 2;
        return form.substring(at, form.indexOf('&', at));
    }

    /** Now on the clock of the profile's zone (5.5), as day-month-year hour:min. */
    private static String profileClock() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
        return c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR) + " "
                + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }
}
