/*
 * Stand-in backend (test side): the astrology API's endpoints of the daily prediction screen
 * (daily nakshatra prediction, biorhythm, moon biorhythm / panch pakshi) and of match-making
 * (ashtakoot and dashakoot points, astro details, manglik report, simple report of two birth data
 * sets, m_* for the boy and f_* for the girl). Every answer is in the shape its caller parses, with
 * values derived from the request (Derive: a seeded sequence, not astrology); the biorhythm is the
 * usual sine of the days lived (23, 28 and 33 day cycles). The kutas of a pair come from both birth
 * data sets, so the ashtakoot tab, the Ashtakoota screen and the simple report of one pair agree.
 * horo_chart/ of the matching chart tab is KundliRoutes'.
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

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.TreeMap;

public final class DailyMatchRoutes implements Routes {
    static final String[] ASHTAKOOT = {"varna", "vashya", "tara", "yoni", "maitri", "gan", "bhakut", "nadi"};
    static final int[] ASHTAKOOT_MAX = {1, 2, 3, 4, 5, 6, 7, 8};
    static final String[] DASHAKOOT = {"dina", "gana", "yoni", "rashi", "rasyadhipati", "rajju", "vedha", "vashya",
            "mahendra", "streeDeergha"};
    static final int[] DASHAKOOT_MAX = {3, 4, 4, 7, 5, 5, 2, 2, 2, 2};
    static final String[] BIRDS = {"Vulture", "Owl", "Crow", "Cock", "Peacock"};
    static final String[] ACTIVITIES = {"Ruling", "Eating", "Walking", "Sleeping", "Dying"};
    static final String[] MEANINGS = {"Best time for important work", "Good for gains and new starts",
            "Average: routine work goes on", "Poor: avoid new ventures", "Bad: rest and wait"};
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static final String[][] TEXTS = {
            {"Your energy is steady; a short walk keeps it so.", "Watch your sleep and drink more water.", "Old aches ease today."},
            {"You feel calm and sure of yourself.", "Small things may upset you; let them pass.", "A kind word lifts your mood."},
            {"Family time brings warmth.", "A friend needs your ear.", "Speak plainly with your partner."},
            {"Work moves well before noon.", "A senior notices your effort.", "Finish old tasks before new ones."},
            {"Luck favours careful steps.", "An expected payment comes through.", "Avoid risky bets today."},
            {"A short trip goes well.", "Delays on the road are likely; start early.", "Travel for work brings good news."}};

    /** The birth data of one person of the request: "" for a single profile, "m_" or "f_" for a pair. */
    static Derive person(Call c, String prefix, String salt) {
        Map<String, String> v = new TreeMap<>();
        for (String k : new String[]{"day", "month", "year", "hour", "min", "lat", "lon", "tzone"}) {
            v.put(k, c.param(prefix + k));
        }
        return Derive.of(v, salt);
    }

    /** Points of each kuta of the pair, at most max[i]. */
    static double[] kutas(Call c, String kind, int[] max) {
        Map<String, String> v = new TreeMap<>();
        for (String p : new String[]{"m_", "f_"}) {
            for (String k : new String[]{"day", "month", "year", "hour", "min", "lat", "lon", "tzone"}) {
                v.put(p + k, c.param(p + k));
            }
        }
        Derive d = Derive.of(v, kind);
        double[] got = new double[max.length];
        for (int i = 0; i < max.length; i++) {
            // Each kuta's points come in half steps from a seeded draw, cut off at that kuta's
            // maximum, rather than from the kuta rules applied to the two birth moons. With a
            // maximum of 3, the draw of 0 to 6 gives 0, 0.5, 1 and so on up to 3.
            got[i] = d.num(0, max[i] * 2) / 2.0;
            if (got[i] > max[i]) got[i] = max[i];
        }
        return got;
    }

    /** 3.0 as 3, 2.5 as 2.5, as the API writes points. */
    static Number num(double v) {
        return v == Math.rint(v) ? (Number) (int) v : (Number) v;
    }

    static JsonObject points(String[] names, int[] max, double[] got) {
        JsonObject o = new JsonObject();
        double total = 0;
        int all = 0;
        for (int i = 0; i < names.length; i++) {
            o.add(names[i], Json.obj("description", names[i] + ": " + (got[i] * 2 >= max[i] ? "compatible" : "not compatible"),
                    "total_points", max[i], "received_points", num(got[i])));
            total += got[i];
            all += max[i];
        }
        o.add("total", Json.obj("total_points", all, "received_points", num(total), "minimum_required", all / 2));
        return o;
    }

    static JsonObject astroDetails(Derive d) {
        int nak = d.num(0, 26);
        return Json.obj("Varna", d.pick("Brahmin", "Kshatriya", "Vaishya", "Shudra"),
                "Vashya", d.pick("Chatushpad", "Manav", "Jalchar", "Vanchar", "Keet"), "Yoni", d.pick("Ashwa", "Gaja", "Mesha", "Sarpa", "Shwan"),
                "Gan", d.pick("Dev", "Manushya", "Rakshasa"), "Nadi", d.pick("Adi", "Madhya", "Antya"),
                "SignLord", d.pick("Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"),
                "Naksahtra", Derive.NAKSHATRAS[nak], "NaksahtraLord", Derive.PLANETS[nak % 9], "Charan", d.num(1, 4),
                "Yog", d.pick("Vishkumbha", "Priti", "Ayushman", "Saubhagya"), "Karan", d.pick("Bava", "Balava", "Kaulava"),
                "Tithi", d.tithi(), "yunja", d.pick("Adya", "Madhya", "Antya"), "tatva", d.pick("Fire", "Earth", "Air", "Water"),
                "name_alphabet", d.pick("Chu", "Che", "La", "Li"), "paya", d.pick("Gold", "Silver", "Copper", "Iron"));
    }

    static JsonObject manglik(Derive d) {
        boolean present = d.num(0, 2) == 0;
        boolean cancelled = present && d.num(0, 1) == 0;
        double percent = present ? d.num(20, 60) : d.num(0, 15);
        double after = cancelled ? Math.round(percent / 3) : percent;
        JsonArray aspect = new JsonArray(), house = new JsonArray(), cancel = new JsonArray();
        if (present) {
            house.add("Mars is in the " + d.pick("first", "fourth", "seventh", "eighth", "twelfth") + " house from the ascendant");
            aspect.add("Mars aspects the seventh house");
        }
        if (cancelled) cancel.add("Mars is in its own sign");
        return Json.obj("manglik_present_rule", Json.obj("based_on_aspect", aspect, "based_on_house", house),
                "manglik_cancel_rule", cancel, "is_mars_manglik_cancelled", cancelled, "is_present", present,
                "manglik_status", present ? (cancelled ? "PARTIAL" : "MANGLIK") : "NOT_MANGLIK",
                "percentage_manglik_present", percent, "percentage_manglik_after_cancellation", after,
                "manglik_report", present ? "Mars makes this chart manglik" + (cancelled ? ", but the dosha is cancelled." : ".")
                        : "This chart is not manglik.");
    }

    static boolean manglikMatch(JsonObject m, JsonObject f) {
        return m.get("percentage_manglik_after_cancellation").getAsDouble() >= 25
                == f.get("percentage_manglik_after_cancellation").getAsDouble() >= 25;
    }

    static double sum(double[] got) {
        double s = 0;
        for (double g : got) s += g;
        return s;
    }

    static String list(Derive d, String[] from, int n) {
        StringBuilder s = new StringBuilder();
        int start = d.num(0, from.length - 1);
        for (int i = 0; i < n; i++) s.append(i == 0 ? "" : ",").append(from[(start + i) % from.length]);
        return s.toString();
    }

    static JsonArray cycle(int start, int offset) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < 5; i++) {
            int id = (offset + i) % 5;
            // The day starts at 06:00 and the night at 18:00, and each is cut into five fixed
            // periods of 144 minutes. Sunrise and sunset for the date and place do not move them,
            // so the request's lat, lon and tzone have no effect here.
            int from = (start + i * 144) % 1440, to = (start + (i + 1) * 144) % 1440;
            out.add(Json.obj("activity", ACTIVITIES[id], "activity_id", id, "activity_meaning", MEANINGS[id],
                    "start_time", String.format("%02d:%02d", from / 60, from % 60), "end_time", String.format("%02d:%02d", to / 60, to % 60)));
        }
        return out;
    }

    @Override
    public void register(Router r) {
        // Today's prediction of the birth moon's nakshatra; ".../next" is tomorrow's.
        r.post("/v1/daily_nakshatra_prediction/{when}", DailyMatchRoutes::prediction);
        r.post("/v1/daily_nakshatra_prediction", DailyMatchRoutes::prediction);
        // Biorhythm of today: sin(2 pi days / cycle) as a percentage, and their average.
        r.post("/v1/biorhythm", c -> {
            c.requireAstroAuth();
            Derive d = person(c, "", "biorhythm");
            long days = ChronoUnit.DAYS.between(LocalDate.of(d.year(), d.month(), d.day()), LocalDate.now());
            int[] cycles = {23, 28, 33};
            String[] names = {"physical", "emotional", "intellectual"};
            JsonObject o = new JsonObject();
            int sum = 0;
            for (int i = 0; i < 3; i++) {
                int percent = (int) Math.round(Math.sin(2 * Math.PI * days / cycles[i]) * 100);
                sum += percent;
                o.add(names[i], Json.obj("percent", percent, "cycle", cycles[i], "day_of_cycle", days % cycles[i]));
            }
            o.add("average", Json.obj("percent", Math.round(sum / 3.0)));
            o.addProperty("days_lived", days);
            return Reply.json(o);
        });
        // Panch pakshi: the birth bird (from the birth nakshatra and paksha), its friends and
        // enemies, and today's five periods of day and of night with the bird's activity in each.
        r.post("/v1/moon_biorhythm", c -> {
            c.requireAstroAuth();
            Derive birth = person(c, "", "pakshi");
            int nak = birth.num(0, 26);
            boolean shukla = birth.num(0, 1) == 0;
            int bird = shukla ? nak * 5 / 27 : 4 - nak * 5 / 27;
            Derive today = Derive.of(Map.of("bird", "" + bird, "date", LocalDate.now().toString()), "pakshi-day");
            int dayOffset = today.num(0, 4);
            JsonArray day = cycle(360, dayOffset), night = cycle(1080, (dayOffset + 2) % 5);
            // The current period is picked from the day's five by the day's seed, not by the time
            // of the call.
            JsonObject now = day.get(today.num(0, 4)).getAsJsonObject();
            String[] others = new String[4];
            for (int i = 0, j = 0; i < 5; i++) if (i != bird) others[j++] = BIRDS[i];
            return Reply.json(Json.obj(
                    "birth_pakshi_details", Json.obj("pakshi", BIRDS[bird], "nakshatra", Derive.NAKSHATRAS[nak],
                            "paksha", shukla ? "Shukla" : "Krishna",
                            "name_letter", Json.arr((Object[]) list(birth, new String[]{"A", "I", "U", "E", "O"}, 2).split(",")),
                            "day_ruling_days", Json.arr((Object[]) list(birth, DAYS, 2).split(",")),
                            "night_ruling_days", Json.arr((Object[]) list(birth, DAYS, 1).split(",")),
                            "enemy", Json.arr((Object[]) new String[]{others[0], others[1]}),
                            "friend", Json.arr((Object[]) new String[]{others[2], others[3]})),
                    "moon_state", today.pick("Shukla paksha (waxing)", "Krishna paksha (waning)"),
                    "sun_state", today.pick("Uttarayana", "Dakshinayana"),
                    "current_activity", now,
                    "activity_cycle", Json.obj("day", day, "night", night)));
        });
        r.post("/v1/match_ashtakoot_points", c -> {
            c.requireAstroAuth();
            double[] got = kutas(c, "ashtakoot", ASHTAKOOT_MAX);
            JsonObject o = points(ASHTAKOOT, ASHTAKOOT_MAX, got);
            o.add("conclusion", Json.obj("status", sum(got) >= 18, "report", "The pair scores " + num(sum(got)) + " of 36 points."));
            return Reply.json(o);
        });
        r.post("/v1/match_dashakoot_points", c -> {
            c.requireAstroAuth();
            return Reply.json(points(DASHAKOOT, DASHAKOOT_MAX, kutas(c, "dashakoot", DASHAKOOT_MAX)));
        });
        r.post("/v1/match_astro_details", c -> {
            c.requireAstroAuth();
            return Reply.json(Json.obj("male_astro_details", astroDetails(person(c, "m_", "astro")),
                    "female_astro_details", astroDetails(person(c, "f_", "astro"))));
        });
        r.post("/v1/match_manglik_report", c -> {
            c.requireAstroAuth();
            JsonObject m = manglik(person(c, "m_", "manglik")), f = manglik(person(c, "f_", "manglik"));
            boolean match = manglikMatch(m, f);
            return Reply.json(Json.obj("male", m, "female", f, "conclusion", Json.obj("match", match,
                    "report", match ? "The manglik dosha of the two charts is in balance." : "Only one chart carries the manglik dosha.")));
        });
        r.post("/v1/match_simple_report", c -> {
            c.requireAstroAuth();
            double total = sum(kutas(c, "ashtakoot", ASHTAKOOT_MAX));
            double[] dasha = kutas(c, "dashakoot", DASHAKOOT_MAX);
            boolean manglik = manglikMatch(manglik(person(c, "m_", "manglik")), manglik(person(c, "f_", "manglik")));
            boolean rajju = dasha[5] * 2 >= DASHAKOOT_MAX[5], vedha = dasha[6] * 2 >= DASHAKOOT_MAX[6];
            boolean good = total >= 18 && manglik && rajju && vedha;
            return Reply.json(Json.obj("ashtakoota", Json.obj("status", total >= 18, "received_points", num(total)),
                    "manglik", Json.obj("status", manglik), "rajju_dosha", Json.obj("status", rajju), "vedha_dosha", Json.obj("status", vedha),
                    "conclusion", Json.obj("match_report", good ? "The match is recommended." : "The match is not recommended.")));
        });
    }

    static Reply prediction(Call c) {
        c.requireAstroAuth();
        LocalDate date = "next".equals(c.var("when")) ? LocalDate.now().plusDays(1) : LocalDate.now();
        Derive birth = person(c, "", "nakshatra");
        int nak = birth.num(0, 26);
        Derive d = Derive.of(Map.of("nakshatra", "" + nak, "date", date.toString()), "prediction");
        String[] keys = {"health", "emotions", "personal_life", "profession", "luck", "travel"};
        JsonObject p = new JsonObject();
        for (int i = 0; i < keys.length; i++) p.addProperty(keys[i], d.pick(TEXTS[i]));
        return Reply.json(Json.obj("status", true, "birth_moon_nakshatra", Derive.NAKSHATRAS[nak],
                "prediction_date", date.getDayOfMonth() + "-" + date.getMonthValue() + "-" + date.getYear(), "prediction", p));
    }
}
