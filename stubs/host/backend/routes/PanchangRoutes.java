/*
 * Stand-in backend (test side): the astrology API's panchang endpoints for the panchang screen,
 * its tabs, the KP panchang and planets tabs and the panchang widget. Each answer is worked out
 * from the date and place asked (day, month, year, lat, lon, tzone): weekday, sunrise and sunset
 * from the sun's declination, tithi from the moon's age, nakshatra and signs from mean
 * longitudes, rahu kaal, yamghant and gulik kaal, chaughadiya and horas from the weekday and the
 * day's length. Names with no rule here (yog, karan, samvat names, minor planets) are Derive's
 * seeded picks. Rough astronomy, not an ephemeris. A place or date the API cannot read answers
 * 400 {"status":false,"msg":..} as the API does.
 */
package backend.routes;

import backend.Derive;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class PanchangRoutes implements Routes {
    static final String[] WEEKDAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static final String[] HINDU_MONTHS = {"Chaitra", "Vaishakha", "Jyeshtha", "Ashadha", "Shravana", "Bhadrapada",
            "Ashwin", "Kartika", "Margashirsha", "Pausha", "Magha", "Phalguna"};
    static final String[] LORDS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Mars", "Jupiter",
            "Saturn", "Saturn", "Jupiter"};
    static final String[] NAK_LORDS = {"Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury"};
    /** Chaughadiya in the order of their lords (Sun, Venus, Mercury, Moon, Saturn, Jupiter, Mars). */
    static final String[] CHAUGHADIYA = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
    static final int[] CHAUGHADIYA_DAY_START = {0, 3, 6, 2, 5, 1, 4};
    static final int[] CHAUGHADIYA_NIGHT_START = {5, 1, 4, 0, 3, 6, 2};
    /** Horas in their descending order; each day starts with its own lord. */
    static final String[] HORAS = {"Sun", "Venus", "Mercury", "Moon", "Saturn", "Jupiter", "Mars"};
    static final int[] HORA_DAY_START = {0, 3, 6, 2, 5, 1, 4};
    /** One eighth of the day, 1 = first, for rahu kaal, yamghant and gulik kaal by weekday. */
    static final int[] RAHU = {8, 2, 7, 5, 6, 4, 3}, YAMGHANT = {5, 4, 3, 2, 1, 7, 6}, GULIK = {7, 6, 5, 4, 3, 2, 1};
    static final String[] DISHA_SHOOL = {"West", "East", "North", "North", "South", "West", "East"};

    @Override
    public void register(Router r) {
        Router.Handler panchang = c -> day(c).map(PanchangRoutes::advancedPanchang);
        r.post("/v1/advanced_panchang", panchang);
        r.post("/v1/advanced_panchang/sunrise", panchang);
        r.post("/v1/panchang_festival", c -> day(c).map(PanchangRoutes::festivals));
        r.post("/v1/chaughadiya_muhurta", c -> day(c).map(PanchangRoutes::chaughadiya));
        r.post("/v1/hora_muhurta", c -> day(c).map(PanchangRoutes::hora));
        r.post("/v1/panchang_lagna_table", c -> day(c).map(PanchangRoutes::lagnaTable));
        r.post("/v1/planets", c -> day(c).map(PanchangRoutes::planets));
        r.post("/v1/kp_planets", c -> day(c).map(PanchangRoutes::kpPlanets));
        r.post("/v1/ayanamsha", c -> day(c).map(d -> Json.obj("ayanamsha", 23.0 + (d.year - 1900) * 0.01397,
                "ayanamsha_name", d.derive.value("ayanamsha").isEmpty() ? "LAHIRI" : d.derive.value("ayanamsha"))));
    }

    /** The asked day and place, or the API's 400 when they cannot be read. */
    static Asked day(backend.Call c) {
        c.requireAstroAuth();
        return new Asked(Derive.of(c));
    }

    static final class Asked {
        final Derive derive;
        final String error;
        int day, month, year, hour, min, weekday;
        double lat, lon, tz, dayNumber;

        Asked(Derive d) {
            derive = d;
            String problem = null;
            try {
                lat = Double.parseDouble(d.value("lat", "latitude"));
                lon = Double.parseDouble(d.value("lon", "longitude"));
                tz = Double.parseDouble(d.value("tzone", "timezone"));
                day = Integer.parseInt(d.value("day").trim());
                month = Integer.parseInt(d.value("month").trim());
                year = Integer.parseInt(d.value("year").trim());
                hour = d.hour();
                min = d.min();
            } catch (NumberFormatException e) {
                problem = "day, month, year, lat, lon and tzone must be numbers";
            }
            if (problem == null && (Math.abs(lat) > 90 || Math.abs(lon) > 180 || Math.abs(tz) > 14)) {
                problem = "lat, lon or tzone out of range";
            }
            if (problem == null) {
                GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
                cal.setLenient(false);
                cal.clear();
                cal.set(year, month - 1, day, 6, 30);
                try {
                    weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    // Days from 2000-01-01 12:00 UT at the local hour asked.
                    dayNumber = (cal.getTimeInMillis() - 946728000000L) / 86400000.0 + (hour + min / 60.0 - 6.5 - tz) / 24.0;
                } catch (IllegalArgumentException e) {
                    problem = "no such date";
                }
            }
            error = problem;
        }

        Reply map(java.util.function.Function<Asked, com.google.gson.JsonElement> answer) {
            if (error != null) return Reply.status(400, Json.obj("status", false, "msg", error));
            return Reply.json(answer.apply(this));
        }

        /** Day of the year, 1 to 366. */
        int dayOfYear() {
            GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
            return cal.get(Calendar.DAY_OF_YEAR);
        }

        /** Local sunrise (index 0) and sunset (1), in hours. */
        double[] sun() {
            // Sunrise and sunset are taken for the sun's centre on the horizon, with no refraction
            // and no equation of time, so they can sit several minutes from a real panchang's.
            double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + dayOfYear()) / 365.0));
            double x = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
            double half = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, x)))) / 15.0;
            double noon = 12 + (tz * 15 - lon) / 15.0;
            return new double[]{noon - half, noon + half};
        }

        double sunLongitude() {
            return norm(280.46 + 0.9856474 * dayNumber - ayanamsha());
        }

        double moonLongitude() {
            return norm(218.316 + 13.176396 * dayNumber - ayanamsha());
        }

        double ayanamsha() {
            return 23.0 + (year - 1900) * 0.01397;
        }

        /** 1 to 30: the moon's age in thirtieths of a synodic month (new moon 2000-01-06 18:14 UT). */
        int tithi() {
            // Tithi follows the mean synodic month alone, not the true angle between sun and moon,
            // so its changes can fall hours from a real panchang's.
            double age = ((dayNumber - 5.259) % 29.530588 + 29.530588) % 29.530588;
            return (int) (age / (29.530588 / 30)) + 1;
        }
    }

    static double norm(double deg) {
        return ((deg % 360) + 360) % 360;
    }

    static String time(double hours) {
        long s = Math.round(((hours % 24) + 24) % 24 * 3600);
        return String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
    }

    static JsonObject endTime(double hours) {
        long s = Math.round(((hours % 24) + 24) % 24 * 3600);
        return Json.obj("hour", s / 3600 % 24, "minute", s / 60 % 60, "second", s % 60);
    }

    static JsonObject span(double[] sun, int eighth) {
        double part = (sun[1] - sun[0]) / 8;
        return Json.obj("start", time(sun[0] + (eighth - 1) * part), "end", time(sun[0] + eighth * part));
    }

    static String tithiName(int tithi) {
        if (tithi == 15) return "Purnima";
        if (tithi == 30) return "Amavasya";
        return Derive.TITHIS[(tithi - 1) % 15];
    }

    static com.google.gson.JsonElement advancedPanchang(Asked a) {
        double[] sun = a.sun();
        int tithi = a.tithi();
        double moon = a.moonLongitude();
        int nak = (int) (moon / (360 / 27.0)) + 1;
        int sunSign = (int) (a.sunLongitude() / 30), moonSign = (int) (moon / 30);
        boolean shukla = tithi <= 15;
        Derive d = a.derive;
        JsonObject tithiJson = Json.obj(
                "details", Json.obj("tithi_number", tithi, "tithi_name", tithiName(tithi),
                        "special", shukla ? "Shukla paksha" : "Krishna paksha", "summary", tithiName(tithi) + " of the " + (shukla ? "waxing" : "waning") + " moon",
                        "deity", d.pick("Agni", "Brahma", "Gauri", "Ganesha", "Naga", "Kartikeya", "Surya", "Shiva")),
                "end_time", endTime(sun[0] + d.num(1, 23)));
        JsonObject nakJson = Json.obj(
                "details", Json.obj("nak_number", nak, "nak_name", Derive.NAKSHATRAS[nak - 1], "ruler", NAK_LORDS[(nak - 1) % 9],
                        "deity", d.pick("Ashwini Kumaras", "Yama", "Agni", "Brahma", "Soma"), "special", d.pick("Swift", "Fixed", "Soft", "Sharp"),
                        "summary", Derive.NAKSHATRAS[nak - 1] + " nakshatra"),
                "end_time", endTime(sun[0] + d.num(1, 23)));
        int month = (sunSign + 1) % 12;
        // Ritu and ayana follow the Gregorian month here, and the samvat years are always the year
        // plus 57 and minus 78, whereas a real panchang turns these at solar or lunar points, so
        // before its new year Vikram Samvat is the year plus 56 and Shaka the year minus 79;
        // abhijit muhurta is a flat 48 minutes round midday, not a fifteenth of the day.
        return Json.obj(
                "day", WEEKDAYS[a.weekday],
                "sunrise", time(sun[0]), "sunset", time(sun[1]),
                "moonrise", time(sun[0] + (tithi - 1) * 0.8), "moonset", time(sun[1] + (tithi - 1) * 0.8),
                "vedic_sunrise", time(sun[0]), "vedic_sunset", time(sun[1]),
                "tithi", tithiJson, "nakshatra", nakJson,
                "yog", Json.obj("details", Json.obj("yog_number", d.num(1, 27), "yog_name", d.pick("Vishkumbha", "Priti", "Ayushman", "Saubhagya", "Shobhana", "Siddhi", "Shubha")),
                        "end_time", endTime(sun[0] + d.num(1, 23))),
                "karan", Json.obj("details", Json.obj("karan_number", (tithi * 2 - 1) % 11 + 1, "karan_name", d.pick("Bava", "Balava", "Kaulava", "Taitila", "Gara", "Vanija", "Vishti")),
                        "end_time", endTime(sun[0] + d.num(1, 23))),
                "hindu_maah", Json.obj("adhik_status", false, "purnimanta", HINDU_MONTHS[shukla ? month : (month + 1) % 12],
                        "amanta", HINDU_MONTHS[month], "amanta_id", month + 1, "purnimanta_id", (shukla ? month : (month + 1) % 12) + 1),
                "paksha", shukla ? "Shukla" : "Krishna",
                "ritu", new String[]{"Shishir", "Shishir", "Vasant", "Vasant", "Grishm", "Grishm", "Varsha", "Varsha", "Sharad", "Sharad", "Hemant", "Hemant"}[a.month - 1],
                "sun_sign", Derive.SIGNS[sunSign], "moon_sign", Derive.SIGNS[moonSign],
                "ayana", a.month >= 1 && a.month <= 6 ? "Uttarayana" : "Dakshinayana",
                "panchang_yog", d.pick("Siddha", "Amrit", "Sarvartha Siddhi", "None"),
                "vikram_samvat", a.year + 57, "vkram_samvat_name", d.pick("Kalayukta", "Siddharthi", "Raudra", "Durmati"),
                "shaka_samvat", a.year - 78, "shaka_samvat_name", d.pick("Krodhi", "Vishvavasu", "Parabhava", "Plavanga"),
                "disha_shool", DISHA_SHOOL[a.weekday], "disha_shool_remedies", "Set out after a small offering",
                "moon_nivas", new String[]{"East", "South", "West", "North"}[moonSign % 4],
                "abhijit_muhurta", Json.obj("start", time((sun[0] + sun[1]) / 2 - 0.4), "end", time((sun[0] + sun[1]) / 2 + 0.4)),
                "rahukaal", span(sun, RAHU[a.weekday]), "guliKaal", span(sun, GULIK[a.weekday]),
                "yamghant_kaal", span(sun, YAMGHANT[a.weekday]));
    }

    static com.google.gson.JsonElement festivals(Asked a) {
        int tithi = a.tithi();
        // Only five observances come back, each from the tithi number alone, where a real festival
        // list also turns on the month.
        String festival = tithi == 11 || tithi == 26 ? "Ekadashi" : tithi == 15 ? "Purnima" : tithi == 30 ? "Amavasya"
                : tithi == 19 ? "Sankashti Chaturthi" : tithi == 13 || tithi == 28 ? "Pradosh" : null;
        return festival == null ? Json.obj("status", false, "festivals", "No festival on this day")
                : Json.obj("status", true, "festivals", Json.arr(festival));
    }

    static com.google.gson.JsonElement chaughadiya(Asked a) {
        double[] sun = a.sun();
        double dayPart = (sun[1] - sun[0]) / 8, nightPart = (24 - (sun[1] - sun[0])) / 8;
        JsonArray day = new JsonArray(), night = new JsonArray();
        for (int i = 0; i < 8; i++) {
            day.add(Json.obj("time", time(sun[0] + i * dayPart) + "-" + time(sun[0] + (i + 1) * dayPart),
                    "muhurta", CHAUGHADIYA[(CHAUGHADIYA_DAY_START[a.weekday] + i) % 7]));
            night.add(Json.obj("time", time(sun[1] + i * nightPart) + "-" + time(sun[1] + (i + 1) * nightPart),
                    "muhurta", CHAUGHADIYA[(CHAUGHADIYA_NIGHT_START[a.weekday] + i * 5) % 7]));
        }
        return Json.obj("chaughadiya", Json.obj("day", day, "night", night));
    }

    static com.google.gson.JsonElement hora(Asked a) {
        double[] sun = a.sun();
        double dayPart = (sun[1] - sun[0]) / 12, nightPart = (24 - (sun[1] - sun[0])) / 12;
        JsonArray day = new JsonArray(), night = new JsonArray();
        for (int i = 0; i < 12; i++) {
            day.add(Json.obj("time", hm(sun[0] + i * dayPart) + ":" + hm(sun[0] + (i + 1) * dayPart),
                    "hora", HORAS[(HORA_DAY_START[a.weekday] + i) % 7]));
            night.add(Json.obj("time", hm(sun[1] + i * nightPart) + ":" + hm(sun[1] + (i + 1) * nightPart),
                    "hora", HORAS[(HORA_DAY_START[a.weekday] + 12 + i) % 7]));
        }
        return Json.obj("hora", Json.obj("day", day, "night", night));
    }

    /** "dd/MM" of the asked day, or of the next day for hours past midnight. */
    static String date(Asked a, double hours) {
        GregorianCalendar cal = new GregorianCalendar(a.year, a.month - 1, a.day);
        cal.add(Calendar.DATE, (int) Math.floor(hours / 24));
        return String.format("%02d/%02d", cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1);
    }

    static String hm(double hours) {
        return time(hours).substring(0, 5);
    }

    /**
     * Twelve lagnas from the one rising at sunrise (the sun's sign), two hours each on average;
     * times "HH:mm:ss dd/MM".
     */
    static com.google.gson.JsonElement lagnaTable(Asked a) {
        double[] sun = a.sun();
        int first = (int) (a.sunLongitude() / 30);
        JsonArray rows = new JsonArray();
        double start = sun[0];
        for (int i = 0; i < 12; i++) {
            // Lagna lengths here depend on the sign only, not on latitude as real rising times do;
            // the twelve still add to 24 hours, as the sines over twelve signs in a row cancel.
            double length = 2 + 0.4 * Math.sin(Math.PI * ((first + i) % 12) / 6.0);
            rows.add(Json.obj("lagna", Derive.SIGNS[(first + i) % 12],
                    "start_time", time(start) + " " + date(a, start), "end_time", time(start + length) + " " + date(a, start + length)));
            start += length;
        }
        return rows;
    }

    static com.google.gson.JsonElement planets(Asked a) {
        JsonArray out = new JsonArray();
        double[] longitudes = longitudes(a);
        String[] names = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu", "Ascendant"};
        int asc = (int) (longitudes[9] / 30);
        for (int i = 0; i < names.length; i++) {
            double lng = longitudes[i];
            int sign = (int) (lng / 30), nak = (int) (lng / (360 / 27.0));
            // Speed is a flat 13.18 for the Moon and 0.98 for every other body, nodes and
            // ascendant included, where real data give each its own daily motion.
            out.add(Json.obj("id", i, "name", names[i], "fullDegree", Math.round(lng * 100) / 100.0,
                    "normDegree", Math.round(lng % 30 * 100) / 100.0, "speed", i == 1 ? 13.18 : 0.98, "isRetro", i >= 7 && i <= 8 ? "true" : "false",
                    "sign", Derive.SIGNS[sign], "signLord", LORDS[sign], "nakshatra", Derive.NAKSHATRAS[nak],
                    "nakshatraLord", NAK_LORDS[nak % 9], "nakshatra_pad", (int) (lng % (360 / 27.0) / (360 / 108.0)) + 1,
                    "house", (sign - asc + 12) % 12 + 1, "is_planet_set", false, "planet_awastha", a.derive.pick("Yuva", "Kumara", "Vriddha")));
        }
        return out;
    }

    static com.google.gson.JsonElement kpPlanets(Asked a) {
        JsonArray out = new JsonArray();
        double[] longitudes = longitudes(a);
        String[] names = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu", "Ascendant"};
        for (int i = 0; i < names.length; i++) {
            double lng = longitudes[i];
            int sign = (int) (lng / 30), nak = (int) (lng / (360 / 27.0));
            // Sub lords here split each nakshatra into nine equal parts, counted from the star's
            // own lord, whereas KP subs are unequal, sized by each lord's vimshottari years.
            out.add(Json.obj("planet_id", i, "planet_name", names[i], "is_retro", i == 7 || i == 8,
                    "sign_name", Derive.SIGNS[sign], "norm_degree", Math.round(lng % 30 * 100) / 100.0, "full_degree", Math.round(lng * 100) / 100.0,
                    "sign_lord", LORDS[sign], "nakshatra_lord", NAK_LORDS[nak % 9],
                    "sub_lord", NAK_LORDS[(nak + (int) (lng * 9 / (360 / 27.0)) % 9) % 9], "sub_sub_lord", a.derive.pick(NAK_LORDS)));
        }
        return Json.obj("planets", out);
    }

    /** Sun and Moon from their mean motion, the rest seeded; the ascendant from the local hour. */
    static double[] longitudes(Asked a) {
        double[] l = new double[10];
        l[0] = a.sunLongitude();
        l[1] = a.moonLongitude();
        for (int i = 2; i < 7; i++) l[i] = a.derive.fullDegree();
        l[7] = norm(125.04 - 0.052954 * a.dayNumber - a.ayanamsha());
        l[8] = norm(l[7] + 180);
        // The ascendant advances a flat 15 degrees an hour from the sun's place at sunrise,
        // whatever the latitude; two hours after sunrise it is the sun plus 30 degrees.
        l[9] = norm(l[0] + (a.hour + a.min / 60.0 - a.sun()[0]) * 15);
        return l;
    }
}
