/*
 * Loads one set of astrology details for the current profile from the authenticated API. The
 * constructor prepares two preference stores and a ResponseHandler, and opens and closes a
 * SyncDatabase. fetchAstroDetails then re-reads the profile, posts false to loading, builds the
 * common request body from that profile and enqueues the call. The response comes back
 * asynchronously through a TaggedDelegate that holds this view model.
 */
package app.astro.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.callback.TaggedDelegate;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;
import app.sync.store.ResponseHandler;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import retrofit2.Call;

public class AstroDetailsViewModel extends AndroidViewModel {

    public final ResponseHandler repository;
    public final SharedPreferences defaultPrefs;
    public Profile profile;
    public final SharedPreferences profilePrefs;
    /**
     * Raw-typed and never written inside this class, so any value it carries is set by code
     * outside this class that holds this instance.
     */
    public final MutableLiveData data = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>();

    /**
     * Uses two preference stores: the app's default preferences and the private CALROLIX_PREFERENCES
     * file.
     */
    public AstroDetailsViewModel(@NonNull Application application) {
        super(application);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase database = new SyncDatabase(application);
        profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        repository = new ResponseHandler(application);
        // The database is opened for reading and closed again before the constructor returns, so
        // the view model holds no open connection afterwards.
        database.openReadable();
        database.close();
    }


    public final void fetchAstroDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is read again on every call and kept in the public field, so each request
        // body is built from the profile current at that moment.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getAstroDetails(new RequestBodies().buildCommonBody(profile));
        // enqueue returns at once and runs the request in the background; the result arrives
        // through the TaggedDelegate, which receives this instance and the tag 28.
        call.enqueue(new TaggedDelegate(this, 28));
    }
}
