package app.payment2;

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

import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

public class DashboardViewModel extends AndroidViewModel {

    public final MutableLiveData dashboardData = new MutableLiveData<>();
    public final MutableLiveData isLoading = new MutableLiveData<>();
    public final SharedPreferences preferences;
    private final SyncDatabase db;

    /**
     * Opens the sync database for reading as soon as the view model is created. The database
     * object is kept and closed when the view model is cleared.
     */
    public DashboardViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(application);
        db = new SyncDatabase(application);
        preferences = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);

        db.openReadable();
    }

    @Override
    protected void onCleared() {
        db.close();
        super.onCleared();
    }

    /**
     * Loads dashboard data from the backend via {@link AstroApi}.
     */
    public final void loadDashboard() {
        // postValue may be called from any thread. The false value reaches observers later on the
        // main thread.
        isLoading.postValue(false);
        int profileId = preferences.getInt("ACTIVE_PROFILE_ID", -1);
        Profile profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        RequestBodies requestBodies = new RequestBodies();
        AstroApi astroApi = (AstroApi) ApiClients.createAuthenticatedService();

        // The request runs asynchronously, and its result arrives in the TaggedDelegate built with
        // 19. The body is built from the profile stored in the preferences of
        // AnalyticsApplication.appContext.
        astroApi.getPersonalisedDashboard(requestBodies.buildCommonBody(profile)).enqueue(new TaggedDelegate(this, 19));
    }
}
