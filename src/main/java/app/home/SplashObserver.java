/*
 * Turns results from the splash screen's view model into navigation. The login branch saves the
 * returned token, then asks the view model for the first profile list. The list branch picks the
 * next screen from that list, stores its intent on the splash's launchIntent field, starts it and
 * finishes the splash. Loading states only log. Any Resource that is not a loading, success or
 * failure state is ignored.
 */
package app.home;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.chatflow.FetchFailureState;
import app.chatflow.LoadingState;
import app.chatflow.Resource;
import app.chatflow.SuccessState;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.model.ProfileListApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;

// kind 0 observes the Google login result, any other kind the first profile list.
public final class SplashObserver implements Observer {
    public final int kind;
    public final Splash splash;

    public SplashObserver(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final void onChanged(Object value) {
        Resource apiResult = (Resource) value;
        // The fields are copied into locals, and both branches use them.
        int kind = this.kind;
        Splash splash = this.splash;
        switch (kind) {
            case 0:
                int defaultValue = Splash.DEFAULT_VALUE;
                // A loading result only logs. No navigation happens, and the splash stays up.
                if (apiResult instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (apiResult instanceof SuccessState) {
                    // The token is turned into a String by concatenation and saved before the list
                    // fetch starts. This order keeps the token stored before the next request is
                    // made.
                    CommonFunction.Companion.saveUserToken("" + ((GoogleLoginApiResponse) apiResult.data).getResponse().getToken());
                    splash.profileSyncViewModel.getFirstProfileList();
                    return;
                }
                // A login failure goes straight to the slider without logging. The list branch
                // below, by contrast, logs its failure message.
                if (apiResult instanceof FetchFailureState) {
                    splash.launchIntent = new Intent(splash, (Class<?>) NewSliderActivity.class);
                    splash.startActivity(splash.launchIntent);
                    splash.finish();
                    return;
                }
                return;
            default:
                int otherDefaultValue = Splash.DEFAULT_VALUE;
                if (apiResult instanceof LoadingState) {
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (apiResult instanceof SuccessState) {
                    try {
                        ProfileListApiResponse data = (ProfileListApiResponse) apiResult.data;
                        // Personal profiles take priority. If the personal list is non-empty, its
                        // first entry is saved and HomePage opens. Otherwise, an empty friends
                        // list leads to the slider, and a non-empty one saves its first friend and
                        // opens HomePage. For example, zero personal profiles and two friends save
                        // the first friend.
                        if (!data.getResult().getCategories().getPersonal().isEmpty()) {
                            CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, (Profile) data.getResult().getCategories().getPersonal().get(0));
                            splash.launchIntent = new Intent(splash, (Class<?>) HomePage.class);
                        } else if (data.getResult().getCategories().getFriends().isEmpty()) {
                            splash.launchIntent = new Intent(splash, (Class<?>) NewSliderActivity.class);
                        } else {
                            CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, (Profile) data.getResult().getCategories().getFriends().get(0));
                            splash.launchIntent = new Intent(splash, (Class<?>) HomePage.class);
                        }
                    } catch (Exception e) {
                        splash.launchIntent = new Intent(splash, (Class<?>) NewSliderActivity.class);
                    }
                    // The chosen intent is kept on the splash's launchIntent field and started.
                    // finish() then removes the splash from the back stack.
                    splash.startActivity(splash.launchIntent);
                    splash.finish();
                    return;
                }
                // A failed list fetch is logged, then the slider opens and the splash is
                // finished.
                if (apiResult instanceof FetchFailureState) {
                    Log.d("NEW_PROFILE_SYNC", new StringBuilder("Error: ").append(apiResult.message).toString());
                    splash.launchIntent = new Intent(splash, (Class<?>) NewSliderActivity.class);
                    splash.startActivity(splash.launchIntent);
                    splash.finish();
                    return;
                }
                return;
        }
    }
}
