/*
 * Checks DashaCalculator's four levels of periods and its JSON listing for one fixed birth date
 * and time and moon longitude, with no network involved. Each period is a double[] holding the
 * planet id, start and end as Julian days. The tests check that periods chain end to start and
 * that each level's sub-periods exactly fill their parent period.
 */
package parts.kundli;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.support3.DashaCalculator;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The vimshottari periods DashaFragment computes on the device from the moon's longitude. */
@RunWith(RobolectricTestRunner.class)
public class DashaCalculatorTest {
    /**
     * The activity is passed to the calculator as its context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Moon at 100 degrees: the 8th nakshatra (Pushya, ruled by Saturn), half of it still ahead.
    private final DashaCalculator calculator = new DashaCalculator(new int[]{14, 8, 1990, 6, 30}, 100, activity);

    /**
     * Entries are cast to double[]: [0] is the planet id, [1] the start and [2] the end in Julian
     * days.
     */
    private static double[] at(ArrayList periods, int i) {
        return (double[]) periods.get(i);
    }

    @Test
    public void mahadashasStartInTheMoonsNakshatraAndRunOnForOneHundredTwentyYears() {
        ArrayList maha = calculator.computeMahadashas();
        // Trace: a nakshatra spans 360 / 27 = 13.333 degrees, and 100 / 13.333 = 7.5, so the moon
        // sits in the eighth nakshatra with half of it passed.
        assertEquals(6.0, at(maha, 0)[0], 0);                          // Saturn
        // Saturn's 19 years × 0.5 = 9.5 years of 365.25 days lie before the birth Julian day.
        assertEquals(9.5 * 365.25, calculator.julianDay - at(maha, 0)[1], 1e-6); // half of its 19 years passed
        for (int i = 1; i < 9; i++) {
            // Each mahadasha starts exactly where the previous one ends.
            assertEquals(at(maha, i - 1)[2], at(maha, i)[1], 1e-9);
        }
        // The nine mahadashas together span 120 years from the first start.
        assertEquals(120 * 365.25, at(maha, 8)[2] - at(maha, 0)[1], 1e-6);
    }

    @Test
    public void subPeriodsFillTheirPeriodInTheVimshottariOrder() {
        double[] saturn = at(calculator.computeMahadashas(), 0);
        ArrayList antar = calculator.computeAntardashas(6);
        // Saturn's own antardasha comes first; Mercury (3) and Ketu (8) follow it.
        assertEquals(6.0, at(antar, 0)[0], 0);
        assertEquals(3.0, at(antar, 1)[0], 0);
        assertEquals(8.0, at(antar, 2)[0], 0);
        assertEquals(saturn[1], at(antar, 0)[1], 1e-6);
        // An antardasha lasts the two planets' years multiplied and divided by 120: 19 × 19 / 120
        // = 3.008 years, about 1098.8 days.
        assertEquals(19 * 19 / 120.0 * 365.25, at(antar, 0)[2] - at(antar, 0)[1], 0.01);
        // The ninth antardasha ends with Saturn's period; the 0.01 tolerance absorbs rounding in
        // summed doubles.
        assertEquals(saturn[2], at(antar, 8)[2], 0.01);

        double[] mercury = at(antar, 1);
        // Mercury's pratyantardashas start with Mercury and fill Mercury's antardasha.
        ArrayList prati = calculator.computePratyantardashas(6, 3);
        assertEquals(3.0, at(prati, 0)[0], 0);
        assertEquals(mercury[1], at(prati, 0)[1], 1e-6);
        assertEquals(mercury[2], at(prati, 8)[2], 0.01);

        // The sookshma periods of Ketu's pratyantardasha, the second in Mercury's antardasha.
        ArrayList sookshma = calculator.computeSookshmaDashas(6, 3, 8);
        // The sookshma periods begin with Ketu and fill the second pratyantardasha.
        assertEquals(8.0, at(sookshma, 0)[0], 0);
        assertEquals(at(prati, 1)[1], at(sookshma, 0)[1], 1e-6);
        assertEquals(at(prati, 1)[2], at(sookshma, 8)[2], 0.01);
    }

    @Test
    public void periodsAreListedWithPlanetNamesAndDates() throws Exception {
        // Each period becomes an object with the planet's name, its id and the formatted end.
        JSONObject first = calculator.toJsonArray(calculator.computeMahadashas()).getJSONObject(0);
        assertEquals("Saturn", first.getString("planet"));
        assertEquals(6, first.getInt("id"));
        // The end text is the formatted end Julian day of the first stored period.
        assertEquals(DashaCalculator.formatJulianDay(((double[]) calculator.periods.get(0))[2]), first.getString("end"));
        // The format is day-month-year with 24-hour time; the fraction .0 falls at noon because
        // Julian days begin at noon.
        assertEquals("01-01-2000 12:00", DashaCalculator.formatJulianDay(2451545.0));
    }
}
