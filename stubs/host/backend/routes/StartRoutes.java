/*
 * Stand-in backend (test side): the PHP services the app calls as it starts (AnalyticsApplication,
 * InternetConnectionLost, VersionService), reached through app.support3.PostRequestTask.
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;

import com.google.gson.JsonObject;

public final class StartRoutes implements Routes {
    /** The newest app version the stand-in knows; an older posted version is told to update. */
    public static final String LATEST_VERSION = "4.0";

    @Override
    public void register(Router r) {
        // Keys the app stores in its default preferences; user_id and api_key are the astrology
        // API's Basic credentials (Store checks them). A promo dialog goes with them only when one
        // is stored (see withDialog).
        r.post("/app-services/services_keys.php", c -> Reply.json(withDialog(c, Json.obj(
                "astrologer_message", Json.arr("Our astrologers answer within a day."),
                "astrologer_available", true,
                "google_key", "stand-in-google-key",
                "user_id", Store.ASTRO_USER_ID,
                "api_key", Store.ASTRO_API_KEY,
                "android_calrolix_db_cache_clear", false,
                "android_calrolix_pricing_landing_page", "theme_one",
                "android_calrolix_use_google_place", false,
                "android_calrolix_glide_img_cache_clear", false,
                "android_calrolix_display_country", true,
                "in_app_update", false,
                "showcalculator", true,
                "live_stream", false,
                "liveStreamDetails", Json.obj("title", "", "url", ""),
                "showBlock", false,
                "blockDetails", Json.obj("title", "", "message", ""),
                "ads", Json.obj("enable", false),
                "blog_list", Json.arr(),
                "is_blog_active", false))));

        // {"status": true, ...} when the posted version is older than the newest one; "message"
        // lists the new version's notes (CheckUpdatedActivity shows one line each).
        r.post("/app-services/version.php", c -> {
            boolean update = older(c.param("version"), LATEST_VERSION);
            return Reply.json(Json.obj("status", update, "version", LATEST_VERSION,
                    "message", update ? Json.arr("A new version is available", "Faster charts") : Json.arr("Up to date")));
        });
    }

    /** Adds the stored promo (global "data_dialog" document) as "data_dialog", when there is one. */
    static JsonObject withDialog(Call c, JsonObject keys) {
        for (JsonObject dialog : c.store().docs("data_dialog").values()) {
            keys.add("data_dialog", dialog);
        }
        return keys;
    }

    /** Compares the digit groups: "v3.9" is older than "4.0", "4.0.1" is not. */
    static boolean older(String a, String b) {
        String[] x = a.replaceAll("[^0-9]+", " ").trim().split(" "), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
