/*
 * Requests panchdha details for the current profile from the authenticated API. The constructor
 * sets up preference stores and a ResponseHandler, and opens and closes a SyncDatabase.
 * fetchPanchdhaDetails reloads the profile, posts false to loading, builds the common body and
 * enqueues the call. The response goes to a DispatchListener holding this view model.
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
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import retrofit2.Call;

public class PanchdhaViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * Raw LiveData not written in this class; its value is set by code holding this instance.
   */
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public PanchdhaViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    // The database is opened for reading and closed again before the constructor returns.
    database.openReadable();
    database.close();
  }


  public final void fetchPanchdhaDetails() {
    profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
    // The profile is re-read for each fetch, so the body matches the profile stored at that
    // moment.
    profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
    loading.postValue(false);
    AstroApi api = ApiClients.createAuthenticatedService();
    Call call = api.getPanchdhaDetails(new RequestBodies().buildCommonBody(profile));
    // The call runs asynchronously. DispatchListener receives this instance and tag 0; the 0 that
    // CallbackDispatcher gets elsewhere is an argument to a different class.
    call.enqueue(new DispatchListener(this, 0));
  }
}
