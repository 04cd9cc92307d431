/*
 * Turns clicks from the profile list into actions, working through the ProfileListFragment it is
 * given: its activity hosts the dialogs and its startActivity launches the form. Single and
 * multiple deletes each show the same confirmation dialog. Only the positive button gets a
 * ProfileActionListener, which carries this handler and the profile or set of profiles. Editing
 * opens AddProfileForm with the chosen profile. Selecting a profile stores it in preferences,
 * opens the home menu dialog and switches to tab 1.
 */
package com.sellara.calrolix.view.activity;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

import app.callback2.CallbackRouter;
import app.home.HomeMenuDialog;
import profile.dialogs.DismissClickListener;
import profile.dialogs.ProfileActionListener;

import java.util.Set;

public final class ProfileActionHandler implements ProfileInteractionListener {
    public final ProfileListFragment fragment;

    public ProfileActionHandler(ProfileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleteClick(Profile profile) {
        // The dialog needs the fragment's activity as its context, so it can only be built while
        // the fragment is attached. The text comes from the application context. The positive
        // listener gets mode 3 with this handler and the single profile; cancel gets a
        // DismissClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
        builder.setTitle(AnalyticsApplication.appContext.getString(R.string.delete));
        builder.setMessage(AnalyticsApplication.appContext.getString(R.string.deleteMessage));
        builder.setPositiveButton(AnalyticsApplication.appContext.getString(R.string.delete_filter_button_accessibility), new ProfileActionListener(3, this, profile));
        builder.setNegativeButton(AnalyticsApplication.appContext.getString(R.string.action_cancel), new DismissClickListener(4));
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is called only after show(), once the dialog has made its button views. The
        // colour is applied to the confirm button alone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(-3407872); // Value: -0x340000
    }

    @Override
    public final void onEditClick(Profile profile) {
        ProfileListFragment fragment = this.fragment;
        // The form is opened in edit mode: the action EDIT_PROFILE marks it, and the chosen
        // profile travels as the "profile" extra.
        Intent intent = new Intent(fragment.activity, AddProfileForm.class);
        intent.setAction("EDIT_PROFILE");
        intent.putExtra("profile", profile);
        fragment.startActivity(intent);
    }

    @Override
    public final void onMultipleDeleteClick(Set set) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
        builder.setTitle(AnalyticsApplication.appContext.getString(R.string.delete));
        builder.setMessage(AnalyticsApplication.appContext.getString(R.string.deleteMessage));
        // Same dialog as a single delete, but mode 4 and the whole selected set go to the
        // listener. The cancel listener is built with 5 instead of 4.
        builder.setPositiveButton(AnalyticsApplication.appContext.getString(R.string.delete_filter_button_accessibility), new ProfileActionListener(4, this, set));
        builder.setNegativeButton(AnalyticsApplication.appContext.getString(R.string.action_cancel), new DismissClickListener(5));
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(-3407872); // Value: -0x340000
    }

    @Override
    public final void onProfileClick(Profile profile) {
        // The order is fixed here: first the profile is saved to preferences, then it is logged,
        // then the menu dialog is shown, and only after that is tab 1 selected through
        // CallbackRouter.
        CommonFunction.Companion.saveProfileToPrefs(fragment.activity, profile);
        Log.d("DATA_SET", "onProfileClick: " + profile);
        // The cast assumes the attached activity is an AppCompatActivity, since only that class
        // has a support FragmentManager to show the dialog with.
        FragmentManager supportFragmentManager = ((AppCompatActivity) fragment.activity).getSupportFragmentManager();
        HomeMenuDialog homeMenuDialog = new HomeMenuDialog();
        homeMenuDialog.show(supportFragmentManager, "LISTDIALOG");
        CallbackRouter.getInstance().selectTab(1);
    }
}
