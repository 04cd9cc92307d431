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
 * The aprakashiya graha (upagraha) reply of the active profile, shared by the planet table (the
 * seven upagrahas) and the house table (the special lagnas) of one activity. DispatchListener's
 * default Retrofit kind caches it as "upgraha" and posts it to data.
 */
public class PlanetViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences preferences;
    public Profile profile;
    public final MutableLiveData data = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>();

    public PlanetViewModel(@NonNull Application application) {
        super(application);
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        repository = new ResponseHandler(application);
    }

    public final void fetchPlanetDetails() {
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        Call call = ApiClients.createAuthenticatedService().getAprakashiyGrahaDetails(new RequestBodies().buildCommonBody(profile));
        call.enqueue(new DispatchListener(this, 2));
    }
}
