/*
 * Requests Jaimini details for the current profile from the authenticated API. The constructor
 * creates preference stores and a ResponseHandler, and briefly opens a SyncDatabase.
 * fetchJaiminiDetails re-reads the profile, posts false to loading and builds the body with
 * RequestBodies.buildCommonBody. It then enqueues the call with a CallbackHub that holds this view
 * model.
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

public class JaiminiViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * Raw LiveData that this class never writes; any value is set by code that holds this instance.
   */
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public JaiminiViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    // Opened read-only and closed immediately, so no connection remains after construction.
    database.openReadable();
    database.close();
  }


    public final void fetchJaiminiDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is loaded again each time, so the request always uses the currently stored
        // profile.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getjaiminiDetails(new RequestBodies().buildCommonBody(profile));
        // The response is handled asynchronously; CallbackHub gets tag 29 here, while 26, 27 and
        // 28 come from other view models in this package.
        call.enqueue(new CallbackHub(this, 29));
    }
}
