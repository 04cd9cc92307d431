/*
 * Each refreshData call marks finished false, reloads the active profile from preferences, builds
 * the shared request body from it and enqueues the authenticated isht dev call. Its TaggedDelegate
 * then fills result and finished.
 */
package viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.callback.TaggedDelegate;
import app.network2.ApiClients;
import app.network2.RequestBodies;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

/**
 * Loads the isht dev (personal deity) of the active profile for IshtDevActivity. The reply
 * reaches result (TaggedDelegate kind 22) and finished turns true when the call is over.
 */
public class IshtDevViewModel extends AndroidViewModel {
    public final MutableLiveData<Object> profileLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> result = new MutableLiveData<>();
    public final MutableLiveData<Object> finished = new MutableLiveData<>();
    public final SharedPreferences preferences;
    public Profile profile;

    public IshtDevViewModel(@NonNull Application application) {
        super(application);
        preferences = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    }

    public final void refreshData() {
        // postValue delivers false on the main thread later rather than at once, and it can be
        // called from any thread.
        finished.postValue(false);
        // Read again on every call, so a profile made active since the previous call is the one
        // requested.
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        ApiClients.createAuthenticatedService().getIshtDev(new RequestBodies().buildCommonBody(profile))
                .enqueue(new TaggedDelegate(this, 22));
    }
}
