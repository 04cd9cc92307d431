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

import java.util.concurrent.atomic.AtomicInteger;

import request.RequestParams;

/**
 * The KP panchang of the active profile (app.astrology.ui.PanchangFragment): the profile itself,
 * its ayanamsha ("ayanamsha") and the panchang of its birth ("advanced_panchang"), both with the
 * KP ayanamsha of the settings. loaded is false while the two calls run and true once both have
 * answered; a failed call posts an ApiResult carrying the error.
 */
public class PanchangViewModel extends AndroidViewModel {
    public final MutableLiveData<Profile> profile = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> ayanamshaResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> panchangResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    public PanchangViewModel(@NonNull Application application) {
        super(application);
    }

    public final void loadData() {
        Profile active = CommonFunction.Companion.getProfileFromPrefs(getApplication());
        loaded.setValue(false);
        profile.setValue(active);
        RequestParams params = new ProfileParams(getApplication(), active).buildKpParams(active);
        AtomicInteger pending = new AtomicInteger(2);
        new ApiClient().postEndpoint(new ResultCallback(ayanamshaResult, pending), "ayanamsha", params);
        new ApiClient().postEndpoint(new ResultCallback(panchangResult, pending), "advanced_panchang", params);
    }

    /** Posts one reply (or its failure) and marks the view model loaded after the last one. */
    final class ResultCallback implements ApiCallback {
        private final MutableLiveData<ApiResult> result;
        private final AtomicInteger pending;

        ResultCallback(MutableLiveData<ApiResult> result, AtomicInteger pending) {
            this.result = result;
            this.pending = pending;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            result.postValue(new ApiResult(response.message));
            done();
        }

        @Override
        public void onFailure(ApiResponse response) {
            result.postValue(new ApiResult(new IllegalStateException("status " + response.code + ": " + response.message)));
            done();
        }

        private void done() {
            if (pending.decrementAndGet() == 0) {
                loaded.postValue(true);
            }
        }
    }
}
