/*
 * Requests house cusp details for the current profile from the authenticated API. The constructor
 * creates preference stores and a ResponseHandler, and opens and closes a SyncDatabase.
 * fetchHouseCuspDetails reloads the profile, posts false to loading, builds the common request
 * body and enqueues the call. The response goes to a CallbackDispatcher holding this instance.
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

public class HouseCuspViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * No code in this class writes this raw LiveData; its value comes from outside code holding this
   * instance.
   */
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public HouseCuspViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    // The database is opened for reading and released again within the constructor.
    database.openReadable();
    database.close();
  }

  public final void fetchHouseCuspDetails() {
    profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
    // The profile is re-read on each call, and the request body is built from it.
    profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
    loading.postValue(false);
    AstroApi api = ApiClients.createAuthenticatedService();
    Call call = api.getHouseCuspDetails(new RequestBodies().buildCommonBody(profile));
    // The call runs asynchronously; CallbackDispatcher receives this view model and tag 1,
    // distinct from the 0, 2 and 3 used by sibling view models.
    call.enqueue(new CallbackDispatcher(this, 1));
  }
}
