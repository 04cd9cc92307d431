/*
 * Checks the rules behind match-making: MatchProfiles starts nothing until both sides are picked,
 * a pick only replaces its own side in the BirthDataHolder singleton, and Ashtakoota's pass mark
 * compares points with half the total in whole numbers. The last test fills the holder directly
 * and checks the Ashtakoota screen against a replay of its ashtakoot request.
 */
package parts.dailymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.daltetix.AshtakootFragment;
import app.profile.BirthDataHolder;

import backend.BackendRule;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.Ashtakoota;
import com.sellara.calrolix.Screens.MatchProfiles;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules match-making rests on: both sides picked, what a later pick keeps, the pass mark. */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void matchingWithOneSidePickedOnlyAsksForTheOther() {
        MatchProfiles screen = Robolectric.buildActivity(MatchProfiles.class).setup().get();
        MatchMakingTest.pick(screen, R.id.llSelectMale, DailyMatch.RAVI);
        screen.findViewById(R.id.btnMatch).performClick();
        // Only the male side is set, so the tap shows the toast, starts no activity and leaves the
        // screen open.
        assertEquals("Select Profile to Start match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** A pick replaces its own side and keeps the other; the same profile may stand on both sides. */
    @Test
    public void aLaterPickKeepsTheOtherSide() {
        MatchProfiles screen = Robolectric.buildActivity(MatchProfiles.class).setup().get();
        MatchMakingTest.pick(screen, R.id.llSelectFemale, DailyMatch.ASHA);
        MatchMakingTest.pick(screen, R.id.llSelectMale, DailyMatch.RAVI);
        // The third pick puts Asha on the male side as well; the female fields must still hold the
        // values from the first pick.
        MatchMakingTest.pick(screen, R.id.llSelectMale, DailyMatch.ASHA);
        BirthDataHolder pair = BirthDataHolder.getInstance();
        assertEquals("Asha", pair.maleName);
        assertEquals("Asha", pair.femaleName);
        assertEquals(14, pair.femaleDay);
        assertEquals(8, pair.femaleMonth);
        assertEquals(1990, pair.femaleYear);
        assertEquals(6, pair.femaleHour);
        assertEquals(30, pair.femaleMinute);
        assertEquals(26.91, pair.femaleLatitude, 1e-9);
        assertEquals("Jaipur", pair.femalePlace);
        screen.findViewById(R.id.btnMatch).performClick();
        // With both sides filled, even by one profile, the match button starts the next screen.
        assertTrue(shadowOf(screen).getNextStartedActivity() != null);
    }

    /** Half the total, rounded down, passes; so does a full score. */
    @Test
    public void passMarkIsHalfTheTotal() {
        // Half the total is taken with integer division: 36 needs 18, 7 needs 3 and 8 needs 4, so
        // 3 of 8 fails, while a total of 1 or 0 needs 0, which 0 points meets.
        assertTrue(Ashtakoota.isCompatible(null, 36, 18));
        assertFalse(Ashtakoota.isCompatible(null, 36, 17));
        assertTrue(Ashtakoota.isCompatible(null, 7, 3));
        assertFalse(Ashtakoota.isCompatible(null, 8, 3));
        assertTrue(Ashtakoota.isCompatible(null, 1, 0));
        assertTrue(Ashtakoota.isCompatible(null, 0, 0));
    }

    /** Screens.Ashtakoota: each kuta's points out of its total, ticked where it passes. */
    @Test
    public void ashtakootaScreenMarksEachKutaAgainstItsTotal() throws Exception {
        DailyMatch.storeApiKeys(app);
        // Fills the holder without MatchProfiles: for each side its id, day, month, year, hour,
        // minute, latitude, longitude, time zone and name, and then the male and female places.
        BirthDataHolder.getInstance().setProfiles(8, 3, 2, 1988, 21, 5, 19.07, 72.87, 5.5, "Ravi",
                7, 14, 8, 1990, 6, 30, 26.91, 75.78, 5.5, "Asha", "Mumbai", "Jaipur");
        Ashtakoota screen = Robolectric.buildActivity(Ashtakoota.class).setup().get();
        // Waits for the progress dialog to close before the logged request and the screen are
        // read.
        assertTrue(DailyMatch.await(() -> !screen.progressDialog.isShowing()));

        JSONObject reply = new JSONObject(DailyMatch.replay(DailyMatch.requests("/match_ashtakoot_points").getJSONObject(0)));
        TextView[] scores = {screen.scoreText1, screen.scoreText2, screen.scoreText3, screen.scoreText4, screen.scoreText5,
                screen.scoreText6, screen.scoreText7, screen.scoreText8, screen.scoreText9};
        ImageView[] icons = {screen.iconImage1, screen.iconImage2, screen.iconImage3, screen.iconImage4, screen.iconImage5,
                screen.iconImage6, screen.iconImage7, screen.iconImage8, screen.iconImage9};
        for (int i = 0; i < 9; i++) {
            JSONObject kuta = reply.getJSONObject(AshtakootFragment.ASHTAKOOT_NAMES[i]);
            // The score text keeps the reply's own strings, so a kuta with 1.5 of 3 points reads
            // "1.5/3".
            assertEquals(kuta.getString("received_points") + "/" + kuta.getString("total_points"), scores[i].getText().toString());
            // Mirrors the pass mark: the total is halved as an int before the comparison, so 1 of
            // 3 passes because 3 / 2 is 1.
            boolean passes = kuta.getDouble("received_points") >= kuta.getInt("total_points") / 2;
            // Robolectric keeps the resource id each drawable was made from, which tells the tick
            // from the cross.
            assertEquals(passes ? R.drawable.ic_match_tick : R.drawable.ic_match_cross,
                    shadowOf(icons[i].getDrawable()).getCreatedFromResId());
        }
    }
}
