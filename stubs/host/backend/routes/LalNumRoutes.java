/*
 * Stand-in backend (test side): the lal kitab and numerology endpoints. Lal kitab (planets,
 * houses, debts, remedies of a planet on the astrology API; the chart picture's address on the
 * app's REST backend) takes the houses of the kundli stand-in's birth chart (KundliRoutes.Birth),
 * so both screens agree for one profile. Numerology is worked out from the name and birth date:
 * radical number from the day, destiny number from the whole date, name number from the letters
 * (Chaldean values), each reduced to one digit; the texts name those numbers.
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

public final class LalNumRoutes implements Routes {
    /** Pakka ghar (permanent house) of each house's planet in lal kitab, houses 1 to 12. */
    static final String[] PAKKA = {"Sun", "Jupiter", "Mars", "Moon", "Jupiter", "Ketu", "Venus", "Saturn", "Jupiter",
            "Saturn", "Jupiter", "Rahu"};
    /** Sign (0-11) where Sun ... Saturn are exalted; each is debilitated in the opposite sign. */
    static final int[] EXALT = {0, 1, 9, 5, 3, 11, 6};
    static final String[][] DEBTS = {
            {"Pitra Rin (ancestors' debt)", "Jupiter troubled in the 2nd, 5th, 9th or 12th house.",
                    "Savings drain away; elders fall ill; work stops when it is nearly done."},
            {"Matri Rin (mother's debt)", "Ketu in the 4th house.", "Money is lost on illness; help from the mother's side fails."},
            {"Stri Rin (wife's debt)", "Sun, Rahu or Ketu in the 2nd or 7th house.", "Quarrels at home; delays in family events."},
            {"Bhai Bandhu Rin (kin's debt)", "Mercury or Ketu in the 1st or 8th house.", "Friends and relatives turn away in need."},
            {"Putri Rin (daughter's debt)", "Moon in the 3rd or 6th house.", "Losses in business and through sisters or daughters."},
            {"Jaalim Rin (debt of cruelty)", "Sun, Moon or Mars in the 10th or 11th house.", "A house or land is lost; work goes unpaid."},
            {"Ajanma Rin (debt of the unborn)", "Sun, Venus or Mars in the 12th house.", "Sudden losses and long journeys without gain."}};
    static final String[] NATURE = {"Benefic", "Malefic", "Neutral"};
    static final String[] PLANET_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
            "Saturday", "Tuesday"};
    static final String[] PLANET_COLORS = {"red", "white", "red", "green", "yellow", "white", "black", "blue", "grey"};
    static final String[] PLANET_METALS = {"copper", "silver", "copper", "bronze", "gold", "silver", "iron", "lead", "iron"};
    static final String[] COLORS = {"Red", "White", "Yellow", "Green", "Blue", "Pink", "Black", "Grey", "Brown"};
    static final String[] DAYS = {"Sunday", "Monday", "Thursday", "Wednesday", "Saturday", "Wednesday", "Friday", "Saturday", "Tuesday"};
    static final String[] GODS = {"Surya", "Shiva", "Vishnu", "Ganesha", "Durga", "Vishnu", "Lakshmi", "Shani", "Hanuman"};
    static final String[] MANTRAS = {"Om Suryaya Namah", "Om Chandraya Namah", "Om Gurave Namah", "Om Rahave Namah",
            "Om Budhaya Namah", "Om Shukraya Namah", "Om Ketave Namah", "Om Shanaye Namah", "Om Bhaumaya Namah"};
    static final String[] METALS = {"Gold", "Silver", "Gold", "Lead", "Bronze", "Silver", "Silver", "Iron", "Copper"};
    static final String[] STONES = {"Ruby", "Pearl", "Yellow Sapphire", "Hessonite", "Emerald", "Diamond", "Cat's Eye",
            "Blue Sapphire", "Red Coral"};
    /** Ruler of each radical number 1-9. */
    static final String[] RULERS = {"Sun", "Moon", "Jupiter", "Rahu", "Mercury", "Venus", "Ketu", "Saturn", "Mars"};

    @Override
    public void register(Router r) {
        // The chart picture of the birth data: the reply names where it is drawn.
        r.post("/api/vedic-chart", c -> {
            Derive d = Derive.of(c);
            String type = d.value("chart_type").isEmpty() ? "NORTH_INDIAN" : d.value("chart_type");
            return Reply.envelope(200, "Chart generated", Json.obj("chart_url", "https://app-api.example/charts/"
                    + d.value("chart_id") + "-" + type.toLowerCase() + "-" + d.day() + "-" + d.month() + "-" + d.year() + ".png"));
        });
        r.post("/v1/lalkitab_planets", c -> {
            c.requireAstroAuth();
            KundliRoutes.Birth b = new KundliRoutes.Birth(c);
            JsonArray out = new JsonArray();
            for (int p = 0; p < 9; p++) {
                int house = b.house(p);
                out.add(Json.obj("planet", KundliRoutes.PLANETS[p], "rashi", Derive.SIGNS[house - 1], "soya", b.d.num(0, 1) == 1,
                        "position", "House " + house, "nature", b.d.pick(NATURE)));
            }
            return Reply.json(out);
        });
        r.post("/v1/lalkitab_houses", c -> {
            c.requireAstroAuth();
            KundliRoutes.Birth b = new KundliRoutes.Birth(c);
            JsonArray out = new JsonArray();
            for (int h = 1; h <= 12; h++) {
                boolean empty = true;
                for (int p = 0; p < 9; p++) {
                    empty &= b.house(p) != h;
                }
                out.add(Json.obj("khana_number", h, "maalik", KundliRoutes.LORDS[h - 1], "pakka_ghar", PAKKA[h - 1],
                        "kismat", KundliRoutes.PLANETS[b.d.num(0, 8)], "soya", empty,
                        "exalt", planetsAt(h - 1, 0), "debilitated", planetsAt(h - 1, 6)));
            }
            return Reply.json(out);
        });
        r.post("/v1/lalkitab_debts", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            JsonArray out = new JsonArray();
            int first = d.num(0, DEBTS.length - 1);
            for (int i = 0; i < d.num(1, 3); i++) {
                String[] debt = DEBTS[(first + i) % DEBTS.length];
                out.add(Json.obj("debt_name", debt[0], "indications", debt[1], "events", debt[2]));
            }
            return Reply.json(out);
        });
        r.post("/v1/lalkitab_remedies/{planet}", c -> {
            c.requireAstroAuth();
            KundliRoutes.Birth b = new KundliRoutes.Birth(c);
            int p = 0;
            while (p < 8 && !KundliRoutes.PLANETS[p].equalsIgnoreCase(c.var("planet"))) {
                p++;
            }
            String planet = KundliRoutes.PLANETS[p];
            int house = b.house(p);
            return Reply.json(Json.obj("planet", planet, "house", String.valueOf(house),
                    "lal_kitab_desc", planet + " in house " + house + " gives its results through " + PAKKA[house - 1]
                            + ", whose permanent house it is.",
                    "lal_kitab_remedies", Json.arr("Give away something " + PLANET_COLORS[p] + " on " + PLANET_DAYS[p] + "s.",
                            "Keep a piece of " + PLANET_METALS[p] + " with you.",
                            "Feed " + (house % 2 == 0 ? "a cow" : "birds") + " before meals.")));
        });

        r.post("/v1/numero_table", c -> {
            c.requireAstroAuth();
            Numbers n = new Numbers(Derive.of(c));
            int i = n.radical - 1;
            return Reply.json(Json.obj("name", n.name, "date", n.date, "radical_number", n.radical, "radical_num", n.radical,
                    "destiny_number", n.destiny, "name_number", n.nameNumber, "radical_ruler", RULERS[i],
                    "friendly_num", ((n.radical + 2) % 9 + 1) + ", " + ((n.radical + 5) % 9 + 1),
                    "neutral_num", String.valueOf((n.radical + 3) % 9 + 1), "evil_num", String.valueOf((n.radical + 7) % 9 + 1),
                    "fav_color", COLORS[i], "fav_day", DAYS[i], "fav_god", GODS[i], "fav_mantra", MANTRAS[i],
                    "fav_metal", METALS[i], "fav_stone", STONES[i], "fav_substone", "Substitute of " + STONES[i]));
        });
        section(r, "numero_report", "Numerology report",
                n -> "With radical number " + n.radical + " (ruled by " + RULERS[n.radical - 1] + ") and destiny number "
                        + n.destiny + ", " + n.name + " works best by steady effort.");
        section(r, "numero_fav_time", "Favourable time",
                n -> "Dates that add up to " + n.radical + " and " + DAYS[n.radical - 1] + "s favour " + n.name + ".");
        section(r, "numero_place_vastu", "Favourable place and vastu",
                n -> "A house whose number adds up to " + n.radical + " or " + n.destiny + " suits " + n.name + ".");
        section(r, "numero_fasts_report", "Fasts",
                n -> "Fast on " + DAYS[n.radical - 1] + "s for " + RULERS[n.radical - 1] + ".");
        section(r, "numero_fav_lord", "Favourable lord",
                n -> "Worship " + GODS[n.radical - 1] + ", the lord of number " + n.radical + ".");
        section(r, "numero_fav_mantra", "Favourable mantra",
                n -> "Chant \"" + MANTRAS[n.radical - 1] + "\" 108 times on " + DAYS[n.radical - 1] + "s.");
    }

    /** The planets (Sun ... Saturn) exalted in sign (shift 0) or debilitated there (shift 6). */
    static Object planetsAt(int sign, int shift) {
        JsonArray names = new JsonArray();
        for (int p = 0; p < EXALT.length; p++) {
            if ((EXALT[p] + shift) % 12 == sign) {
                names.add(KundliRoutes.PLANETS[p]);
            }
        }
        return names.size() == 0 ? "-" : names.size() == 1 ? names.get(0).getAsString() : names;
    }

    interface Text {
        String of(Numbers n);
    }

    static void section(Router r, String path, String title, Text text) {
        r.post("/v1/" + path, c -> {
            c.requireAstroAuth();
            return Reply.json(Json.obj("title", title, "description", text.of(new Numbers(Derive.of(c)))));
        });
    }

    /** The numbers of a name and birth date. */
    static final class Numbers {
        final String name;
        final String date;
        final int radical;
        final int destiny;
        final int nameNumber;

        Numbers(Derive d) {
            name = d.name();
            date = d.day() + "/" + d.month() + "/" + d.year();
            radical = reduce(d.day());
            destiny = reduce(digits(d.day()) + digits(d.month()) + digits(d.year()));
            int sum = 0;
            for (char ch : name.toUpperCase().toCharArray()) {
                // Chaldean letter values: A I J Q Y 1, B K R 2, C G L S 3, D M T 4, E H N X 5, U V W 6, O Z 7, F P 8.
                int k = "AIJQYBKRCGLSDMTEHNXUVWOZFP".indexOf(ch);
                sum += k < 0 ? 0 : k < 5 ? 1 : k < 8 ? 2 : k < 12 ? 3 : k < 15 ? 4 : k < 19 ? 5 : k < 22 ? 6 : k < 24 ? 7 : 8;
            }
            nameNumber = reduce(sum);
        }

        static int digits(int n) {
            int s = 0;
            for (n = Math.abs(n); n > 0; n /= 10) {
                s += n % 10;
            }
            return s;
        }

        static int reduce(int n) {
            while (n > 9) {
                n = digits(n);
            }
            return Math.max(n, 1);
        }
    }
}
