/*
 * Implemented by the activity that hosts ProfileSyncDialog to receive the profile the user
 * selects.
 */
package profile.dialogs;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

public interface ProfileSelectionCallback {
    void onProfileSelected(Profile profile);
}
