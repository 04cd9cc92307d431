/*
 * Stand-in backend (test side): the wallet, its offers and transaction history, and the user's
 * billing addresses, as the app REST backend (base path /api/, RetroApiClient) answers them.
 * The wallet is Store's ledger ("wallet_transactions", balance = credits less debits), shown in
 * the app's transaction shape. A wallet top-up order (/api/initiate, product_type
 * WALLET_RECHARGE, the amount in order_data; see OrderRoutes) starts unpaid; once a test marks it
 * paid (Backend.markOrderPaid, the only way), the next wallet read credits it once, with the
 * chosen offer's get_amount when the order names that offer. Billing addresses ("billing"
 * documents) are created, listed, edited, deleted, and one of them is the default (the first
 * saved one, until another is made default).
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class WalletRoutes implements Routes {
    /** Rows per page of wallet-transactions/page/{n}. */
    static final int PER_PAGE = 10;

    private static final String[] BILLING_FIELDS = {"name", "address1", "city", "state", "country", "postal_code"};

    @Override
    public void register(Router r) {
        r.get("/api/wallet", c -> {
            JsonObject user = c.requireOwner();
            String owner = Store.id(user);
            settlePaidTopUps(c, owner);
            String balance = money(c.store().balance(owner));
            String now = now();
            return Reply.envelope(200, "Wallet fetched", Json.obj("id", Long.parseLong(owner), "user_id", Long.parseLong(owner),
                    "balance_inr", balance, "balance_usd", balance, "currency", "INR",
                    "created_at", format(new Date((long) parse(Json.text(user, "createdAt")))), "updated_at", now));
        });

        r.get("/api/wallet-offers", c -> {
            c.requireOwner();
            return Reply.envelope(200, "Wallet offers", Json.of(offers(c).values()));
        });

        // Newest first; transaction_type=credit|debit keeps one type, absent keeps all.
        r.get("/api/wallet-transactions/page/{page}", c -> {
            String owner = Store.id(c.requireOwner());
            settlePaidTopUps(c, owner);
            int page;
            try {
                page = Integer.parseInt(c.var("page"));
            } catch (NumberFormatException e) {
                return Reply.envelope(400, "page must be a number", JsonNull.INSTANCE);
            }
            if (page < 1) return Reply.envelope(400, "page must be 1 or more", JsonNull.INSTANCE);
            String type = c.query.getOrDefault("transaction_type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : c.store().docs("wallet_transactions", owner).values()) {
                JsonObject row = appShape(t, owner);
                if (type.isEmpty() || type.equals(Json.text(row, "transaction_type"))) rows.add(0, row);
            }
            int total = rows.size();
            int lastPage = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
            int from = Math.min(total, (page - 1) * PER_PAGE);
            int to = Math.min(total, page * PER_PAGE);
            JsonObject pagination = Json.obj("perPage", PER_PAGE, "currentPage", page,
                    "from", total == 0 ? 0 : from + 1, "to", to, "total", total, "lastPage", lastPage,
                    "prevPage", page > 1 ? page - 1 : null, "nextPage", page < lastPage ? page + 1 : null);
            JsonObject transactions = Json.obj("data", Json.of(rows.subList(from, to)), "pagination", pagination);
            return Reply.envelope(200, "Wallet transactions",
                    Json.obj("transactions", transactions, "current_transactions_count", to - from));
        });

        r.get("/api/user-billing/all", c -> {
            String owner = Store.id(c.requireOwner());
            return Reply.envelope(200, "Billing details", Json.of(c.store().docs("billing", owner).values()));
        });

        r.post("/api/user-billing", c -> {
            String owner = Store.id(c.requireOwner());
            JsonObject body = c.body();
            String missing = missingField(body);
            if (missing != null) return Reply.envelope(422, missing + " is required", JsonNull.INSTANCE);
            Map<String, JsonObject> all = c.store().docs("billing", owner);
            JsonObject item = address(body);
            long id = c.store().nextId();
            item.addProperty("id", id);
            item.addProperty("is_default", all.isEmpty() || body.has("is_default") && body.get("is_default").getAsBoolean());
            if (item.get("is_default").getAsBoolean()) all.values().forEach(b -> b.addProperty("is_default", false));
            all.put(String.valueOf(id), item);
            return Reply.envelope(201, "Billing details added", item);
        });

        r.put("/api/user-billing/{id}", c -> {
            Map<String, JsonObject> all = c.store().docs("billing", Store.id(c.requireOwner()));
            JsonObject item = all.get(c.var("id"));
            if (item == null) return Reply.envelope(404, "No billing details " + c.var("id"), JsonNull.INSTANCE);
            JsonObject body = c.body();
            String missing = missingField(body);
            if (missing != null) return Reply.envelope(422, missing + " is required", JsonNull.INSTANCE);
            for (Map.Entry<String, JsonElement> e : address(body).entrySet()) item.add(e.getKey(), e.getValue());
            return Reply.envelope(200, "Billing details updated", item);
        });

        r.delete("/api/user-billing/{id}", c -> {
            Map<String, JsonObject> all = c.store().docs("billing", Store.id(c.requireOwner()));
            JsonObject item = all.remove(c.var("id"));
            if (item == null) return Reply.envelope(404, "No billing details " + c.var("id"), JsonNull.INSTANCE);
            return Reply.envelope(200, "Billing details deleted", item);
        });

        r.put("/api/user-billing/default/{id}", c -> {
            Map<String, JsonObject> all = c.store().docs("billing", Store.id(c.requireOwner()));
            JsonObject item = all.get(c.var("id"));
            if (item == null) return Reply.envelope(404, "No billing details " + c.var("id"), JsonNull.INSTANCE);
            all.values().forEach(b -> b.addProperty("is_default", b == item));
            return Reply.envelope(200, "Default billing details set", item);
        });
    }

    /** The top-up offers (global "wallet_offers"), three of them until a test stores others. */
    private static Map<String, JsonObject> offers(Call c) {
        Map<String, JsonObject> offers = c.store().docs("wallet_offers");
        synchronized (offers) {
            if (offers.isEmpty()) {
                int[][] payGet = {{100, 110}, {500, 575}, {1000, 1200}};
                for (int i = 0; i < payGet.length; i++) {
                    offers.put(String.valueOf(i + 1), Json.obj("id", i + 1, "pay_amount", payGet[i][0],
                            "get_amount", payGet[i][1], "description", "Get ₹" + payGet[i][1]));
                }
            }
        }
        return offers;
    }

    /**
     * Credits each paid wallet top-up of this user once (the ledger entry "Wallet recharge <order>"
     * marks it credited).
     */
    private static void settlePaidTopUps(Call c, String owner) {
        Store store = c.store();
        synchronized (store) {
            for (JsonObject order : store.all("orders")) {
                if (!owner.equals(Json.text(order, "owner")) || !order.get("paid").getAsBoolean()
                        || !"WALLET_RECHARGE".equals(Json.text(order, "product_type"))) {
                    continue;
                }
                String description = "Wallet recharge " + Json.text(order, "id");
                boolean credited = false;
                for (JsonObject t : store.docs("wallet_transactions", owner).values()) {
                    credited |= description.equals(Json.text(t, "description"));
                }
                if (credited) continue;
                double amount = credit(c, order.has("order_data") && order.get("order_data").isJsonObject()
                        ? order.getAsJsonObject("order_data") : new JsonObject());
                if (amount > 0) store.walletEntry(owner, amount, "CREDIT", description);
            }
        }
    }

    /** What a top-up ({amount, wallet_offer_id}) credits: the offer's get_amount when it pays that offer, else its amount. */
    static double credit(Call c, JsonObject topUp) {
        double amount = parse(Json.text(topUp, "amount"));
        JsonObject offer = offers(c).get(Json.text(topUp, "wallet_offer_id"));
        return offer != null && parse(Json.text(offer, "pay_amount")) == amount ? parse(Json.text(offer, "get_amount")) : amount;
    }

    /** A ledger entry as the app reads a transaction (lower-case type, amount as text). */
    private static JsonObject appShape(JsonObject t, String owner) {
        String date = Json.text(t, "transaction_date").isEmpty() ? Json.text(t, "created_at") : Json.text(t, "transaction_date");
        return Json.obj("id", (long) parse(Json.text(t, "id")), "user_id", Long.parseLong(owner),
                "transaction_type", Json.text(t, "transaction_type").toLowerCase(Locale.ROOT),
                "amount", money(parse(Json.text(t, "amount"))),
                "currency", Json.text(t, "currency").isEmpty() ? "INR" : Json.text(t, "currency"),
                "transaction_date", date, "description", Json.text(t, "description"));
    }

    private static String missingField(JsonObject body) {
        for (String f : BILLING_FIELDS) if (Json.text(body, f).isBlank()) return f;
        return null;
    }

    private static JsonObject address(JsonObject body) {
        JsonObject item = new JsonObject();
        for (String f : BILLING_FIELDS) item.addProperty(f, Json.text(body, f));
        item.addProperty("address2", Json.text(body, "address2"));
        return item;
    }

    /** A number as text, 0 when it is none. */
    static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The backend's timestamps: UTC "yyyy-MM-dd HH:mm:ss", as the wallet screens parse them. */
    static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
