/*
 * Checks three rules of the daily screen: which page the dataPresent extra opens, the request made
 * when tomorrow is picked, and the toast shown when the API refuses. Each test stores the active
 * profile first, and the refusal test then drops the API key before it opens the screen.
 */
package parts.dailymatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;

import calrolix.daily.DailyNakshatraFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the daily screen rests on: which page opens, today or tomorrow, a failed reply. */
@RunWith(RobolectricTestRunner.class)
public class DailyRulesTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /** Home, notifications and deep links send the page as text, the search list as a number. */
    @Test
    public void thePageAskedForOpensInEitherForm() {
        DailyMatch.activateProfile(app);
        // The text "2" opens page 2 and the integer 1 opens page 1, so the screen accepts both
        // types for the same extra.
        Intent home = new Intent(app, DailyPredictionMainModify.class).putExtra("dataPresent", "2");
        assertEquals(2, DailyPredictionTest.open(app, home).binding.viewPager.getCurrentItem());
        Intent search = new Intent(app, DailyPredictionMainModify.class).putExtra("dataPresent", 1);
        assertEquals(1, DailyPredictionTest.open(app, search).binding.viewPager.getCurrentItem());
    }

    @Test
    public void tomorrowAsksForTheNextDaysPrediction() throws Exception {
        DailyMatch.activateProfile(app);
        DailyPredictionMainModify screen = DailyPredictionTest.open(app, new Intent(app, DailyPredictionMainModify.class));
        DailyNakshatraFragment daily = DailyMatch.page(screen, DailyNakshatraFragment.class);
        // The first luck text must be in before tomorrow is picked, so that the later wait sees it
        // change to the next day's text.
        assertTrue(DailyMatch.await(() -> DailyPredictionTest.text(daily, R.id.luck_tv_0600).length() > 0));

        ((RadioButton) daily.getView().findViewById(R.id.tomorrow)).setChecked(true);
        // BooleanSupplier cannot throw checked exceptions, so a JSON failure while reading the log
        // is rethrown unchecked; exactly one /next request is expected.
        assertTrue(DailyMatch.await(() -> {
            try {
                return DailyMatch.requests("/daily_nakshatra_prediction/next").length() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        JSONArray next = DailyMatch.requests("/daily_nakshatra_prediction/next");
        // The expected luck comes from replaying the /next request, and the wait lasts until the
        // page shows it in place of today's.
        String luck = new JSONObject(DailyMatch.replay(next.getJSONObject(0))).getJSONObject("prediction").getString("luck");
        assertTrue(DailyMatch.await(() -> luck.equals(DailyPredictionTest.text(daily, R.id.luck_tv_0600))));
    }

    /** Without the API's key (services_keys.php gave none) the API refuses: a message, no prediction. */
    @Test
    public void aRefusedPredictionSaysSo() throws Exception {
        DailyMatch.activateProfile(app);
        // Must follow activateProfile, which stores the key that this call removes.
        DailyMatch.dropApiKey(app);
        DailyPredictionTest.open(app, new Intent(app, DailyPredictionMainModify.class));
        assertTrue(DailyMatch.await(() -> app.getString(R.string.prediction_load_failed).equals(ShadowToast.getTextOfLatestToast())));
    }
}
