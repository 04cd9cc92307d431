/*
 * Stand-in backend (test side) for the paid question (Ask Astro) and the older PDF reports:
 * the PHP price list (price.php, asked by AskAstro, the PDF landings, the order fragment and
 * PriceService, which wants its show_notification flag), the
 * ratings of the products (ratings.php), the reports of a payment's outcome the app posts to
 * createorder.php (APP_ORDER_UPDATE: recorded, never making an order paid; OrderRoutes creates
 * the orders) and the gateway tokens (paytm-token: Paytm or, for a card, Stripe). Every order
 * stays unpaid unless a test calls Backend.markOrderPaid.
 */
package backend.routes;

import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;
import com.google.gson.JsonObject;

public final class AskPdfRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.post("/php/admin/price.php", c -> Reply.json(prices()));

        r.get("/app-services/ratings.php", c -> Reply.json(Json.obj(
                "matching", rating("12500", "9800", 4.6),
                "horoscope", rating("48200", "35100", 4.7),
                "askastro", rating("7400", "6100", 4.5),
                "varshaphal", rating("15300", "11900", 4.4))));

        // A question's order: the PHP service numbers its orders (the app parses the id as an int).
        r.postWhere("/php/admin/createorder.php", "orderfor", "ASK_ASTRO", c -> {
            JsonObject u = c.owner();
            JsonObject o = c.store().newOrder(u == null ? "" : Store.id(u), c.body());
            String number = Json.text(o, "id").substring(3);
            c.store().docs("orders").put(number, o);
            return Reply.json(Json.obj("status", true, "order_id", number, "paid", false, "message", "Order created"));
        });
        r.postWhere("/php/admin/createorder.php", "mode", "APP_ORDER_UPDATE", c -> {
            JsonObject o = c.store().order(c.param("orderid"));
            if (o == null) return Reply.status(404, Json.obj("status", false, "message", "No such order"));
            o.addProperty("reportedStatus", c.param("pstatus"));
            return Reply.json(Json.obj("status", true, "order_id", o.get("id"), "paid", o.get("paid")));
        });

        // OrderPaymentViewModel.requestPaytmToken: "operation" names the gateway the token is for.
        r.post("/paytm-token", c -> {
            String order = c.param("order_id");
            if ("stripe_token".equals(c.param("operation"))) {
                return Reply.json(Json.obj("status", true, "response",
                        Json.obj("client_secret", "pi_" + c.store().nextId() + "_secret_standin")));
            }
            return Reply.json(Json.obj("status", true, "response",
                    Json.obj("txnToken", "txn-" + order, "orderId", order, "amount", c.param("amount"))));
        });
    }

    /** Two values a product: the price and the struck-out price; askastro one pair a question count. */
    static JsonObject prices() {
        return Json.obj("changed", "1700000000", "show_notification", false,
                "PremiumPDFHoroscope", Json.arr("650", "1500"),
                "VarshphalPDF", Json.arr("499", "999"),
                "MatchingPDF", Json.arr("251", "599"),
                "askastro", Json.arr(Json.arr("499", "999"), Json.arr("899", "1998"), Json.arr("1299", "2997"),
                        Json.arr("1699", "3996"), Json.arr("2100", "4995")),
                "consultancy", Json.arr(Json.arr("1100", "2100")),
                "paypal", Json.obj(
                        "PremiumPDFHoroscope", Json.arr(9.9, 19.9),
                        "VarshphalPDF", Json.arr(9.9, 19.9),
                        "MatchingPDF", Json.arr(4.99, 11.99),
                        "askastro", Json.arr(Json.arr(14, 39), Json.arr(24, 59), Json.arr(34, 69),
                                Json.arr(41, 89), Json.arr(51, 99))));
    }

    private static JsonObject rating(String downloads, String peoples, double rating) {
        return Json.obj("downloads", downloads, "peoples", peoples, "rating", rating);
    }
}
