/* Stand-in backend (test side): one request as the endpoints read it. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final BackendServer server;
    public final String method, host, rawPath, path, bodyText;
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Form fields of an application/x-www-form-urlencoded body (PostRequestTask, ApiClient). */
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, String> vars = new HashMap<>();
    private final com.sun.net.httpserver.Headers headers;
    private JsonElement json;

    Call(BackendServer server, HttpExchange ex, byte[] body) {
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase();
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = (h == null ? "" : h.replaceAll(":\\d+$", "")).toLowerCase();
        this.rawPath = ex.getRequestURI().getRawPath();
        this.path = decode(rawPath);
        this.bodyText = new String(body, StandardCharsets.UTF_8);
        this.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String type = header("Content-Type");
        if (type.contains("x-www-form-urlencoded") || (!type.contains("json") && bodyText.contains("=")
                && !bodyText.trim().startsWith("{") && !bodyText.trim().startsWith("["))) {
            parseForm(bodyText, form);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    public Store store() {
        return server.store;
    }

    /** A {name} of the route's path. */
    public String var(String name) {
        return vars.get(name);
    }

    /** First value of a request header, "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The body as JSON (JSON null when empty or not JSON). */
    public JsonElement json() {
        if (json == null) {
            try {
                json = bodyText.isBlank() ? JsonNull.INSTANCE : Json.parse(bodyText);
            } catch (RuntimeException e) {
                json = JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The body as a JSON object: the JSON body, or the form fields (JSON-looking values parsed). */
    public JsonObject body() {
        if (json().isJsonObject()) return json().getAsJsonObject();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            String v = e.getValue().trim();
            if (v.startsWith("{") || v.startsWith("[")) {
                try {
                    o.add(e.getKey(), Json.parse(v));
                    continue;
                } catch (RuntimeException ignored) {
                }
            }
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    /** A request value by name: query, then form, then JSON body member; "" when absent. */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        return json().isJsonObject() ? Json.text(json().getAsJsonObject(), name) : "";
    }

    /** The app user the x-app-user (token) or x-app-guest-user (guest id) header names, or null. */
    public JsonObject owner() {
        return store().owner(header("x-app-user"), header("x-app-guest-user"));
    }

    /** Like owner(), but answers 401 at once when the request names no known user. */
    public JsonObject requireOwner() {
        JsonObject o = owner();
        if (o == null) throw new Reply.Thrown(Reply.envelope(401, "Unauthorized", JsonNull.INSTANCE));
        return o;
    }

    /**
     * Checks the astrology API's Basic credentials (user_id:api_key of services_keys.php);
     * answers 401 at once, as that API does, when they are missing or wrong.
     */
    public void requireAstroAuth() {
        if (!store().astroAuthOk(header("Authorization"))) {
            throw new Reply.Thrown(Reply.status(401, Json.obj("status", false, "msg", "Authorization failed: invalid user id or api key")));
        }
    }
}
