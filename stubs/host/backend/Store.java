/*
 * Stand-in backend (test side): the backend's state, in memory, for the JVM's life (reset() clears
 * it). Users (guest and Google), wallets (balance = the sum of "wallet_transactions"), and
 * per-owner ordered collections of JSON documents that the endpoints keep for real: "profiles",
 * "chat_sessions", "chat_messages", "chat_feedback", "reviews", "billing", "coupons_used",
 * "jaap", "orders", ... A part adds its own kinds by name; docs() creates them on first use.
 * Payment orders start unpaid; only markOrderPaid (a test's own in-process call, see Backend)
 * marks one paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** The astrology API credentials that services_keys.php hands out and the API checks. */
    public static final String ASTRO_USER_ID = "604231";
    public static final String ASTRO_API_KEY = "stand-in-astro-key-7f3c";

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, JsonObject>>> docs = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> firestore = new LinkedHashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();

    public synchronized void reset() {
        users.clear();
        docs.clear();
        firestore.clear();
        requests.clear();
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A document's owner key: the user's "id" member. */
    public static String id(JsonObject user) {
        return Json.text(user, "id");
    }

    // ------------------------------------------------------------------ users

    public synchronized JsonObject newGuest() {
        long id = nextId();
        JsonObject u = Json.obj("id", id, "uuid", UUID.randomUUID().toString(), "guest", true,
                "createdAt", System.currentTimeMillis());
        users.put(String.valueOf(id), u);
        return u;
    }

    /** The Google user with this e-mail, created on first login; each login issues a new token. */
    public synchronized JsonObject googleLogin(String email, String name, String fcmToken) {
        JsonObject u = null;
        for (JsonObject x : users.values()) {
            if (!x.get("guest").getAsBoolean() && Json.text(x, "email").equalsIgnoreCase(email)) u = x;
        }
        if (u == null) {
            long id = nextId();
            u = Json.obj("id", id, "uuid", UUID.randomUUID().toString(), "guest", false, "email", email,
                    "createdAt", System.currentTimeMillis());
            users.put(String.valueOf(id), u);
        }
        u.addProperty("name", name);
        u.addProperty("fcmToken", fcmToken);
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    /** The user a request names: by token first, else by guest id; null when neither is known. */
    public synchronized JsonObject owner(String token, String guestId) {
        for (JsonObject u : users.values()) {
            if (!token.isEmpty() && token.equals(Json.text(u, "token"))) return u;
        }
        JsonObject g = guestId.isEmpty() ? null : users.get(guestId);
        return g != null && g.get("guest").getAsBoolean() ? g : null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    // ------------------------------------------------------------------ documents

    /** The ordered, live collection of one kind for one owner (owner "" for global ones). */
    public synchronized Map<String, JsonObject> docs(String kind, String owner) {
        return docs.computeIfAbsent(kind, k -> new LinkedHashMap<>())
                .computeIfAbsent(owner, o -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public Map<String, JsonObject> docs(String kind) {
        return docs(kind, "");
    }

    /** Every document of a kind, whoever owns it. */
    public synchronized List<JsonObject> all(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (Map<String, JsonObject> m : docs.getOrDefault(kind, Collections.emptyMap()).values()) out.addAll(m.values());
        return out;
    }

    /** Stores a new unpaid payment order and returns it; "id" is the order id. */
    public synchronized JsonObject newOrder(String owner, JsonObject details) {
        String id = "ORD" + nextId();
        JsonObject o = details.deepCopy();
        o.addProperty("id", id);
        o.addProperty("owner", owner);
        o.addProperty("paid", false);
        o.addProperty("status", "CREATED");
        o.addProperty("createdAt", System.currentTimeMillis());
        docs("orders").put(id, o);
        return o;
    }

    public synchronized JsonObject order(String id) {
        return docs("orders").get(id);
    }

    /**
     * Test-only (in-process): marks an order paid. No HTTP endpoint reaches this. A paid wallet
     * top-up (product_type WALLET_RECHARGE, its amount in order_data) is credited by the wallet
     * routes (WalletRoutes) on the owner's next wallet read, with the chosen offer's amount; a
     * report order's "wallet" object is the balance it spends, never a credit.
     */
    public synchronized void markOrderPaid(String id) {
        JsonObject o = order(id);
        if (o == null) throw new IllegalArgumentException("no order " + id);
        o.addProperty("paid", true);
        o.addProperty("status", "PAID");
    }

    // ------------------------------------------------------------------ wallet

    /** The owner's wallet balance: the sum of its "wallet_transactions". */
    public synchronized double balance(String owner) {
        double sum = 0;
        for (JsonObject t : docs("wallet_transactions", owner).values()) {
            sum += ("DEBIT".equals(Json.text(t, "transaction_type")) ? -1 : 1) * t.get("amount").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }

    /**
     * Books a CREDIT or DEBIT on the owner's wallet and returns the transaction; a DEBIT larger
     * than the balance is refused (null).
     */
    public synchronized JsonObject walletEntry(String owner, double amount, String type, String description) {
        if ("DEBIT".equals(type) && amount > balance(owner)) return null;
        String id = String.valueOf(nextId());
        JsonObject t = Json.obj("id", id, "amount", amount, "transaction_type", type, "description", description,
                "created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        docs("wallet_transactions", owner).put(id, t);
        return t;
    }

    // ------------------------------------------------------------------ Firestore view

    /** Adds (or replaces, by id) a document of a Firestore collection path, e.g. vr-chat-message/S1/responses. */
    public synchronized void firestoreAdd(String path, String id, JsonObject data) {
        List<JsonObject> list = firestore.computeIfAbsent(trim(path), p -> new ArrayList<>());
        list.removeIf(d -> Json.text(d, "id").equals(id));
        list.add(Json.obj("id", id, "data", data, "createTime", System.currentTimeMillis()));
        list.sort(Comparator.comparing(d -> Json.text(d, "id")));
    }

    /** A collection's documents in Firestore's order: by document id. */
    public synchronized JsonArray firestoreList(String path) {
        JsonArray a = new JsonArray();
        for (JsonObject d : firestore.getOrDefault(trim(path), Collections.emptyList())) {
            a.add(Json.obj("id", d.get("id"), "data", d.get("data")));
        }
        return a;
    }

    private static String trim(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    // ------------------------------------------------------------------ astrology API keys

    public boolean astroAuthOk(String authorization) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (ASTRO_USER_ID + ":" + ASTRO_API_KEY).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return expected.equals(authorization);
    }

    // ------------------------------------------------------------------ request log

    synchronized void log(Call c) {
        JsonObject h = new JsonObject();
        for (Map.Entry<String, List<String>> e : c.headers().entrySet()) h.addProperty(e.getKey().toLowerCase(), e.getValue().get(0));
        requests.add(Json.obj("method", c.method, "host", c.host, "path", c.path, "query", c.query,
                "headers", h, "body", c.bodyText));
        if (requests.size() > 500) requests.remove(0);
    }

    /** The requests received so far, oldest first. */
    public synchronized JsonArray requests() {
        JsonArray a = new JsonArray();
        requests.forEach(a::add);
        return a;
    }
}
