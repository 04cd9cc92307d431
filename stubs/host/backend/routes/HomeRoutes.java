/*
 * Stand-in backend (test side): the home screen's endpoints. The app's REST backend answers the
 * dashboard sections (GET app/dashboard, read by ChatViewModel.fetchDashboard into
 * DashboardResponse / HomeSection / Banner / FeatureItem / ReportCard) and the premium report
 * pages (GET app/premium-reports, PremiumReportsResponse). The personalised dashboard
 * (astrology API, POST personalised_dashboard) is answered in KundliRoutes from the same chart.
 * The dashboard's section headings are written in the language the app asks in (Accept-Language:
 * en, hi, or ma for Marathi).
 */
package backend.routes;

import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class HomeRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.host("app-api.example").get("/api/app/dashboard", c -> Reply.envelope(200, "Dashboard", dashboard(c.header("Accept-Language"))));
        r.host("app-api.example").get("/api/app/premium-reports", c -> Reply.envelope(200, "Premium reports",
                Json.obj("dataItems", Json.arr(Json.obj("page_type", "premium_reports", "text", "Premium Reports",
                        "text_color", "#000000", "cards", reportCards())))));
    }

    /** The sections the dashboard draws, one of each kind it knows, in the order they are shown. */
    static JsonArray dashboard(String language) {
        int l = "hi".equals(language) ? 1 : "ma".equals(language) ? 2 : 0;
        return Json.arr(
                Json.obj("type", "static_toast_banner", "banner_list", Json.arr(banner("HOME", 0, "", "Welcome to Calrolix",
                        "Your daily guide", 0xFFFFF4DBL))),
                Json.obj("type", "banner", "banner_list", Json.arr(
                        banner("numerology", 0, "", "Numerology report", "", null),
                        banner("calrolix", 2, "", "Your kundli", "", null))),
                Json.obj("type", "popular_features", "heading", new String[] {"Popular Features", "लोकप्रिय सुविधाएँ", "लोकप्रिय सुविधा"}[l], "features_list", Json.arr(
                        feature("1", "calrolix", 0, "Kundli", "Your birth chart"),
                        feature("2", "ABOUT", 0, "About Us", "Who we are"))),
                Json.obj("type", "all_about_today", "heading", new String[] {"All About Today", "आज के बारे में सब कुछ", "आजच्याबद्दल सर्व काही"}[l], "features_list", Json.arr(
                        feature("3", "PANCHANG", 0, "Panchang", "Today's panchang"),
                        feature("4", "calrolix", 3, "Dasha", "Your periods"))),
                Json.obj("type", "premium_reports", "heading", new String[] {"Premium Reports", "प्रीमियम रिपोर्ट", "प्रीमियम अहवाल"}[l], "cards", reportCards()),
                Json.obj("type", "product", "heading", new String[] {"Shop", "दुकान", "दुकान"}[l], "features_list", Json.arr(product("5", "p-101", "Rudraksha", 499),
                        product("6", "p-102", "Yantra", 799))),
                Json.obj("type", "all_calculators", "heading", new String[] {"Calculators", "कैलकुलेटर", "कॅल्क्युलेटर"}[l], "features_list", Json.arr(
                        feature("7", "CALCULATOR", 0, "Gemstone", "Which stone suits you"))));
    }

    static JsonArray reportCards() {
        return Json.arr(
                Json.obj("type", "report", "text", "Life Report", "text_color", "#000000", "description", "Your whole life in 80 pages",
                        "description_color", "#555555", "image", "https://app-media.example/assets/img/app/life.png",
                        "card_bg_color", "#FFF4DB", "card_border_color", "#FFB31A", "on_tap", "life_report"),
                Json.obj("type", "report", "text", "Career Report", "text_color", "#000000", "description", "Work and money",
                        "description_color", "#555555", "image", "https://app-media.example/assets/img/app/career.png",
                        "card_bg_color", "#E8F4FF", "card_border_color", "#1A73E8", "on_tap", "career_report"));
    }

    private static JsonObject banner(String type, int tab, String url, String title, String description, Long bg) {
        JsonObject b = Json.obj("id", title.toLowerCase().replace(' ', '_'), "type", type, "tab", tab, "url", url,
                "title", title, "image_url", "https://app-media.example/assets/img/app/banner.png");
        if (!description.isEmpty()) b.addProperty("description", description);
        if (bg != null) {
            b.addProperty("toast_bg_color", bg);
            b.addProperty("toast_text_color", 0xFF000000L);
        }
        return b;
    }

    private static JsonObject feature(String id, String type, int tab, String title, String description) {
        return Json.obj("id", id, "type", type, "tab", tab, "url", "", "title", title, "description", description,
                "icon_url", "https://app-media.example/assets/img/app/" + type + ".png");
    }

    private static JsonObject product(String id, String productId, String name, int amount) {
        return Json.obj("id", id, "type", "product", "product_id", productId, "name", name, "title", name, "url", "",
                "new_imgs", Json.arr("https://app-media.example/assets/img/shop/" + productId + ".png"),
                "prices", Json.obj("currency", "INR", "currency_symbol", "\u20b9", "is_available", true, "amount", amount,
                        "strike_amount", amount + 200, "amount_usd", amount / 80, "strike_amount_usd", (amount + 200) / 80, "in_stock", true));
    }
}
