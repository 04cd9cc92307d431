/*
 * Handles actions on profile items shown in the sync dialog. Delete asks for confirmation in an
 * alert, edit opens the profile form, and a plain click reports the profile to the fragment's
 * listener and closes the dialog. Multiple delete does nothing. It reads hostActivity and listener
 * from the fragment, so both must be set before any callback fires.
 */
package app.sync.ui;

import profile.dialogs.DismissClickListener;
import profile.dialogs.ProfileActionListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.Set;

public final class ProfileClickListener implements ProfileInteractionListener {
    public final ProfileSyncDialogFragment fragment;

    public ProfileClickListener(ProfileSyncDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleteClick(Profile profile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostActivity);
        builder.setTitle(AnalyticsApplication.appContext.getString(R.string.delete_profile));
        builder.setMessage(AnalyticsApplication.appContext.getString(R.string.are_you_sure_delete_profile));
        // Confirming hands this listener and the profile to ProfileActionListener in mode 1; this
        // method itself deletes nothing.
        builder.setPositiveButton(AnalyticsApplication.appContext.getString(R.string.ok), new ProfileActionListener(1, this, profile));
        builder.setNegativeButton(AnalyticsApplication.appContext.getString(R.string.cancel), new DismissClickListener(1));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns a button only after show(), so this must follow it.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(-3407872);
    }

    @Override
    public final void onEditClick(Profile profile) {
        Intent intent = new Intent(this.fragment.hostActivity, AddProfileForm.class);
        // AddProfileForm receives this action string and the "profile" extra; putExtra accepts the
        // Profile only because it is Serializable or Parcelable.
        intent.setAction("EDIT_PROFILE_DILALOG");
        intent.putExtra("profile", profile);
        this.fragment.startActivity(intent);
    }

    @Override
    public final void onMultipleDeleteClick(Set profile) {
    }

    @Override
    public final void onProfileClick(Profile profile) {
        ProfileSyncDialogFragment fragment = this.fragment;
        fragment.listener.onProfileSelected(profile);
        // The listener is called before dismiss, while the dialog is still showing.
        this.fragment.dismiss();
    }
}
