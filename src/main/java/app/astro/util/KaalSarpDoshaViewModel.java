/*
 * Requests kaal sarp dosha details for the current profile from the authenticated API. The
 * constructor prepares two preference stores and a ResponseHandler, and opens and closes a
 * SyncDatabase. fetchKaalSarpDoshaDetails reloads the profile, posts false to loading, builds the
 * common body and enqueues the call. The result goes to a CallbackDispatcher holding this
 * instance.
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

public class KaalSarpDoshaViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public KaalSarpDoshaViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    // The database is opened for reading and closed again before construction finishes.
    database.openReadable();
    database.close();

  }

    public final void fetchKaalSarpDoshaDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is refreshed on every fetch and kept in the public field.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
            Call call = api.getKaalSarpDoshaDetails(new RequestBodies().buildCommonBody(profile));
            // Asynchronous; CallbackDispatcher receives tag 2, alongside 0, 1 and 3 from sibling
            // view models.
            call.enqueue(new CallbackDispatcher(this, 2));
    }
}
