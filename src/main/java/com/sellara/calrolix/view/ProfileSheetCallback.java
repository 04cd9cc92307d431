/*
 * Handles the two choices made on the compose-profile sheet. Picking an existing profile leads to
 * a make-primary confirmation, and adding one starts AddProfileForm.
 */
package com.sellara.calrolix.view;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;

import profile.dialogs.DismissClickListener;
import profile.dialogs.ProfileActionListener;

public final class ProfileSheetCallback {
    /**
     * The only route to the settings fragment that both methods use.
     */
    public final ComposeProfileClickListener clickListener;

    public ProfileSheetCallback(ComposeProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Asks before making the chosen profile primary (ProfileActionListener kind 2). */
    public final void onProfileSelected(Profile profile) {
        // requireContext throws if the settings fragment is no longer attached, so this must run
        // while it is.
        new AlertDialog.Builder(clickListener.settings.requireContext())
                .setTitle(R.string.settings_primary_profile)
                .setMessage(R.string.make_primary_profile)
                .setPositiveButton(R.string.ok, new ProfileActionListener(2, this, profile))
                .setNegativeButton(R.string.cancel, new DismissClickListener(2))
                .show();
    }

    public final void onAddNewProfile() {
        // The intent carries the action NEW_PROFILE and is launched through the settings
        // fragment's startActivity.
        Intent intent = new Intent(clickListener.settings.requireContext(), AddProfileForm.class);
        intent.setAction("NEW_PROFILE");
        clickListener.settings.startActivity(intent);
    }
}
