/*
 * Opens ReportsActivityModify from the home menu's reports tile for the activated profile and
 * checks the ascendant report tab. The fragment is found by scanning the activity's fragments, and
 * if several match, the last one wins. The test waits for the fragment's container to become
 * visible. It then checks that the title is a sign and that the report text opens with that sign
 * rising.
 */
package parts.kundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.calrolix.ui2.AscendantReportFragment;

import backend.BackendRule;
import backend.Derive;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kundli text reports of the active profile, as HomeMenuDialog opens them. */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreenTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void ascendantTabShowsTheAscendantReport() throws Exception {
        Kundli.activateProfile(app);
        ReportsActivityModify screen = Robolectric.buildActivity(ReportsActivityModify.class,
                Kundli.homeMenuTile(R.id.reportsLayout)).setup().get();
        AscendantReportFragment tab = null;
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AscendantReportFragment) {
                tab = (AscendantReportFragment) f;
            }
        }
        // The lambda below can only capture an effectively final local, and tab is reassigned in
        // the loop, hence this copy.
        AscendantReportFragment report = tab;
        assertTrue(Kundli.await(() -> report.container.getVisibility() == View.VISIBLE));
        String ascendant = report.firstText.getText().toString();
        assertTrue(ascendant, Arrays.asList(Derive.SIGNS).contains(ascendant));
        assertTrue(report.secondText.getText().toString().startsWith("With " + ascendant + " rising"));
        // Once the report is visible, the progress bar must be gone rather than merely hidden.
        assertEquals(View.GONE, report.progressBar.getVisibility());
    }
}
