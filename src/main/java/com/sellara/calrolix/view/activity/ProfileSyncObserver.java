/*
 * Reacts to profile-sync Resource states by logging them and, in some modes, moving the app to
 * another tab through CallbackRouter. Modes 0 and 1 select tab 1 on success. Mode 2 saves the
 * first personal profile to preferences and selects tab 3 on success, on any exception while
 * reading the result, and on failure. Other modes only log. Loading is logged in every mode, and a
 * value that is none of the three states is ignored.
 */
package com.sellara.calrolix.view.activity;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.callback2.CallbackRouter;
import app.chatflow.FetchFailureState;
import app.chatflow.LoadingState;
import app.chatflow.Resource;
import app.chatflow.SuccessState;

import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileListApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

public final class ProfileSyncObserver implements Observer {
    /**
     * 0 and 1 behave the same; 2 is the only mode that advances after a failure; any other value
     * only logs.
     */
    public final int mode;

    public ProfileSyncObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                // The value must be a Resource; anything else throws ClassCastException.
                Resource resource = (Resource) value;
                if (resource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                } else if (resource instanceof SuccessState) {
                    CallbackRouter.getInstance().selectTab(1);
                    return;
                } else if (resource instanceof FetchFailureState) {
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(resource.message).toString());
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                Resource resource = (Resource) value;
                if (resource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                } else if (resource instanceof SuccessState) {
                    CallbackRouter.getInstance().selectTab(1);
                    return;
                } else if (resource instanceof FetchFailureState) {
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(resource.message).toString());
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                Resource resource = (Resource) value;
                if (resource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                } else if (resource instanceof SuccessState) {
                    // Any exception while reading the result, such as a null field or data of
                    // another type, still leads to tab 3.
                    try {
                        // the first personal profile is saved as the current one
                        if (!((ProfileListApiResponse) resource.data).getResult().getCategories().getPersonal().isEmpty()) {
                            CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, (Profile) ((ProfileListApiResponse) resource.data).getResult().getCategories().getPersonal().get(0));
                        }
                        // Tab 3 is selected whether or not a personal profile was saved.
                        CallbackRouter.getInstance().selectTab(3);
                        return;
                    } catch (Exception e) {
                        CallbackRouter.getInstance().selectTab(3);
                        return;
                    }
                } else if (resource instanceof FetchFailureState) {
                    // Unlike modes 0 and 1, a failure here still advances to tab 3, and the tab
                    // change comes before the error is logged.
                    CallbackRouter.getInstance().selectTab(3);
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(resource.message).toString());
                    return;
                } else {
                    return;
                }
            }
            default: {
                Resource resource = (Resource) value;
                int currentPage = NewSliderActivity.DEFAULT_PAGE_INDEX;
                if (resource instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                } else if (resource instanceof SuccessState) {
                    // Success only logs the data's string form; this mode never changes tabs.
                    Log.d("NEW_PROFILE_SYNC", "Success: " + resource.data);
                    return;
                } else if (resource instanceof FetchFailureState) {
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(resource.message).toString());
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
