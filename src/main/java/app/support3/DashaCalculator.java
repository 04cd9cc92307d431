/*
 * Builds a nested timeline of planetary periods from a birth date, time and Moon longitude, and
 * renders any level of it as JSON with readable dates. The constructor fixes three things: the
 * starting position in the nine-entry cycle, the share of that first period still to run, and the
 * birth Julian day. computeMahadashas turns these into nine back-to-back intervals. Each deeper
 * level rebuilds the level above, finds the chosen parent entry and splits it in proportion to the
 * year table. Every interval is a double[3] of planet code, start Julian day and end Julian day,
 * which toJsonArray formats with formatJulianDay.
 */
package app.support3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DashaCalculator {
    /**
     * Planet codes in cycle order. Position i here pairs with planetYears[i], and the codes 0 to 8
     * also index the name array in toJsonArray.
     */
    public final int[] planetSequence = {8, 5, 0, 1, 2, 7, 4, 6, 3};
    /**
     * Share of the first period still ahead at birth, in (0, 1]. It is exactly 1.0 when the Moon
     * sits on a segment boundary.
     */
    public final double fractionRemaining;
    /**
     * Years per cycle position. They sum to 120, which is why the split formulas divide by 120,
     * 120² and 120³, and why each level's nine children exactly fill their parent.
     */
    public final int[] planetYears = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    /**
     * Position in planetSequence of the period running at birth. For Moon degrees from 0 up to 360
     * it lies in 0 to 8.
     */
    public final int startIndex;

    public final double julianDay;
    /**
     * Last result of computeMahadashas. It is null until that method runs, and every compute
     * method replaces it, because each deeper level calls down to the main level.
     */
    public ArrayList periods;

    /**
     * Supplies the planet-name strings and is finished when the first sub-period cannot be built.
     */
    public final Activity activity;

    /**
     * parts holds {day, month, year, hour, minute}. With moonDegree = 100, nakshatras = 7.5, so startIndex is 7 and
     * fractionRemaining is 0.5, meaning half of that period is still ahead.
     */
    public DashaCalculator(int[] parts, double moonDegree, Activity activity) {
        this.activity = activity;
        // Degrees times 60 gives arc-minutes, and each segment spans 800 of them, 27 segments in
        // 360 degrees. The integer part is the segment number and the rest is how far into it the
        // Moon is.
        double nakshatras = (60.0d * moonDegree) / 800.0d;
        int endIndex = (int) nakshatras;
        this.fractionRemaining = 1.0d - (nakshatras - endIndex);
        // The 27 segments map onto the nine-entry cycle three times, so segments 7, 16 and 25 all
        // give position 7.
        this.startIndex = endIndex % 9;
        int dayPart = parts[0];
        int monthPart = parts[1];
        int yearPart = parts[2];
        int hourPart = parts[3];
        int minutePart = parts[4];
        // Julian day of the given date and time
        double d3 = ((double) yearPart) * 100.0d;
        // Positive for dates after February 1900 and negative before. The .5 keeps it from ever
        // being zero, so the division in the last line never divides by zero.
        double input = (d3 + ((double) monthPart)) - 190002.5d;
        double intermediate2 = (367.0d * yearPart) - Math.floor((Math.floor((monthPart + 9.0d) / 12.0d) + yearPart) * 7.0d / 4.0d);
        double intermediate1 = ((0.0d + minutePart) / 60.0d + hourPart) / 24.0d;
        // The sign term makes the last two parts add 0 for dates after February 1900 and 1 for
        // earlier ones. Worked example for 1 January 2000 12:00: intermediate2 is 730500, the
        // month term is 30 and intermediate1 is 0.5. So julianDay = 0.5 + 730531 + 1721013.5 - 0.5
        // + 0.5 = 2451545.0.
        this.julianDay = intermediate1 + (Math.floor((275.0d * monthPart) / 9.0d) + intermediate2 + dayPart) + 1.7210135E6d - ((0.5d * input) / Math.abs(input)) + 0.5d;
    }

    // Converts a Julian day to "dd-MM-yyyy HH:mm"
    public static String formatJulianDay(double j) {
        // Julian days begin at noon, so adding 0.5 moves the day boundary to midnight, and
        // fraction then holds the time of day.
        double temp = j + 0.5d;
        double whole = Math.floor(temp);
        double fraction = temp - whole;
        double dayNumber = whole;
        double temp2;
        // Day numbers from 2299161 on take the Gregorian century correction alpha. Earlier ones
        // are read as Julian-calendar dates.
        if (dayNumber < 2299161.0d) {
            temp2 = dayNumber;
        } else {
            double alpha = Math.floor((dayNumber - 1867216.25d) / 36524.25d);
            double temp3 = dayNumber + 1.0d + alpha;
            double temp4 = Math.floor(alpha / 4.0d);
            temp2 = temp3 - temp4;
        }
        double temp3 = temp2 + 1524.0d;
        double temp4 = Math.floor((temp3 - 122.1d) / 365.25d);
        double temp5 = temp3 - Math.floor(365.25d * temp4);
        double temp6 = Math.floor(temp5 / 30.6001d);
        double temp7 = Math.floor(30.6001d * temp6);
        double day = temp5 - temp7;
        day = day + fraction;
        double month;
        // Values of temp6 from 14 up stand for January and February, counted in the following
        // year. That is why the year offset below changes at month 2.5.
        if (temp6 < 13.5d) {
            month = temp6 - 1.0d;
        } else {
            month = temp6 - 13.0d;
        }

        double year = temp4;
        if (month > 2.5d) {
            year = year - 4716.0d;
        } else {
            year = year - 4715.0d;
        }
        // Worked example for 2451545.0: whole is 2451545, alpha 15, temp4 6715, temp5 429 and
        // temp6 14. That gives day 1.5, month 1, year 2000, hour 12 and minute 0, printed as
        // 01-01-2000 12:00.
        double hourFraction = day - Math.floor(day);
        double hour = Math.floor(hourFraction * 24.0d);
        hourFraction = day - Math.floor(day);
        double minuteFraction = hourFraction - (hour / 24.0d);
        double minute = Math.floor(minuteFraction * 1440.0d);
        StringBuilder formatted = new StringBuilder();
        // The year also goes through padTwoDigits, which pads only values under 10, so four-digit
        // years print as they are.
        formatted.append(padTwoDigits((int) Math.floor(day)));
        formatted.append("-");
        formatted.append(padTwoDigits((int) month));
        formatted.append("-");
        formatted.append(padTwoDigits((int) year));
        formatted.append(" ");
        formatted.append(padTwoDigits((int) hour));
        formatted.append(":");
        formatted.append(padTwoDigits((int) minute));

        return formatted.toString();
    }

    /**
     * Returns the first position of value in array, or -1 when it is absent. It turns a planet
     * code into its cycle position.
     */
    public static int indexOf(int value, int[] array) {
        for (int i = 0; i < array.length; i++) {

            if (array[i] == value) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Reduces a non-negative value into 0 to 8 by repeated subtraction, so 7 + 3 wraps to 1.
     * Callers add a loop counter to a cycle position to walk round the cycle.
     */
    public static int mod9(int value) {
        if (value < 0) {
            value *= -1;
        }

        while (value >= 9) {
            value -= 9;
        }

        while (value < 0) {
            value = value + 9;
        }
        return value;
    }

    /**
     * Returns the position of the period whose planet code equals planet. When none matches, or an
     * entry is not a double[], it returns 0, so the first period is used.
     */
    public static int findPeriodIndex(ArrayList periods, int planet) {
        try {
            for (int i = 0; i < periods.size(); i++) {
                double[] dashaEntry = (double[]) periods.get(i);
                if (dashaEntry[0] == (double) planet) return i;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Prefixes a zero only to values below 10, so 7 gives 07 and 12 stays 12.
     */
    public static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Splits the main period of planet code mahaPlanet into nine sub-periods, starting with that
     * planet and following the cycle. Each lasts antaraYears / 120 × mahaYears years. For a
     * 20-year parent the first is 20 / 120 × 20 = 3.33 years, or 1217.5 days.
     */
    public final ArrayList computeAntardashas(int mahaPlanet) {
        // Rebuilds the whole main sequence, which also overwrites periods.
        ArrayList mahaList = computeMahadashas();
        ArrayList output = new ArrayList();
        int mahaPosition = findPeriodIndex(mahaList, mahaPlanet);
        int[] sequence = this.planetSequence;
        final int mahaIndex = indexOf(mahaPlanet, sequence);
        for (int i2 = 0; i2 < 9; i2++) {
            double[] interval = new double[3];
            int adjustedIndex = mod9(mahaIndex + i2);
            final int[] yearTable = this.planetYears;
            // Only the first sub-period is anchored to the parent's start. Each later one starts
            // at the previous end.
            if (i2 == 0) {
                try {

                    interval[0] = sequence[adjustedIndex];
                    interval[1] = ((double[]) mahaList.get(mahaPosition))[1];
                    double mahaStart = ((double[]) mahaList.get(mahaPosition))[1];
                    float mahaYears = yearTable[mahaIndex];
                    float antaraYears = yearTable[adjustedIndex];
                    double totalDays = antaraYears / 120.0F * mahaYears * 365.25d;
                    interval[2] = mahaStart + totalDays;

                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception here it shows a short message from a string resource and
                    // finishes the host activity.
                    Context appContext = AnalyticsApplication.appContext;
                    Toast.makeText(appContext, appContext.getResources().getString(2132018864), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {
                interval[0] = sequence[adjustedIndex];
                interval[1] = ((double[]) output.get(i2 - 1))[2];
                float yearfactor = yearTable[mahaIndex];
                float antara = yearTable[adjustedIndex];
                double offset = antara / 120.0F * yearfactor * 365.25d;
                interval[2] = ((double[]) output.get(i2 - 1))[2] + offset;
            }

            output.add(interval);
        }
        return output;
    }

    /**
     * Lays out the nine main periods, starting with the one running at birth. Each later period
     * starts at the previous end and lasts its full years, so the list spans 120 years.
     */
    public final ArrayList computeMahadashas() {
        ArrayList maha = new ArrayList();
        int[] yearTable = this.planetYears;
        int end = this.startIndex;
        double rem = (double) yearTable[end];
        double used = (double) yearTable[end];
        double frac = this.fractionRemaining;
        // rem - used × frac is the elapsed part of the first period in years, so the first period
        // is back-dated by that much. With 19 years and fractionRemaining 0.5, cursor is julianDay
        // - 9.5 × 365.25 = julianDay - 3469.875 days.
        double cursor = this.julianDay - ((rem - (used * frac)) * 365.25d);
        for (int i = 0; i < 9; i++) {
            double[] interval = new double[3];
            int index = mod9(end + i);
            int[] ordering = this.planetSequence;
            if (i == 0) {
                interval[0] = ordering[index];
                interval[1] = cursor;
                interval[2] = cursor + (((double) yearTable[index]) * 365.25d);
            } else {
                interval[0] = ordering[index];
                interval[1] = ((double[]) maha.get(i - 1))[2];
                interval[2] = ((double[]) maha.get(i - 1))[2] + (((double) yearTable[index]) * 365.25d);
            }
            maha.add(interval);
        }
        // Kept in periods as a side effect; callers use the returned list.
        this.periods = maha;
        return maha;
    }

    /**
     * Third level: finds the child entry among the parent's sub-periods and splits it into nine,
     * starting with child. Each lasts years[shifted] / 14400 × years[parent] × years[child] years,
     * where 14400 = 120². For a 20-year parent and a 20-year child, the first lasts 20 × 400 /
     * 14400 = 0.556 years, about 202.9 days.
     */
    public final ArrayList computePratyantardashas(int parent, int child) {
        ArrayList antara = computeAntardashas(parent);
        ArrayList prati = new ArrayList();
        // Looks the child up by planet code. A child not among the nine entries falls back to the
        // first one.
        int childIndexInPrati = findPeriodIndex(antara, child);
        int[] seq = this.planetSequence;
        int childIndex = indexOf(child, seq);
        // Both codes become cycle positions because planetYears is indexed by position, not by
        // code.
        int parentIndex = indexOf(parent, seq);
        for (int i = 0; i < 9; i++) {
            double[] interval = new double[3];
            int shifted = mod9(childIndex + i);
            int[] ratios = this.planetYears;
            if (i == 0) {
                interval[0] = seq[shifted];
                interval[1] = ((double[]) antara.get(childIndexInPrati))[1];
                double start = interval[1];
                float total = ratios[parentIndex] * ratios[childIndex];
                double dur = ratios[shifted] / 14400.0F * total * 365.25d;
                interval[2] = start + dur;
            } else {
                interval[0] = seq[shifted];
                interval[1] = ((double[]) prati.get(i - 1))[2];
                float total2 = ratios[parentIndex] * ratios[childIndex];
                double dur2 = ratios[shifted] / 14400.0F * total2 * 365.25d;
                interval[2] = ((double[]) prati.get(i - 1))[2] + dur2;
            }
            prati.add(interval);
        }
        return prati;
    }

    /**
     * Fourth level, built the same way from the third. 1728000 is 120³, so each entry lasts
     * years[mod] × the product of the three given planets' years / 120³ years, and the nine
     * together fill the chosen third-level entry. Each call rebuilds all three levels above it.
     */
    public final ArrayList computeSookshmaDashas(int grandParent, int parent, int child) {
        ArrayList prati = computePratyantardashas(grandParent, parent);
        ArrayList sooks = new ArrayList();
        int childIndexInPrati = findPeriodIndex(prati, child);
        int[] seq = this.planetSequence;
        int childOrder = indexOf(child, seq);
        int grandOrder = indexOf(grandParent, seq);
        int parentOrder = indexOf(parent, seq);
        for (int i = 0; i < 9; i++) {
            double[] interval = new double[3];
            int mod = mod9(childOrder + i);
            int[] ratios = this.planetYears;
            if (i == 0) {
                interval[0] = seq[mod];
                double start = ((double[]) prati.get(childIndexInPrati))[1];
                interval[1] = start;
                float product = ratios[grandOrder] * ratios[parentOrder] * ratios[childOrder];
                double dur = ratios[mod] / 1728000.0F * product * 365.25d;
                interval[2] = start + dur;
            } else {
                interval[0] = seq[mod];
                interval[1] = ((double[]) sooks.get(i - 1))[2];
                float product2 = ratios[grandOrder] * ratios[parentOrder] * ratios[childOrder];

                double dur2 = ratios[mod] / 1728000.0F * product2 * 365.25d;
                interval[2] = ((double[]) sooks.get(i - 1))[2] + dur2;
            }
            sooks.add(interval);
        }
        return sooks;
    }

    /**
     * Turns period entries into JSON objects with id, planet name, and formatted start and end.
     * The planet code is used directly as an index into the name array, so codes 0 to 8 pick the
     * first nine of its twelve strings.
     */
    public final JSONArray toJsonArray(ArrayList dashas) {
        JSONArray array = new JSONArray();
        String[] planetNames = {
                activity.getResources().getString(2132019368),
                activity.getResources().getString(2132018190),
                activity.getResources().getString(2132018128),
                activity.getResources().getString(2132018176),
                activity.getResources().getString(2132017940),
                activity.getResources().getString(2132019550),
                activity.getResources().getString(2132018766),
                activity.getResources().getString(2132018673),
                activity.getResources().getString(2132017949),
                activity.getResources().getString(2132019496),
                activity.getResources().getString(2132018287),
                activity.getResources().getString(2132018608)
        };
        String[] names = planetNames.clone();

        for (int k = 0; k < dashas.size(); k++) {
            JSONObject obj = new JSONObject();
            double[] dasha = (double[]) dashas.get(k);

            // A JSONException skips only that entry; the rest are still added.
            try {
                Log.d("VIM_DASHA", "formatDashaDate: " + names[(int) dasha[0]]);
                obj.put("id", (int) dasha[0]);
                obj.put("planet", names[(int) dasha[0]]);
                obj.put("start", formatJulianDay(dasha[1]));
                obj.put("end", formatJulianDay(dasha[2]));
                array.put(obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return array;
    }
}
