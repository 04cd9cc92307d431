/*
 * Loads chakra data for the profile saved in preferences and exposes loading, result and error
 * state as LiveData. loadChakras builds a request body from that profile, sends it through the
 * authenticated API without waiting and hands the reply to a TaggedDelegate holding this view
 * model. No method shown here posts to resultData.
 */
package app.sync.viewmodel;

import app.callback.TaggedDelegate;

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

import app.api.ApiResult;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.network2.RequestBodies;

public class ChakraLoadViewModel extends AndroidViewModel {
    public final MutableLiveData errorData = new MutableLiveData();
    public final MutableLiveData loadingData = new MutableLiveData();
    public final MutableLiveData resultData = new MutableLiveData();
    public Profile profile;
    public final SharedPreferences sharedPreferences;

    public ChakraLoadViewModel(@NonNull Application application) {
        super(application);
        PreferenceManager.getDefaultSharedPreferences(application);
        SyncDatabase syncDatabase = new SyncDatabase(application);
        this.sharedPreferences = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        syncDatabase.openReadable();
        syncDatabase.close();
    }

    public final void loadChakras() {
        MutableLiveData mutableLiveData = this.loadingData;
        try {
            // postValue may be called off the main thread; observers get the value later on the
            // main thread, and only the latest pending value is delivered.
            mutableLiveData.postValue(Boolean.FALSE);
            CommonFunction.Companion commonFunction = CommonFunction.Companion;
            Context application = AnalyticsApplication.appContext;
            this.profile = commonFunction.getProfileFromPrefs(application);
            AstroApi astroApi = (AstroApi) ApiClients.createAuthenticatedService();
            RequestBodies jsonObjectUtils = new RequestBodies();
            Profile profile = this.profile;
            // enqueue returns at once; the response or failure is handled later by the
            // TaggedDelegate created with tag 20.
            astroApi.getChakras(jsonObjectUtils.buildCommonBody(profile)).enqueue(new TaggedDelegate(this, 20));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the profile, building the body or enqueuing the call is
            // reported as an ApiResult around a new empty Throwable, so observers do not see the
            // original cause.
            ApiResult error = new ApiResult(new Throwable());
            this.errorData.postValue(error);
            mutableLiveData.postValue(Boolean.TRUE);
        }
    }
}
