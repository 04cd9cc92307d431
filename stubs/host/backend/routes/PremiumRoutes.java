/*
 * Stand-in backend (test side): the new premium-report purchase, as the app REST backend
 * (https://app-api.example/api/, RetroApiClient) and the payment API answer it.
 *  - GET reports/{report_type}: the report's page, i.e. its product and request type and the items
 *    PremiumPdfDetails draws by component_type (heading, paragraph, report image, testimonials,
 *    price card, buy button, and the floating price card "animated_button_card"), with INR and USD
 *    prices; an unknown type is 404.
 *  - GET coupon/available?product_type=..: the live coupons of that product type (DIGITAL_REPORT).
 *  - POST coupon/validate {code, items:[{price, currency, ...}]}: the discount the code gives on the
 *    items' total (flat, or a percentage up to its cap) as text in totalDiscount; a code that is
 *    unknown, switched off, expired or for another product answers success false.
 *  - POST /api/initiate with merchant "wallet_payment" (FullWalletPayment, the wallet paying the
 *    whole price): the order is stored and, like every payment here, answered unpaid (success
 *    false) unless the test itself has made the owner's next wallet payment go through
 *    (Backend.put("wallet_payment_approvals", owner, "next", "{}"), used once).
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PremiumRoutes implements Routes {
    private static final String IMG = "https://app-media.example/assets/img/reports/";

    /** report type -> {report_name, request_type, INR price, INR strike price, USD price, USD strike price} */
    static final Map<String, String[]> REPORTS = new LinkedHashMap<>();

    static {
        REPORTS.put("PREMIUM_CALROLIX", new String[]{"premium_kundli_report", "CALROLIX", "499", "999", "9.99", "19.99"});
        REPORTS.put("VARSHPHAL", new String[]{"varshphal_report", "VARSHPHAL", "399", "799", "7.99", "15.99"});
        REPORTS.put("PREMIUM_MATCH_MAKING", new String[]{"match_making_report", "MATCH_MAKING", "599", "1199", "11.99", "23.99"});
        REPORTS.put("NUMEROLOGY", new String[]{"numerology_report", "NUMEROLOGY", "299", "599", "5.99", "11.99"});
        REPORTS.put("LAL_KITAB", new String[]{"lal_kitab_report", "CALROLIX", "449", "899", "8.99", "17.99"});
        REPORTS.put("life_report", new String[]{"life_report", "365_REPORT", "699", "1399", "13.99", "27.99"});
        REPORTS.put("career_report", new String[]{"career_report", "CALROLIX", "349", "699", "6.99", "13.99"});
    }

    @Override
    public void register(Router r) {
        Router app = r.host("app-api.example");
        app.get("/api/reports/{type}", c -> {
            String[] report = REPORTS.get(c.var("type"));
            if (report == null) return Reply.envelope(404, "No such report", JsonNull.INSTANCE);
            return Reply.envelope(200, "Report details", page(report));
        });

        app.get("/api/coupon/available", c -> {
            String productType = c.query.getOrDefault("product_type", "");
            JsonArray live = new JsonArray();
            for (JsonObject coupon : coupons().values()) {
                if (coupon.get("status").getAsBoolean() && !expired(coupon) && productType.equals(Json.text(coupon, "product_type"))) {
                    live.add(coupon);
                }
            }
            return Reply.json(Json.obj("status", 200, "success", true, "response", live));
        });

        app.post("/api/coupon/validate", c -> {
            JsonObject req = c.body();
            Double discount = discount(Json.text(req, "code"),
                    req.has("items") && req.get("items").isJsonArray() ? req.getAsJsonArray("items") : new JsonArray());
            if (discount == null) {
                return Reply.json(Json.obj("status", 400, "success", false, "message", "Invalid coupon", "response", JsonNull.INSTANCE));
            }
            String text = discount == Math.rint(discount) ? String.valueOf(discount.longValue()) : String.format(Locale.ROOT, "%.2f", discount);
            return Reply.json(Json.obj("status", 200, "success", true, "response", Json.obj("totalDiscount", text)));
        });

        r.host("payments-api.example").postWhere("/api/initiate", "merchant", "wallet_payment", PremiumRoutes::walletPayment);
    }

    /**
     * The discount a code gives on the items' total (flat, or a percentage up to its cap); null when
     * the code is unknown, switched off, expired or for another product.
     */
    static Double discount(String code, JsonArray items) {
        JsonObject coupon = coupons().get(code.trim().toUpperCase(Locale.ROOT));
        double total = 0;
        boolean india = true;
        boolean forProduct = items.size() > 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            total += item.get("price").getAsDouble();
            india = !"USD".equals(Json.text(item, "currency"));
            if (coupon != null && !Json.text(coupon, "product_type").equals(Json.text(item, "product_type"))) forProduct = false;
        }
        if (coupon == null || !coupon.get("status").getAsBoolean() || expired(coupon) || !forProduct) return null;
        double discount;
        if ("PERCENTAGE".equals(Json.text(coupon, "discount_type"))) {
            discount = Math.min(total * Double.parseDouble(Json.text(coupon, "percent_value")) / 100,
                    coupon.get(india ? "max_discount_inr" : "max_discount_usd").getAsDouble());
        } else {
            discount = coupon.get(india ? "discount_inr" : "discount_usd").getAsDouble();
        }
        return Math.min(discount, total);
    }

    /** The report of that report_name, as REPORTS holds it; null when none. */
    static String[] report(String name) {
        for (String[] report : REPORTS.values()) if (report[0].equals(name)) return report;
        return null;
    }

    /** The report's page as reports/{type} sends it. */
    static JsonObject page(String[] report) {
        String name = report[0];
        JsonArray items = Json.arr(
                Json.obj("component_type", "heading_big_bold", "head", title(name), "color", "#1B1B1B", "text_color", "#1B1B1B"),
                Json.obj("component_type", "paragraph", "description", "Your life, read from your birth chart by our astrologers.",
                        "text_color", "#444444"),
                Json.obj("component_type", "small_image_card_center", "image_url", IMG + name + ".png"),
                Json.obj("component_type", "testimonials", "card_bg_color", "#321A4E", "border_color", "#4B2776",
                        "text_color", "#FFFFFF", "author_initials_bg_color", "#321A4E", "testimonialsArray", Json.arr(
                                Json.obj("author", "Asha Verma", "author_initials", "", "icon", IMG + "quote.png",
                                        "text", "The report was detailed and the remedies helped me."),
                                Json.obj("author", "Rahul Mehta", "author_initials", "", "icon", IMG + "quote.png",
                                        "text", "Clear predictions for my career, worth every rupee."))),
                Json.obj("component_type", "price_card", "text", "Now {{discounted_price}} instead of {{strike_price}} ({{discounted_percentage}} off)",
                        "text_color", "#1B1B1B", "discounted_price_inr", report[2], "strike_price_inr", report[3],
                        "discounted_percentage_inr", "50", "discounted_price_usd", report[4], "strike_price_usd", report[5],
                        "discounted_percentage_usd", "50"),
                Json.obj("component_type", "button_card_small_center", "button_text", "Buy Now", "card_bg_color", "#FFFFFF",
                        "arrow_color", "#769c6b"),
                Json.obj("component_type", "animated_button_card", "button_text", "Get your report", "button_text_color", "#FFFFFF",
                        "arrow_color", "#FFFFFF", "text", "Only {{discounted_price}} instead of {{strike_price}}", "text_color", "#FFFFFF",
                        "card_bg_color", "#321A4E", "discounted_price_inr", report[2], "strike_price_inr", report[3],
                        "discounted_price_usd", report[4], "strike_price_usd", report[5]));
        return Json.obj("product_type", "DIGITAL_REPORT", "report_name", name, "request_type", report[1], "dataItems", items);
    }

    private static String title(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name.split("_")) b.append(b.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    /** The coupons the backend knows, by code. */
    static Map<String, JsonObject> coupons() {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        m.put("SAVE100", coupon(1, "SAVE100", "Flat 100 off", "Flat ₹100 off on any premium report", "FLAT", null, 100, 2, 100, 2, true, "2099-12-31"));
        m.put("FIRST20", coupon(2, "FIRST20", "20% off", "20% off your first report, up to ₹150", "PERCENTAGE", "20", 0, 0, 150, 3, true, "2099-12-31"));
        m.put("OLD50", coupon(3, "OLD50", "Old 50 off", "Expired festival offer", "FLAT", null, 50, 1, 50, 1, true, "2020-01-31"));
        return m;
    }

    private static JsonObject coupon(int id, String code, String name, String description, String type, String percent,
                                     int inr, int usd, int maxInr, int maxUsd, boolean status, String validUpto) {
        return Json.obj("id", id, "campaign_id", 1, "code", code, "name", name, "description", description, "discount_type", type,
                "percent_value", percent, "usage_limit_per_user", 1, "usage_limit_total", 1000, "is_stackable", false,
                "valid_from", "2024-01-01", "valid_upto", validUpto, "status", status, "created_at", "2024-01-01 00:00:00",
                "updated_at", "2024-01-01 00:00:00", "discount_usd", usd, "discount_inr", inr, "max_discount_usd", maxUsd,
                "max_discount_inr", maxInr, "product_type", "DIGITAL_REPORT");
    }

    private static boolean expired(JsonObject coupon) {
        return Json.text(coupon, "valid_upto").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date())) < 0;
    }

    private static Reply walletPayment(Call c) {
        JsonObject user = c.owner();
        String owner = user == null ? "" : Store.id(user);
        JsonObject req = c.body();
        JsonObject order = c.store().newOrder(owner, req);
        boolean approved = c.store().docs("wallet_payment_approvals", owner).remove("next") != null;
        String amount = Json.text(req.has("wallet") && req.get("wallet").isJsonObject() ? req.getAsJsonObject("wallet") : new JsonObject(), "amount");
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // A paid wallet payment takes the amount off the wallet (refused when it does not cover it).
        if (approved && c.store().walletEntry(owner, value, "DEBIT", "Premium report " + order.get("id").getAsString()) != null) {
            order.addProperty("paid", true);
            order.addProperty("status", "PAID");
            return Reply.envelope(200, "Paid from wallet", Json.obj("order_id", order.get("id"), "paid", true, "price", amount,
                    "strike_price", amount, "product_name", Json.text(req, "product_type"), "created_at", "2026-01-05 10:00:00"));
        }
        return Reply.envelope(402, "Payment not completed", Json.obj("order_id", order.get("id"), "paid", false));
    }
}
