/*
 * Stand-in backend (test side): the app REST backend's birth profiles (/api/profile...), kept per
 * user (the x-app-user token or x-app-guest-user id names the user), in the app's Profile shape
 * (new_sync_profile.model.Profile: id, user_id, name, gender, birth_date ... birth_tzone,
 * is_primary, type, created_at, updated_at). The server sets id, user_id, is_primary (1 for the
 * user's one primary profile, the first one added) and the dates, and keeps the rest as the app
 * sent it. Lists come 20 a page, split by type (PERSONAL, FAMILY, FRIENDS, else others).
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes implements Routes {
    public static final int PAGE_SIZE = 20;

    @Override
    public void register(Router r) {
        r.post("/api/profile", c -> {
            JsonObject body = c.body();
            if (Json.text(body, "name").isBlank()) return Reply.envelope(422, "name is required", null);
            Map<String, JsonObject> profiles = profiles(c);
            JsonObject p = body.deepCopy();
            stamp(c, p, profiles.isEmpty());
            profiles.put(Json.text(p, "id"), p);
            return Reply.envelope(201, "Profile added", p);
        });

        r.put("/api/profile/{id}", c -> {
            JsonObject p = find(c, c.var("id"));
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (!SERVER_FIELDS.contains(e.getKey())) p.add(e.getKey(), e.getValue());
            }
            p.addProperty("updated_at", now());
            return Reply.envelope(200, "Profile updated", p);
        });

        r.delete("/api/profile/{id}", c -> {
            JsonObject p = find(c, c.var("id"));
            if (primary(p)) return Reply.envelope(400, "Primary profile cannot be deleted", null);
            profiles(c).remove(Json.text(p, "id"));
            return Reply.envelope(200, "Profile deleted", Json.obj("id", p.get("id")));
        });

        // The ids are the first array in the body; the primary profile is kept.
        r.post("/api/profile/delete-multiple", c -> {
            Map<String, JsonObject> profiles = profiles(c);
            JsonArray deleted = new JsonArray();
            for (JsonElement id : firstArray(c.body())) {
                JsonObject p = profiles.get(id.getAsString());
                if (p != null && !primary(p)) {
                    profiles.remove(id.getAsString());
                    deleted.add(p.get("id"));
                }
            }
            return Reply.envelope(200, deleted.size() + " profiles deleted", Json.obj("deleted", deleted, "count", deleted.size()));
        });

        r.put("/api/profile/primary/toggle/{id}", c -> {
            JsonObject p = find(c, c.var("id"));
            for (JsonObject q : profiles(c).values()) q.addProperty("is_primary", q == p ? 1 : 0);
            return Reply.envelope(200, "Primary profile changed", p);
        });

        r.get("/api/profile/user-id/{page}", ProfileRoutes::page);

        r.get("/api/profile/search/{id}", c -> {
            String q = c.var("id").toLowerCase();
            JsonArray hits = new JsonArray();
            for (JsonObject p : profiles(c).values()) {
                if (Json.text(p, "name").toLowerCase().contains(q) || Json.text(p, "id").equals(q)) hits.add(p);
            }
            return Reply.envelope(200, hits.size() + " profiles found", hits);
        });

        // Profiles kept on the phone (ProfilePayload), uploaded in batches; a profile uploaded
        // before (same uniqueId) is updated, not added again.
        r.post("/api/profile/sync", c -> {
            Map<String, JsonObject> profiles = profiles(c);
            for (JsonElement e : firstArray(c.body())) {
                JsonObject in = e.getAsJsonObject();
                String localId = Json.text(in, "uniqueId");
                JsonObject same = null;
                for (JsonObject q : profiles.values()) if (Json.text(q, "local_id").equals(localId)) same = q;
                if (same == null) {
                    same = Json.obj("local_id", localId);
                    stamp(c, same, profiles.isEmpty());
                    profiles.put(Json.text(same, "id"), same);
                }
                for (String[] f : PAYLOAD_FIELDS) {
                    if (in.has(f[0])) same.add(f[1], number(in.get(f[0])));
                }
                same.addProperty("updated_at", now());
            }
            return Reply.envelope(200, "Profiles synced", Json.obj("is_sync_done", !"false".equals(Json.text(c.body(), "is_last_batch"))));
        });
    }

    private static final java.util.Set<String> SERVER_FIELDS = java.util.Set.of("id", "user_id", "is_primary", "created_at", "updated_at");
    /** ProfilePayload's fields and the Profile fields they fill. */
    private static final String[][] PAYLOAD_FIELDS = {{"name", "name"}, {"gender", "gender"}, {"dd", "birth_date"},
            {"mm", "birth_month"}, {"yy", "birth_year"}, {"time_h", "birth_hour"}, {"time_m", "birth_min"},
            {"location_lat", "birth_lat"}, {"location_lon", "birth_lon"}, {"location_name", "birth_place"},
            {"timezone", "birth_tzone"}};

    private static void stamp(Call c, JsonObject p, boolean first) {
        p.addProperty("id", c.store().nextId());
        p.add("user_id", c.requireOwner().get("id"));
        p.addProperty("is_primary", first ? 1 : 0);
        if (!p.has("type")) p.addProperty("type", "PERSONAL");
        p.addProperty("created_at", now());
        p.addProperty("updated_at", now());
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Whole numbers sent as text ("7") as numbers, the rest as they are. */
    private static JsonElement number(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().matches("-?\\d{1,9}") ? Json.of(Integer.parseInt(e.getAsString())) : e;
    }

    private static Reply page(Call c) {
        List<JsonObject> all;
        synchronized (profiles(c)) {
            all = new ArrayList<>(profiles(c).values());
        }
        if ("name".equals(c.query.get("sort_by"))) {
            all.sort((a, b) -> Json.text(a, "name").compareToIgnoreCase(Json.text(b, "name")));
            if ("desc".equals(c.query.get("sort_order"))) java.util.Collections.reverse(all);
        }
        int page = Math.max(1, Integer.parseInt(c.var("page")));
        int last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject categories = Json.obj("personal", new JsonArray(), "family", new JsonArray(), "friends", new JsonArray(), "others", new JsonArray());
        for (JsonObject p : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))) {
            String type = Json.text(p, "type").toLowerCase();
            if (type.isEmpty()) type = "personal";
            categories.getAsJsonArray(categories.has(type) ? type : "others").add(p);
        }
        return Reply.json(Json.obj("status", 200, "success", true, "message", "Profiles", "response", Json.obj(
                "pagination", Json.obj("current_page", page, "last_page", last, "per_page", PAGE_SIZE, "total", all.size()),
                "categories", categories)));
    }

    private static Map<String, JsonObject> profiles(Call c) {
        return c.store().docs("profiles", backend.Store.id(c.requireOwner()));
    }

    private static JsonObject find(Call c, String id) {
        JsonObject p = profiles(c).get(id);
        if (p == null) throw new Reply.Thrown(Reply.envelope(404, "Profile not found", null));
        return p;
    }

    private static boolean primary(JsonObject p) {
        return "1".equals(Json.text(p, "is_primary"));
    }

    private static JsonArray firstArray(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        return new JsonArray();
    }
}
