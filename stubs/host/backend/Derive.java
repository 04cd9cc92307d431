/*
 * Stand-in backend (test side): plain stand-in values for the astrology computations, derived
 * from the request (name, birth date and time, place, date asked for), so that different input
 * gives different answers and the same input the same ones. Not astrology: a seeded sequence.
 *
 *     Derive d = Derive.of(c);                 // seeded by every request value and the path
 *     d.sign(); d.nakshatra(); d.degree(); d.num(1, 100); d.pick("a", "b");
 *     d.day(), d.month(), d.year(), d.hour(), d.min(), d.lat(), d.lon(), d.tzone(), d.name()
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

public final class Derive {
    public static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    public static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu"};
    public static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra",
            "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra",
            "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana",
            "Dhanishta", "Shatabhisha", "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    public static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi",
            "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi", "Purnima"};

    private final Map<String, String> values;
    private long state;

    private Derive(Map<String, String> values, String salt) {
        this.values = values;
        long h = 1125899906842597L;
        for (Map.Entry<String, String> e : values.entrySet()) {
            for (char ch : (e.getKey() + "=" + e.getValue() + ";").toCharArray()) h = 31 * h + ch;
        }
        for (char ch : salt.toCharArray()) h = 31 * h + ch;
        state = h;
    }

    /** Seeded by the request's query, form and JSON values and its path. */
    public static Derive of(Call c) {
        Map<String, String> v = new TreeMap<>(c.query);
        v.putAll(c.form);
        if (c.json().isJsonObject()) flatten("", c.json().getAsJsonObject(), v);
        return new Derive(v, c.path);
    }

    public static Derive of(Map<String, String> values, String salt) {
        return new Derive(new TreeMap<>(values), salt);
    }

    private static void flatten(String prefix, JsonObject o, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) flatten(prefix + e.getKey() + ".", e.getValue().getAsJsonObject(), into);
            else into.put(prefix + e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }

    /** The next value of the sequence, 0 <= x < 1. */
    public double next() {
        state ^= state << 13;
        state ^= state >>> 7;
        state ^= state << 17;
        return (state >>> 11) * 0x1.0p-53;
    }

    public int num(int min, int max) { return min + (int) (next() * (max - min + 1)); }
    public double degree() { return Math.round(next() * 30 * 100) / 100.0; }
    public double fullDegree() { return Math.round(next() * 360 * 100) / 100.0; }
    public int percent() { return num(0, 100); }
    @SafeVarargs public final <T> T pick(T... options) { return options[(int) (next() * options.length)]; }
    public String sign() { return pick(SIGNS); }
    public String planet() { return pick(PLANETS); }
    public String nakshatra() { return pick(NAKSHATRAS); }
    public String tithi() { return pick(TITHIS); }

    /** A request value by any of the given names ("" when none is present). */
    public String value(String... names) {
        for (String n : names) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) || e.getKey().toLowerCase().endsWith("." + n.toLowerCase())) return e.getValue();
            }
        }
        return "";
    }

    private int intValue(int fallback, String... names) {
        try { return (int) Double.parseDouble(value(names)); } catch (NumberFormatException e) { return fallback; }
    }

    private double doubleValue(double fallback, String... names) {
        try { return Double.parseDouble(value(names)); } catch (NumberFormatException e) { return fallback; }
    }

    public String name() { return value("name", "profileName", "m_name"); }
    public int day() { return intValue(1, "day", "date", "birthDate", "m_day"); }
    public int month() { return intValue(1, "month", "birthMonth", "m_month"); }
    public int year() { return intValue(2000, "year", "birthYear", "m_year"); }
    public int hour() { return intValue(0, "hour", "birthHour", "m_hour"); }
    public int min() { return intValue(0, "min", "minute", "birthMin", "m_min"); }
    public double lat() { return doubleValue(0, "lat", "latitude", "birthLat", "m_lat"); }
    public double lon() { return doubleValue(0, "lon", "longitude", "birthLon", "m_lon"); }
    public double tzone() { return doubleValue(5.5, "tzone", "timezone", "birthTimezone", "m_tzone"); }
}
