/*
 * Stand-in backend (test side): the app's message service (AstroApi.callVR, https://api-gateway.example/vr),
 * which picks by the JSON's "mode". CONTACT_US keeps the message; parts add their modes with
 * r.postWhere("/vr", "mode", "...", handler) in their own routes class.
 */
package backend.routes;

import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import com.google.gson.JsonObject;

public final class MessageRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.postWhere("/vr", "mode", "CONTACT_US", c -> {
            JsonObject m = c.body();
            if (c.param("email").isBlank() || c.param("message").isBlank()) {
                return Reply.json(Json.obj("status", false, "message", "email and message are required"));
            }
            String id = String.valueOf(c.store().nextId());
            m.addProperty("id", id);
            c.store().docs("contact_messages").put(id, m);
            return Reply.json(Json.obj("status", true, "message", "Thank you, we will get back to you soon"));
        });
    }
}
