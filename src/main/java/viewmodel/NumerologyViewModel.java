package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ApiResult;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;
import retrofit2.Response;

/**
 * The numerology of the active profile for NumerologyMainModify: loadResult asks the astrology
 * API's numerology endpoints for the profile's name and birth date and posts to resultLive one
 * ApiResult whose data holds each reply object under its endpoint's name (numero_table,
 * numero_report, ...), or the failure of the first call that fails.
 */
public class NumerologyViewModel extends ViewModel {
    static final String[] SECTIONS = {"numero_table", "numero_report", "numero_fav_time", "numero_place_vastu",
            "numero_fasts_report", "numero_fav_lord", "numero_fav_mantra"};

    public Profile profile;
    public final MutableLiveData<Profile> profileLive = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> resultLive = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Loads the numerology of the profile saved as active (the screen saves a picked profile before
     * calling this).
     */
    public void loadResult() {
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        final Profile asked = profile;
        executor.execute(() -> {
            try {
                AstroApi api = ApiClients.createAuthenticatedService();
                JSONObject result = new JSONObject();
                for (String section : SECTIONS) {
                    Response<String> response = api.getNumerologyDetails(new RequestBodies().buildCommonBody(asked), section).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException(section + ": HTTP " + response.code());
                    }
                    result.put(section, new JSONObject(response.body()));
                }
                resultLive.postValue(new ApiResult(result.toString()));
            } catch (IOException | JSONException | RuntimeException e) {
                resultLive.postValue(new ApiResult(e));
            }
        });
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
