package app.astro.api;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * The astrology API's address and Basic credentials. user_id and api_key are the values of the
 * services_keys.php reply that AnalyticsApplication stores in the default preferences; they are
 * read again on every getInstance(), so a reply that arrives later is used from then on.
 */
public final class ApiConfig {
    private static ApiConfig instance;

    public final String baseUrl = "https://astrology-api.example/v1";
    public String userId = "";
    public String apiKey = "";

    private ApiConfig() {
    }

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AnalyticsApplication.appContext);
        instance.userId = prefs.getString("user_id", "");
        instance.apiKey = prefs.getString("api_key", "");
        return instance;
    }
}
