/*
 * Loads new sync profiles from the local SyncDatabase when the view model is created, and keeps
 * that database open until the view model is cleared.
 */
package app.payment2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.db.AppDatabaseHelper;
import app.profile.ItemProfile;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;

public class SyncViewModel extends AndroidViewModel {

    public final MutableLiveData<ArrayList<ItemProfile>> syncResult = new MutableLiveData<>();
    /** Whether the local database holds profiles; the onboarding host posts it after sign-in. */
    public final MutableLiveData<Boolean> profilesAvailable = new MutableLiveData<>();
    public final SyncDatabase syncDatabase;


    public SyncViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        PreferenceManager.getDefaultSharedPreferences(application);
        application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        new AppDatabaseHelper(application, "AstroDatabase", null, 17).owner = application;
        GoogleSignIn.getLastSignedInAccount(application);
        this.syncDatabase = new SyncDatabase(application);
        // The database is opened for reading before getNewProfiles runs; setValue is synchronous,
        // so the constructor must run on the main thread and waits for the query.
        syncDatabase.openReadable();
        syncResult.setValue(syncDatabase.getNewProfiles());
    }

    @Override
    protected void onCleared() {
        // Closes the database opened in the constructor when the owning scope ends.
        syncDatabase.close();
        super.onCleared();
    }
}
