/*
 * Opens VarshphalActivityModify for the stored profile with BackendRule applied and follows the
 * year picker of its details page. It checks the first year shown, the age, the values kept in two
 * preference files, and the year chart. It also checks the year sent in each varshaphal_details
 * request. Changing the spinner must bring a new request for the chosen year, which yearsAsked
 * reads back from the request log.
 */
package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.chart.VarshphalFragment;
import app.chart.VarshphalYearFragment;

import backend.Backend;
import backend.BackendRule;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The varshphal of the active profile for a chosen year, as HomeMenuDialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class VarshphalScreenTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /** The varshaphal_year of every varshaphal_details request so far. */
    private static List<String> yearsAsked() {
        List<String> years = new ArrayList<>();
        // The log is a JSON array of objects with a path and a body, and the body is itself a JSON
        // string.
        for (JsonElement r : JsonParser.parseString(Backend.requests()).getAsJsonArray()) {
            // Only the end of the path is compared, so any prefix before the endpoint name
            // matches.
            if (r.getAsJsonObject().get("path").getAsString().endsWith("varshaphal_details")) {
                years.add(JsonParser.parseString(r.getAsJsonObject().get("body").getAsString())
                        .getAsJsonObject().get("varshaphal_year").getAsString());
            }
        }
        // Years are listed in request order, so the first and last entries are the first and
        // latest requests.
        return years;
    }

    @Test
    public void detailsAndChartOfTheYearAndAChangedYearAsksAgain() throws Exception {
        KpVarsh.activateProfile(app);
        VarshphalActivityModify screen = Robolectric.buildActivity(VarshphalActivityModify.class,
                new Intent(app, VarshphalActivityModify.class)).setup().get();
        VarshphalFragment details = KpVarsh.page(screen, VarshphalFragment.class);
        VarshphalYearFragment yearChart = KpVarsh.page(screen, VarshphalYearFragment.class);
        // The preference file where the screen keeps the chosen year and the birth month name.
        SharedPreferences kept = app.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
        // Expected years come from the device clock, so they move with the current year.
        int now = Calendar.getInstance().get(Calendar.YEAR);

        // Born before this year: the picker offers last, this and next year and starts at next year.
        String next = String.valueOf(now + 1);
        assertTrue(KpVarsh.await(() -> next.equals(details.yearText.getText().toString())));
        // The age is the shown year minus the 1990 birth year: with the clock in year Y, the age
        // is Y + 1 - 1990.
        assertEquals(String.valueOf(now + 1 - 1990), details.ageText.getText().toString());
        assertEquals(next, kept.getString("VYear", null));
        // Birth month 8 of the stored profile is kept as its name.
        assertEquals("August", kept.getString("birth", null));
        // The chart page fills separately, so it gets its own wait.
        assertTrue(KpVarsh.await(() -> yearChart.chartContainer.getChildCount() > 0));
        assertTrue(yearChart.chartContainer.getChildAt(0) instanceof ChartView);

        Spinner years = details.getView().findViewById(R.id.year_chooser_drop_down);
        // Position 0 is the first year offered, last year.
        years.setSelection(0);
        String last = String.valueOf(now - 1);
        assertTrue(KpVarsh.await(() -> last.equals(details.yearText.getText().toString())));
        assertEquals(last, kept.getString("VYear", null));
        // The new year is also written to the default preferences under VARSHPHALYEAR.
        assertEquals(last, PreferenceManager.getDefaultSharedPreferences(app).getString("VARSHPHALYEAR", null));
        List<String> asked = yearsAsked();
        // Only the first and the latest requests are checked; any in between are not.
        assertEquals(next, asked.get(0));
        assertEquals(last, asked.get(asked.size() - 1));
    }
}
