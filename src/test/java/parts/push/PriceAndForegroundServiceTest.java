/*
 * Runs AlarmReceiver and both services directly under Robolectric. The alarm helper fakes the
 * platform level around one onReceive call and returns whatever service the receiver asked to
 * start. The price test then runs that service and polls preferences until the reply is stored.
 * The foreground test reads the notification the service posted.
 */
package parts.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.service.ForegroundService;
import com.sellara.calrolix.service.PriceService;
import com.sellara.calrolix.utils.AlarmReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * PriceService's worker is app.astro.api.ActionRunnable kind 0 and its reply goes to TaskDispatcher
 * kind 8. The price
 * alarm: AlarmReceiver starts PriceService below Android 8 only; the service asks price.php once
 * and keeps the prices in APP_PREFERENCES. ForegroundService runs with a notification opening home.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAndForegroundServiceTest {
    @Rule public final BackendRule backend = new BackendRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * SDK_INT is overwritten through reflection for just this call and restored in finally, so a
     * throwing receiver cannot leave the fake level for later code. getNextStartedService removes
     * the intent from the queue, so each call sees only its own start.
     */
    private Intent alarm(int sdk) {
        int real = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theAlarmStartsThePriceServiceWhichKeepsThePricesOfPriceList() throws Exception {
        assertNull("from Android 8 the alarm starts nothing", alarm(Build.VERSION_CODES.O));

        // N_MR1 is the last level below O.
        Intent started = alarm(Build.VERSION_CODES.N_MR1);
        assertEquals(PriceService.class.getName(), started.getComponent().getClassName());
        // Only onCreate and one onStartCommand run; nothing binds to the service.
        Robolectric.buildService(PriceService.class, started).create().startCommand(0, 1);

        SharedPreferences prefs = app.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        // storedTime serves as the done flag: up to 400 rounds of 25 ms, about 10 seconds, each
        // running the main looper so the reply posted there gets stored.
        for (int i = 0; i < 400 && prefs.getLong("storedTime", 0L) == 0L; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1700000000L, prefs.getLong("storedTime", 0L));
        // The prices are kept as strings under these keys.
        assertEquals("650", prefs.getString("premiumpdfhoroscope", null));
        assertEquals("1500", prefs.getString("premiumpdfhoroscopeS", null));
        assertEquals("251", prefs.getString("matchingprice", null));
        assertEquals("2100", prefs.getString("fiveq", null));
    }

    @Test
    public void theForegroundServiceShowsItsTextAndOpensHome() {
        // inputExtra carries the text that must appear in the notification.
        ForegroundService service = Robolectric.buildService(ForegroundService.class,
                new Intent().putExtra("inputExtra", "Checking prices")).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("ForegroundServiceChannel", shown.getChannelId());
        assertEquals("Checking prices", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The tap target must be an activity PendingIntent whose saved intent names HomePage.
        assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
        assertEquals(HomePage.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
