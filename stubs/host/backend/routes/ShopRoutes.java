/*
 * Stand-in backend (test side): the shop. Its products (GET app/shop of the app's REST
 * backend, RetrofitApiInterface.getShopData: banner, categories, products) and shop-order/, which
 * the app posts form fields to in three ways through PostRequestTask: a new order
 * (PaymentGateway.submitShopOrder: orderfor SHOP, name, email, price, order_data ...), the
 * gateway's outcome (OrderPaymentViewModel.updateShopOrder: update_order, payment_status ...) and the
 * order history (OrderHistoryLoader: operation order_history, email). Orders are stored UNPAID;
 * the app's own outcome reports are recorded but never make an order paid (only a test's
 * Backend.markOrderPaid does).
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShopRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.get(SHOP_PATH, c -> Reply.json(Json.obj("status", true, "response", shop())));
        r.post("/app-services/shop-order/", c -> {
            if ("order_history".equals(c.param("operation"))) return history(c);
            if (!c.param("update_order").isEmpty()) return update(c);
            return create(c);
        });
    }

    static final String SHOP_PATH = "/api/app/shop";

    /** A new shop order, unpaid; its id is what the app pays for. */
    private static Reply create(Call c) {
        JsonObject body = c.body();
        if (!"SHOP".equals(Json.text(body, "orderfor")) || Json.text(body, "price").isEmpty()) {
            return Reply.json(Json.obj("status", false, "message", "Not a shop order"));
        }
        body.addProperty("kind", "SHOP");
        body.addProperty("order_ts", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonObject o = c.store().newOrder(owner(c), body);
        return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", false));
    }

    /** The app's report of the gateway's outcome: recorded, never marking the order paid. */
    private static Reply update(Call c) {
        JsonObject o = c.store().order(c.param("update_order"));
        if (o == null) return Reply.json(Json.obj("status", false, "message", "No such order"));
        o.addProperty("reportedStatus", c.param("payment_status"));
        o.addProperty("payment_mode", c.param("payment_mode"));
        return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", o.get("paid")));
    }

    /** The shop orders placed with the email, in the shape CallbackHub stores into product_db. */
    private static Reply history(Call c) {
        String email = c.param("email");
        JsonArray rows = new JsonArray();
        for (JsonObject o : c.store().docs("orders").values()) {
            if (!"SHOP".equals(Json.text(o, "kind")) || !email.equalsIgnoreCase(Json.text(o, "email"))) continue;
            JsonObject data = o.has("order_data") && o.get("order_data").isJsonObject() ? o.getAsJsonObject("order_data") : new JsonObject();
            String status = o.get("paid").getAsBoolean() ? "success"
                    : Json.text(o, "reportedStatus").isEmpty() ? "pending" : Json.text(o, "reportedStatus");
            rows.add(Json.obj("id", o.get("id"), "payment_status", status, "order_ts", Json.text(o, "order_ts"),
                    "product_list", Json.str(data.get("productList")), "ship_address", Json.str(data.get("deliveryAddress")),
                    "bill_address", Json.str(data.get("billingAddress")), "final_amount", Json.text(o, "price"),
                    "discount_amount", "0", "coupon_code", "", "payment_mode", Json.text(o, "payment_mode"),
                    "tracking_code", ""));
        }
        return Reply.json(Json.obj("status", true, "response", rows));
    }

    private static String owner(Call c) {
        JsonObject u = c.owner();
        return u == null ? "" : Store.id(u);
    }

    /** The shop: two categories (Rudraksha 9001, Mala 9002) and their products, in rupees. */
    static JsonObject shop() {
        JsonArray products = new JsonArray();
        products.add(product("RUD5", 9001, "Five Mukhi Rudraksha", 500, 700));
        products.add(product("RUD1", 9001, "One Mukhi Rudraksha", 1200, 1500));
        products.add(product("MALA108", 9002, "Tulsi Mala", 300, 400));
        return Json.obj(
                "banner", Json.arr("https://img.example/shop/banner1.png", "https://img.example/shop/banner2.png"),
                "category", Json.arr(
                        Json.obj("id", 9001, "name", "Rudraksha", "img", Json.arr("https://img.example/shop/rudraksha.png"), "variants", Json.arr()),
                        Json.obj("id", 9002, "name", "Mala", "img", Json.arr("https://img.example/shop/mala.png"), "variants", Json.arr())),
                "products", products);
    }

    private static JsonObject product(String id, int category, String name, int price, int strike) {
        JsonArray details = new JsonArray();
        String[] sizes = {"Small", "Medium", "Large"};
        for (int i = 0; i < 3; i++) {
            details.add(Json.obj("variant_id", id + "-" + (i + 1), "variant_name", sizes[i], "amount", price * (i + 1),
                    "strike_amount", strike * (i + 1), "instock", i < 2));
        }
        return Json.obj("product_id", id, "category_id", category, "name", name,
                "imgs", Json.arr("https://img.example/shop/" + id + ".png"),
                "newimgs", Json.arr("https://img.example/shop/" + id + "-1.png", "https://img.example/shop/" + id + "-2.png"),
                "prices", Json.obj("curreny", "inr", "currency_symbol", "\u20B9", "details", details),
                "contents", Json.obj("description", name, "features", ""),
                "newcontents", Json.obj(
                        "feature", Json.arr(Json.obj("name", "Origin", "desc", Json.arr("Nepal")),
                                Json.obj("name", "Size", "desc", Json.arr("18 mm"))),
                        "benifit", Json.obj("name", "Benefits", "desc", "Calm and focus", "list", Json.arr("Focus", "Peace")),
                        "wear", Json.obj("name", "How to wear", "desc", "On a Monday morning"),
                        "specification", Json.arr()));
    }
}
