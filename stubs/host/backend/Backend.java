/*
 * Stand-in backend, test side: what tests call. The server starts once per JVM and is shared by
 * every test. Robolectric loads test classes in its own sandbox class loader, which would give a
 * second, empty copy of the server's classes; so each call here goes to the copy the JVM's
 * system class loader holds (the one that owns the running server), passing only strings.
 *
 *     @Rule public final BackendRule backend = new BackendRule();   // started, state cleared
 *     ...
 *     String orders = Backend.docs("orders", "");                     // JSON array text
 *     Backend.markOrderPaid(orderId);                                 // the only way to pay
 */
package backend;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;

public final class Backend {
    private Backend() {}

    /** Starts the server if needed; returns the address it listens on. */
    public static String start() { return call("start", "", "", ""); }

    /** Clears all state (users, documents, orders, Firestore, request log). */
    public static void reset() { call("reset", "", "", ""); }

    /** The documents of one kind and owner ("" = global, e.g. "orders"), as a JSON array. */
    public static String docs(String kind, String owner) { return call("docs", kind, owner, ""); }

    /** Every document of one kind, whoever owns it, as a JSON array. */
    public static String all(String kind) { return call("all", kind, "", ""); }

    /** Stores (or replaces) one document given as JSON text. */
    public static void put(String kind, String owner, String id, String json) { call("put:" + json, kind, owner, id); }

    /** The users (guest and Google) as a JSON array. */
    public static String users() { return call("users", "", "", ""); }

    /** Test-only: marks a payment order paid (orders start unpaid). */
    public static void markOrderPaid(String orderId) { call("paid", orderId, "", ""); }

    /** The documents of a Firestore collection path as {"documents":[{"id","data"}]} text. */
    public static String firestore(String path) { return call("firestore", path, "", ""); }

    public static void firestoreAdd(String path, String id, String json) { call("fsadd:" + json, path, id, ""); }

    /** The requests received so far: [{"method","host","path","query","headers","body"}]. */
    public static String requests() { return call("requests", "", "", ""); }

    private static String call(String op, String a, String b, String c) {
        try {
            Class<?> real = Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (real != Backend.class) {
                Method m = real.getDeclaredMethod("bridge", String.class, String.class, String.class, String.class);
                m.setAccessible(true);
                return (String) m.invoke(null, op, a, b, c);
            }
        } catch (ClassNotFoundException e) {
            // not on the system class path (an IDE's own loader): this copy is the only one
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return bridge(op, a, b, c);
    }

    private static String bridge(String op, String a, String b, String c) {
        BackendServer s = BackendServer.start();
        Store st = s.store;
        if (op.startsWith("put:")) {
            st.docs(a, b).put(c, Json.parse(op.substring(4)).getAsJsonObject());
            return "";
        }
        if (op.startsWith("fsadd:")) {
            st.firestoreAdd(a, b, Json.parse(op.substring(6)).getAsJsonObject());
            return "";
        }
        switch (op) {
            case "start": return s.address;
            case "reset": st.reset(); return "";
            case "docs": return Json.str(Json.of(st.docs(a, b).values()));
            case "all": return Json.str(Json.of(st.all(a)));
            case "users": return Json.str(Json.of(st.users()));
            case "paid": st.markOrderPaid(a); return "";
            case "firestore": {
                JsonObject o = new JsonObject();
                o.add("documents", st.firestoreList(a));
                return Json.str(o);
            }
            case "requests": return Json.str(st.requests());
            default: throw new IllegalArgumentException(op);
        }
    }
}
