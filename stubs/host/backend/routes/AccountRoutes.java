/*
 * Stand-in backend (test side): users. The app REST backend's guest-user and google-login
 * (base path /api/, RetroApiClient), and the older account_sync.php (PostRequestTask, form
 * fields with api_name CREATE_USER / ADD_PROFILE / DELETE_PROFILE / SYNC_PROFILE, keyed by the
 * Google e-mail).
 */
package backend.routes;

import backend.Call;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class AccountRoutes implements Routes {
    @Override
    public void register(Router r) {
        // A new guest user per call; its id goes back as the x-app-guest-user header.
        r.get("/api/guest-user", c -> {
            JsonObject g = c.store().newGuest();
            return Reply.envelope(200, "Guest user created", Json.obj("id", g.get("id"), "uuid", g.get("uuid")));
        });

        // The user with this e-mail (created on first login) and a fresh token for x-app-user.
        r.post("/api/google-login", c -> {
            String email = c.param("email");
            if (email.isEmpty()) return Reply.envelope(400, "email is required", null);
            String token = !c.param("token").isEmpty() ? c.param("token") : c.param("fcm_token");
            JsonObject u = c.store().googleLogin(email, c.param("name"), token);
            return Reply.envelope(200, "Login successful", Json.obj("id", u.get("id"), "uuid", u.get("uuid"),
                    "token", u.get("token"), "email", u.get("email"), "name", u.get("name")));
        });

        r.post("/app-services/account_sync.php", AccountRoutes::accountSync);
    }

    private static Reply accountSync(Call c) {
        JsonObject body = c.body();
        String email = Json.text(body, "email");
        Map<String, JsonObject> profiles = c.store().docs("legacy_profiles", email);
        switch (Json.text(body, "api_name")) {
            case "CREATE_USER": {
                if (email.isEmpty()) return Reply.json(Json.obj("status", false, "message", "email is required"));
                c.store().docs("legacy_users").put(email, body);
                JsonArray list = new JsonArray();
                profiles.values().forEach(list::add);
                return Reply.json(Json.obj("status", true, "data", list.size() > 0, "profile", list));
            }
            case "ADD_PROFILE": {
                JsonObject p = body.getAsJsonObject("profile").deepCopy();
                p.addProperty("id", c.store().nextId());
                profiles.put(Json.text(p, "id"), p);
                return Reply.json(Json.obj("status", true, "profile", p));
            }
            case "DELETE_PROFILE": {
                String id = Json.text(body.getAsJsonObject("profile"), "id");
                boolean removed = profiles.remove(id) != null;
                return Reply.json(Json.obj("status", removed, "message", removed ? "Profile deleted" : "No such profile"));
            }
            case "SYNC_PROFILE": {
                JsonArray out = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("profile")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    JsonObject same = null;
                    for (JsonObject q : profiles.values()) {
                        if (Json.text(q, "app_profile_id").equals(Json.text(p, "app_profile_id"))) same = q;
                    }
                    p.addProperty("id", same != null ? Json.text(same, "id") : String.valueOf(c.store().nextId()));
                    profiles.put(Json.text(p, "id"), p);
                    out.add(p);
                }
                return Reply.json(Json.obj("status", true, "data", true, "profile", out));
            }
            default:
                return Reply.json(Json.obj("status", false, "message", "unknown api_name"));
        }
    }
}
