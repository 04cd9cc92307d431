/*
 * Robolectric tests that open the kundli activity, AllScreenModify, at a chosen page and check
 * what that page's fragment shows or does. Each test first calls Kundli.activateProfile, because
 * the screens read the active profile. The activity is then built either from the intent that
 * Utils.Companion.handleClick returns for the action "calrolix" or from a home menu tile's intent.
 * The page helper fetches the page's fragment, and most tests wait with Kundli.await until the
 * reply is drawn. After any change made by hand, the main looper is idled so that posted UI work
 * and fragment transactions run before the assertions.
 */
package parts.kundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import app.api.ApiResult;
import app.calrolix.daylist.DayListAdapter;
import app.db.AppDatabaseHelper;
import app.sollanix.AstroChartFragment;
import app.sollanix.BhavaFragment;
import app.sollanix.JaiminiFragment;
import app.sollanix.NakshatraDetailsFragment;
import app.sollanix.ReportFragment;
import app.biorhythm.BiorhythmData;
import app.sollanix.PlanetTableFragment;

import backend.BackendRule;
import backend.Derive;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewEast;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newFlow.Utils;
import com.sellara.calrolix.newastrology.AstroMenuDialog;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The vedic kundli of the active profile, as the home dashboard's cards and the home menu open it. */
@RunWith(RobolectricTestRunner.class)
public class KundliScreenTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * Only fragments already added to the activity's fragment manager are searched, in list order.
     * A page that has not been created yet fails the test here with an AssertionError naming the
     * class.
     */
    private <T> T page(AllScreenModify screen, Class<T> type) {
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Opens the kundli screen at a page, as the dashboard's links with action "calrolix" do. */
    private AllScreenModify open(int page) {
        // setup() drives the activity through create, start and resume, so its fragments are
        // attached by the time open returns.
        return Robolectric.buildActivity(AllScreenModify.class,
                Utils.Companion.handleClick(app, "calrolix", page, "", null, null)).setup().get();
    }

    /**
     * The tab's amountText binding is a FrameLayout that holds the drawn chart as its first child.
     * The result is null until a chart has been added, which is the state the await conditions
     * poll past.
     */
    private static View chart(AstroChartFragment chart) {
        FrameLayout frame = (FrameLayout) chart.binding.amountText;
        return frame.getChildCount() == 0 ? null : frame.getChildAt(0);
    }

    @Test
    public void chartTabDrawsTheRepliedHousesNorthSouthAndEast() throws Exception {
        Kundli.activateProfile(app);
        // The dashboard's "Your kundli" banner: action "calrolix", page 2.
        AllScreenModify screen = open(2);
        AstroChartFragment tab = page(screen, AstroChartFragment.class);

        // The ChartView only appears in the frame once the first reply has been drawn, so this is
        // the wait for the north-style chart.
        assertTrue(Kundli.await(() -> chart(tab) instanceof ChartView));
        ChartView north = (ChartView) chart(tab);
        // Houses run on from the ascendant's sign, and the nine planets of the reply sit in them.
        for (int i = 1; i < 12; i++) {
            // Each house's sign is the previous sign plus one, wrapping after 12. For example,
            // sign 12 gives 12 % 12 + 1 = 1, and sign 5 gives 6.
            assertEquals(north.signs[i - 1] % 12 + 1, north.signs[i]);
        }
        // Joining all twelve houses' texts lets one contains check find each planet abbreviation,
        // whichever house it sits in.
        String houses = String.join(" ", north.planets);
        for (String planet : new String[]{"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke"}) {
            assertTrue(planet, houses.contains(planet));
        }
        assertTrue(north.planets[0].contains(app.getString(R.string.lagna_caps)));

        // commit() writes synchronously, so the new style is stored before the spinner change
        // below triggers the redraw that reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "South Style").commit();
        ((Spinner) tab.binding.infoText).setSelection(11);
        // Picking position 11 on the infoText spinner must redraw in south style and record "D9"
        // as the selected chart.
        assertTrue(Kundli.await(() -> chart(tab) instanceof ChartViewSouth));
        assertEquals("D9", tab.selectedChart);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "East Style").commit();
        ((Spinner) tab.binding.infoText).setSelection(0);
        // With the east preference stored, going back to position 0 must produce a ChartViewEast.
        assertTrue(Kundli.await(() -> chart(tab) instanceof ChartViewEast));

        // Each reply is kept in the astro table under the profile, the chart and the language.
        try (Cursor rows = new AppDatabaseHelper(app, "AstroDatabase", null, 17).getReadableDatabase()
                .query("astro", new String[]{"endp"}, "pid = ? AND lang = ?", new String[]{"7", "en"}, null, null, null)) {
            // The text stays empty when no row matches, and it is then used as the assertion
            // message below.
            String stored = "";
            while (rows.moveToNext()) {
                stored += rows.getString(0) + " ";
            }
            // Both chart endpoints must be among the stored endp values for profile 7 in English.
            // This means the D1 and D9 requests were each kept.
            assertTrue(stored, stored.contains("horo_chart/D1") && stored.contains("horo_chart/D9"));
        }
    }

    /** The caption spinner redraws the chart from a sign or a planet; the first house keeps its lagna label. */
    @Test
    public void chartStartedFromTheFirstHousesSignOrPlanetKeepsTheLagnaLabel() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify screen = open(2);
        AstroChartFragment tab = page(screen, AstroChartFragment.class);
        assertTrue(Kundli.await(() -> chart(tab) instanceof ChartView));
        String lagna = app.getString(R.string.lagna_caps);

        ((Spinner) tab.binding.caption).setSelection(((ChartView) chart(tab)).signs[0]);
        // Idling runs the spinner's selection callback and the redraw before house 1 is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the chart from the ascendant's own sign, signs[0], must still leave the lagna
        // label on house 1.
        assertTrue(((ChartView) chart(tab)).planets[0], ((ChartView) chart(tab)).planets[0].contains(lagna));

        // With the switch on, the spinner lists planets; pick one that sits in the first house.
        ((SwitchCompat) tab.binding.footerText).setChecked(true);
        // The switch change must be processed before the spinner's contents are relied on.
        shadowOf(Looper.getMainLooper()).idle();
        // chartJson is an array with house 1 as its first object, so its first "planet" entry is a
        // planet that sits in the first house.
        String planet = new JSONArray(tab.chartJson).getJSONObject(0).getJSONArray("planet").getString(0);
        // This looks up the planet's name in the whereallarray resource, which the caption spinner
        // lists while the switch is on. indexOf gives -1 when the name is absent.
        int position = Arrays.asList(app.getResources().getStringArray(R.array.whereallarray)).indexOf(planet);
        // The check position > 0 rejects both a missing name (-1) and the list's first entry.
        assertTrue(planet, position > 0);
        ((Spinner) tab.binding.caption).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Redrawing from a planet in house 1 must also keep the lagna label there.
        assertTrue(((ChartView) chart(tab)).planets[0], ((ChartView) chart(tab)).planets[0].contains(lagna));
    }

    /** The upagraha table shows each degree within its sign: a full 60 degrees is 0 degrees of the third sign. */
    @Test
    public void planetTableShowsAnExactSignBoundaryAsZeroDegrees() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify screen = open(4);
        PlanetTableFragment tab = page(screen, PlanetTableFragment.class);
        // Seven table rows mean the first reply has filled the table, one row per upagraha key
        // used below.
        assertTrue(Kundli.await(() -> tab.binding.tableLayout.getChildCount() == 7));

        // This hand-built reply puts every upagraha at exactly 60.0 degrees. That is 60 / 30 = 2
        // whole signs with remainder 0, so the in-sign degree must print as zero.
        JSONObject reply = new JSONObject();
        for (String key : new String[]{"dhoom", "vyatipat", "parivesh", "indrachap", "upketu", "gulik", "pranpad"}) {
            reply.put(key, new JSONObject().put("name", key).put("sign", "Gemini").put("degree", 60.0).put("house", 3));
        }
        // Setting the view model's LiveData directly skips the request. Idling then lets the
        // fragment's observer rebuild the table from this reply.
        tab.viewModel.data.setValue(new ApiResult(reply.toString()));
        shadowOf(Looper.getMainLooper()).idle();
        TableRow first = (TableRow) tab.binding.tableLayout.getChildAt(0);
        // Column 2 of the first row holds the degree, formatted as degrees, minutes and seconds.
        assertEquals("00°00′00″", ((TextView) first.getChildAt(2)).getText().toString());
    }

    @Test
    public void nakshatraTabShowsTheDetailsOfTheReply() throws Exception {
        Kundli.activateProfile(app);
        // Opened from the home menu tile's intent rather than a dashboard link, so the activity's
        // own default page applies.
        AllScreenModify screen = Robolectric.buildActivity(AllScreenModify.class,
                Kundli.homeMenuTile(R.id.allScreenLayout)).setup().get();
        NakshatraDetailsFragment tab = page(screen, NakshatraDetailsFragment.class);

        // The title text is empty until the reply is bound, so its length serves as the wait
        // condition.
        assertTrue(Kundli.await(() -> tab.binding.titleText.getText().length() > 0));
        // The title must be a sign name and the place text a nakshatra name, each checked against
        // Derive's lists.
        assertTrue(Arrays.asList(Derive.SIGNS).contains(tab.binding.titleText.getText().toString()));
        assertTrue(Arrays.asList(Derive.NAKSHATRAS).contains(tab.binding.placeText.getText().toString()));
        assertEquals(View.VISIBLE, tab.binding.contentLayout.getVisibility());
        // The tab strip reads plain words, not the names of the titles' resources.
        assertEquals("Nakshatra", screen.binding.tabLayout.getTabAt(1).getText().toString());
        // Every tab title is matched, ignoring case, against words used in resource identifiers. A
        // match would mean a raw resource name is showing instead of a label.
        for (int i = 0; i < screen.binding.tabLayout.getTabCount(); i++) {
            String title = screen.binding.tabLayout.getTabAt(i).getText().toString();
            assertFalse(title, title.matches("(?i).*\\b(fragment|title|text|button|caps|table\\d)\\b.*"));
        }
    }

    @Test
    public void theToolbarListOpensThePageMenuAndARowOpensItsPage() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify screen = Robolectric.buildActivity(AllScreenModify.class,
                Kundli.homeMenuTile(R.id.allScreenLayout)).setup().get();
        // The showlList toolbar item shows AstroMenuDialog under the tag "Dialog", and idling runs
        // that fragment transaction.
        shadowOf(screen).clickMenuItem(R.id.showlList);
        shadowOf(Looper.getMainLooper()).idle();
        AstroMenuDialog menu = (AstroMenuDialog) screen.getSupportFragmentManager().findFragmentByTag("Dialog");
        // Menu row 2 must carry the lagna chart title.
        assertEquals(app.getString(R.string.title_lagna_chart), menu.recyclerView.findViewHolderForAdapterPosition(2)
                .itemView.<android.widget.TextView>findViewById(R.id.menuText).getText().toString());

        menu.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Menu row 2 maps to pager item 1, so menu positions and pager indices differ.
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aQuickDoubleTapOnTheReportCardOpensTheBiorhythmDialogOnce() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify screen = open(15);
        ReportFragment tab = page(screen, ReportFragment.class);
        // binding is null until the fragment's view has been created.
        assertTrue(Kundli.await(() -> tab.binding != null));

        // Both taps land before the first dialog transaction has run.
        tab.binding.bottomView.performClick();
        // The second click lands before idle, while the first dialog is still unattached, yet only
        // one BiorhythmData may end up among the child fragments.
        tab.binding.bottomView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // helper is the dialog the card opens, and it must be attached once the queued
        // transactions have run.
        assertTrue(tab.helper.isAdded());
        assertEquals(1, tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BiorhythmData).count());
    }

    /** When the Jaimini or the house cusp request fails, the dialog says so, and its Retry asks again and leaves the screen open. */
    @Test
    public void kundliErrorDialogsRetryKeepsTheScreenOpen() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify jaimini = open(6);
        JaiminiFragment karakas = page(jaimini, JaiminiFragment.class);
        // Seven rows mean the first reply loaded, so the failure pushed next replaces a shown
        // result.
        assertTrue(Kundli.await(() -> ((TableLayout) karakas.binding.root).getChildCount() == 7));
        retryAfterAFailedLoad(jaimini, karakas.viewModel.result);

        AllScreenModify bhava = open(7);
        BhavaFragment cusps = page(bhava, BhavaFragment.class);
        // Twelve children, one per house cusp, show the bhava reply has loaded.
        assertTrue(Kundli.await(() -> ((LinearLayout) cusps.binding.thirdView).getChildCount() == 12));
        retryAfterAFailedLoad(bhava, cusps.viewModel.result);
    }

    /**
     * Pushes a failed ApiResult into the given LiveData and checks the error dialog's message and
     * its Retry button. It then presses Retry and confirms the activity is not finishing. The raw
     * MutableLiveData type lets both fragments' results pass through the same helper.
     */
    private void retryAfterAFailedLoad(AllScreenModify screen, MutableLiveData result) {
        // An ApiResult built from an exception is the failure case that the fragments answer with
        // the error dialog.
        result.setValue(new ApiResult(new IOException("timeout")));
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowAlertDialog records the most recently shown AlertDialog, so this is the one the
        // failure just raised.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.string_01f3), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    /** Scrolling the char dasha list down and back keeps the green mark on the current dasha's row alone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void scrollingTheCharDashaListKeepsTheCurrentDashaAloneGreen() throws Exception {
        Kundli.activateProfile(app);
        AllScreenModify screen = open(13);
        app.dasha.ChartFragment tab = page(screen, app.dasha.ChartFragment.class);
        // Waits for all twelve char dasha items and at least one laid-out row before scrolling
        // starts.
        assertTrue(Kundli.await(() -> tab.items.size() == 12 && tab.recyclerView.getChildCount() > 0));
        // highlightedItem.position on the adapter is the row that is meant to be green.
        DayListAdapter list = (DayListAdapter) tab.recyclerView.getAdapter();
        // marked turns true at the first green row seen and stays true.
        boolean marked = false;
        // Twelve steps of 60 px down, then twelve of 60 px back up, with 12 × 60 = 720 px each
        // way. The fixed screen size makes rows recycle and rebind in both directions.
        for (int step = 0; step < 24; step++) {
            tab.recyclerView.scrollBy(0, step < 12 ? 60 : -60);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < tab.recyclerView.getChildCount(); i++) {
                View row = tab.recyclerView.getChildAt(i);
                int position = tab.recyclerView.getChildAdapterPosition(row);
                // The mark is the title's text colour #02bc51.
                boolean green = row.<TextView>findViewById(R.id.btn_title).getCurrentTextColor() == Color.parseColor("#02bc51");
                marked |= green;
                // A green row sets marked first, so it passes only at the highlighted position.
                // After that, the highlighted row must be green whenever it is on screen. Any
                // other row that turns green fails at once.
                assertEquals("row " + position, marked && position == list.highlightedItem.position, green);
            }
        }
        // Without this check, a run in which no row was ever green would pass the loop trivially.
        assertTrue(marked);
    }
}
