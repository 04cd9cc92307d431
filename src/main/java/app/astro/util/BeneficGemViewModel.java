/*
 * Requests benefic gem details for the current profile and hands the response to a CallbackHub
 * built around this view model. The constructor sets up preferences, a ResponseHandler and a
 * short-lived database open. Each fetch re-reads the profile, posts false to loading and enqueues
 * an authenticated call whose body comes from RequestBodies.buildCommonBody.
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

public class BeneficGemViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * Nothing in this class writes to this raw LiveData, so its value is set by code outside this
   * class that holds this instance.
   */
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public BeneficGemViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    // The database is opened read-only and closed immediately, inside the constructor.
    database.openReadable();
    database.close();
  }

    public final void fetchBeneficGemDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is refreshed on each fetch, so switching profiles between calls changes the
        // next request body.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getBeneficGemDetails(new RequestBodies().buildCommonBody(profile));
        // Asynchronous; CallbackHub gets this instance and tag 26, while other view models in this
        // package pass it 27, 28 and 29.
        call.enqueue(new CallbackHub(this, 26));
    }
}
