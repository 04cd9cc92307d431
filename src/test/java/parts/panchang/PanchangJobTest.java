/*
 * Tests the NewPanchang screen, opened with the intent that Utils.handleClick builds for
 * "PANCHANG". The screen reads the place from the "APP_PREFERENCES" keys and posts form requests
 * to the sunrise path, which BackendRule answers and records. shownAnswer connects the checks: it
 * finds the newest recorded request for a date (and optionally a latitude), sends the same fields
 * again directly to get the expected reply, and waits until the screen shows that reply's sunrise,
 * tithi and nakshatra. The tests cover the day buttons, the place and date dialogs, the Kundli
 * tab's chart styles and the midnight hora mark. idle and waitUntil drive the main looper, with
 * real sleeps for background work.
 */
package parts.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.hora.AdvancedPanchangFragment;
import app.hora.CalrolixInputFragment;

import backend.Backend;
import backend.BackendRule;
import backend.Store;

import chart2.ChartDialog;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newFlow.Utils;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Today's panchang for the chosen place and date (NewPanchang, started by the home
 * dashboard's "Panchang" card through Utils.handleClick).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PanchangJobTest {
    /**
     * Used both to pick the recorded sunrise requests and to build the URL that askStandIn posts
     * to.
     */
    private static final String SUNRISE_PATH = "/v1/advanced_panchang/sunrise";

    /**
     * Answers the screen's HTTP calls and records them, which requests() reads back through
     * Backend.requests().
     */
    @Rule public final BackendRule backend = new BackendRule();
    private Application app;

    @Before
    public void astroKeys() {
        app = RuntimeEnvironment.getApplication();
        // The app's static context is pointed at the test application before any screen opens.
        AnalyticsApplication.appContext = app;
        // The panchang tab asks the widget to refresh (PanchangWidgetReceiver starts PanchangWorker).
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // What the app stores from services_keys.php at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("user_id", Store.ASTRO_USER_ID).putString("api_key", Store.ASTRO_API_KEY).commit();
    }

    @Test
    public void showsThePanchangOfThePlaceAndAsksAgainForTheNextDay() throws Exception {
        // DEFAULT_PLACE true makes the screen use these stored coordinates and name instead of
        // writing its own default.
        places().edit().putBoolean("DEFAULT_PLACE", true).putString("D_PLACE", "Delhi, India")
                .putString("D_LAT", "28.6139").putString("D_LON", "77.2090").putString("D_TZ", "5.5").commit();
        NewPanchang panchang = open();
        Calendar day = Calendar.getInstance();
        JSONObject asked = shownAnswer(panchang, day);
        // The latitude is sent as a form string exactly as stored, "28.6139".
        assertEquals("28.6139", asked.getString("lat"));
        // This view shows the place name from D_PLACE.
        assertEquals("Delhi, India", ((TextView) panchang.findViewById(R.id.sunrise_time_text)).getText().toString());

        // The next-day button has to send a new request for tomorrow's date, and year_date_text
        // then shows tomorrow's day of the month.
        panchang.findViewById(R.id.next_day_button).performClick();
        day.add(Calendar.DATE, 1);
        shownAnswer(panchang, day);
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                ((TextView) panchang.findViewById(R.id.year_date_text)).getText().toString());
    }

    @Test
    public void withNoPlaceChosenTheDefaultIsUsedUntilAnotherIsPicked() throws Exception {
        // With no place chosen, opening the screen stores the default coordinates 19.0759 and
        // 72.8776 and the zone 5.5, and sends them.
        NewPanchang panchang = open();
        SharedPreferences places = places();
        assertEquals("19.0759", places.getString("D_LAT", null));
        assertEquals("72.8776", places.getString("D_LON", null));
        assertEquals("5.5", places.getString("D_TZ", null));
        assertEquals("72.8776", shownAnswer(panchang, Calendar.getInstance()).getString("lon"));

        // The place dialog: pick a place (PlaceSelectionActivity's reply), then use it.
        View dialog = ((androidx.fragment.app.DialogFragment) panchang.getSupportFragmentManager()
                .findFragmentByTag("placeSelector")).requireView();
        // The place picker is started for a result, which Robolectric only records; receiveResult
        // delivers the reply, with the longitude in the "lang" extra.
        dialog.findViewById(R.id.placeSelection).performClick();
        Intent picked = new Intent().putExtra("lat", "12.9716").putExtra("lang", "77.5946")
                .putExtra("city_name", "Bengaluru").putExtra("country_name", "India");
        shadowOf(panchang).receiveResult(shadowOf(panchang).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, picked);
        dialog.findViewById(R.id.newConfirmation).performClick();
        idle();
        // Matching on the latitude skips the earlier request for the default place, which has the
        // same date.
        assertEquals("12.9716", shownAnswer(panchang, Calendar.getInstance(), "12.9716").getString("lat"));
        // Confirming a picked place stores it as the default place with its city name.
        assertTrue(places.getBoolean("DEFAULT_PLACE", false));
        assertEquals("Bengaluru", places.getString("D_PLACE", null));
    }

    @Test
    public void aDateThatDoesNotExistIsRefused() throws Exception {
        places().edit().putBoolean("DEFAULT_PLACE", true).commit();
        NewPanchang panchang = open();
        shownAnswer(panchang, Calendar.getInstance());
        // The number of sunrise requests so far, compared again after the refused date.
        int asked = requests(SUNRISE_PATH).length();

        panchang.findViewById(R.id.place_card).performClick();
        idle();
        // The date dialog is a child fragment of the panchang tab, tagged "dialog".
        Fragment dialog = advanced(panchang).getChildFragmentManager().findFragmentByTag("dialog");
        View root = dialog.requireView();
        ((Spinner) root.findViewById(R.id.spinnerdate)).setSelection(30);   // 31
        ((Spinner) root.findViewById(R.id.spinnermonth)).setSelection(3);   // April
        idle();
        // Position 30 of the day spinner and position 3 of the month spinner give a day that April
        // does not have.
        root.findViewById(R.id.btn_get).performClick();
        idle();

        // The refusal shows the invalid_date toast and leaves the dialog open.
        assertEquals(app.getString(R.string.invalid_date), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // Real time and a second idle give any background request a chance to be recorded; the
        // count is unchanged, so none was sent.
        Thread.sleep(300);
        idle();
        assertEquals(asked, requests(SUNRISE_PATH).length());
    }

    @Test
    public void anotherDateAndPlaceFromTheDialogAreShownBetweenTheirNeighbouringDays() throws Exception {
        places().edit().putBoolean("DEFAULT_PLACE", true).commit();
        NewPanchang panchang = open();
        shownAnswer(panchang, Calendar.getInstance());

        panchang.findViewById(R.id.place_card).performClick();
        idle();
        Fragment dialog = advanced(panchang).getChildFragmentManager().findFragmentByTag("dialog");
        View root = dialog.requireView();
        ((Spinner) root.findViewById(R.id.spinnerdate)).setSelection(9);    // 10
        ((Spinner) root.findViewById(R.id.spinnermonth)).setSelection(2);   // March
        idle();
        root.findViewById(R.id.birdetailPlace).performClick();
        Intent picked = new Intent().putExtra("lat", "12.9716").putExtra("lang", "77.5946")
                .putExtra("city_name", "Bengaluru").putExtra("country_name", "India");
        shadowOf(panchang).receiveResult(shadowOf(panchang).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, picked);
        root.findViewById(R.id.btn_get).performClick();
        idle();

        // A valid date closes the dialog.
        assertFalse(dialog.isAdded());
        Calendar day = Calendar.getInstance();
        // March 10 of the current year, the day the dialog's spinners chose.
        day.set(day.get(Calendar.YEAR), Calendar.MARCH, 10);
        assertEquals("77.5946", shownAnswer(panchang, day, "12.9716").getString("lon"));
        // The neighbour buttons are labelled for the chosen day: 9 Mar before it and 11 Mar after
        // it.
        assertEquals("9 Mar", buttonText(advanced(panchang).previousDayButton));
        assertEquals("11 Mar", buttonText(advanced(panchang).nextDayButton));
    }

    @Test
    public void afterGoingBackToTodayTheNextAndPreviousDayBringBackTheTodayMark() throws Exception {
        places().edit().putBoolean("DEFAULT_PLACE", true).commit();
        NewPanchang panchang = open();
        Calendar day = Calendar.getInstance();
        shownAnswer(panchang, day);

        // Next, today, next, previous ends on today again, so the request must be for today and
        // the today button must show its mark again.
        panchang.findViewById(R.id.next_day_button).performClick();
        idle();
        panchang.findViewById(R.id.today_button).performClick();
        idle();
        panchang.findViewById(R.id.next_day_button).performClick();
        idle();
        panchang.findViewById(R.id.previous_day_button).performClick();
        idle();
        shownAnswer(panchang, day);
        assertEquals(app.getString(R.string.current_day_tag), buttonText(advanced(panchang).todayButton));
    }

    @Test
    public void theKundliTabDrawsItsChartAndTheStyleButtonsSwitchIt() throws Exception {
        places().edit().putBoolean("DEFAULT_PLACE", true).commit();
        NewPanchang panchang = open();
        // Page 4 holds the Kundli input fragment.
        panchang.viewPager.setCurrentItem(4);
        idle();
        CalrolixInputFragment input = (CalrolixInputFragment) panchang.fragments.get(4);
        // The button opens a ChartDialog, tagged "planetary" in the input fragment's child
        // manager.
        input.requireView().findViewById(R.id.new_calrolix_button).performClick();
        idle();
        ChartDialog dialog = (ChartDialog) input.getChildFragmentManager().findFragmentByTag("planetary");
        View root = dialog.requireView();
        LinearLayout planets = root.findViewById(R.id.planets_container);
        // The chart and the planet rows are filled in asynchronously, so both are awaited.
        waitUntil("the chart and its planets", () -> !charts(dialog.chartContainer).isEmpty() && planets.getChildCount() > 0);
        // Exactly one chart view, and its class is ChartView itself, not a subclass.
        assertEquals(List.of(ChartView.class), charts(dialog.chartContainer));
        assertEquals(View.GONE, root.findViewById(R.id.p).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.first_01dc).getVisibility());
        // The first planet row's first column reads "Sun".
        assertEquals("Sun", ((TextView) ((ViewGroup) planets.getChildAt(0)).getChildAt(0)).getText().toString());
        // Rahu is retrograde, and its last column says so
        assertEquals(app.getString(R.string.retrograde), ((TextView) ((ViewGroup) planets.getChildAt(7)).getChildAt(4)).getText().toString());

        // The style button replaces the chart with a ChartViewSouth.
        root.findViewById(R.id.south).performClick();
        idle();
        assertEquals(List.of(ChartViewSouth.class), charts(dialog.chartContainer));
    }

    @Test
    public void atMidnightTheNightHoraRunningOverItIsMarked() throws Exception {
        places().edit().putBoolean("DEFAULT_PLACE", true).commit();
        // The test changes the JVM's default zone, so the old one is kept and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        // A device whose clock reads 00:00 now
        long day = 24 * 3600 * 1000L, offset = -(System.currentTimeMillis() % day) + 1000;
        // The offset puts local time one second past midnight. If now is 13:00 UTC, the remainder
        // is 46,800,000 ms and the offset is -46,799,000, which is below -43,200,000, so a day is
        // added: +39,601,000, and the local time is 00:00:01.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset < -day / 2 ? offset + day : offset), "Midnight"));
        try {
            NewPanchang panchang = open();
            // The last night hora's range is filled only after the answer arrives.
            waitUntil("the night horas", () -> ((TextView) panchang.findViewById(R.id.hora_timerange_night_11)).length() > 0);
            int marked = 0;
            // Ids hora_indicator_night_0 to _11 are found by name; at midnight exactly one of the
            // twelve night indicators is visible.
            for (int i = 0; i < 12; i++) {
                View indicator = panchang.findViewById(app.getResources().getIdentifier("hora_indicator_night_" + i, "id", app.getPackageName()));
                marked += indicator.getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(1, marked);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The classes of the chart views a container holds, in order. */
    private static List<Class<?>> charts(ViewGroup container) {
        // Counts only children that are ChartView or a subclass, in order, and records their exact
        // classes.
        List<Class<?>> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ChartView) out.add(container.getChildAt(i).getClass());
        }
        return out;
    }

    private static String buttonText(android.view.ViewGroup button) {
        // The label is the button's last child. It is trimmed and its whitespace collapsed, so a
        // label split over lines reads "9 Mar".
        return ((TextView) button.getChildAt(button.getChildCount() - 1)).getText().toString().trim().replaceAll("\\s+", " ");
    }

    private NewPanchang open() {
        // setup() runs create, start and resume, so the first request is already under way when
        // open returns.
        return Robolectric.buildActivity(NewPanchang.class,
                Utils.Companion.handleClick(app, "PANCHANG", 0, "", null, null)).setup().get();
    }

    /**
     * The screen's place settings (DEFAULT_PLACE and the D_ keys) live in this file.
     */
    private SharedPreferences places() {
        return app.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    private static AdvancedPanchangFragment advanced(NewPanchang panchang) {
        // Page 0 is the panchang tab with the day buttons.
        return (AdvancedPanchangFragment) panchang.fragments.get(0);
    }

    /**
     * Waits for the panchang tab to show the stand-in's answer to a sunrise request for day, and
     * returns that request's fields.
     */
    private JSONObject shownAnswer(NewPanchang panchang, Calendar day) throws Exception {
        return shownAnswer(panchang, day, null);
    }

    /** As above, for a request at latitude lat (any, when null). */
    private JSONObject shownAnswer(NewPanchang panchang, Calendar day, String lat) throws Exception {
        // The date key is day/month/year, with the 1-based month and no zero padding: March 10
        // gives "10/3/" followed by the year.
        String date = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);
        JSONObject[] asked = new JSONObject[1];
        waitUntil("a request for " + date, () -> {
            JSONArray sent = requests(SUNRISE_PATH);
            // Scans from newest to oldest and stops at the first match, so a later request for the
            // same date wins.
            for (int i = sent.length() - 1; i >= 0 && asked[0] == null; i--) {
                JSONObject form = form(sent.optJSONObject(i).optString("body"));
                if (date.equals(form.optString("day") + "/" + form.optString("month") + "/" + form.optString("year"))
                        && (lat == null || lat.equals(form.optString("lat")))) {
                    asked[0] = form;
                }
            }
            return asked[0] != null;
        });
        // Sending the same fields again gives the reply the screen should be showing.
        JSONObject answer = askStandIn(asked[0]);
        String tithi = answer.getJSONObject("tithi").getJSONObject("details").getString("tithi_name");
        // Waits for both the sunrise and the tithi, so a screen still showing the previous day
        // does not pass.
        waitUntil("the answer for " + date, () -> {
            TextView sunrise = panchang.findViewById(R.id.sunrise_text_0a5b);
            TextView tithiName = panchang.findViewById(R.id.tithi_name_text_0aef);
            return sunrise != null && answer.optString("sunrise").equals(sunrise.getText().toString())
                    && tithi.equals(tithiName.getText().toString());
        });
        TextView nakshatra = panchang.findViewById(R.id.nakshatra_text_06b4);
        // Only a prefix check, as the screen's text starts with the nakshatra name and can carry
        // more after it.
        assertTrue(nakshatra.getText().toString().startsWith(
                answer.getJSONObject("nakshatra").getJSONObject("details").getString("nak_name")));
        return asked[0];
    }

    /** The stand-in's answer to the same request, asked directly. */
    private static JSONObject askStandIn(JSONObject fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Rebuilds a form body from the fields, URL-encoding only the values.
        for (java.util.Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            body.append(body.length() == 0 ? "" : "&").append(key).append('=')
                    .append(java.net.URLEncoder.encode(fields.getString(key), "UTF-8"));
        }
        Request request = new Request.Builder().url("https://astrology-api.example" + SUNRISE_PATH)
                .header("Authorization", Credentials.basic(Store.ASTRO_USER_ID, Store.ASTRO_API_KEY))
                .post(RequestBody.create(body.toString(), MediaType.get("application/x-www-form-urlencoded"))).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static JSONArray requests(String path) {
        try {
            // Backend.requests() gives every recorded request as JSON; only those whose path
            // matches exactly are kept. JSON errors are rethrown unchecked so that lambdas can
            // call this.
            JSONArray all = new JSONArray(Backend.requests()), out = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (path.equals(all.getJSONObject(i).getString("path"))) out.put(all.getJSONObject(i));
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject form(String body) {
        JSONObject form = new JSONObject();
        try {
            // Each pair splits at its first "=" only, so a value can contain "=". Pairs with no
            // "=" are dropped, and an empty body gives an empty form.
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    static void idle() {
        // Runs the main-looper tasks that are due at the current test time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idle, check and a 20 ms real sleep, about 8 seconds in total before
        // it fails.
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("waited in vain for " + what);
    }
}
