/*
 * Stand-in backend (test side): the astrology API's endpoints of the vedic kundli screen (charts,
 * detail tabs, dashas, doshas) and of the kundli text reports. Every answer is in the shape its
 * caller parses, with values derived from the birth data asked (Derive: a seeded sequence, not
 * astrology), so one profile always gets the same kundli and another profile a different one.
 * The ascendant sign and the house of each planet come from the birth data alone, so the chart,
 * the tables and the reports of one profile agree with each other.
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

import java.util.Map;
import java.util.TreeMap;

public final class KundliRoutes implements Routes {
    static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu"};
    static final String[] SHORT = {"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke"};
    static final String[] SIGN_KEYS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    static final String[] LORDS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Mars", "Jupiter",
            "Saturn", "Saturn", "Jupiter"};
    static final String[] YOGINIS = {"Mangla", "Pingla", "Dhanya", "Bhramari", "Bhadrika", "Ulka", "Siddha", "Sankata"};

    /** The birth chart of the asked birth data: ascendant sign (0-11) and each planet's sign. */
    static final class Birth {
        final Derive d;
        final int asc;
        final int[] sign = new int[9];
        final double[] degree = new double[9];

        Birth(Call c) {
            Derive all = Derive.of(c);
            Map<String, String> v = new TreeMap<>();
            for (String k : new String[]{"day", "month", "year", "hour", "min", "lat", "lon", "tzone"}) {
                v.put(k, all.value(k));
            }
            Derive b = Derive.of(v, "birth");
            asc = b.num(0, 11);
            for (int i = 0; i < 9; i++) {
                sign[i] = b.num(0, 11);
                degree[i] = b.degree();
            }
            // Rahu and Ketu are always opposite.
            sign[8] = (sign[7] + 6) % 12;
            d = all;
        }

        int house(int planet) {
            return (sign[planet] - asc + 12) % 12 + 1;
        }

        double full(int planet) {
            return sign[planet] * 30 + degree[planet];
        }
    }

    @Override
    public void register(Router r) {
        // Charts: one entry per house from the ascendant, with the sign and the planets in it.
        r.post("/v1/horo_chart/{chart}", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            int shift = c.var("chart").equalsIgnoreCase("D1") ? 0 : Derive.of(c).num(0, 11);
            JsonArray houses = new JsonArray();
            for (int h = 0; h < 12; h++) {
                JsonArray names = new JsonArray(), small = new JsonArray(), degrees = new JsonArray();
                for (int p = 0; p < 9; p++) {
                    if ((b.house(p) - 1 + shift) % 12 == h) {
                        names.add(PLANETS[p]);
                        small.add(SHORT[p] + " ");
                        degrees.add(String.valueOf(b.degree[p]));
                    }
                }
                houses.add(Json.obj("sign", (b.asc + h) % 12 + 1, "sign_name", Derive.SIGNS[(b.asc + h) % 12],
                        "planet", names, "planet_small", small, "planet_degree", degrees));
            }
            return Reply.json(houses);
        });
        // Upagrahas (yogas of the chart and the planet table) and special lagnas (house table).
        r.post("/v1/aprakashiya_graha", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonObject o = new JsonObject();
            String[][] names = {{"dhoom", "Dhoom"}, {"vyatipat", "Vyatipat"}, {"parivesh", "Parivesh"}, {"indrachap", "Indrachap"},
                    {"upketu", "Upketu"}, {"gulik", "Gulik"}, {"pranpad", "Pranpad"}, {"bhav_lagna", "Bhav lagna"},
                    {"hora_lagna", "Hora lagna"}, {"ghati_lagna", "Ghati lagna"}, {"vighati_lagna", "Vighati lagna"},
                    {"varnad_lagna", "Varnad lagna"}};
            for (String[] n : names) {
                double full = d.fullDegree();
                o.add(n[0], Json.obj("name", n[1], "sign", Derive.SIGNS[(int) (full / 30)], "degree", full, "house", d.num(1, 12)));
            }
            return Reply.json(o);
        });
        r.post("/v1/planet_degrees", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            JsonArray out = new JsonArray();
            for (int p = 0; p < 9; p++) {
                out.add(Json.obj("id", p, "name", PLANETS[p], "fullDegree", b.full(p), "normDegree", b.degree[p],
                        "isRetro", p >= 7, "is_planet_set", b.d.num(0, 4) == 0, "sign", Derive.SIGNS[b.sign[p]],
                        "signLord", LORDS[b.sign[p]], "nakshatra", Derive.NAKSHATRAS[(int) (b.full(p) / (360 / 27.0))],
                        "nakshatraLord", PLANETS[(int) (b.full(p) / (360 / 27.0)) % 9], "nakshatra_pad", b.d.num(1, 4),
                        "house", b.house(p), "planet_awastha", b.d.pick("Bala", "Kumara", "Yuva", "Vriddha", "Mrit")));
            }
            out.add(Json.obj("id", 12, "name", "Ascendant", "fullDegree", b.asc * 30 + 15.0, "normDegree", 15.0, "isRetro", false,
                    "is_planet_set", false, "sign", Derive.SIGNS[b.asc], "signLord", LORDS[b.asc], "nakshatra",
                    Derive.NAKSHATRAS[b.asc * 9 / 4], "nakshatraLord", PLANETS[(b.asc * 9 / 4) % 9], "nakshatra_pad", 1, "house", 1));
            return Reply.json(out);
        });
        r.post("/v1/astro_details", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            Derive d = b.d;
            int moon = b.sign[1];
            String nak = Derive.NAKSHATRAS[(int) (b.full(1) / (360 / 27.0))];
            return Reply.json(Json.obj("ascendant", Derive.SIGNS[b.asc], "Varna", d.pick("Brahmin", "Kshatriya", "Vaishya", "Shudra"),
                    "Vashya", d.pick("Chatushpad", "Manav", "Jalchar", "Vanchar", "Keet"), "Yoni", d.pick("Ashwa", "Gaja", "Mesha", "Sarpa", "Shwan"),
                    "Gan", d.pick("Dev", "Manushya", "Rakshasa"), "Nadi", d.pick("Adi", "Madhya", "Antya"), "SignLord", LORDS[moon],
                    "sign", Derive.SIGNS[moon], "Naksahtra", nak, "NaksahtraLord", PLANETS[(int) (b.full(1) / (360 / 27.0)) % 9],
                    "Charan", d.num(1, 4), "Yog", d.pick("Vishkumbha", "Priti", "Ayushman", "Saubhagya"), "Karan", d.pick("Bava", "Balava", "Kaulava"),
                    "yunja", d.pick("Adya", "Madhya", "Antya"), "tatva", d.pick("Fire", "Earth", "Air", "Water"),
                    "name_alphabet", d.pick("Chu", "Che", "La", "Li"), "paya", d.pick("Gold", "Silver", "Copper", "Iron")));
        });
        r.post("/v1/basic_panchang", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            return Reply.json(Json.obj("day", d.pick("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"),
                    "sunrise", String.format("%02d:%02d:00", d.num(5, 6), d.num(0, 59)), "sunset", String.format("%02d:%02d:00", d.num(17, 18), d.num(0, 59)),
                    "tithi", Json.obj("details", Json.obj("tithi_name", d.tithi())), "nakshatra", Json.obj("details", Json.obj("nak_name", d.nakshatra())),
                    "yog", Json.obj("details", Json.obj("yog_name", d.pick("Priti", "Shobhana", "Siddhi"))),
                    "karan", Json.obj("details", Json.obj("karan_name", d.pick("Bava", "Taitila", "Vanija"))),
                    "hindu_maah", Json.obj("amanta", d.pick("Chaitra", "Vaishakha", "Jyeshtha"), "purnimanta", d.pick("Ashadha", "Shravana", "Kartika")),
                    "vkram_samvat_name", d.pick("Kalayukta", "Siddharthi"), "shaka_samvat_name", d.pick("Vishvavasu", "Parabhava")));
        });
        r.post("/v1/birth_details", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            double ayanamsha = 22.46 + (d.year() - 1900) * 0.01397;
            return Reply.json(Json.obj("year", d.year(), "month", d.month(), "day", d.day(), "hour", d.hour(), "minute", d.min(),
                    "latitude", d.lat(), "longitude", d.lon(), "timezone", d.tzone(), "ayanamsha", String.valueOf(Math.round(ayanamsha * 1e4) / 1e4)));
        });
        // Ashtakavarga of one planet and the sarvashtakavarga: points per sign.
        r.post("/v1/planet_ashtak/{planet}", c -> {
            c.requireAstroAuth();
            // The planet in the path is never read here, so every planet gets the same seeded
            // table with at most one point per cell (8 / 8), whereas the real endpoint answers
            // with the ashtakavarga of the planet asked.
            return Reply.json(ashtak(new Birth(c), Derive.of(c), 8));
        });
        r.post("/v1/sarvashtak", c -> {
            c.requireAstroAuth();
            return Reply.json(ashtak(new Birth(c), Derive.of(c), 56));
        });
        r.post("/v1/jaimini_details", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            String[] karakas = {"atma_karaka", "amatya_karaka", "bhatri_karaka", "matri_karaka", "putra_karaka", "gnati_karaka", "dara_karaka"};
            Integer[] order = {0, 1, 2, 3, 4, 5, 6};
            java.util.Arrays.sort(order, (x, y) -> Double.compare(b.degree[y], b.degree[x]));
            JsonObject k = new JsonObject();
            for (int i = 0; i < 7; i++) {
                int p = order[i];
                k.add(karakas[i], Json.obj("planet_name", PLANETS[p], "sign", Derive.SIGNS[b.sign[p]], "full_degree", b.full(p)));
            }
            return Reply.json(Json.obj("janma_lagna", Derive.SIGNS[b.asc], "pad_lagna", Derive.SIGNS[(b.asc + 3) % 12],
                    "up_pad_lagna", Derive.SIGNS[(b.asc + 11) % 12], "kakamsha_lagna", Derive.SIGNS[b.sign[order[0]]], "jaimini_karaka", k));
        });
        r.post("/v1/panchadha_maitri", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonObject out = new JsonObject();
            for (String table : new String[]{"naturalFriendship", "temporaryFriendship", "panchandhaChakra"}) {
                JsonObject rows = new JsonObject();
                for (int p = 0; p < 7; p++) {
                    JsonArray cells = new JsonArray();
                    for (int q = 0; q < 7; q++) {
                        cells.add(p == q ? "--" : table.equals("panchandhaChakra")
                                ? d.pick("intimate", "friend", "neutral", "enemy", "bitter") : d.pick("friend", "neutral", "enemy"));
                    }
                    rows.add(PLANETS[p].toUpperCase(), cells);
                }
                out.add(table, rows);
            }
            return Reply.json(out);
        });
        r.post("/v1/favourable_points", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            int radical = (d.day() - 1) % 9 + 1;
            return Reply.json(Json.obj("name_number", d.num(1, 9), "destiny_number", d.num(1, 9), "radical_number", radical,
                    "friendly_num", d.num(1, 9) + ", " + d.num(1, 9), "neutral_num", String.valueOf(d.num(1, 9)), "evil_num", String.valueOf(d.num(1, 9)),
                    "radical_ruler", PLANETS[(radical - 1) % 9], "fav_god", d.pick("Shiva", "Vishnu", "Ganesha", "Durga"),
                    "fav_mantra", d.pick("Om Namah Shivaya", "Om Gan Ganapataye Namah"), "fav_color", d.pick("Red", "White", "Yellow", "Green"),
                    "fav_metal", d.pick("Gold", "Silver", "Copper"), "fav_day", d.pick("Sunday", "Monday", "Thursday"),
                    "fav_stone", d.pick("Ruby", "Pearl", "Emerald"), "fav_substone", d.pick("Garnet", "Moonstone", "Peridot")));
        });
        r.post("/v1/benefic_gemstones", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            String[][] gems = {{"Ruby", "ruby", "Garnet", "Ring finger", "Copper", "Sunday", "Surya"},
                    {"Pearl", "pearl", "Moonstone", "Little finger", "Silver", "Monday", "Chandra"},
                    {"Red Coral", "red_coral", "Carnelian", "Ring finger", "Gold", "Tuesday", "Hanuman"},
                    {"Emerald", "emerald", "Peridot", "Little finger", "Gold", "Wednesday", "Vishnu"},
                    {"Yellow Sapphire", "yellow_sapphire", "Citrine", "Index finger", "Gold", "Thursday", "Brihaspati"},
                    {"Diamond", "diamond", "Zircon", "Middle finger", "Platinum", "Friday", "Lakshmi"},
                    {"Blue Sapphire", "blue_sapphire", "Amethyst", "Middle finger", "Silver", "Saturday", "Shani"}};
            int[] lords = {4, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
            JsonObject o = new JsonObject();
            String[] keys = {"LIFE", "BENEFIC", "LUCKY"};
            int[] houses = {0, 4, 8};
            for (int i = 0; i < 3; i++) {
                String[] g = gems[lords[(b.asc + houses[i]) % 12]];
                o.add(keys[i], Json.obj("name", g[0], "gem_key", g[1], "semi_gem", g[2], "wear_finger", g[3],
                        "weight_caret", String.valueOf(b.d.num(3, 7) + 0.25), "wear_metal", g[4], "wear_day", g[5], "gem_deity", g[6]));
            }
            return Reply.json(o);
        });
        r.post("/v1/rudraksha_suggestion", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            String[][] r4 = {{"/img/10-mukhi2.jpg", "10 Mukhi"}, {"/img/8-mukhi2.jpg", "8 Mukhi"}, {"/img/11-mukhi2.jpg", "11 Mukhi"},
                    {"/img/9-mukhi2.jpg", "9 Mukhi"}, {"/img/7-mukhi2.jpg", "7 Mukhi"}};
            String[] pick = r4[b.asc % r4.length];
            return Reply.json(Json.obj("img_url", pick[0], "rudraksha_key", pick[1].toLowerCase().replace(' ', '_'), "name", pick[1] + " Rudraksha",
                    "recommend", "A " + pick[1] + " rudraksha suits an ascendant in " + Derive.SIGNS[b.asc] + ".",
                    "detail", "Worn for the lord of " + Derive.SIGNS[b.asc] + ", " + LORDS[b.asc] + "."));
        });
        // House cusps (bhav madhya and bhav sandhi) from the ascendant.
        r.post("/v1/bhav_madhya", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            JsonArray madhya = new JsonArray(), sandhi = new JsonArray();
            for (int h = 0; h < 12; h++) {
                double mid = (b.asc * 30 + 15 + h * 30) % 360;
                madhya.add(Json.obj("house", h + 1, "sign", Derive.SIGNS[(int) (mid / 30)], "norm_degree", mid % 30, "degree", mid));
                double edge = (mid + 15) % 360;
                sandhi.add(Json.obj("house", h + 1, "sign", Derive.SIGNS[(int) (edge / 30)], "norm_degree", edge % 30, "degree", edge));
            }
            return Reply.json(Json.obj("bhav_madhya", madhya, "bhav_sandhi", sandhi));
        });
        r.post("/v1/kalsarpa_details", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            boolean present = true;
            for (int p = 0; p < 7; p++) {
                int from = (b.sign[p] - b.sign[7] + 12) % 12;
                present &= from > 0 && from < 6;
            }
            JsonObject o = Json.obj("present", present, "one_line", present
                    ? "Kaal sarp dosha is present: every planet lies between Rahu and Ketu." : "Kaal sarp dosha is not present in this kundli.");
            if (present) {
                o.addProperty("name", "Anant");
                o.addProperty("type", "Ascending");
                o.add("report", Json.obj("report", "<p>Rahu in house " + b.house(7) + " and Ketu in house " + b.house(8) + " hold all the planets.</p>"));
            }
            return Reply.json(o);
        });
        r.post("/v1/personalised_dashboard", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            return Reply.json(Json.obj("ascendant", Derive.SIGNS[b.asc], "moon_sign", Derive.SIGNS[b.sign[1]], "sun_sign", Derive.SIGNS[b.sign[0]],
                    "nakshatra", Derive.NAKSHATRAS[(int) (b.full(1) / (360 / 27.0))],
                    "personality", "With " + Derive.SIGNS[b.asc] + " rising you meet the world through " + LORDS[b.asc] + "."));
        });

        // Dashas (form posts of app.astro.api.ApiClient).
        r.post("/v1/current_vdasha", c -> {
            c.requireAstroAuth();
            return Reply.json(vdasha(new Birth(c), Derive.of(c)));
        });
        r.post("/v1/current_vdasha_date", c -> {
            c.requireAstroAuth();
            if (!Derive.of(c).value("date").matches("\\d{1,2}-\\d{1,2}-\\d{4}")) {
                return Reply.status(400, Json.obj("status", false, "msg", "date is required as mm-dd-yyyy"));
            }
            // Only the form of date is checked; the date itself is not used, so any valid date
            // gives the same dasha periods as current_vdasha, unlike the real endpoint, which
            // answers for the date asked.
            return Reply.json(vdasha(new Birth(c), Derive.of(c)));
        });
        r.post("/v1/current_yogini_dasha", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonObject o = new JsonObject();
            int y = 2020;
            for (String k : new String[]{"major_dasha", "sub_dasha", "sub_sub_dasha"}) {
                o.add(k, Json.obj("dasha_name", d.pick(YOGINIS), "start_date", String.format("%02d-%02d-%d", d.num(1, 28), d.num(1, 12), y),
                        "end_date", String.format("%02d-%02d-%d", d.num(1, 28), d.num(1, 12), y + 3)));
                y++;
            }
            return Reply.json(o);
        });
        r.post("/v1/major_yogini_dasha", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonArray out = new JsonArray();
            int year = d.year();
            for (int i = 0; i < 24; i++) {
                year += i % 8 + 1;
                out.add(Json.obj("dasha_name", YOGINIS[i % 8], "start_date", "01-01-" + (year - i % 8 - 1), "end_date", String.format("%02d-%02d-%d", d.day(), d.month(), year)));
            }
            return Reply.json(out);
        });
        r.post("/v1/sub_yogini_dasha/{name}", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonArray out = new JsonArray();
            // The yogini named in the path is ignored: the same eight sub-periods in fixed order
            // come back for every name, while the real endpoint lists the sub-periods of the dasha
            // asked.
            for (int i = 0; i < 8; i++) {
                out.add(Json.obj("dasha_name", YOGINIS[i], "end_date", String.format("%02d-%02d-%d", d.num(1, 28), d.num(1, 12), d.year() + i + 1)));
            }
            return Reply.json(Json.obj("sub_dasha", out));
        });
        r.post("/v1/major_chardasha", c -> {
            c.requireAstroAuth();
            return Reply.json(chardasha(new Birth(c), Derive.of(c)));
        });
        r.post("/v1/sub_chardasha/{sign}", c -> {
            c.requireAstroAuth();
            // The sign in the path is ignored and the major chardasha list is reused, so
            // sub-periods run from the ascendant rather than from the sign asked as they would on
            // the real endpoint.
            return Reply.json(Json.obj("sub_dasha", chardasha(new Birth(c), Derive.of(c))));
        });
        r.post("/v1/sub_sub_chardasha/{sign}/{sub}", c -> {
            c.requireAstroAuth();
            return Reply.json(Json.obj("sub_sub_dasha", chardasha(new Birth(c), Derive.of(c))));
        });
        r.post("/v1/current_chardasha", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            JsonObject o = new JsonObject();
            String[] keys = {"major_dasha", "sub_dasha", "sub_sub_dasha"};
            for (int i = 0; i < 3; i++) {
                o.add(keys[i], Json.obj("sign_name", Derive.SIGNS[(b.asc + i * 4) % 12], "start_date", "01-01-" + (2020 + i), "end_date", "01-01-" + (2026 + i)));
            }
            return Reply.json(o);
        });

        // Doshas (form posts through BaseAstroFragment.callAPI).
        r.post("/v1/manglik", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            int mars = b.house(2);
            boolean present = mars == 1 || mars == 4 || mars == 7 || mars == 8 || mars == 12;
            JsonArray byHouse = new JsonArray();
            if (present) {
                byHouse.add("Mars is in house " + mars + " from the ascendant.");
            }
            return Reply.json(Json.obj("is_present", present, "percentage_manglik_after_cancellation", present ? 25 : 0,
                    "manglik_report", present ? "The kundli is manglik; the effect is reduced by cancellations." : "The kundli is not manglik.",
                    "manglik_status", present ? "Partial manglik" : "Not manglik",
                    "manglik_present_rule", Json.obj("based_on_aspect", new JsonArray(), "based_on_house", byHouse)));
        });
        r.post("/v1/pitra_dosha_report", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            boolean present = b.house(0) == 9 || b.house(7) == 9 || b.house(6) == 9;
            JsonArray rules = new JsonArray();
            if (present) {
                rules.add("The ninth house holds the Sun, Saturn or Rahu.");
            }
            return Reply.json(Json.obj("what_is_pitri_dosha", "An affliction of the ninth house.", "is_pitri_dosha_present", present,
                    "rules_matched", rules, "conclusion", present ? "Pitra dosha is present." : "Pitra dosha is not present.",
                    "remedies", new JsonArray(), "effects", new JsonArray()));
        });
        r.post("/v1/sadhesati_current_status", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            Derive d = Derive.of(c);
            int saturn = d.num(0, 11);
            int from = (saturn - b.sign[1] + 12) % 12;
            boolean on = from == 11 || from == 0 || from == 1;
            return Reply.json(Json.obj("consideration_date", String.format("%d-%d-%d", d.num(1, 28), d.num(1, 12), 2025),
                    "is_saturn_retrograde", d.num(0, 1) == 1, "moon_sign", Derive.SIGNS[b.sign[1]], "saturn_sign", Derive.SIGNS[saturn],
                    "is_undergoing_sadhesati", on ? "Yes, sadhesati is running." : "No, sadhesati is not running.", "sadhesati_status", on));
        });

        // Text reports.
        r.post("/v1/general_ascendant_report", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            return Reply.json(Json.obj("asc_report", Json.obj("ascendant", Derive.SIGNS[b.asc],
                    "report", "With " + Derive.SIGNS[b.asc] + " rising, " + LORDS[b.asc] + " rules the chart and sets its tone.")));
        });
        r.post("/v1/general_house_report/{planet}", c -> {
            c.requireAstroAuth();
            Birth b = new Birth(c);
            int p = 0;
            for (int i = 0; i < 9; i++) {
                if (PLANETS[i].equalsIgnoreCase(c.var("planet"))) {
                    p = i;
                }
            }
            return Reply.json(Json.obj("planet", PLANETS[p], "house_report",
                    PLANETS[p] + " in house " + b.house(p) + " colours the matters of that house."));
        });
    }

    static JsonObject ashtak(Birth b, Derive d, int max) {
        JsonObject points = new JsonObject();
        String[] cols = {"sun", "moon", "mars", "mercury", "jupiter", "venus", "saturn", "ascendant"};
        for (String s : SIGN_KEYS) {
            JsonObject row = new JsonObject();
            int total = 0;
            for (String col : cols) {
                int v = d.num(0, Math.max(1, max / 8));
                row.addProperty(col, v);
                total += v;
            }
            row.addProperty("total", String.valueOf(total));
            points.add(s, row);
        }
        return Json.obj("sollanix_varga", Json.obj("type", max > 8 ? "sarvashtak" : "planet", "sign_id", b.asc + 1, "sign", Derive.SIGNS[b.asc]),
                "sollanix_points", points);
    }

    static JsonObject vdasha(Birth b, Derive d) {
        JsonObject o = new JsonObject();
        String[] keys = {"major", "minor", "sub_minor", "sub_sub_minor", "sub_sub_sub_minor"};
        int p = b.sign[1] % 9;
        for (int i = 0; i < keys.length; i++) {
            o.add(keys[i], Json.obj("planet", PLANETS[(p + i * 2) % 9], "planet_id", (p + i * 2) % 9,
                    "start", String.format("%02d-%02d-%d 00:00", d.num(1, 28), d.num(1, 12), 2020 + i),
                    "end", String.format("%02d-%02d-%d 00:00", d.num(1, 28), d.num(1, 12), 2030 - i)));
        }
        return o;
    }

    static JsonArray chardasha(Birth b, Derive d) {
        JsonArray out = new JsonArray();
        int year = d.year();
        for (int i = 0; i < 12; i++) {
            year += d.num(1, 12);
            out.add(Json.obj("sign_id", (b.asc + i) % 12 + 1, "sign_name", Derive.SIGNS[(b.asc + i) % 12], "duration", "",
                    "start_date", "", "end_date", String.format("%02d-%02d-%d", d.day(), d.month(), year)));
        }
        return out;
    }
}
