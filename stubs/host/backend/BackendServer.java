/*
 * Stand-in for the app's backends: one small local HTTP (port 80) and HTTPS (port 443) server
 * that answers every *.example host the code calls (the app's own REST backend, the astrology
 * API, the PHP services, the Firestore REST view). Nothing here ships with the app; it runs in
 * the test JVM (see Backend / BackendRule) or alone through main().
 *
 * How the app reaches it: build/prepare.py writes target/backend/hosts (each *.example host of
 * the code -> the loopback address) and a certificate for all those hosts plus a trust store;
 * the JVM takes them with -Djdk.net.hosts.file, -Djavax.net.ssl.trustStore(+Password/Type) and
 * -Dbackend.dir (surefire's argLine passes them). The code's URLs stay as written.
 *
 * HOW TO ADD AN ENDPOINT (part helpers): put ONE class per part in package backend.routes, in
 * its own file (e.g. stubs/host/backend/routes/ChatRoutes.java), with a public no-argument
 * constructor, implementing Routes:
 *
 *     public final class ChatRoutes implements Routes {
 *         public void register(Router r) {
 *             r.post("/api/realtime-chat-message", c -> {
 *                 JsonObject user = c.requireOwner();               // 401 reply if no user header
 *                 JsonObject msg = c.json().getAsJsonObject();
 *                 c.store().docs("chat_messages", Store.id(user)).put(..., msg);
 *                 return Reply.json(Json.obj("status", 200, "success", true, "response", msg));
 *             });
 *         }
 *     }
 *
 * Classes in backend.routes are found by scanning the class path: no shared list to edit.
 * Paths: "/a/{id}/b" ({name} = one segment, c.var("id")), "/a/**" (rest of the path,
 * c.var("**")); trailing and doubled slashes are ignored; r.host("geo.example").post(...)
 * limits a route to one host. More literal segments win over variables. State lives in
 * Store (c.store()); astrology stand-ins derive their values from the request with Derive.
 * An unmatched request gets 404 and a line on stderr naming it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    private static BackendServer running;

    public final Router router = new Router();
    public final Store store = new Store();
    public final List<String> routeClasses = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    public String address;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            s.loadRoutes();
            try {
                s.bind();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start: " + e, e);
            }
            running = s;
        }
        return running;
    }

    public static synchronized BackendServer get() {
        return start();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start();
        System.out.println("Backend stand-in listening on " + s.address + " (ports 80, 443), routes: "
                + s.routeClasses);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routes

    void loadRoutes() {
        for (String name : scan("backend.routes")) {
            try {
                Class<?> c = Class.forName(name, true, BackendServer.class.getClassLoader());
                if (Routes.class.isAssignableFrom(c) && !c.isInterface()
                        && java.lang.reflect.Modifier.isPublic(c.getModifiers())) {
                    ((Routes) c.getDeclaredConstructor().newInstance()).register(router);
                    routeClasses.add(c.getSimpleName());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("routes class " + name + ": " + e, e);
            }
        }
        Collections.sort(routeClasses);
    }

    /** Top-level class names in a package, from class-path folders and jars. */
    static List<String> scan(String pkg) {
        List<String> out = new ArrayList<>();
        String dir = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = BackendServer.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] files = new File(u.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        if (n.endsWith(".class") && !n.contains("$")) out.add(pkg + "." + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(dir + "/") && n.endsWith(".class") && !n.contains("$")
                                    && n.indexOf('/', dir.length() + 1) < 0) {
                                out.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot scan " + pkg + ": " + e, e);
        }
        Collections.sort(out);
        return out;
    }

    // ------------------------------------------------------------------ sockets

    static File dir() {
        String d = System.getProperty("backend.dir");
        return new File(d != null ? d : "target/backend");
    }

    /**
     * Binds 80 and 443 on the address the hosts file gives the code's hosts. When another JVM on
     * this machine already holds that address (tests of another checkout), another loopback
     * address is taken and this JVM's hosts file is rewritten to it, so each JVM talks to its own
     * stand-in.
     */
    void bind() throws Exception {
        SSLContext ssl = sslContext();
        String hostsPath = System.getProperty("jdk.net.hosts.file");
        File hosts = hostsPath != null ? new File(hostsPath) : null;
        String addr = hosts != null && hosts.isFile() ? firstAddress(hosts) : "127.0.0.1";
        Random random = new Random();
        for (int attempt = 0; ; attempt++) {
            try {
                listen(addr, ssl);
                break;
            } catch (BindException e) {
                for (HttpServer s : servers) s.stop(0);
                servers.clear();
                if (hosts == null || !hosts.isFile() || attempt > 50) throw e;
                addr = "127." + (1 + random.nextInt(250)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(250));
            }
        }
        if (hosts != null && hosts.isFile() && !addr.equals(firstAddress(hosts))) {
            StringBuilder sb = new StringBuilder();
            for (String line : Files.readAllLines(hosts.toPath())) {
                String t = line.trim();
                sb.append(t.isEmpty() || t.startsWith("#") ? line : addr + " " + t.split("\\s+", 2)[1]).append('\n');
            }
            Files.write(hosts.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        address = addr;
    }

    static String firstAddress(File hosts) throws IOException {
        for (String line : Files.readAllLines(hosts.toPath())) {
            String t = line.trim();
            if (!t.isEmpty() && !t.startsWith("#")) return t.split("\\s+")[0];
        }
        return "127.0.0.1";
    }

    private void listen(String addr, SSLContext ssl) throws IOException {
        InetAddress ip = InetAddress.getByAddress(parseIp(addr));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, Integer.getInteger("backend.httpPort", 80)), 64);
        servers.add(http);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, Integer.getInteger("backend.httpsPort", 443)), 64);
        servers.add(https);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : servers) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
        }
        // The dispatcher threads take the daemon state of the thread that starts them.
        Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
        starter.setDaemon(!Boolean.getBoolean("backend.foreground"));
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] parseIp(String addr) {
        String[] p = addr.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(p[i]);
        return b;
    }

    private static SSLContext sslContext() throws Exception {
        File ks = new File(dir(), "server.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, "changeit".toCharArray());
        }
        // The JDK's own provider: Robolectric puts Conscrypt first in the JVM-wide provider list.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(store, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes set up their named groups once, through the first "EC" provider;
        // Conscrypt's rejects the binary curves among them. Set them up with it out of the list.
        java.security.Provider[] all = java.security.Security.getProviders();
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName().startsWith("Conscrypt")) {
                at.add(i);
                java.security.Security.removeProvider(all[i].getName());
            }
        }
        try {
            ctx.createSSLEngine();
        } finally {
            for (int i : at) java.security.Security.insertProviderAt(all[i], i + 1);
        }
        return ctx;
    }

    // ------------------------------------------------------------------ requests

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Call call = null;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            call = new Call(this, ex, body);
            store.log(call);
            reply = router.dispatch(call);
        } catch (Reply.Thrown t) {
            reply = t.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, Json.obj("status", 500, "success", false, "message", String.valueOf(e)));
        }
        byte[] out = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }
}
