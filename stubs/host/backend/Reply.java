/* Stand-in backend (test side): one HTTP reply (status, type, body). */
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int status;
    public final String contentType;
    private final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return status(200, json);
    }

    public static Reply status(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return text(200, text);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's REST envelope: {"status":code,"success":code<400,"message":..,"response":..}. */
    public static Reply envelope(int status, String message, JsonElement response) {
        return status(status, Json.obj("status", status, "success", status < 400, "message", message, "response", response));
    }

    byte[] bytes() {
        return body;
    }

    /** Thrown by a handler to answer at once (e.g. 401 from Call.requireOwner). */
    public static final class Thrown extends RuntimeException {
        public final Reply reply;

        public Thrown(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
