/*
 * Checks the pure helpers of the KP pages and the guards the KP and varshphal screens run when
 * created. formatLevels merges the four significator levels in order and drops repeats, and
 * formatSimplifiedLevels keeps only levels two and four. planetIndex maps a planet name to its
 * row, and a missing profile or a lost connection sends the user to another screen. The offline
 * test stores a profile first, so only the missing connection is left to turn the screens back.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import app.astro.handlers.KpSignificatorsFragment;
import app.astro.handlers.KpInfoFragment;

import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules the KP and varshphal screens rest on, and the ways they turn a user back. */
@RunWith(RobolectricTestRunner.class)
public class KpRulesTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void levelsJoinInOrderWithoutRepeatsAndTheReducedFormKeepsLevelsTwoAndFour() throws Exception {
        // Trace for the full form: level1 gives 2, level2's 2 is a repeat and is dropped, level3
        // adds 5 and 7, and level4's 7 is dropped while 11 is added. The reduced form reads level2
        // (2) and level4 (7, 11).
        JSONObject levels = new JSONObject("{\"level1\":2,\"level2\":2,\"level3\":[5,7],\"level4\":[7,11]}");
        assertEquals("2, 5, 7, 11", KpSignificatorsFragment.formatLevels(levels));
        assertEquals("2, 7, 11", KpSignificatorsFragment.formatSimplifiedLevels(levels));
        // A reply without a level gives an empty text, not a partial one.
        assertEquals("", KpSignificatorsFragment.formatLevels(new JSONObject("{\"level1\":3}")));
    }

    @Test
    public void planetsIndexTheSignificatorsInEveryLanguageAndUnknownNamesFallToTheSun() {
        // Moon is 1 and Pluto is 11, so the indexes run past the nine classical planets to at
        // least 11.
        assertEquals(1, KpSignificatorsFragment.planetIndex("Moon"));
        // A name written outside Latin script is also matched and gives its own index, 4.
        assertEquals(4, KpSignificatorsFragment.planetIndex("\u0917\u0941\u0930\u0941"));
        assertEquals(11, KpSignificatorsFragment.planetIndex("Pluto"));
        // The match is exact: a trailing space is not trimmed, so "Moon " is unknown and falls to
        // Sun's index 0.
        assertEquals(0, KpSignificatorsFragment.planetIndex("Moon "));
        // Single digits get a leading zero; two-digit numbers pass through unchanged.
        assertEquals("07", KpInfoFragment.padTwoDigits(7));
        assertEquals("12", KpInfoFragment.padTwoDigits(12));
    }

    @Test
    public void withoutAProfileTheScreenAsksForOneFirst() {
        // Only create() is run, so the redirect must happen during creation.
        Robolectric.buildActivity(KpMainModify.class, new Intent(app, KpMainModify.class)).create();
        // The form the screen asks for is read from the recorded started intents, and its action
        // names why the form was opened.
        Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(AddProfileForm.class.getName(), next.getComponent().getClassName());
        assertEquals("CREATE_NEW_CALROLIX", next.getAction());
    }

    @Test
    public void offlineTheScreensHandOverToTheConnectionLostScreen() {
        KpVarsh.activateProfile(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // AnalyticsApplication.isNetworkConnected reads getAllNetworkInfo: every network is marked disconnected.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // The arguments are the detailed state, the same type, subtype 0, available true and
            // state DISCONNECTED: each network exists but none is connected.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }

        // Creation alone must hand over to the lost-connection screen and finish.
        ActivityController<KpMainModify> kp = Robolectric.buildActivity(KpMainModify.class, new Intent(app, KpMainModify.class)).create();
        Intent lost = shadowOf(kp.get()).getNextStartedActivity();
        assertEquals(InternetConnectionLost.class.getName(), lost.getComponent().getClassName());
        // The action names the screen that handed over: "kpMain" here and "varshphal" below.
        assertEquals("kpMain", lost.getAction());
        // isFinishing shows the screen closed itself rather than staying below the lost-connection
        // screen.
        assertTrue(kp.get().isFinishing());

        // The networks stay disconnected for the second screen in the same test.
        ActivityController<VarshphalActivityModify> varshphal =
                Robolectric.buildActivity(VarshphalActivityModify.class, new Intent(app, VarshphalActivityModify.class)).create();
        lost = shadowOf(varshphal.get()).getNextStartedActivity();
        assertEquals("varshphal", lost.getAction());
        assertTrue(varshphal.get().isFinishing());
    }
}
