/*
 * Issues two independent requests, birth details and basic panchang, each built from the profile
 * field. The birth details response goes to a CallbackHub and the panchang response to a
 * TaggedDelegate, both holding this instance. Neither fetch method loads the profile itself, so
 * callers must assign the public profile field first. Each method posts false to loading before
 * enqueuing.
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
import app.callback.TaggedDelegate;
import app.handlers.CallbackHub;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import retrofit2.Call;

public class PanchangBirthViewModel extends AndroidViewModel {

  public final ResponseHandler repository;
  public final SharedPreferences defaultPrefs;
  /**
   * Public and set from outside; unlike the other view models here, nothing in this class assigns
   * it, yet both fetch methods read it.
   */
  public Profile profile;
  public final SharedPreferences profilePrefs;
  /**
   * panchangResult, birthDetailsResult and profileData are raw LiveData that this class never
   * writes; code holding this instance sets them.
   */
  public final MutableLiveData panchangResult = new MutableLiveData<>();
  public final MutableLiveData birthDetailsResult = new MutableLiveData<>();
  public final MutableLiveData loading = new MutableLiveData<>();

  public final MutableLiveData profileData = new MutableLiveData<>();

  public PanchangBirthViewModel(@NonNull Application application) {
    super(application);

    defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
    SyncDatabase database = new SyncDatabase(application);
    profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    repository = new ResponseHandler(application);
    database.openReadable();
    // Opened for reading and closed within the constructor.
    database.close();
  }


    public final void fetchBirthDetails() {
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        // The body is built from whatever profile is currently assigned, so a stale or unset field
        // goes into the request as it is.
        Call call = api.getBirthDetails(new RequestBodies().buildCommonBody(profile));
        // CallbackHub receives tag 27 here.
        call.enqueue(new CallbackHub(this, 27));
    }
    public final void fetchPanchang() {
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        // Uses the same common body as the birth details request, so both calls describe the same
        // profile if run back to back.
        Call call = api.getBasicPanchangDetails(new RequestBodies().buildCommonBody(profile));
        // TaggedDelegate gets tag 29, while the astro details view model passes it 28.
        call.enqueue(new TaggedDelegate(this, 29));
    }

}
