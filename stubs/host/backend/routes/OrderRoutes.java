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

import java.math.BigDecimal;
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

    /**
     * The order for a wallet top-up or a premium report, priced here, with what the chosen
     * merchant's SDK needs.
     */
    private static Reply initiate(Call c) {
        JsonObject req = c.body();
        if (Json.text(req, "email").isEmpty()) return Reply.envelope(422, "email is required", null);
        boolean india = !"false".equals(Json.text(req, "is_india"));
        String product = Json.text(req, "product_type");
        JsonObject ordered = object(req, "order_data");
        double amount;
        double strike;
        if ("WALLET_RECHARGE".equals(product)) {
            // A top-up carries its amount in order_data and is worth what it credits (with its offer).
            amount = WalletRoutes.parse(Json.text(ordered, "amount"));
            strike = WalletRoutes.credit(c, ordered);
        } else {
            // A report costs its price in the report list, less its coupon's discount and the wallet part it spends.
            String[] report = PremiumRoutes.report(Json.text(ordered, "report_name"));
            if (report == null) return Reply.envelope(404, "No such report", null);
            double price = Double.parseDouble(report[india ? 2 : 4]);
            Double discount = PremiumRoutes.discount(Json.text(req, "coupon_code"),
                    Json.arr(Json.obj("price", price, "currency", india ? "INR" : "USD", "product_type", product)));
            amount = price - (discount == null ? 0 : discount) - WalletRoutes.parse(Json.text(object(req, "wallet"), "amount"));
            strike = Double.parseDouble(report[india ? 3 : 5]);
        }
        JsonObject o = c.store().newOrder(owner(c), req);
        String id = Json.text(o, "id");
        o.addProperty("price", money(amount));
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject res = Json.obj("order_id", id, "price", money(amount), "strike_price", money(strike),
                "currency", india ? "INR" : "USD", "product_name", product.isEmpty() ? "WALLET" : product, "created_at", created, "paid", false);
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

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** An amount as the backend writes it: to the cent, no trailing zeros ("279.2", "699"). */
    private static String money(double amount) {
        return BigDecimal.valueOf(Math.round(amount * 100), 2).stripTrailingZeros().toPlainString();
    }
}
