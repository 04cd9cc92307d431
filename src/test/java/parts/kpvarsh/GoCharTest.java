package parts.kpvarsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;

import com.sellara.calrolix.model.ChartDataEvent;
import com.sellara.calrolix.view.activity.gochar.GoChar;
import com.sellara.calrolix.view.fragments.gochar.AnimGocharFragment;
import com.sellara.calrolix.view.fragments.gochar.CurrentGocharFragment;
import com.teltator.vedicrishigochar.model.ChartSign;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: the transit screen. No menu, card or link of the app opens GoChar, so it is started
 * directly here.
 */
@RunWith(RobolectricTestRunner.class)
public class GoCharTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void currentPageDrawsTheTransitChartAndAModeChangeRebuildsThePages() throws Exception {
        KpVarsh.activateProfile(app);
        GoChar screen = Robolectric.buildActivity(GoChar.class, new Intent(app, GoChar.class)).setup().get();
        CurrentGocharFragment current = KpVarsh.page(screen, CurrentGocharFragment.class);
        KpVarsh.page(screen, AnimGocharFragment.class);

        assertTrue(KpVarsh.await(() -> current.chart != null));
        assertEquals(current.container, current.chart.getParent());

        screen.onDataChanged(new ChartDataEvent(1));
        KpVarsh.idle();
        assertEquals(1, screen.getSettings().getMode());
        assertNotSame(current, KpVarsh.page(screen, CurrentGocharFragment.class));
    }

    @Test
    public void eachBodyStandsInItsSignByDegreeAndTheAscendantIsLeftOut() throws Exception {
        String reply = "[{\"name\":\"Sun\",\"fullDegree\":125.4},{\"name\":\"Moon\",\"fullDegree\":359.9},"
                + "{\"name\":\"Mars\",\"fullDegree\":120.0},{\"name\":\"Ascendant\",\"fullDegree\":10.0}]";
        String[] names = app.getResources().getStringArray(com.sellara.calrolix.R.array.gochar_sign_names);
        ArrayList<ChartSign> signs = CurrentGocharFragment.toSigns(reply, names);

        assertEquals(12, signs.size());
        assertEquals("Leo", signs.get(4).getName());
        assertEquals(5, signs.get(4).getNumber());
        assertEquals(2, signs.get(4).getEntries().size());
        assertEquals("Su", signs.get(4).getEntries().get(0).getLabel());
        assertEquals(1, signs.get(11).getEntries().size());
        assertEquals(0, signs.get(0).getEntries().size());
    }
}
