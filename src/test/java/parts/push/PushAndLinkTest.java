package parts.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendRule;

import com.google.firebase.messaging.RemoteMessage;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.service.MyFirebaseMessagingService;
import com.sellara.calrolix.view.activity.BlogsItemDetails;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfList;
import com.sellara.calrolix.view.mantraPage.MantraModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppRun;

/**
 * A push reaches MyFirebaseMessagingService, which posts it on the
 * "Default" channel with a tap that opens the screen its type names; FCM's own notification (app
 * in the background) opens Splash with the data as extras, and Splash's switch opens the screen; a
 * calrolix:// link opens Splash, which hands type/tab/id/url/title to Utils.handleClick.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinkTest {
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * The application context, used by the service, by the notification manager lookup and by the
     * preferences the profile-form test edits.
     */
    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * Looked up again in each setup because Robolectric gives every test a new application;
     * deliver and the data-only test read posted notifications through its shadow.
     */
    private NotificationManager notifications;

    @Before
    public void returningUser() {
        // Runs before every test, so each starts as a returning user; the profile-form test then
        // removes ACTIVE_PROFIL to get the case without an active profile.
        Push.returningUser(app, true);
        notifications = app.getSystemService(NotificationManager.class);
    }

    /** Delivers a push to the messaging service and returns the notification it posted (id 0). */
    private Notification deliver(String title, String... data) {
        // create() then startCommand(0, 1) drives onStartCommand as the system would, with flags 0
        // and start id 1, and the service handles the push intent from there.
        Robolectric.buildService(MyFirebaseMessagingService.class, Push.push(app, title, data)).create().startCommand(0, 1);
        // Only id 0 is read, so every test using deliver depends on the service posting under that
        // id; with nothing under it this is null and the caller's dereference fails.
        return shadowOf(notifications).getNotification(0);
    }

    private static Intent tapOf(Notification notification) {
        // The shadow keeps the Intent the PendingIntent was made from, so the tap target can be
        // checked without sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushIsShownOnTheDefaultChannelAndItsTapOpensTheScreenOfItsType() {
        // The data pairs go in as strings, but the opened screen is read for page as an int 2, so
        // the string becomes an int extra somewhere on the way.
        Notification shown = deliver("Your KP chart", "type", "KP", "page", "2");
        assertEquals("Default", shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel("Default"));
        assertEquals("Your KP chart", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Only a title is given; the body asserted is the fixed text "Tap to open", not anything
        // from the data.
        assertEquals("Tap to open", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The returned Activity is the screen the tap lands on, so both its class and its own
        // intent can be inspected.
        Activity screen = new AppRun().open(tapOf(shown));
        assertTrue(screen instanceof KpMainModify);
        // The default -1 makes a missing page extra fail instead of passing as 0.
        assertEquals(2, screen.getIntent().getIntExtra("page", -1));
    }

    @Test
    public void aTappedBackgroundPushOpensSplashWhichOpensTheScreenOfItsType() {
        // These extras are what a tapped FCM notification hands Splash: the data pairs plus
        // google.message_id.
        Activity screen = new AppRun().open(Push.tapped("type", "KP", "page", "2", "google.message_id", "0:1"));
        assertTrue(screen instanceof KpMainModify);
        assertEquals(2, screen.getIntent().getIntExtra("page", -1));
    }

    @Test
    public void aLinkOpensSplashWhichRoutesItThroughHandleClick() {
        // id, url and title are present but blank; tab=3 arrives on KpMainModify as the int extra
        // page, so handleClick turns the link's tab into page for this type.
        Activity screen = new AppRun().open(Push.link(app, "calrolix://open?type=KP&tab=3&id=&url=&title="));
        assertTrue(screen instanceof KpMainModify);
        assertEquals(3, screen.getIntent().getIntExtra("page", -1));
    }

    @Test
    public void everyPushTypeOpensItsScreenFromTheServiceAndFromSplash() {
        // Each type in PUSH_SCREENS is checked through both routes, the service's notification and
        // Splash, so the two switches must agree on every entry.
        for (Map.Entry<String, Class<? extends Activity>> route : Push.PUSH_SCREENS.entrySet()) {
            String type = route.getKey();
            // The type is the assertion message, so a failure names the route that broke.
            assertEquals(type, route.getValue().getName(), tapOf(deliver("t", "type", type)).getComponent().getClassName());
            assertEquals(type, route.getValue().getName(), Push.splashOpens(Push.tapped("type", type)).getComponent().getClassName());
        }
        // TEST_URL yields no component on either route: both give an implicit ACTION_VIEW intent,
        // which the system resolves to whatever app can view it.
        Intent browser = tapOf(deliver("t", "type", "TEST_URL"));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNull(browser.getComponent());
        assertEquals(Intent.ACTION_VIEW, Push.splashOpens(Push.tapped("type", "TEST_URL")).getAction());
    }

    @Test
    public void everyLinkTypeOpensItsScreen() {
        // The copy keeps PUSH_SCREENS unchanged and, as a LinkedHashMap, keeps its iteration order
        // for the adjusted link table.
        Map<String, Class<? extends Activity>> links = new LinkedHashMap<>(Push.PUSH_SCREENS);
        // Where handleClick differs from the push switch, and the types only links and cards carry.
        links.remove("STORY");
        links.remove("CALROLIX_PDF_REPORT");
        // REPORTS goes to the details page, while premium_reports goes to the list.
        links.put("REPORTS", PremiumPdfDetails.class);
        links.put("calrolix", AllScreenModify.class);
        links.put("numerology", NumerologyMainModify.class);
        links.put("all_calculators", Calculators.class);
        links.put("VEDIC_MANTRA", MantraModify.class);
        links.put("MATCH_MAKING", MatchProfiles.class);
        links.put("premium_reports", PremiumPdfList.class);
        links.put("product", ShopActivity.class);
        links.put("ask_our_principle_astrologer", AskAstro.class);
        for (Map.Entry<String, Class<? extends Activity>> route : links.entrySet()) {
            // Each link carries only type, so tab, id, url and title are absent and the routing
            // must not need them for these types.
            Intent opened = Push.splashOpens(Push.link(app, "calrolix://open?type=" + route.getKey()));
            assertEquals(route.getKey(), route.getValue().getName(), opened.getComponent().getClassName());
        }
        assertEquals(Intent.ACTION_VIEW, Push.splashOpens(Push.link(app, "calrolix://open?type=TEST_URL")).getAction());
    }

    @Test
    public void anUnknownTypeOpensHome() {
        // DIWALI_OFFER matches no route, and all three entry points fall back to HomePage instead
        // of dropping the tap.
        assertEquals(HomePage.class.getName(), tapOf(deliver("t", "type", "DIWALI_OFFER")).getComponent().getClassName());
        assertEquals(HomePage.class.getName(), Push.splashOpens(Push.tapped("type", "DIWALI_OFFER")).getComponent().getClassName());
        assertEquals(HomePage.class.getName(), Push.splashOpens(Push.link(app, "calrolix://open?type=DIWALI_OFFER")).getComponent().getClassName());
    }

    @Test
    public void aPushWithoutATypeOpensHome() {
        // With no data pairs at all, the missing type takes the same HomePage fallback as an
        // unknown one.
        assertEquals(HomePage.class.getName(), tapOf(deliver("t")).getComponent().getClassName());
    }

    @Test
    public void aTabThatIsNoNumberCountsAsTabZero() {
        // "two" does not parse as a number, and the tab extra comes out 0 rather than the -1
        // default, so a bad tab still opens CHAT's HomePage on tab 0.
        Intent opened = Push.splashOpens(Push.link(app, "calrolix://open?type=CHAT&tab=two"));
        assertEquals(HomePage.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("tab", -1));
        // A numeric tab passes through unchanged: tab=4 gives the extra tab 4.
        assertEquals(4, Push.splashOpens(Push.link(app, "calrolix://open?type=CHAT&tab=4")).getIntExtra("tab", -1));
    }

    @Test
    public void aLinkWithoutATypeOpensHome() {
        assertEquals(HomePage.class.getName(), Push.splashOpens(Push.link(app, "calrolix://open?tab=2")).getComponent().getClassName());
    }

    @Test
    public void withNoActiveProfileALinkToAProfileScreenOpensTheProfileForm() {
        // commit() writes synchronously, so the preference is gone before Splash reads it.
        app.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit().remove("ACTIVE_PROFIL").commit();
        Intent opened = Push.splashOpens(Push.link(app, "calrolix://open?type=KP&tab=1"));
        assertEquals(AddProfileForm.class.getName(), opened.getComponent().getClassName());
        // The form's action names where the link was going: KP becomes KP_HOROSCOPE.
        assertEquals("KP_HOROSCOPE", opened.getAction());
    }

    @Test
    public void theIdOfABlogGoesToItsPageFromThePushAndTheLink() {
        // The blog id stays the string "42" on the push, background-tap and link routes alike,
        // unlike page, which is read as an int.
        Intent fromPush = tapOf(deliver("New blog", "type", "BLOG_DETAIL", "id", "42"));
        assertEquals(BlogsItemDetails.class.getName(), fromPush.getComponent().getClassName());
        assertEquals("42", fromPush.getStringExtra("id"));
        assertEquals("42", Push.splashOpens(Push.tapped("type", "BLOG_DETAIL", "id", "42")).getStringExtra("id"));
        Intent fromLink = Push.splashOpens(Push.link(app, "calrolix://open?type=BLOG_DETAIL&id=42"));
        assertEquals("42", fromLink.getStringExtra("id"));
        // Opened without a shared-element transition, the post shows its title and paragraphs.
        BlogsItemDetails post = (BlogsItemDetails) new AppRun().open(fromLink);
        // The subtitle holds both the post's title and its body text.
        String shown = post.binding.subtitle.getText().toString();
        // The shown text is the assertion message, so a failure prints what the subtitle actually
        // held.
        assertTrue(shown, shown.contains("Post 42") && shown.contains("Venus rules love."));
        // A hidden progress bar shows that loading finished instead of still waiting.
        assertEquals(View.GONE, post.binding.progress.getVisibility());
    }

    @Test
    public void aDataOnlyPushIsShownAndItsTapOpensTheScreenOfItsType() {
        // A data-only message has no notification part; the service still posts a notification.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Built from the extras of a push made with a null title; the data map is checked first,
        // so a failure here points at the message and not at the service.
        RemoteMessage dataOnly = new RemoteMessage(Push.push(app, null, "type", "KP").getExtras());
        assertEquals("KP", dataOnly.getData().get("type"));
        // Calling onMessageReceived directly skips the service's intent handling and runs only the
        // message handler.
        service.onMessageReceived(dataOnly);
        // Exactly one notification is expected, so the handler posts once per message.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(KpMainModify.class.getName(), tapOf(shadowOf(notifications).getNotification(0)).getComponent().getClassName());
    }
}
