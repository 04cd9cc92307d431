/*
 * Stand-in backend (test side): the astrology API's KP endpoints (kp_birth_chart, kp_horoscope)
 * and its varshaphal (annual chart) endpoints. Answers are in the shape their callers parse and
 * rest on the kundli of the birth data asked (KundliRoutes.Birth: ascendant and the planets'
 * signs), so the KP tables agree with the vedic kundli of the same profile. The KP lords follow
 * the KP division of the zodiac (sign, star, sub and sub-sub lords in vimshottari proportions),
 * the significators the KP levels, the aspects the vedic full aspects. A varshaphal year moves
 * the chart on from the birth chart by the native's age (muntha: one sign a year) and by a
 * sequence seeded with the year, so each year gets its own chart; a request without
 * varshaphal_year answers 400 as the API does.
 */
package backend.routes;

import backend.Call;
import backend.Derive;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class KpVarshphalRoutes implements Routes {
    /** The nine planets and the three outer ones, in the order of KP's planetSignificator. */
    static final String[] KP_PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu",
            "Uranus", "Neptune", "Pluto"};
    /** Vimshottari order of the star lords from Ashwini, with their years (120 in all). */
    static final String[] STAR_LORDS = {"Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury"};
    static final int[] YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    static final double NAKSHATRA = 360 / 27.0;
    /** Exaltation points of Sun ... Saturn, in degrees of the zodiac. */
    static final double[] EXALTATION = {10, 33, 298, 165, 95, 357, 200};
    static final String[] SAHAMS = {"Punya", "Vidya", "Yasha", "Mitra", "Mahatmya", "Asha", "Samartha", "Bhratri",
            "Gaurava", "Pitri", "Rajya", "Matri", "Putra", "Jeeva", "Karma", "Roga"};

    @Override
    public void register(Router r) {
        r.post("/v1/kp_birth_chart", c -> {
            c.requireAstroAuth();
            KundliRoutes.Birth b = new KundliRoutes.Birth(c);
            JsonArray houses = new JsonArray();
            for (int h = 0; h < 12; h++) {
                JsonArray names = new JsonArray(), small = new JsonArray();
                for (int p = 0; p < 9; p++) {
                    if (b.house(p) == h + 1) {
                        names.add(KundliRoutes.PLANETS[p]);
                        small.add(KundliRoutes.SHORT[p] + " ");
                    }
                }
                houses.add(Json.obj("signs", Json.arr((b.asc + h) % 12 + 1), "planets", names, "planets_small", small));
            }
            return Reply.json(houses);
        });
        r.post("/v1/kp_horoscope", c -> {
            c.requireAstroAuth();
            return Reply.json(kpHoroscope(new KundliRoutes.Birth(c)));
        });

        r.post("/v1/varshaphal_details", c -> year(c).map(Year::details));
        r.post("/v1/varshaphal_year_chart", c -> year(c).map(y -> Json.obj("chart", y.chart(y.asc))));
        r.post("/v1/varshaphal_month_chart", c -> year(c).map(y -> {
            JsonArray months = new JsonArray();
            for (int m = 0; m < 12; m++) {
                months.add(Json.obj("month", m + 1, "chart", y.chart((y.asc + m) % 12)));
            }
            return months;
        }));
        r.post("/v1/varshaphal_planets", c -> year(c).map(Year::planets));
        r.post("/v1/varshaphal_panchavargeeya_bala", c -> year(c).map(Year::panchavargeeya));
        r.post("/v1/varshaphal_harsha_bala", c -> year(c).map(Year::harsha));
        r.post("/v1/varshaphal_saham_points", c -> year(c).map(Year::sahams));
    }

    // ------------------------------------------------------------------ KP

    /** Sign, star, sub and sub-sub lord of a point of the zodiac. */
    static String[] lords(double longitude) {
        int star = (int) (longitude / NAKSHATRA);
        int lord = star % 9;
        double rest = longitude - star * NAKSHATRA;
        String[] out = {KundliRoutes.LORDS[(int) (longitude / 30) % 12], STAR_LORDS[lord], null, null};
        double span = NAKSHATRA;
        for (int level = 2; level < 4; level++) {
            // The span is divided among the nine lords in vimshottari proportion, starting with the
            // lord of the span itself.
            for (int i = 0; i < 9; i++) {
                int l = (lord + i) % 9;
                double part = span * YEARS[l] / 120.0;
                if (rest < part || i == 8) {
                    out[level] = STAR_LORDS[l];
                    lord = l;
                    span = part;
                    break;
                }
                rest -= part;
            }
        }
        return out;
    }

    static int index(String planet) {
        for (int i = 0; i < KP_PLANETS.length; i++) {
            if (KP_PLANETS[i].equals(planet)) return i;
        }
        return 0;
    }

    static JsonObject kpHoroscope(KundliRoutes.Birth b) {
        // Longitudes and houses of the twelve: the outer three are seeded by the birth data.
        double[] full = new double[12];
        int[] house = new int[12];
        Derive outer = b.d;
        for (int p = 0; p < 12; p++) {
            full[p] = p < 9 ? b.full(p) : outer.fullDegree();
            house[p] = ((int) (full[p] / 30) - b.asc + 12) % 12 + 1;
        }
        JsonArray planets = new JsonArray();
        for (int p = 0; p < 9; p++) {
            String[] l = lords(full[p]);
            planets.add(Json.obj("planet_name", KP_PLANETS[p], "full_degree", round(full[p]), "house", house[p],
                    "sign_lord", l[0], "nakshatra_lord", l[1], "sub_lord", l[2], "sub_sub_lord", l[3]));
        }
        // KP levels of a planet: 1 the house of its star lord, 2 its own house, 3 the houses its star
        // lord owns, 4 the houses it owns.
        JsonArray planetSignificator = new JsonArray();
        for (int p = 0; p < 12; p++) {
            int starLord = index(lords(full[p])[1]);
            planetSignificator.add(Json.obj("planet", KP_PLANETS[p], "level1", house[starLord], "level2", house[p],
                    "level3", owned(b, KP_PLANETS[starLord]), "level4", owned(b, KP_PLANETS[p])));
        }
        JsonArray houses = new JsonArray(), houseSignificator = new JsonArray();
        for (int h = 0; h < 12; h++) {
            double cusp = (b.asc * 30 + 15 + h * 30) % 360;
            String[] l = lords(cusp);
            houses.add(Json.obj("house", h + 1, "sign_name", Derive.SIGNS[(int) (cusp / 30)], "norm_degee", cusp % 30,
                    "sign_lord", l[0], "nakshatra_lord", l[1], "sub_lord", l[2], "sub_sub_lord", l[3]));
            // Houses, strongest first: planets in the star of its occupants, its occupants, planets
            // in the star of its lord, its lord.
            List<String> occupants = new ArrayList<>(), inStarOfOccupants = new ArrayList<>(), inStarOfLord = new ArrayList<>();
            for (int p = 0; p < 9; p++) {
                if (house[p] == h + 1) occupants.add(KP_PLANETS[p]);
            }
            for (int p = 0; p < 9; p++) {
                String star = lords(full[p])[1];
                if (occupants.contains(star)) inStarOfOccupants.add(KP_PLANETS[p]);
                if (star.equals(l[0])) inStarOfLord.add(KP_PLANETS[p]);
            }
            houseSignificator.add(Json.obj("house", h + 1, "level1", inStarOfOccupants, "level2", occupants,
                    "level3", inStarOfLord, "level4", Json.arr(l[0])));
        }
        // Vedic full aspects: every planet the seventh house from it, Mars also the fourth and
        // eighth, Jupiter the fifth and ninth, Saturn the third and tenth.
        JsonArray houseAspects = new JsonArray(), planetAspects = new JsonArray();
        for (int p = 0; p < 9; p++) {
            for (int k : aspects(p)) {
                int target = (house[p] - 1 + k - 1) % 12;
                double point = (full[p] + (k - 1) * 30) % 360;
                String type = ordinal(k) + " aspect";
                double cusp = (b.asc * 30 + 15 + target * 30) % 360;
                houseAspects.add(Json.obj("natal_planet", KP_PLANETS[p], "type", type, "natal_house",
                        Derive.SIGNS[(b.asc + target) % 12], "natal_house_id", target, "orb", round(distance(point, cusp))));
                for (int q = 0; q < 9; q++) {
                    if (q != p && house[q] == target + 1) {
                        planetAspects.add(Json.obj("aspecting_planet", KP_PLANETS[p], "type", type,
                                "aspected_planet", KP_PLANETS[q], "orb", round(distance(point, full[q]))));
                    }
                }
            }
        }
        return Json.obj("planets", planets, "planetSignificator", planetSignificator, "houses", houses,
                "houseSignificator", houseSignificator,
                "aspects", Json.obj("house_aspects", houseAspects, "planet_aspects", planetAspects));
    }

    /** The houses whose signs a planet rules (none for Rahu, Ketu and the outer planets). */
    static JsonArray owned(KundliRoutes.Birth b, String planet) {
        JsonArray out = new JsonArray();
        for (int h = 0; h < 12; h++) {
            if (KundliRoutes.LORDS[(b.asc + h) % 12].equals(planet)) out.add(h + 1);
        }
        return out;
    }

    static int[] aspects(int planet) {
        switch (planet) {
            case 2: return new int[]{4, 7, 8};
            case 4: return new int[]{5, 7, 9};
            case 6: return new int[]{3, 7, 10};
            default: return new int[]{7};
        }
    }

    static String ordinal(int k) {
        return k + (k == 3 ? "rd" : "th");
    }

    static double distance(double a, double b) {
        double d = Math.abs(a - b) % 360;
        return d > 180 ? 360 - d : d;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------ varshaphal

    /** The birth data and the year asked, or the API's 400 when the year is missing. */
    static Year year(Call c) {
        c.requireAstroAuth();
        return new Year(c);
    }

    static final class Year {
        final KundliRoutes.Birth birth;
        final Derive d;
        final int year, age, asc, muntha;
        final int[] sign = new int[9];
        final double[] degree = new double[9];
        final String error;

        Year(Call c) {
            birth = new KundliRoutes.Birth(c);
            Derive all = Derive.of(c);
            String asked = all.value("varshaphal_year").trim();
            error = asked.matches("\\d{4}") ? null : "varshaphal_year is required";
            year = error == null ? Integer.parseInt(asked) : 0;
            age = year - all.year();
            Map<String, String> v = new TreeMap<>();
            for (String k : new String[]{"day", "month", "year", "hour", "min", "lat", "lon", "tzone", "varshaphal_year"}) {
                v.put(k, all.value(k));
            }
            d = Derive.of(v, "varshaphal");
            asc = d.num(0, 11);
            muntha = (birth.asc + Math.max(age, 0)) % 12;
            // The Sun comes back to its birth place every year (the annual chart's moment); the
            // others move on from their birth signs by the seeded sequence of the year.
            for (int p = 0; p < 9; p++) {
                sign[p] = p == 0 ? birth.sign[0] : (birth.sign[p] + d.num(0, 11)) % 12;
                degree[p] = p == 0 ? birth.degree[0] : d.degree();
            }
            sign[8] = (sign[7] + 6) % 12;
        }

        Reply map(java.util.function.Function<Year, com.google.gson.JsonElement> answer) {
            if (error != null) return Reply.status(400, Json.obj("status", false, "msg", error));
            return Reply.json(answer.apply(this));
        }

        int house(int p) {
            return (sign[p] - asc + 12) % 12 + 1;
        }

        double full(int p) {
            return sign[p] * 30 + degree[p];
        }

        /** Twelve houses from the given rising sign, with the year's planets in them. */
        JsonArray chart(int rising) {
            JsonArray houses = new JsonArray();
            for (int h = 0; h < 12; h++) {
                JsonArray names = new JsonArray(), small = new JsonArray(), degrees = new JsonArray();
                for (int p = 0; p < 9; p++) {
                    if (sign[p] == (rising + h) % 12) {
                        names.add(KundliRoutes.PLANETS[p]);
                        small.add(KundliRoutes.SHORT[p] + " ");
                        degrees.add(String.valueOf(degree[p]));
                    }
                }
                houses.add(Json.obj("sign", (rising + h) % 12 + 1, "sign_name", Derive.SIGNS[(rising + h) % 12],
                        "planet", names, "planet_small", small, "planet_degree", degrees));
            }
            return houses;
        }

        boolean dayBirth() {
            int hour = birth.d.hour();
            return hour >= 6 && hour < 18;
        }

        JsonObject details() {
            String[] lords = KundliRoutes.LORDS;
            Derive b = birth.d;
            String birthDate = String.format("%02d-%02d-%d %02d:%02d", b.day(), b.month(), b.year(), b.hour(), b.min());
            String yearDate = String.format("%02d-%02d-%d %02d:%02d", b.day(), b.month(), year, d.num(0, 23), d.num(0, 59));
            String munthaLord = lords[muntha], birthAscLord = lords[birth.asc], yearAscLord = lords[asc];
            String dinratriLord = dayBirth() ? lords[sign[0]] : lords[sign[1]];
            String trirashiLord = lords[(asc + (dayBirth() ? 4 : 8)) % 12];
            // The year lord: of the five office holders, the one in the strongest house of the year
            // (an angle before the others), the muntha lord when none is.
            String yearLord = munthaLord;
            for (String candidate : new String[]{yearAscLord, munthaLord, birthAscLord, dinratriLord, trirashiLord}) {
                int p = java.util.Arrays.asList(KundliRoutes.PLANETS).indexOf(candidate);
                if (p >= 0 && (house(p) - 1) % 3 == 0) {
                    yearLord = candidate;
                    break;
                }
            }
            return Json.obj("varshaphala_year", String.valueOf(year), "age_of_native", String.valueOf(age),
                    "ayanamsha_name", "LAHIRI", "ayanamsha_degree", String.valueOf(round(23.0 + (year - 1900) * 0.01397)),
                    "native_birth_date", birthDate, "varshaphala_date", yearDate,
                    "panchadhikari", Json.obj("muntha_lord", munthaLord, "birth_ascendant_lord", birthAscLord,
                            "year_ascendant_lord", yearAscLord, "dinratri_lord", dinratriLord, "trirashi_lord", trirashiLord),
                    "varshaphala_year_lord", yearLord,
                    "varshaphala_muntha", Json.obj("muntha_sign", Derive.SIGNS[muntha], "muntha_house", (muntha - asc + 12) % 12 + 1));
        }

        JsonArray planets() {
            JsonArray out = new JsonArray();
            for (int p = 0; p < 9; p++) {
                double f = full(p);
                int nak = (int) (f / NAKSHATRA);
                out.add(Json.obj("id", p, "name", KundliRoutes.PLANETS[p], "fullDegree", round(f), "normDegree", degree[p],
                        "speed", p == 1 ? 13.18 : 0.98, "isRetro", p >= 7 ? "true" : "false", "sign", Derive.SIGNS[sign[p]],
                        "signLord", KundliRoutes.LORDS[sign[p]], "nakshatra", Derive.NAKSHATRAS[nak],
                        "nakshatraLord", STAR_LORDS[nak % 9], "nakshatra_pad", (int) (f % NAKSHATRA / (NAKSHATRA / 4)) + 1,
                        "house", house(p), "is_planet_set", false, "planet_awastha", d.pick("Bala", "Kumara", "Yuva", "Vriddha", "Mrit")));
            }
            double a = asc * 30 + 15;
            out.add(Json.obj("id", 9, "name", "Ascendant", "fullDegree", a, "normDegree", 15.0, "speed", 0, "isRetro", "false",
                    "sign", Derive.SIGNS[asc], "signLord", KundliRoutes.LORDS[asc], "nakshatra", Derive.NAKSHATRAS[(int) (a / NAKSHATRA)],
                    "nakshatraLord", STAR_LORDS[(int) (a / NAKSHATRA) % 9], "nakshatra_pad", 1, "house", 1,
                    "is_planet_set", false, "planet_awastha", "--"));
            return out;
        }

        /** Panchavargiya bala of Sun ... Saturn: sign, exaltation, hadda, drekkana, navamsha. */
        JsonObject panchavargeeya() {
            String[] keys = {"kshetra_bala", "uccha_bala", "hadda_bala", "drekkana_bala", "navmansha_bala", "total_bala", "final_bala"};
            JsonObject out = new JsonObject();
            double[][] v = new double[7][7];
            for (int p = 0; p < 7; p++) {
                boolean own = KundliRoutes.LORDS[sign[p]].equals(KundliRoutes.PLANETS[p]);
                v[0][p] = own ? 30 : d.pick(15.0, 7.5, 3.75);
                v[1][p] = (180 - distance(full(p), EXALTATION[p])) / 9;
                v[2][p] = d.pick(15.0, 7.5, 3.75);
                v[3][p] = d.pick(10.0, 5.0, 2.5);
                v[4][p] = d.pick(5.0, 2.5, 1.25);
                v[5][p] = v[0][p] + v[1][p] + v[2][p] + v[3][p] + v[4][p];
                v[6][p] = v[5][p] / 4;
            }
            for (int k = 0; k < 7; k++) {
                JsonArray row = new JsonArray();
                for (int p = 0; p < 7; p++) row.add(String.format("%.2f", v[k][p]));
                out.add(keys[k], row);
            }
            return out;
        }

        /** Harsha bala of Sun ... Saturn: 5 points for each of the four rules met. */
        JsonObject harsha() {
            int[] harshaHouse = {9, 3, 6, 1, 11, 5, 12};
            boolean[] male = {true, false, true, false, true, false, true};
            String[] keys = {"sthana_bala", "ucchaswachetri_bala", "gender_bala", "dinratri_bala", "total_bala"};
            int[][] v = new int[5][7];
            for (int p = 0; p < 7; p++) {
                int h = house(p);
                boolean maleHouse = h <= 3 || (h >= 7 && h <= 9);
                v[0][p] = h == harshaHouse[p] ? 5 : 0;
                v[1][p] = KundliRoutes.LORDS[sign[p]].equals(KundliRoutes.PLANETS[p]) || (int) (EXALTATION[p] / 30) == sign[p] ? 5 : 0;
                v[2][p] = male[p] == maleHouse ? 5 : 0;
                v[3][p] = male[p] == dayBirth() ? 5 : 0;
                v[4][p] = v[0][p] + v[1][p] + v[2][p] + v[3][p];
            }
            JsonObject out = new JsonObject();
            for (int k = 0; k < 5; k++) {
                JsonArray row = new JsonArray();
                for (int p = 0; p < 7; p++) row.add(String.valueOf(v[k][p]));
                out.add(keys[k], row);
            }
            return out;
        }

        /** Sahams: the ascendant plus one planet less another, the pairs turned for night births. */
        JsonArray sahams() {
            int[][] pairs = {{1, 0}, {0, 1}, {4, 0}, {4, 1}, {3, 2}, {6, 5}, {2, 6}, {4, 6}, {4, 2}, {6, 0}, {6, 1}, {1, 5},
                    {4, 1}, {6, 4}, {2, 3}, {1, 6}};
            JsonArray out = new JsonArray();
            double a = asc * 30 + 15;
            for (int i = 0; i < SAHAMS.length; i++) {
                int plus = pairs[i][0], minus = pairs[i][1];
                if (!dayBirth()) {
                    plus = pairs[i][1];
                    minus = pairs[i][0];
                }
                double degree = ((a + full(plus) - full(minus)) % 360 + 360) % 360;
                out.add(Json.obj("saham_id", String.valueOf(i + 1), "saham_name", SAHAMS[i], "saham_degree", round(degree)));
            }
            return out;
        }
    }
}
