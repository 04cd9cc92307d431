/*
 * Backs two requests for the current profile: aprakashiy graha details and a horo chart selected
 * by name. Both methods re-read the profile, build the common request body and enqueue an
 * authenticated call. The graha request goes to a CallbackDispatcher with tag 0. The chart request
 * posts false to loading and goes to a BoundValue that also receives the chart name. The
 * constructor sets up preferences and a ResponseHandler, and opens and closes a SyncDatabase.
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

import binding.BoundValue;

import retrofit2.Call;

public class GrahaChartViewModel extends AndroidViewModel {

    /**
     * Neither this nor grahaResult is written inside this class; both are raw LiveData set by code
     * holding this instance.
     */
    public final MutableLiveData result = new MutableLiveData<>();
    public final MutableLiveData grahaResult = new MutableLiveData<>();

    public final MutableLiveData loading = new MutableLiveData<>();
    public final ResponseHandler repository;
    public final SharedPreferences profilePrefs;
    public Profile profile;
    public final SharedPreferences defaultPrefs;

    public GrahaChartViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase database = new SyncDatabase(application);
        profilePrefs = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        repository = new ResponseHandler(application);
        // Opened read-only and closed before the constructor ends.
        database.openReadable();
        database.close();
    }

    /**
     * Fetch aprakashiy graha details from API
     */
    public final void fetchGrahaDetails() {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        // Both fetch methods reload the profile first, so each uses the profile active at call
        // time.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        AstroApi api = ApiClients.createAuthenticatedService();
        Call call = api.getAprakashiyGrahaDetails(new RequestBodies().buildCommonBody(profile));
        // Unlike fetchHoroChart, this path posts nothing to loading before enqueuing.
        // CallbackDispatcher gets tag 0 here; other view models in this package pass it 1, 2 and
        // 3.
        call.enqueue(new CallbackDispatcher(this, 0));
    }

    /**
     * Fetch horo chart details for the given chart.
     */
    public final void fetchHoroChart(String urwayName) {
        profilePrefs.getInt("ACTIVE_PROFILE_ID", -1);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        loading.postValue(false);
        AstroApi api = ApiClients.createAuthenticatedService();
        // The chart name is sent as a separate argument next to the common body.
        Call call = api.getHoroChartDetails(new RequestBodies().buildCommonBody(profile), urwayName);
        // The same name is handed to the callback, so the response handling sees which chart was
        // requested; the boolean false and the number 12 are passed as they stand.
        call.enqueue(new BoundValue(12, this, false, urwayName));
    }

}
