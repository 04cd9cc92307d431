/*
 * Loads the active profile from preferences and asks the authenticated API for its rudraksha
 * suggestion. The asynchronous reply goes to a DispatchListener that holds this view model, while
 * the screen observes result and loading.
 */
package app.astro.util;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.sync.store.ResponseHandler;
import app.network2.ApiClients;
import app.network2.RequestBodies;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import retrofit2.Call;

/**
 * The rudraksha suggested for the active profile (name, image path, recommendation, detail).
 * DispatchListener's Retrofit kind 1 caches it as "rudraksha_suggestion" and posts it to result.
 */
public class RudrakshaDetailViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences preferences;
    public Profile profile;
    public final MutableLiveData result = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>();

    public RudrakshaDetailViewModel(@NonNull Application application) {
        super(application);
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        repository = new ResponseHandler(application);
    }

    /**
     * Re-reads the profile on every call, so a profile switched since the last load is the one
     * sent. loading is posted false before the request is queued, and enqueue returns at once, so
     * result only changes later on the callback's path.
     */
    public final void loadData() {
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        Call call = ApiClients.createAuthenticatedService().getRudrakshaSuggestion(new RequestBodies().buildCommonBody(profile));
        call.enqueue(new DispatchListener(this, 1));
    }
}
