/*
 * Runs a PostRequestTask against a local HTTP server and checks both what reached the server and
 * what the callback got. The server stores each request body in received and answers with a
 * two-line body under whatever status the test set. post() starts the task and waits for its
 * result.
 */
package parts.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.support3.PostRequestTask;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * PostRequestTask sends its request through the Performance stand-in's instrumented connection and
 * hands the callback the first line of a 200 answer, or "false : code" for any other status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostRequestTaskTest {

    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; post() reads the real port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, so received is an AtomicReference to hand
        // the body to the test thread.
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Two lines make the first-line rule visible: a task that returned the whole body
            // would fail the ok test.
            byte[] answer = ("{\"ok\":true}\nsecond line").getBytes(StandardCharsets.UTF_8);
            // status is read on every request, so a test sets it before calling post().
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String post() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        JSONObject params = new JSONObject().put("name", "New Delhi").put("country", "India");
        new PostRequestTask("http://127.0.0.1:" + server.getAddress().getPort() + "/keys.php", result::set)
                .execute(params);
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so a callback posted
        // there gets to run.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null if no result came in time, which then fails the tests' assertions.
        return result.get();
    }

    @Test
    public void okAnswerGivesItsFirstLineAndTheBodyIsFormEncoded() throws Exception {
        assertEquals("{\"ok\":true}", post());
        // The JSON params arrive form-encoded in insertion order, with the space in New Delhi sent
        // as +.
        assertEquals("name=New+Delhi&country=India", received.get());
    }

    @Test
    public void otherStatusGivesFalseWithTheCode() throws Exception {
        status = 500;
        // Any status other than 200, here 500, yields "false : " followed by the code instead of
        // the body.
        assertEquals("false : 500", post());
    }
}
