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

/**
 * The sarvashtakavarga of the active profile for FriendshipPagerFragment: points per sign and
 * planet, posted to result (CallbackDispatcher's other kinds, which also cache the reply as
 * "sarvashtak").
 */
public class SarvashtakViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences defaultPrefs;
    public Profile profile;
    public final MutableLiveData result = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>();

    public SarvashtakViewModel(@NonNull Application application) {
        super(application);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        repository = new ResponseHandler(application);
    }

    /** Reloads the active profile and requests its sarvashtak. */
    public final void loadData() {
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        ApiClients.createAuthenticatedService()
                .getSarvashtakDetails(new RequestBodies().buildCommonBody(profile))
                .enqueue(new CallbackDispatcher(this, 4));
    }
}
