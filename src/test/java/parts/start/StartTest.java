/*
 * Starts the program through AppRun, which returns the screen a start ends on, against the fake
 * backend of BackendRule, and checks where each kind of start lands. Each test sets the stored
 * preferences or the network before calling start, since that state decides where the start lands:
 * a first run with nothing stored, a returning user with a language and guest id whose profile
 * fetch succeeds or is refused, and a device with every network marked disconnected.
 */
package parts.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;
import parts.push.Push;
import start.AppRun;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.SelectLanguage;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.utils.InternetConnectionLost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start, from its launcher, on a first run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void firstRunChoosesTheLanguageThenOnboards() {
        AppRun run = new AppRun();
        Activity screen = run.start();
        assertTrue("first run reaches the language screen, not " + screen, screen instanceof SelectLanguage);
        // The keys the application asked for at its start were stored.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).contains("api_key"));

        // Hindi is picked before continue; the intent that continue starts is then opened through
        // AppRun to reach the slider.
        screen.findViewById(R.id.language_hindi).performClick();
        ((Button) screen.findViewById(R.id.language_continue)).performClick();
        Activity next = run.open(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(next instanceof NewSliderActivity);
        // The read's default is "en", so only a stored "hi" passes: the pick must have been saved.
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(screen).getString("pref_language", "en"));
    }

    @Test
    public void aReturningUserWithAProfileStartsOnHome() {
        Context app = ApplicationProvider.getApplicationContext();
        // The flag given to Push.returningUser is what separates this test, which reaches home,
        // from the next one, which does not.
        Push.returningUser(app, true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_language", "en")
                .putString("x-app-guest-user", "guest-1").commit();
        Activity screen = new AppRun().start();
        assertTrue("a returning user reaches home, not " + screen, screen instanceof HomePage);
    }

    @Test
    public void aReturningUserWhoseProfilesCannotBeFetchedGoesOnToTheSlider() {
        Context app = ApplicationProvider.getApplicationContext();
        Push.returningUser(app, false);
        // A guest the server no longer knows: the first profile list is refused.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_language", "en")
                .putString("x-app-guest-user", "guest-1").commit();
        Activity screen = new AppRun().start();
        assertTrue("a failed profile list leaves Splash for the slider, not " + screen, screen instanceof NewSliderActivity);
    }

    @Test
    public void offlineTheStartShowsTheConnectionLostScreenAndRetryReturnsToSplash() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network list is kept so each entry can be restored after the offline start.
        NetworkInfo[] online = cm.getAllNetworkInfo();
        for (NetworkInfo info : online) {
            // Each network type is replaced by a disconnected one, so no connection is reported
            // during the start.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity screen = new AppRun().start();
        assertTrue("offline, Splash hands over to the connection-lost screen, not " + screen, screen instanceof InternetConnectionLost);
        assertTrue(AppRun.visibleTexts(screen).contains(screen.getString(R.string.no_internet_connection)));

        // Networks are restored before the retry tap, as a user would reconnect first.
        for (NetworkInfo info : online) {
            shadowOf(cm).setNetworkInfo(info.getType(), info);
        }
        screen.findViewById(R.id.internect_connection_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        // The retry starts Splash again and finishes the connection-lost screen, so it does not
        // stay behind Splash.
        assertTrue(screen.isFinishing());
    }
}
