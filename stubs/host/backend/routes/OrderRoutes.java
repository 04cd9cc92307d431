/*
 * Stand-in backend (test side): payment orders. Every way the app creates one (/api/initiate of
 * the app REST backend, the PHP createorder.php, the orders lambda's APP_ORDER_CREATE) stores it
 * UNPAID; the app's own status reports (APP_ORDER_UPDATE) are recorded but never make an order
 * paid: only a test's in-process Backend.markOrderPaid does.
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class OrderRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.post("/api/initiate", OrderRoutes::initiate);

        r.post("/php/admin/createorder.php", c -> {
            JsonObject o = c.store().newOrder(owner(c), c.body());
            return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", false, "message", "Order created"));
        });

        // The orders lambda (AstroApi.callCreateOrder) picks by "mode".
        r.postWhere("/orders", "mode", "APP_ORDER_CREATE", c -> {
            JsonObject o = c.store().newOrder(owner(c), c.body());
            return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", false));
        });
        r.postWhere("/orders", "mode", "APP_ORDER_UPDATE", c -> {
            JsonObject o = c.store().order(c.param("orderid"));
            if (o == null) return Reply.status(404, Json.obj("status", false, "message", "No such order"));
            o.addProperty("reportedStatus", c.param("pstatus"));
            return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", o.get("paid")));
        });
    }

    private static String owner(Call c) {
        JsonObject u = c.owner();
        return u == null ? "" : Store.id(u);
    }

    /** The order for a wallet top-up or a product, with what the chosen merchant's SDK needs. */
    private static Reply initiate(Call c) {
        JsonObject req = c.body();
        if (Json.text(req, "email").isEmpty()) return Reply.envelope(422, "email is required", null);
        boolean india = !"false".equals(Json.text(req, "is_india"));
        double amount;
        try {
            // A top-up carries its amount in order_data; a report's "wallet" is the balance it spends.
            String priced = "WALLET_RECHARGE".equals(Json.text(req, "product_type")) ? "order_data" : "wallet";
            JsonObject wallet = req.has(priced) && req.get(priced).isJsonObject() ? req.getAsJsonObject(priced) : new JsonObject();
            amount = Double.parseDouble(Json.text(wallet, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) amount = india ? 499 : 9.99;
        JsonObject o = c.store().newOrder(owner(c), req);
        String id = Json.text(o, "id");
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String product = !Json.text(req, "product_type").isEmpty() ? Json.text(req, "product_type") : "WALLET";
        JsonObject res = Json.obj("order_id", id, "price", String.valueOf(amount), "strike_price", String.valueOf(Math.round(amount * 1.5)),
                "currency", india ? "INR" : "USD", "product_name", product, "created_at", created, "paid", false);
        switch (Json.text(req, "merchant").toUpperCase()) {
            case "PAYTM":
                res.addProperty("paytm_order_id", "PTM" + id);
                res.addProperty("paytm_mid", "STANDIN00000000000000");
                res.addProperty("callback_url", "https://payments-api.example/api/paytm/callback/" + id);
                res.addProperty("redirect_url", "https://payments-api.example/api/paytm/redirect/" + id);
                res.add("paytm_order", Json.obj("body", Json.obj("txnToken", "txn-" + id, "resultInfo", Json.obj("resultStatus", "S"))));
                break;
            case "RAZORPAY":
                res.addProperty("razorpay_key_id", "rzp_test_standin");
                res.add("razorpay_order", Json.obj("id", "order_" + id, "amount", Math.round(amount * 100), "currency", india ? "INR" : "USD"));
                break;
            case "STRIPE":
                res.addProperty("client_secret", "pi_" + id + "_secret_standin");
                res.addProperty("publishable_key", "pk_test_standin");
                break;
            default:
                break;
        }
        return Reply.envelope(200, "Order created", res);
    }
}
