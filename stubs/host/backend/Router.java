/* Stand-in backend (test side): matches a request to the endpoint that answers it. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {
    public interface Handler {
        Reply handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method, host, pattern, whereKey, whereValue;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String host, String pattern, String whereKey, String whereValue, Handler handler) {
            this.method = method;
            this.host = host;
            this.whereKey = whereKey;
            this.whereValue = whereValue;
            this.pattern = pattern;
            this.parts = split(pattern);
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{") && !p.equals("**")) n++;
            this.literals = n;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final String host;
    private final Router root;

    public Router() {
        this.host = null;
        this.root = this;
    }

    private Router(Router root, String host) {
        this.host = host;
        this.root = root;
    }

    /** Routes registered on the returned router answer only requests for that host. */
    public Router host(String host) {
        return new Router(root, host.toLowerCase());
    }

    public Router get(String path, Handler h) { return add("GET", path, h); }
    public Router post(String path, Handler h) { return add("POST", path, h); }
    public Router put(String path, Handler h) { return add("PUT", path, h); }
    public Router delete(String path, Handler h) { return add("DELETE", path, h); }
    public Router any(String path, Handler h) { return add("*", path, h); }

    /**
     * A POST answered only when the request's key (query, form or JSON member) has this value:
     * for services that take every request at one address and pick by a field, e.g.
     * postWhere("/vr", "mode", "CONTACT_US", h). Each part registers its own values.
     */
    public Router postWhere(String path, String key, String value, Handler h) { return add("POST", path, key, value, h); }

    private Router add(String method, String path, Handler h) {
        return add(method, path, null, null, h);
    }

    private Router add(String method, String path, String whereKey, String whereValue, Handler h) {
        synchronized (root.routes) {
            for (Route r : root.routes) {
                if (r.method.equals(method) && String.valueOf(r.host).equals(String.valueOf(host))
                        && String.join("/", r.parts).equals(String.join("/", split(path)))
                        && String.valueOf(r.whereKey + "=" + r.whereValue).equals(whereKey + "=" + whereValue)) {
                    throw new IllegalStateException("route registered twice: " + method + " " + path);
                }
            }
            root.routes.add(new Route(method, host, path, whereKey, whereValue, h));
        }
        return this;
    }

    static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    Reply dispatch(Call c) throws Exception {
        Route best = null;
        Map<String, String> bestVars = null;
        boolean wrongMethod = false;
        String[] segs = split(c.rawPath);
        for (int i = 0; i < segs.length; i++) segs[i] = Call.decode(segs[i]);
        synchronized (routes) {
            for (Route r : routes) {
                if (r.host != null && !r.host.equals(c.host)) continue;
                Map<String, String> vars = match(r.parts, segs);
                if (vars == null) continue;
                if (!r.method.equals("*") && !r.method.equals(c.method)) {
                    wrongMethod = true;
                    continue;
                }
                if (r.whereKey != null && !r.whereValue.equals(c.param(r.whereKey))) continue;
                if (best == null || better(r, best)) {
                    best = r;
                    bestVars = vars;
                }
            }
        }
        if (best == null) {
            System.err.println("backend stand-in: no endpoint for " + c.method + " " + c.host + c.path);
            int code = wrongMethod ? 405 : 404;
            return Reply.status(code, Json.obj("status", code, "success", false, "message", "No endpoint " + c.method + " " + c.path));
        }
        c.vars.putAll(bestVars);
        return best.handler.handle(c);
    }

    private static boolean better(Route a, Route b) {
        if ((a.host != null) != (b.host != null)) return a.host != null;
        if ((a.whereKey != null) != (b.whereKey != null)) return a.whereKey != null;
        if (a.literals != b.literals) return a.literals > b.literals;
        return a.parts.length > b.parts.length;
    }

    private static Map<String, String> match(String[] pattern, String[] segs) {
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.equals("**")) {
                vars.put("**", String.join("/", java.util.Arrays.copyOfRange(segs, Math.min(i, segs.length), segs.length)));
                return vars;
            }
            if (i >= segs.length) return null;
            if (p.startsWith("{") && p.endsWith("}")) vars.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equalsIgnoreCase(segs[i])) return null;
        }
        return pattern.length == segs.length ? vars : null;
    }
}
