/*
 * Runs after Google sign-out finishes, whether or not it succeeded, and clears the local session.
 * It reloads the profile list, removes the stored primary profile name, empties the saved token
 * and guest id, clears the saved profile, and switches the settings screen back to its logged-out
 * state.
 */
package app.drawer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

public final class SignOutCompleteListener implements OnCompleteListener {

        public final NavigationFragment.SettingsFragment holder;

        public SignOutCompleteListener(NavigationFragment.SettingsFragment holder) {
          this.holder = holder;
        }

    @Override
    public final void onComplete(Task task) {
        holder.profileSyncViewModel.getFirstProfileList();
        // A null value in putString removes the key.
        holder.prefs.edit().putString("PRIMARY_PROFILE_NAME", null).apply();
        CommonFunction.Companion.saveUserToken("");
        CommonFunction.Companion.saveGuestUserId("");
        CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext,null);
        // The logout preference is retitled and loggedIn cleared, so the settings screen treats
        // the user as signed out.
        holder.logoutPreference.setTitle(holder.activity.getResources().getString(R.string.logout_txt));
        holder.loggedIn = false;
    }
}
