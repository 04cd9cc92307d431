/*
 * Requests fav point details for the current profile from the authenticated API. The constructor
 * prepares default preferences and a ResponseHandler, and opens and closes a SyncDatabase.
 * fetchFavPointDetails reads the profile, posts false to loading, builds the common request body
 * and enqueues the call. The response goes to a CallbackHub that holds this instance.
 */
package app.astro.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.sync.store.ResponseHandler;
import app.handlers.CallbackHub;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import retrofit2.Call;

public class FavPointViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences defaultPrefs;
    public Profile profile;
    /**
     * Raw-typed and not written anywhere in this class; its value comes from outside code that
     * holds this view model.
     */
    public final MutableLiveData result = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>();

    public FavPointViewModel(@NonNull Application application) {
        super(application);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase database = new SyncDatabase(application);
        application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        repository = new ResponseHandler(application);
        // Opened for reading and closed straight away, so no database handle outlives the
        // constructor.
        database.openReadable();
        database.close();

    }

    /**
     * Fetch fav point details from API
     */
    public final void fetchFavPointDetails() {
        // The profile is fetched fresh on every call and stored in the public field before the
        // body is built from it.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getFavPointDetails(new RequestBodies().buildCommonBody(profile));
        // The call runs asynchronously. CallbackHub receives this instance and tag 28, the same
        // number TaggedDelegate gets from the astro details view model.
        call.enqueue(new CallbackHub(this, 28));
    }

}
