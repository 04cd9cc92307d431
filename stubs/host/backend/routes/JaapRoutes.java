/*
 * Stand-in backend (test side): the naam jap counter's sync, /api/app/jaap-details, kept per user
 * (the x-app-user token or x-app-guest-user id names the user). POST takes the app's whole local
 * state (JaapSyncRequest: jaapInfoList and jaapHistoryList, rows as Room holds them) and keeps it
 * in place of the last one; GET answers what is kept, in the app's envelope (JaapApiResponse:
 * "response" holds the two lists), with empty lists for a user who never sent any.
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

import java.util.Map;

public final class JaapRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.get("/api/app/jaap-details", c -> {
            JsonObject kept = details(c).get("details");
            JsonObject data = kept != null ? kept.deepCopy()
                    : Json.obj("jaapInfoList", new JsonArray(), "jaapHistoryList", new JsonArray());
            return Reply.envelope(200, "Jaap details", data);
        });

        r.post("/api/app/jaap-details", c -> {
            JsonObject body = c.body();
            if (!body.has("jaapInfoList") || !body.get("jaapInfoList").isJsonArray()) {
                return Reply.envelope(422, "jaapInfoList is required", null);
            }
            JsonObject data = Json.obj(
                    "jaapInfoList", body.get("jaapInfoList"),
                    "jaapHistoryList", body.has("jaapHistoryList") ? body.get("jaapHistoryList") : new JsonArray());
            details(c).put("details", data);
            return Reply.envelope(200, "Jaap details saved", data);
        });
    }

    private static Map<String, JsonObject> details(Call c) {
        return c.store().docs("jaap", Store.id(c.requireOwner()));
    }
}
