package parts.dailymatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import backend.Backend;
import backend.Store;

import com.google.gson.Gson;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import java.util.function.BooleanSupplier;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the daily and matching tests share: profiles as the app stores them, waiting, the API's replies. */
final class DailyMatch {
    static final String ASHA = "{\"id\":7,\"name\":\"Asha\",\"gender\":\"female\",\"birth_date\":14,\"birth_month\":8,"
            + "\"birth_year\":1990,\"birth_hour\":6,\"birth_min\":30,\"birth_lat\":\"26.91\",\"birth_lon\":\"75.78\","
            + "\"birth_place\":\"Jaipur\",\"birth_tzone\":\"5.5\"}";
    static final String RAVI = "{\"id\":8,\"name\":\"Ravi\",\"gender\":\"male\",\"birth_date\":3,\"birth_month\":2,"
            + "\"birth_year\":1988,\"birth_hour\":21,\"birth_min\":5,\"birth_lat\":\"19.07\",\"birth_lon\":\"72.87\","
            + "\"birth_place\":\"Mumbai\",\"birth_tzone\":\"5.5\"}";

    private DailyMatch() {
    }

    static Profile profile(String json) {
        return new Gson().fromJson(json, Profile.class);
    }

    /** Makes Asha the active profile and stores the astrology API's keys, as the app's start does. */
    static void activateProfile(Context context) {
        context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("ACTIVE_PROFILE_ID", 7).putString("ACTIVE_PROFIL", ASHA).commit();
        storeApiKeys(context);
    }

    static void storeApiKeys(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit();
    }

    /**
     * Takes the API's key away for good: the app's start asks services_keys.php for the keys on
     * AsyncTask's serial executor, so a task queued behind it waits for that reply, which lands first.
     */
    static void dropApiKey(Context context) throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("api_key").commit();
    }

    /** Runs the main looper until done holds (replies arrive on OkHttp's threads), at most 10 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    static <T> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** The API requests whose path ends with the given one (e.g. "/match_ashtakoot_points"). */
    static JSONArray requests(String pathEnd) throws Exception {
        JSONArray all = new JSONArray(Backend.requests()), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("path").replaceAll("/+$", "").endsWith(pathEnd)) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** The form fields of a logged request. */
    static JSONObject form(JSONObject request) throws Exception {
        JSONObject form = new JSONObject();
        for (String pair : request.getString("body").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    /** The API's reply to the same request again (the stand-in answers one request the same way). */
    static String replay(JSONObject request) throws Exception {
        Request again = new Request.Builder().url("https://astrology-api.example" + request.getString("path"))
                .header("Authorization", Credentials.basic(Store.ASTRO_USER_ID, Store.ASTRO_API_KEY))
                .post(RequestBody.create(request.getString("body"), MediaType.get("application/x-www-form-urlencoded"))).build();
        try (Response response = new OkHttpClient().newCall(again).execute()) {
            return response.body().string();
        }
    }
}
