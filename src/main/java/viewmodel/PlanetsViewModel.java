package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiResult;
import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;
import app.astro.api.ProfileParams;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;

/**
 * The KP planets of the active profile (app.astrology.ui.PlanetsFragment) from "kp_planets", with
 * the KP ayanamsha of the settings. loaded is false while the call runs and true after it; a
 * failed call posts an ApiResult carrying the error.
 */
public class PlanetsViewModel extends AndroidViewModel {
    public final MutableLiveData<ApiResult> planetsResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    public PlanetsViewModel(@NonNull Application application) {
        super(application);
    }

    public final void loadData() {
        Profile active = CommonFunction.Companion.getProfileFromPrefs(getApplication());
        loaded.setValue(false);
        new ApiClient().postEndpoint(new ApiCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                planetsResult.postValue(new ApiResult(response.message));
                loaded.postValue(true);
            }

            @Override
            public void onFailure(ApiResponse response) {
                planetsResult.postValue(new ApiResult(new IllegalStateException("status " + response.code + ": " + response.message)));
                loaded.postValue(true);
            }
        }, "kp_planets", new ProfileParams(getApplication(), active).buildKpParams(active));
    }
}
