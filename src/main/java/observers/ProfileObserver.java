package observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

/**
 * Observes the numerology screen's profile. It holds nothing of the screen (the base activity
 * shows the profile's name in the title), so it only logs which profile the numbers are for.
 */
public final class ProfileObserver implements Observer<Profile> {
    @Override
    public void onChanged(Profile profile) {
        if (profile != null) {
            Log.d("NUMEROLOGY", "profile: " + profile.getName());
        }
    }
}
