/*
 * Stand-in backend (test side): the AI-astrologer chat of the app REST backend (base /api/,
 * RetroApiClient), kept per user (x-app-user / x-app-guest-user names the user):
 *   astro-profile, astro-profile-review[/{astroId}]        the astrologers and their reviews
 *   ai-chat/eligibility?persona=                          can the wallet pay one more question
 *   realtime-chat-session[/history|/{id}]                  open (single or match-making), list, delete
 *   realtime-chat-message[/history/{sessionId}]            ask (the wallet pays), list a session
 *   realtime-chat-feedback/{messageId}                     rate a reply
 * The wallet is the user's ledger (Store.balance / walletEntry); a question costs 25 (INR), booked
 * as a DEBIT when the question is accepted. The astrologer's reply is written a moment after the question
 * is accepted, as a Firestore document of vr-chat-message/{sessionId}/responses (field names as the
 * app's Message class) whose id sorts before the session's earlier replies: the app's listener reads
 * the first document of the collection, which Firestore lists by id.
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChatRoutes implements Routes {
    public static final int QUESTION_INR = 25;
    public static final int PAGE_SIZE = 10;
    /** How long the astrologer takes to answer, as a model would. */
    public static final long REPLY_DELAY_MS = 300;

    private static final ScheduledExecutorService REPLIES = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-replies");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void register(Router r) {
        r.get("/api/astro-profile", c -> Reply.envelope(200, "Astrologers", astrologers()));

        r.get("/api/astro-profile-review/{astroId}", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject rev : c.store().docs("reviews", c.var("astroId")).values()) list.add(rev);
            return Reply.envelope(200, "Reviews", list);
        });

        r.post("/api/astro-profile-review", c -> {
            c.requireOwner();
            JsonObject b = c.body();
            String astroId = Json.text(b, "astro_id");
            if (astrologer(astroId) == null) return Reply.envelope(404, "No astrologer " + astroId, null);
            int rating = (int) number(b, "rating");
            if (rating < 1 || rating > 5) return Reply.envelope(422, "rating must be 1 to 5", null);
            JsonObject rev = Json.obj("user_name", Json.text(b, "user_name"), "user_location", Json.text(b, "user_location"),
                    "review_message", Json.text(b, "review_message"), "rating", rating);
            c.store().docs("reviews", astroId).put(String.valueOf(c.store().nextId()), rev);
            return Reply.envelope(201, "Review added", rev);
        });

        r.get("/api/ai-chat/eligibility", c -> {
            double balance = c.store().balance(Store.id(c.requireOwner()));
            return Reply.envelope(200, "Eligibility", Json.obj("is_eligible", balance >= QUESTION_INR,
                    "estimated_questions_count", (int) (balance / QUESTION_INR),
                    "wallet_balance", amount(balance), "currency", "INR", "persona", c.param("persona")));
        });

        r.post("/api/realtime-chat-session", c -> {
            JsonObject user = c.requireOwner();
            JsonObject b = c.body();
            JsonObject info = b.has("astrologer_info") && b.get("astrologer_info").isJsonObject()
                    ? b.getAsJsonObject("astrologer_info") : new JsonObject();
            JsonObject profile = b.has("profile") && b.get("profile").isJsonObject() ? b.getAsJsonObject("profile") : null;
            if (profile == null || Json.text(info, "type").isEmpty()) {
                return Reply.envelope(422, "profile and astrologer_info are required", null);
            }
            boolean match = profile.has("first") && profile.has("second");
            JsonObject first = match ? profile.getAsJsonObject("first") : profile;
            String name = match ? Json.text(first, "name") + " & " + Json.text(profile.getAsJsonObject("second"), "name")
                    : Json.text(profile, "name");
            String id = "S" + c.store().nextId();
            JsonObject session = Json.obj("session_id", id,
                    "session_name", Json.text(b, "session_name").isEmpty() ? name : Json.text(b, "session_name"),
                    "session_image", initials(name), "session_profile", name, "created_at", iso(new Date()),
                    "astrologer_info", info, "profile", profile,
                    "profile_details", Json.obj("birth_place", Json.text(first, "birth_place"),
                            "birth_lat", number(first, "birth_lat"), "birth_lon", number(first, "birth_lon"),
                            "birth_timezone", number(first, "birth_timezone")));
            c.store().docs("chat_sessions", Store.id(user)).put(id, session);
            return Reply.envelope(201, "Session created", Json.obj("session_id", id));
        });

        // Newest first; paginateKey is the index of the next page ("" after the last).
        r.get("/api/realtime-chat-session/history", c -> {
            List<JsonObject> all = new ArrayList<>(c.store().docs("chat_sessions", Store.id(c.requireOwner())).values());
            Collections.reverse(all);
            return page(all, c.param("paginateKey"), "sessions");
        });

        r.delete("/api/realtime-chat-session/{id}", c -> {
            String owner = Store.id(c.requireOwner());
            if (c.store().docs("chat_sessions", owner).remove(c.var("id")) == null) {
                return Reply.envelope(404, "No session " + c.var("id"), null);
            }
            c.store().docs("chat_messages", owner).values().removeIf(m -> Json.text(m, "session_id").equals(c.var("id")));
            return Reply.envelope(200, "Session deleted", null);
        });

        r.post("/api/realtime-chat-message", c -> {
            JsonObject user = c.requireOwner();
            String owner = Store.id(user);
            JsonObject b = c.body();
            String sessionId = Json.text(b, "session_id");
            String query = Json.text(b, "user_query").trim();
            JsonObject session = c.store().docs("chat_sessions", owner).get(sessionId);
            if (session == null) return Reply.envelope(404, "No session " + sessionId, null);
            if (query.isEmpty()) return Reply.envelope(422, "user_query is required", null);
            long number = c.store().nextId();
            String messageId = "M" + number;
            if (c.store().walletEntry(owner, QUESTION_INR, "DEBIT", "Chat question " + messageId) == null) {
                return Reply.envelope(402, "Insufficient wallet balance", null);
            }
            Date now = new Date();
            JsonObject current = b.has("current_profile") && b.get("current_profile").isJsonObject()
                    ? b.getAsJsonObject("current_profile") : new JsonObject();
            String reply = reply(session, query, current);
            JsonObject message = Json.obj("message_id", messageId, "session_id", sessionId, "query", query,
                    "response", reply, "created_at", iso(now), "token_count", tokens(query, reply), "rating", null,
                    "extra_details", null);
            c.store().docs("chat_messages", owner).put(messageId, message);
            Store store = c.store();
            String newestFirst = String.format(Locale.ROOT, "%019d", Long.MAX_VALUE - number);
            REPLIES.schedule(() -> store.firestoreAdd("vr-chat-message/" + sessionId + "/responses", newestFirst,
                    Json.obj("messageId", messageId, "sessionId", sessionId, "query", query, "response", reply,
                            "createdAt", iso(now), "tokenCount", tokens(query, reply), "messageRole", "BOT")),
                    REPLY_DELAY_MS, TimeUnit.MILLISECONDS);
            return Reply.envelope(200, "Message accepted", Json.obj("message_id", messageId, "session_id", sessionId));
        });

        // Pages run from the newest exchanges back; each page lists its exchanges oldest first.
        r.get("/api/realtime-chat-message/history/{sessionId}", c -> {
            String owner = Store.id(c.requireOwner());
            if (!c.store().docs("chat_sessions", owner).containsKey(c.var("sessionId"))) {
                return Reply.envelope(404, "No session " + c.var("sessionId"), null);
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : c.store().docs("chat_messages", owner).values()) {
                if (Json.text(m, "session_id").equals(c.var("sessionId"))) all.add(m);
            }
            Collections.reverse(all);
            int from = parse(c.param("paginateKey"));
            List<JsonObject> slice = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
            Collections.reverse(slice);
            String next = from + PAGE_SIZE < all.size() ? String.valueOf(from + PAGE_SIZE) : "";
            return Reply.envelope(200, "Messages", Json.obj("messages", Json.of(slice), "paginateKey", next));
        });

        // The app rates the reply it shows, whose id carries a "-bot" suffix.
        r.post("/api/realtime-chat-feedback/{messageId}", c -> {
            String owner = Store.id(c.requireOwner());
            String id = c.var("messageId").replaceAll("-(bot|user)$", "");
            String rating = Json.text(c.body(), "rating");
            if (!rating.equals("GOOD") && !rating.equals("NEUTRAL") && !rating.equals("BAD")) {
                return Reply.envelope(422, "rating must be GOOD, NEUTRAL or BAD", null);
            }
            JsonObject m = c.store().docs("chat_messages", owner).get(id);
            if (m == null) return Reply.envelope(404, "No message " + id, null);
            m.addProperty("rating", rating);
            c.store().docs("chat_feedback", owner).put(id, Json.obj("message_id", id,
                    "session_id", Json.text(c.body(), "session_id"), "rating", rating));
            return Reply.envelope(200, "Feedback saved", Json.obj("message_id", id, "rating", rating));
        });
    }

    private static Reply page(List<JsonObject> all, String key, String member) {
        int from = parse(key);
        List<JsonObject> slice = all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()));
        String next = from + PAGE_SIZE < all.size() ? String.valueOf(from + PAGE_SIZE) : "";
        return Reply.envelope(200, "History", Json.obj(member, Json.of(new ArrayList<>(slice)), "paginateKey", next));
    }

    /** The astrologers the chat offers, one of each flow the app routes by type. */
    static JsonArray astrologers() {
        return Json.arr(
                astro(1, "Acharya Vedant", "Vedic astrologer", "PRINCIPAL_ASTROLOGER", "Vedic", "12 years", "1.2k", 3, "4.6",
                        "Reads your birth chart for career, health, marriage and wealth.", "Kundli reading",
                        Json.arr("Career", "Marriage", "Health"), "₹25/question", "$1/question"),
                astro(2, "Devi Ananya", "Match-making expert", "MATCH_MAKING", "Match making", "9 years", "860", 2, "4.4",
                        "Compares two charts: ashtakoot, manglik and compatibility.", "Match making",
                        Json.arr("Guna milan", "Manglik dosha"), "₹25/question", "$1/question"),
                astro(3, "Pandit Kashyap", "Prashna (horary) astrologer", "PRASHNA_CALROLIX", "Prashna", "15 years", "2.1k", 1, "4.8",
                        "Answers from the chart of the moment you ask, cast for where you are.", "Prashna",
                        Json.arr("Lost items", "Yes or no questions"), "₹25/question", "$1/question"));
    }

    private static JsonObject astro(int id, String name, String role, String type, String identity, String experience,
                                    String insights, int reviews, String rating, String description, String serviceTitle,
                                    JsonArray services, String inr, String usd) {
        return Json.obj("id", id, "full_name", name, "role", role, "type", type, "profile_url", null,
                "experience", experience, "total_insights", insights, "total_reviews", reviews, "review_rating", rating,
                "about", Json.obj("identity", identity, "description", description,
                        "service", Json.obj("title", serviceTitle, "list", services),
                        "price_per_chat_inr", inr, "price_per_chat_usd", usd));
    }

    private static JsonObject astrologer(String id) {
        for (JsonElement a : astrologers()) {
            if (Json.text(a.getAsJsonObject(), "id").equals(id)) return a.getAsJsonObject();
        }
        return null;
    }

    /** The astrologer's answer, in Markdown, built from the session's chart and the question. */
    static String reply(JsonObject session, String query, JsonObject current) {
        JsonObject info = session.getAsJsonObject("astrologer_info");
        JsonObject profile = session.getAsJsonObject("profile");
        StringBuilder s = new StringBuilder();
        s.append("### ").append(Json.text(info, "name")).append(" answers\n\n");
        s.append("You asked: *").append(query).append("*\n\n");
        if (profile.has("first")) {
            s.append("- ").append(birth(profile.getAsJsonObject("first"))).append('\n');
            s.append("- ").append(birth(profile.getAsJsonObject("second"))).append('\n');
        } else {
            s.append("- ").append(birth(profile)).append('\n');
        }
        if (!Json.text(current, "current_place").isEmpty()) {
            s.append("- Asked from ").append(Json.text(current, "current_place")).append('\n');
        }
        String[] signs = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
                "Capricorn", "Aquarius", "Pisces"};
        int seed = Math.abs((query + Json.text(session, "session_id")).hashCode());
        s.append("\n**Guidance:** the ").append(signs[seed % 12]).append(" influence on your ")
                .append(1 + seed % 12).append("th house favours patience about \"").append(query).append("\".\n");
        return s.toString();
    }

    private static String birth(JsonObject p) {
        return Json.text(p, "name") + ", born " + Json.text(p, "birth_date") + "/" + Json.text(p, "birth_month") + "/"
                + Json.text(p, "birth_year") + " at " + Json.text(p, "birth_place");
    }

    /** Tokens of the exchange as a model counts them: the chart context it is given, the question and the reply. */
    static int tokens(String query, String reply) {
        return 450 + (query.length() + reply.length()) / 4;
    }

    private static String initials(String name) {
        StringBuilder s = new StringBuilder();
        for (String w : name.split("[ &]+")) if (!w.isEmpty() && s.length() < 2) s.append(w.charAt(0));
        return s.toString();
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(Json.text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static int parse(String key) {
        try {
            return Math.max(0, Integer.parseInt(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
