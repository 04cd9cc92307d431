/*
 * Robolectric tests that check the app's HTTP clients reach the backend run by BackendRule. OkHttp
 * is checked over HTTPS and PostRequestTask through HttpURLConnection. Further checks cover
 * documents added to the Firestore view and plain HTTP. The assertions read the backend's state,
 * such as Store.ASTRO_API_KEY, Backend.docs and firestoreAdd, in the same JVM as the test.
 */
package parts.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.support3.PostRequestTask;

import backend.Backend;
import backend.BackendRule;
import backend.Store;

import java.util.concurrent.atomic.AtomicReference;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The code's hosts reach the local stand-in under Robolectric (Conscrypt), over HTTPS and HTTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendReachTest {
    /**
     * The rule runs the backend that answers these example hosts during each test.
     */
    @Rule public final BackendRule backend = new BackendRule();

    @Test
    public void okHttpReachesTheStandInOverHttps() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://astro-service.example/app-services/services_keys.php")
                .post(okhttp3.RequestBody.create("SomeData=SomeData", okhttp3.MediaType.get("application/x-www-form-urlencoded")))
                .build()).execute()) {
            assertEquals(200, r.code());
            // A non-empty api_key shows that the key service answered over HTTPS, not only that
            // the call connected.
            assertTrue(new JSONObject(r.body().string()).getString("api_key").length() > 0);
        }
    }

    /** PostRequestTask (HttpURLConnection) posts AnalyticsApplication's key request; state is shared with the test. */
    @Test
    public void postRequestTaskReachesTheStandInAndItsStateIsShared() throws Exception {
        // Each task hands its response body to a callback. Atomic references carry those bodies to
        // the test thread, which polls them.
        AtomicReference<String> keys = new AtomicReference<>();
        new PostRequestTask("https://astro-service.example/app-services/services_keys.php", keys::set)
                .execute(new JSONObject().put("SomeData", "SomeData"));
        AtomicReference<String> user = new AtomicReference<>();
        new PostRequestTask("https://api.example/app-services/account_sync.php", user::set)
                .execute(new JSONObject().put("api_name", "CREATE_USER").put("email", "a@b.example").put("name", "A"));
        // Polls up to 200 rounds of 25 ms, pumping the main looper, until both callbacks have
        // fired.
        for (int i = 0; i < 200 && (keys.get() == null || user.get() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Store.ASTRO_API_KEY, new JSONObject(keys.get()).getString("api_key"));
        assertTrue(new JSONObject(user.get()).getBoolean("status"));
        // CREATE_USER stored a legacy_users document, and reading it back shows the backend's
        // store is the one the test sees.
        assertEquals("a@b.example", new JSONArray(Backend.docs("legacy_users", "")).getJSONObject(0).getString("email"));
    }

    @Test
    public void plainHttpAndFirestoreView() throws Exception {
        // A document added straight into the store comes back under documents[0].data on a GET of
        // its collection path.
        Backend.firestoreAdd("vr-chat-message/S1/responses", "m1", "{\"text\":\"hi\"}");
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://firestore.example/v1/vr-chat-message/S1/responses").build()).execute()) {
            assertEquals("hi", new JSONObject(r.body().string()).getJSONArray("documents").getJSONObject(0)
                    .getJSONObject("data").getString("text"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://policy-site.example/privacy-policy/").openConnection();
        // A plain HTTP path the backend has no answer for returns 404 rather than a connection
        // error.
        assertEquals(404, c.getResponseCode());
    }
}
