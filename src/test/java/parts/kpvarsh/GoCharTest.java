/*
 * Starts the transit activity GoChar directly with a profile that KpVarsh has made active, and
 * checks its current-transit page. The tests cover where the chart is placed, that a mode change
 * rebuilds the pages, how positions become signs, the clock used for the positions request, and a
 * two-finger spread on the chart. KpVarsh.page fetches a page fragment of the screen, await polls
 * a condition, and idle runs pending main-thread work. The time-zone test changes the JVM default
 * zone and restores it in finally. field() and profileClock() turn the recorded request body and
 * the current time into the same day-month-year hour:min text so the two can be compared.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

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
 * The transit screen. No menu, card or link of the app opens GoChar, so it is started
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
        // The result is unused; the call only has to succeed.
        KpVarsh.page(screen, AnimGocharFragment.class);

        assertTrue(KpVarsh.await(() -> current.chart != null));
        assertEquals(current.container, current.chart.getParent());

        // ChartDataEvent(1) switches the settings to mode 1. After idle() the current page must be
        // a different fragment instance, which assertNotSame checks by identity.
        screen.onDataChanged(new ChartDataEvent(1));
        KpVarsh.idle();
        assertEquals(1, screen.getSettings().getMode());
        assertNotSame(current, KpVarsh.page(screen, CurrentGocharFragment.class));
    }

    @Test
    public void eachBodyStandsInItsSignByDegreeAndTheAscendantIsLeftOut() throws Exception {
        // At 30 degrees per sign, Sun at 125.4 falls at floor(125.4/30) = 4, the fifth sign,
        // number 5, and Mars at exactly 120.0 lands there too, so index 4 holds two entries with
        // Sun's "Su" first. Moon at 359.9 gives 11, the last sign. The Ascendant at 10.0 would
        // give 0, and that sign stays empty because it is left out.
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
        // Setting New York makes the device clock differ from the profile's GMT+05:30, and finally
        // restores the saved zone even when an assertion fails.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            KpVarsh.activateProfile(app);
            // The profile clock is read before and after the request, so a minute turning over in
            // between still matches one of the two readings.
            String before = profileClock();
            GoChar screen = Robolectric.buildActivity(GoChar.class, new Intent(app, GoChar.class)).setup().get();
            CurrentGocharFragment current = KpVarsh.page(screen, CurrentGocharFragment.class);
            assertTrue(KpVarsh.await(() -> current.chart != null));
            String after = profileClock();

            String body = null;
            // requests() is a JSON array of the recorded requests, and the last one whose path
            // ends in "planets" wins. Its form body is wrapped in "&" so that every field, first
            // and last, sits between separators for field().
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
        // "&name=" is skipped by adding name's length plus 2. For example, in "&day=5&month=3&"
        // with name "day", at = 0 + 3 + 2 = 5, so substring(5, 6) gives "5".
        int at = form.indexOf("&" + name + "=") + name.length() + 2;
        return form.substring(at, form.indexOf('&', at));
    }

    /** Now on the clock of the profile's zone (5.5), as day-month-year hour:min. */
    private static String profileClock() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
        // Calendar's month is zero-based, hence the +1. No field is zero-padded, so equals matches
        // only if the request's fields are unpadded too.
        return c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR) + " "
                + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    @Test
    public void twoFingersSpreadOnTheTransitChartDoNotCrashIt() throws Exception {
        KpVarsh.activateProfile(app);
        GoChar screen = Robolectric.buildActivity(GoChar.class, new Intent(app, GoChar.class)).setup().get();
        CurrentGocharFragment current = KpVarsh.page(screen, CurrentGocharFragment.class);
        assertTrue(KpVarsh.await(() -> current.chart != null));

        // All events share one down time. Finger 0 goes down, then finger 1 joins as pointer index
        // 1 (encoded by shifting into the action), and five moves widen the span from 360 to 600,
        // each of which must be consumed.
        long down = SystemClock.uptimeMillis();
        current.chart.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_DOWN, 1, 300));
        current.chart.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300));
        for (int i = 1; i <= 5; i++) {
            assertTrue(current.chart.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, 2, 300 + i * 60)));
        }
        KpVarsh.idle();
        assertEquals(current.container, current.chart.getParent());
    }

    /** A touch of one or two fingers on a horizontal line through the chart's centre, span apart. */
    private static MotionEvent pinch(long down, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            // Each finger sits at y 400 and x 400 ∓ span/2. With span 300, finger 0 is at 250 and
            // finger 1 at 550; with one finger only the left point is used.
            at[i].x = 400 + (i == 0 ? -span : span) / 2;
            at[i].y = 400;
            at[i].pressure = 1;
            at[i].size = 1;
        }
        // After the pointer arrays come metaState 0, buttonState 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
