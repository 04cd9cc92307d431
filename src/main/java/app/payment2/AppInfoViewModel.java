/*
 * Exposes the last Google account signed in on this device as observable data, read once when the
 * view model is built.
 */
package app.payment2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class AppInfoViewModel extends AndroidViewModel {

    public final MutableLiveData<Object> imageResult = new MutableLiveData<>();

    public AppInfoViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        // postValue hands the account to the main thread; the posted value is null when no account
        // has signed in.
        imageResult.postValue(GoogleSignIn.getLastSignedInAccount(application));
    }
}
