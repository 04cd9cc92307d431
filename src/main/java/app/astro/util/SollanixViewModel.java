/*
 * Requests sollanix details for the current profile, selected by a caller-supplied key. The
 * constructor sets up preference stores and a ResponseHandler, and opens and closes a
 * SyncDatabase. fetchSollanixDetails reloads the profile and posts false to loadingDone. It then
 * sends the common body plus the key, and hands the response to a DispatchHelper that also holds
 * the key and this view model.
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
import app.dispatch2.DispatchHelper;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import retrofit2.Call;

public class SollanixViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences defaultPrefs;
    public Profile profile;
    public final SharedPreferences profilePrefs;
    /**
     * resultData and loadingDone are raw LiveData; this class only posts to loadingDone, and
     * resultData is set by code holding this instance.
     */
    public final MutableLiveData resultData = new MutableLiveData<>();
    public final MutableLiveData loadingDone = new MutableLiveData<>();

    public SollanixViewModel(@NonNull Application application) {
        super(application);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase database = new SyncDatabase(application);
        profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        repository = new ResponseHandler(application);
        database.openReadable();
        // The database is opened for reading and closed before construction finishes.
        database.close();
    }


    public final void fetchSollanixDetails(String key) {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is re-read on every fetch and stored in the public field.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loadingDone.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        // The key travels as a separate API argument alongside the common body.
        Call call = api.getSollanixDetails(new RequestBodies().buildCommonBody(profile), key);
        // The same key goes to DispatchHelper, so the asynchronous response handling sees which
        // key the request used; 14 and false are passed as they stand.
        call.enqueue(new DispatchHelper(14, this, false, key));
    }
}
