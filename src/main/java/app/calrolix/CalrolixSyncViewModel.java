/*
 * A view model that loads the remote element list for the saved sync profile. The constructor
 * reads the default preferences, opens the private CALROLIX_PREFERENCES store and briefly opens
 * and closes the sync database. loadElements reads the profile saved in preferences, builds a
 * common request body from it and enqueues an authenticated getElements call. The reply goes to a
 * CallbackHub that is given this view model. The LiveData fields are public so that code outside
 * this class can post to them and observe them.
 */
package app.calrolix;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

import app.handlers.CallbackHub;

public class CalrolixSyncViewModel extends AndroidViewModel {
    public final SharedPreferences prefs;
    /**
     * Raw MutableLiveData fields carry no type, so observers must cast what they receive.
     */
    public final MutableLiveData elementsLive = new MutableLiveData<>();
    public final MutableLiveData loadingLive = new MutableLiveData<>();
    public final MutableLiveData errorLive = new MutableLiveData<>();
    /**
     * Set on every loadElements call from the latest saved profile, then used to build that call's
     * request body.
     */
    public Profile profile;

    public CalrolixSyncViewModel(@NonNull Application application) {
        super(application);
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase databaseAdapter = new SyncDatabase(application);
        prefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        // Opening a readable handle and closing it at once runs the database's open path during
        // construction, and no handle is kept.
        databaseAdapter.openReadable();
        databaseAdapter.close();
    }

    public final void loadElements() {
        // postValue may be called from any thread and sets the value on the main thread later.
        loadingLive.postValue(false);
        profile= CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);

        ((AstroApi) ApiClients.createAuthenticatedService()).getElements(
                new RequestBodies().buildCommonBody(profile)
        ).enqueue(new CallbackHub(this, 20));
    }


}
