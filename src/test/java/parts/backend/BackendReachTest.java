package parts.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.Backend;
import backend.BackendRule;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
    @Rule public final BackendRule backend = new BackendRule();

    @Test
    public void okHttpReachesTheStandInOverHttps() throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://astro-service.example/app-services/services_keys.php")
                .post(okhttp3.RequestBody.create("SomeData=SomeData", okhttp3.MediaType.get("application/x-www-form-urlencoded")))
                .build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(new JSONObject(r.body().string()).getString("api_key").length() > 0);
        }
    }

    @Test
    public void urlConnectionReachesTheStandInAndItsStateIsShared() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/app-services/account_sync.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("api_name=CREATE_USER&email=a%40b.example&name=A".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBoolean("status"));
        }
        assertEquals(1, new JSONArray(Backend.docs("legacy_users", "")).length());
    }

    @Test
    public void plainHttpAndFirestoreView() throws Exception {
        Backend.firestoreAdd("vr-chat-message/S1/responses", "m1", "{\"text\":\"hi\"}");
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("https://firestore.example/v1/vr-chat-message/S1/responses").build()).execute()) {
            assertEquals("hi", new JSONObject(r.body().string()).getJSONArray("documents").getJSONObject(0)
                    .getJSONObject("data").getString("text"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://policy-site.example/privacy-policy/").openConnection();
        assertEquals(404, c.getResponseCode());
    }
}
