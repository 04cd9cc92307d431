/*
 * View model that fetches the constitution for whichever profile is active when loadData runs.
 * Each call re-reads the profile from preferences, builds the common request body from it, and
 * sends it through the authenticated service. The reply is then handed to TaggedDelegate.
 */
package constitution;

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
 * Loads the vata-pitta-kapha constitution of the active profile for VataPittaKaphaActivity. The
 * reply reaches result (TaggedDelegate kind 21) and finished turns true when the call is over.
 */
public class ConstitutionViewModel extends AndroidViewModel {
    public final MutableLiveData<Object> profileLive = new MutableLiveData<>();
    public final MutableLiveData<Object> result = new MutableLiveData<>();
    public final MutableLiveData<Object> finished = new MutableLiveData<>();
    public final SharedPreferences preferences;
    public Profile profile;

    public ConstitutionViewModel(@NonNull Application application) {
        super(application);
        preferences = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
    }

    public final void loadData() {
        // Setting finished to false first lets observers know that a load is in progress.
        // postValue can be called from any thread, and the value reaches observers on the main
        // thread.
        finished.postValue(false);
        profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        ApiClients.createAuthenticatedService().getConstitution(new RequestBodies().buildCommonBody(profile))
                .enqueue(new TaggedDelegate(this, 21));
    }
}
