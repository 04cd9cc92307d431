package parts.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabMainModify;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.view.activity.BlogsForYou;
import com.sellara.calrolix.view.activity.BlogsItemDetails;
import com.sellara.calrolix.view.activity.DashBoardOfferWebView;
import com.sellara.calrolix.view.activity.LandingPageOne;
import com.sellara.calrolix.view.activity.NotificationWebViewOpen;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfDetails;
import com.sellara.calrolix.view.mantraPage.MantraModify;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

import start.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** What the push and link tests share: the app's state, a push as FCM delivers it, Splash's next screen. */
public final class Push {
    private Push() {
    }

    /**
     * The screen each push type opens, the same in MyFirebaseMessagingService and in Splash's switch
     * over a tapped notification's extras (TEST_URL leaves the app for the browser).
     */
    static final Map<String, Class<? extends Activity>> PUSH_SCREENS = new LinkedHashMap<>();

    static {
        PUSH_SCREENS.put("HOME", HomePage.class);
        PUSH_SCREENS.put("VEDIC_ASTRO", AllScreenModify.class);
        PUSH_SCREENS.put("PANCHANG", NewPanchang.class);
        PUSH_SCREENS.put("DAILY_PRE", DailyPredictionMainModify.class);
        PUSH_SCREENS.put("ELEMENT", ElementActivity.class);
        PUSH_SCREENS.put("CALCULATOR", Calculators.class);
        PUSH_SCREENS.put("CALROLIX_REPORT", ReportsActivityModify.class);
        PUSH_SCREENS.put("VARSHPHAL", VarshphalActivityModify.class);
        PUSH_SCREENS.put("LALKITAB", LalKitabMainModify.class);
        PUSH_SCREENS.put("KP", KpMainModify.class);
        PUSH_SCREENS.put("CHAT", HomePage.class);
        PUSH_SCREENS.put("SHOP", ShopActivity.class);
        PUSH_SCREENS.put("ASK_REPORT", AskAstro.class);
        PUSH_SCREENS.put("LIVE_STREAM", YoutubeStream.class);
        PUSH_SCREENS.put("BLOG_PAGE", BlogsForYou.class);
        PUSH_SCREENS.put("BLOG_DETAIL", BlogsItemDetails.class);
        PUSH_SCREENS.put("CALROLIX_PDF_REPORT", PremiumPdfDetails.class);
        PUSH_SCREENS.put("NUMERO", NumerologyMainModify.class);
        PUSH_SCREENS.put("MANTRA", MantraModify.class);
        PUSH_SCREENS.put("DASH_URL", DashBoardOfferWebView.class);
        PUSH_SCREENS.put("CHAKRAS", PersonalizedActivity.class);
        PUSH_SCREENS.put("ISHT_DEV", IshtDevActivity.class);
        PUSH_SCREENS.put("CONSTITUTION", VataPittaKaphaActivity.class);
        PUSH_SCREENS.put("ABOUT", About.class);
        PUSH_SCREENS.put("WEB_VIEW", NotificationWebViewOpen.class);
        PUSH_SCREENS.put("STORY", FireBaseStoryActivity.class);
        PUSH_SCREENS.put("REPORTS", LandingPageOne.class);
    }

    /** A returning user (language chosen) with profile 7 active, as the profile screens save it. */
    public static void returningUser(Context context, boolean withProfile) {
        context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_TIME_USER", false).commit();
        if (withProfile) {
            context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putInt("ACTIVE_PROFILE_ID", 7)
                    .putString("ACTIVE_PROFIL", "{\"id\":7,\"name\":\"Asha\",\"gender\":\"female\",\"birth_date\":14,"
                            + "\"birth_month\":8,\"birth_year\":1990,\"birth_hour\":6,\"birth_min\":30,\"birth_lat\":\"26.91\","
                            + "\"birth_lon\":\"75.78\",\"birth_place\":\"Jaipur\",\"birth_tzone\":\"5.5\"}")
                    .commit();
        }
    }

    /**
     * A push as FCM hands it to the app: the start intent of the service the manifest names for
     * MESSAGING_EVENT, action RECEIVE, the message's entries as extras (gcm.n.* for its notification
     * part when title is not null).
     */
    static Intent push(Context context, String title, String... data) {
        Intent find = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(find, 0);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClassName(context, service.serviceInfo.name)
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:1");
        if (title != null) {
            push.putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", "Tap to open");
        }
        for (int i = 0; i + 1 < data.length; i += 2) {
            push.putExtra(data[i], data[i + 1]);
        }
        return push;
    }

    /** What FCM's own notification opens when tapped: the launcher screen with the data as extras. */
    static Intent tapped(String... data) {
        Intent intent = AppRun.launcherIntent();
        for (int i = 0; i + 1 < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        return intent;
    }

    /** A link as a browser or another app opens it: the VIEW intent the manifest hands to Splash. */
    static Intent link(Context context, String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo screen = context.getPackageManager().resolveActivity(view, 0);
        if (screen == null || !Splash.class.getName().equals(screen.activityInfo.name)) {
            throw new AssertionError("the link does not open Splash: " + uri);
        }
        return view.setClassName(context, screen.activityInfo.name);
    }

    /** Starts Splash with the intent and returns the screen it opens next, or null if it opens none. */
    static Intent splashOpens(Intent intent) {
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }
}
