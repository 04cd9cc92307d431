/*
 * Receives the profile the user picks in the sync dialog; the host activity or the parent fragment
 * must implement it.
 */
package app.sync.ui;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

public interface ProfileSelectListener {
    void onProfileSelected(Profile profile);
}
