/*
 * Reacts to three sign-in network streams for SignInDialogFragment, with id choosing which one: 0
 * handles the guest-user response, 1 the profile list, and any other id the login token. Each
 * branch toggles the fragment's progress bar. On success the guest and profile branches persist
 * their result through CommonFunction, notify the fragment's LoginCallback and dismiss. The token
 * branch instead saves the token, asks profileSyncViewModel for the first profile list and returns
 * without dismissing.
 */
package com.sellara.calrolix.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.chatflow.FetchFailureState;
import app.chatflow.LoadingState;
import app.chatflow.Resource;
import app.chatflow.SuccessState;

import com.sellara.calrolix.newFlow.new_sync_profile.model.AddGuestUserApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileListApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

public final class ProfileSyncObserver implements Observer {
    /**
     * Selects the branch in onChanged, so one instance handles only one kind of response.
     */
    public final int id;
    public final SignInDialogFragment fragment;

    public ProfileSyncObserver(SignInDialogFragment signInDialogFragment, int i) {
        this.id = i;
        this.fragment = signInDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // In every branch, loading shows the progress bar and failure hides it while leaving the
        // dialog open. Other Resource states do nothing.
        switch (this.id) {
            case 0:
                // obj is cast without a check, so it must be a Resource; on success its data must
                // be an AddGuestUserApiResponse.
                Resource resource = (Resource) obj;
                SignInDialogFragment signInDialogFragment = this.fragment;
                if (resource instanceof LoadingState) {
                    ((ProgressBar) signInDialogFragment.binding.list).setVisibility(View.VISIBLE);
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (resource instanceof SuccessState) {
                    ((ProgressBar) signInDialogFragment.binding.list).setVisibility(View.GONE);
                    // String concatenation turns the id into text; a null reference would become
                    // the text null.
                    CommonFunction.Companion.saveGuestUserId("" + ((AddGuestUserApiResponse) resource.data).getResponse().getId());
                    // The callback hears loginDismiss before the dialog closes.
                    signInDialogFragment.listener.loginDismiss();
                    signInDialogFragment.dismiss();
                    return;
                }
                if (resource instanceof FetchFailureState) {
                    ((ProgressBar) signInDialogFragment.binding.list).setVisibility(View.GONE);
                    StringBuilder sb = new StringBuilder("Error: ");
                    Log.d("NEW_PROFILE_SYNC", sb.append(resource.message).toString());
                    return;
                }
                return;
            case 1:
                Resource resource2 = (Resource) obj;
                SignInDialogFragment signInDialogFragment2 = this.fragment;
                // The callback is read once up front and used by every exit below.
                LoginCallback loginCallback = signInDialogFragment2.listener;
                if (resource2 instanceof LoadingState) {
                    ((ProgressBar) signInDialogFragment2.binding.list).setVisibility(View.VISIBLE);
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (!(resource2 instanceof SuccessState)) {
                    if (resource2 instanceof FetchFailureState) {
                        ((ProgressBar) signInDialogFragment2.binding.list).setVisibility(View.GONE);
                        StringBuilder sb2 = new StringBuilder("Error: ");
                        Log.d("NEW_PROFILE_SYNC", sb2.append(resource2.message).toString());
                        return;
                    }
                    return;
                }
                // The cast happens before the progress bar is hidden; data of a wrong type throws
                // here, outside the try.
                ProfileListApiResponse profileListApiResponse = (ProfileListApiResponse) resource2.data;
                ((ProgressBar) signInDialogFragment2.binding.list).setVisibility(View.GONE);
                try {
                    // On an empty personal list this get(0) already throws, so the catch below
                    // runs, with the same loginCancel and dismiss as the isEmpty branch.
                    Log.d("NEW_PROFILE_SYNC", "Loading..." + profileListApiResponse.getResult().getCategories().getPersonal().get(0));
                    if (profileListApiResponse.getResult().getCategories().getPersonal().isEmpty()) {
                        loginCallback.loginCancel();
                        signInDialogFragment2.dismiss();
                        return;
                    }
                    // Only the first personal profile is kept: it is saved to prefs and its name
                    // is stored under PRIMARY_PROFILE_NAME.
                    CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, (Profile) profileListApiResponse.getResult().getCategories().getPersonal().get(0));
                    // apply updates the in-memory preferences at once but writes to disk
                    // asynchronously, so the file may lag when loginProfileAvailable runs.
                    signInDialogFragment2.preferences.edit().putString("PRIMARY_PROFILE_NAME", ((Profile) profileListApiResponse.getResult().getCategories().getPersonal().get(0)).getName()).apply();
                    loginCallback.loginProfileAvailable();
                    signInDialogFragment2.dismiss();
                    return;
                } catch (Exception unused) {
                    loginCallback.loginCancel();
                    signInDialogFragment2.dismiss();
                    return;
                }
            // Every id other than 0 and 1 lands here, with data of type GoogleLoginApiResponse.
            default:
                Resource resource3 = (Resource) obj;
                SignInDialogFragment signInDialogFragment3 = this.fragment;
                if (resource3 instanceof LoadingState) {
                    ((ProgressBar) signInDialogFragment3.binding.list).setVisibility(View.VISIBLE);
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (resource3 instanceof SuccessState) {
                    // The token is saved before the profile list is requested. The progress bar
                    // stays visible and, unlike the other successes, nothing is dismissed here.
                    CommonFunction.Companion.saveUserToken("" + ((GoogleLoginApiResponse) resource3.data).getResponse().getToken());
                    signInDialogFragment3.profileSyncViewModel.getFirstProfileList();
                    return;
                }
                if (resource3 instanceof FetchFailureState) {
                    ((ProgressBar) signInDialogFragment3.binding.list).setVisibility(View.GONE);
                    StringBuilder sb3 = new StringBuilder("Error: ");
                    Log.d("NEW_PROFILE_SYNC", sb3.append(resource3.message).toString());
                    return;
                }
                return;
        }
    }
}
