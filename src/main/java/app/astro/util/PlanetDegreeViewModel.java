/*
 * Requests planet degree details for the current profile from the authenticated API. Before
 * sending, it renders the request body to text and writes it to the debug log.
 * fetchPlanetDegreeDetails reloads the profile, posts false to loading and builds the call. It
 * then copies the body into an okio Buffer, logs it under API_REQUEST_BODY and enqueues the call
 * with a CallbackDispatcher. The constructor sets up preferences and a ResponseHandler, and opens
 * and closes a SyncDatabase.
 */
package app.astro.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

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

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;

public class PlanetDegreeViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * Raw LiveData that this class never writes; code holding this instance supplies its value.
   */
  public final MutableLiveData result = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public PlanetDegreeViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    database.openReadable();
    // Opened read-only and closed within the constructor.
    database.close();

  }

    public final void fetchPlanetDegreeDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // The profile is refreshed on each call before the body is built from it.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);

        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getPlanetDegreeDetails(new RequestBodies().buildCommonBody(profile));

        StringBuilder logBody = new StringBuilder();
        logBody.append("Payload: ");

        try {
            // call.request() returns the request the call will send without executing it, so the
            // body can be inspected before enqueue.
            Request request = call.request();
            // A call with no body logs the text Body is null rather than attempting to serialise
            // it.
            if (request.body() == null) {
                logBody.append("Body is null");
            } else {
                okio.Buffer buffer = new okio.Buffer();
                // Serialises the body into an in-memory buffer; readUtf8 then consumes that buffer
                // as text. For example, a JSON body is logged verbatim after the prefix Payload.
                request.body().writeTo(buffer);
                String rawString = buffer.readUtf8();
                logBody.append(rawString);
            }
        } catch (IOException e) {
            // A serialisation failure is folded into the log message instead of aborting the
            // fetch, so the request is still enqueued below.
            logBody.append("Error reading request body: ").append(e.getMessage());
        }

        Log.d("API_REQUEST_BODY", logBody.toString()); // Log as a single string

        // Enqueued only after logging; CallbackDispatcher receives tag 3, next to 0, 1 and 2 used
        // by sibling view models.
        call.enqueue(new CallbackDispatcher(this, 3));
    }


}
