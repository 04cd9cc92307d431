/*
 * Stand-in backend (test side): the astrology API (https://astrology-api.example/v1/, Basic
 * user_id:api_key of services_keys.php), the endpoints the API clients themselves use. The
 * parts add their computations (panchang, planets, charts, ...) in their own routes classes the
 * same way: c.requireAstroAuth(), then an answer in the caller's shape from Derive.of(c).
 */
package backend.routes;

import backend.Derive;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

public final class AstroCoreRoutes implements Routes {
    @Override
    public void register(Router r) {
        // The place's standard offset from its longitude (15 degrees an hour, in half hours),
        // one hour more from April to September north of 23.5 degrees (a stand-in DST rule).
        r.post("/v1/timezone_with_dst", c -> {
            c.requireAstroAuth();
            Derive d = Derive.of(c);
            if (d.value("latitude", "lat").isEmpty() || d.value("longitude", "lon").isEmpty()) {
                return Reply.status(400, Json.obj("status", false, "msg", "latitude and longitude are required"));
            }
            double tz = Math.round(d.lon() / 15 * 2) / 2.0;
            String[] date = d.value("date").split("-");
            int month = date.length == 3 && date[0].trim().matches("\\d+") ? Integer.parseInt(date[0].trim()) : 1;
            boolean dst = d.lat() > 23.5 && month >= 4 && month <= 9;
            return Reply.json(Json.obj("status", true, "timezone", dst ? tz + 1 : tz, "dst", dst));
        });
    }
}
