/*
 * Handles item actions from the profile list shown in ProfileSyncDialog. Delete asks for
 * confirmation in an alert whose positive button passes the profile to ProfileActionListener kind
 * 0. Edit opens AddProfileForm with the profile as an extra. Selecting a profile saves it to
 * preferences, reads it back, reports it to the host activity and closes the dialog. Multiple
 * delete does nothing here.
 */
package profile.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.Set;

public final class ProfileListListener implements ProfileInteractionListener {
	public final ProfileSyncDialog host;

	public ProfileListListener(ProfileSyncDialog profileSyncDialog) {
		this.host = profileSyncDialog;
	}

	@Override
	public final void onDeleteClick(Profile profile) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.host.hostActivity);
		builder.setTitle(AnalyticsApplication.appContext.getString(R.string.delete_profile_title));
		builder.setMessage(AnalyticsApplication.appContext.getString(R.string.delete_profile_message));
		builder.setPositiveButton(AnalyticsApplication.appContext.getString(R.string.delete), new ProfileActionListener(0, this, profile));
		builder.setNegativeButton(AnalyticsApplication.appContext.getString(R.string.dialog_cancel_0108), new DismissClickListener(0));
		final AlertDialog dialog = builder.create();
		// AlertDialog.getButton returns the button only once the dialog is shown, so the color is
		// set after show().
		dialog.show();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(-3407872);
	}

	@Override
	public final void onEditClick(Profile profile) {
		final Intent intent = new Intent(this.host.hostActivity, AddProfileForm.class);
		intent.setAction("EDIT_PROFILE_DILALOG");
		intent.putExtra("profile", profile);
		this.host.startActivity(intent);
	}

	@Override
	public final void onMultipleDeleteClick(Set profileIds) {

	}

	@Override
	public final void onProfileClick(Profile profile) {
		final CommonFunction.Companion companion = CommonFunction.Companion;
		final Activity hostActivity = this.host.hostActivity;
		companion.saveProfileToPrefs(hostActivity, profile);
		// The host activity receives the profile read back from preferences, not the clicked
		// instance, and must implement ProfileSelectionCallback or the cast that follows throws
		// ClassCastException.
		Profile profileFromPrefs  = companion.getProfileFromPrefs(AnalyticsApplication.appContext);


		((ProfileSelectionCallback) this.host.hostActivity).onProfileSelected(profileFromPrefs);


		// Dismissing after the callback lets the host handle the selection before the dialog
		// closes.
		this.host.dismiss();
	}
}
