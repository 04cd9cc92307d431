/*
 * Robolectric tests that drive the older PDF orders from the English landing to the payment
 * status, with India's time zone set before each test and the previous zone restored after it.
 * Private helpers build on one another in order: twoProfiles saves two people, landing opens
 * LandingPageOne for a plan number, matchingScreen follows its buy button and picks the partner,
 * and orderStep puts the order fragment on top. Each helper waits for its screen or dialog through
 * settle, which pumps the main looper until a condition holds. The tests then follow each started
 * activity and assert on the order data, the toasts and the analytics table.
 */
package parts.askpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static parts.askpdf.AskPdfFixtures.follow;
import static parts.askpdf.AskPdfFixtures.statusDialog;

import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import app.analytics.AnalyticsDbHelper;
import app.bitmap.CalrolixAppHelper;
import app.dialog.SyncOptionsDialog;
import app.matching.CouponPaymentFragment;
import app.matching.MatchingFragment;
import app.order.OrderStatusDialog;
import app.profile.ItemProfile;
import app.report.dialog.ReportRangeDialogFragment;
import app.ui.sheet.OptionsSheetFragment;

import backend.Backend;
import backend.BackendRule;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.paytm.pgsdk.TransactionManager;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.MatchingPDFScreen;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.activity.LandingPageOne;
import com.sellara.calrolix.view.order.PaymentGateway;
import com.sellara.calrolix.view.order.PaymentMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older PDF reports through the English landing (CalrolixAppHelper.openLandingPage starts LandingPageOne when
 * the language is "en"): the varshphal report's price, the profile chosen in the profile list (as
 * ProfileClickListener hands it on), its year range, chart style and language, then the order form,
 * the payment modes and Paytm, which answers unpaid. The matching report (LandingPageOne's buy
 * button for LOVEPDF) goes through MatchingPDFScreen: the two people, then the order fragment; a
 * payment the test marks paid ends on the success status and the tap is counted in
 * analyticsdatabase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LegacyPdfJobTest {
    /**
     * The backend this rule runs answers the app's requests, and Backend.requests() later returns
     * a JSON array of what was sent, each element with a body field.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Holds the JVM default zone from before india(), so that restore can put it back and later
     * test classes do not inherit Kolkata.
     */
    private TimeZone zone;

    @Before
    public void india() {
        zone = TimeZone.getDefault();
        // The tests here expect rupee prices and Paytm under this zone, while PdfReportJobTest
        // sets UTC and expects PayPal and dollars.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // PaymentGateway keeps the product database in a static field, so it is closed here and
        // the next test opens its own.
        AskPdfFixtures.closeProductDatabase();
        // Turns the paid answer off after every test, so a test that turned it on does not leak
        // into the next one.
        TransactionManager.answerPaidForTest(false);
    }

    /**
     * Runs at most 240 rounds of 25 ms, about 6 s. Each round sleeps in real time so background
     * threads can finish, then moves the main looper's clock forward by 25 ms, so delayed posts
     * run too and not only the tasks already due. The final assertion makes a timeout fail the
     * test.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until a fragment with this tag has been added, then returns it. The dialogs here are
     * shown by tag, so the tag is the only handle the test has on them.
     */
    private static Fragment shown(FragmentActivity host, String tag) throws InterruptedException {
        settle(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The English landing of a report (plan 2 varshphal, 3 matching) as CalrolixAppHelper opens it
     * from the screen the user is on, once its price is shown.
     */
    private static LandingPageOne landing(int plan) throws InterruptedException {
        // A bare FragmentActivity stands in for the screen the user is on, and it records the
        // intent that openLandingPage starts.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalrolixAppHelper.openLandingPage(from, plan, false);
        // follow fails unless the started intent names LandingPageOne, and it builds that activity
        // from the very same intent with its extras.
        LandingPageOne landing = follow(from, LandingPageOne.class);
        // priceText stays null until the landing has its price, so the assertions on it only run
        // after it has arrived.
        settle(() -> landing.priceText != null);
        return landing;
    }

    /** Two saved profiles, as the profile form keeps them. */
    private static void twoProfiles() {
        ArrayList<ItemProfile> profiles = new ArrayList<>();
        String[] names = {"Ravi Kumar", "Asha Rao"};
        // Index i sets the gender, 0 for the first person and 1 for the second, and gives birth
        // days 12 and 13 of the same month.
        for (int i = 0; i < 2; i++) {
            ItemProfile p = new ItemProfile();
            p.profileName = names[i];
            p.gender = i;
            p.day = 12 + i;
            p.month = 4;
            p.year = 1990;
            p.hour = 6;
            p.minute = 30;
            p.city = "Pune";
            p.latitude = 18.52;
            p.longitude = 73.85;
            p.timezone = 5.5;
            profiles.add(p);
        }
        // The profiles are written straight into SyncDatabase, which is where the profile list and
        // the matching spinners read them from.
        SyncDatabase db = new SyncDatabase(ApplicationProvider.getApplicationContext());
        db.openWritable();
        db.insertProfiles(profiles);
    }

    /** LandingPageOne (LOVEPDF) -> MatchingPDFScreen with the two saved people picked. */
    private static MatchingPDFScreen matchingScreen() throws InterruptedException {
        twoProfiles();
        LandingPageOne landing = landing(3);
        landing.binding.button.performClick();
        MatchingPDFScreen screen = follow(landing, MatchingPDFScreen.class);
        MatchingFragment matching = (MatchingFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.pdf_match_fragment_container);
        // Index 1 is the second saved profile. The selection listener runs through the looper, so
        // settle waits for partnerSelected to change.
        matching.partnerSpinner.setSelection(1);
        settle(() -> matching.partnerSelected == 1);
        return screen;
    }

    /** MatchingFragment's proceed (ClickRouter 18) puts the order step over it. */
    private static CouponPaymentFragment orderStep(MatchingPDFScreen screen) throws InterruptedException {
        screen.findViewById(R.id.matching_pdf_proceed).performClick();
        // The proceed puts CouponPaymentFragment into slide_menu_frame after a looper pass, so the
        // test polls the container until it holds that type.
        settle(() -> screen.getSupportFragmentManager().findFragmentById(R.id.slide_menu_frame) instanceof CouponPaymentFragment);
        return (CouponPaymentFragment) screen.getSupportFragmentManager().findFragmentById(R.id.slide_menu_frame);
    }

    @Test
    public void aVarshphalReportFromTheEnglishLandingEndsUnpaid() throws Exception {
        LandingPageOne landing = landing(2);
        // Plan 2 maps to the VYPDF landing, and the price text is checked before anything is
        // tapped.
        assertEquals("VYPDF", landing.landingFor);
        assertEquals("\u20b9 499/-", landing.priceText);

        landing.binding.button.performClick();
        assertNotNull(shown(landing, "profile_list_dialog_fragment"));
        // The profile list hands the tapped profile on (ProfileClickListener.onProfileClick).
        landing.onProfileSelected(new Profile(1, null, "Asha Rao", "female", 12, 4, 1990, 6, 30, 0,
                "18.52", "73.85", "Pune", "5.5", 1, "PERSONAL", null, null));
        // Picking a profile opens the year dialog. secondOption picks yearRanges[1], and the
        // vyyear assertion below checks that value.
        ReportRangeDialogFragment years = (ReportRangeDialogFragment) shown(landing, "v_year_dialog_fragment");
        years.binding.secondOption.performClick();
        OptionsSheetFragment charts = (OptionsSheetFragment) shown(landing, "chart_type_dialog_fragment");
        // lowerView is the chart choice that ends as NORTH_INDIAN in the form data.
        charts.binding.lowerView.performClick();
        SyncOptionsDialog languages = (SyncOptionsDialog) shown(landing, "language_dialog_fragment");
        // The arrow and then the value row pick the language that arrives as "en". The last choice
        // starts PdfScreenModify.
        languages.getView().findViewById(R.id.arrowView).performClick();
        languages.getView().findViewById(R.id.valueText).performClick();

        PdfScreenModify form = follow(landing, PdfScreenModify.class);
        assertEquals("VARSHPHAL_PDF", form.orderFor);
        // The month in the form comes from the chosen profile's month, 4, stored as a string.
        assertEquals("4", form.data.get("month"));
        assertEquals(years.yearRanges[1], form.data.get("vyyear"));
        assertEquals("NORTH_INDIAN", form.data.get("charttype"));
        assertEquals("en", form.data.get("lang"));
        // The price in the form data is the bare number, without the currency sign and suffix the
        // landing shows.
        assertEquals("499", form.data.get("price"));
        form.nameInput.setText("Asha Rao");
        form.dobInput.setText("12-04-1990");
        form.tobInput.setText("06:30");
        form.placeInput.setText("Pune");
        form.emailInput.setText("asha@mail.example");
        form.phoneInput.setText("9876543210");
        // All six fields are filled so that the form's checks pass and PaymentMode is started.
        form.findViewById(R.id.pdf_form_proceed).performClick();

        PaymentMode mode = follow(form, PaymentMode.class);
        mode.binding.secondaryButton.performClick();
        PaymentGateway gateway = follow(mode, PaymentGateway.class);
        // The paid answer is off in this test, so Paytm's reply leaves the status dialog with
        // pstatus "failure".
        OrderStatusDialog status = statusDialog(gateway);
        assertEquals("failure", status.orderData.getString("pstatus"));
        assertEquals("VARSHPHAL_PDF", status.orderData.getString("orderfor"));
    }

    @Test
    public void aMatchingReportTheTestMarksPaidSucceedsAndItsTapIsCounted() throws Exception {
        // Set before any screen is built, so the gateway reached later gets a paid answer.
        TransactionManager.answerPaidForTest(true);
        MatchingPDFScreen screen = matchingScreen();
        CouponPaymentFragment order = orderStep(screen);
        // The matching order step carries its own price, 251, as a string.
        assertEquals("251", order.price);
        order.emailField.setText("ravi@mail.example");
        order.phoneField.setText("9876543210");
        screen.findViewById(R.id.coupon_payment_proceed).performClick();

        PaymentMode mode = follow(screen, PaymentMode.class);
        // The first word of the first saved profile's name goes to m_first_name, and the first
        // word of the second goes to f_first_name.
        assertEquals("MATCHING_PDF", mode.response.getString("orderfor"));
        assertEquals("Ravi", mode.response.getString("m_first_name"));
        assertEquals("Asha", mode.response.getString("f_first_name"));
        mode.binding.secondaryButton.performClick();
        PaymentGateway gateway = follow(mode, PaymentGateway.class);
        OrderStatusDialog status = statusDialog(gateway);
        // A paid order reads "Success", capitalised, while an unpaid one reads lowercase
        // "failure".
        assertEquals("Success", status.orderData.getString("pstatus"));

        // Opens analyticsdatabase at version 1 and reads the value stored under the proceed tap's
        // key.
        Cursor row = new AnalyticsDbHelper(screen, "analyticsdatabase", null, 1).getReadableDatabase().query(
                "analytics", new String[]{"value"}, "keyname = ?", new String[]{"MATCHING CONFIRM AND PROCEED"},
                null, null, null);
        assertTrue(row.moveToFirst());
        // The count is kept as text, and "1" means the single proceed tap was recorded once.
        assertEquals("1", row.getString(0));
        row.close();
    }

    @Test
    public void unsubscribingTheBuyerSendsTheOrdersNameAndEmail() throws Exception {
        CouponPaymentFragment order = orderStep(matchingScreen());
        order.emailField.setText("ravi@mail.example");
        order.phoneField.setText("9876543210");
        order.getActivity().findViewById(R.id.coupon_payment_proceed).performClick();
        PaymentMode mode = follow(order.getActivity(), PaymentMode.class);
        mode.binding.secondaryButton.performClick();
        // unsubscribeSendy is static and takes the gateway that the payment mode started.
        PaymentGateway.unsubscribeSendy(follow(mode, PaymentGateway.class));

        // A one-element array lets the lambda below store the body it finds.
        String[] sent = {null};
        // Each round parses every recorded request again and keeps the last body that contains
        // UNSUBSCRIBE, because the request may still be in flight.
        settle(() -> {
            for (JsonElement r : JsonParser.parseString(Backend.requests()).getAsJsonArray()) {
                String body = r.getAsJsonObject().get("body").getAsString();
                if (body.contains("UNSUBSCRIBE")) sent[0] = body;
            }
            return sent[0] != null;
        });
        // The unsubscribe body must carry the buyer's first name and the email typed into the
        // order step.
        assertTrue(sent[0].contains("Ravi") && sent[0].contains("ravi@mail.example"));
    }

    @Test
    public void aMatchingOrderWithAMalformedEmailIsNotSent() throws Exception {
        MatchingPDFScreen screen = matchingScreen();
        CouponPaymentFragment order = orderStep(screen);
        // The address has no @, so the order step's email check refuses it.
        order.emailField.setText("ravi.mail.example");
        order.phoneField.setText("9876543210");
        screen.findViewById(R.id.coupon_payment_proceed).performClick();

        assertEquals(screen.getString(R.string.txt_validemaildata), ShadowToast.getTextOfLatestToast());
        // The refusal shows the string resource as a toast and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theSamePersonOnBothSidesIsRefused() throws Exception {
        twoProfiles();
        // The screen is built directly, with no partner picked, so proceed meets the same person
        // on both sides.
        MatchingPDFScreen screen = Robolectric.buildActivity(MatchingPDFScreen.class).setup().get();
        screen.findViewById(R.id.matching_pdf_proceed).performClick();
        assertEquals("Please select different profile", ShadowToast.getTextOfLatestToast());
        // After the looper runs, every fragment present is still a MatchingFragment, so no order
        // step was added.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            assertTrue(shown instanceof MatchingFragment);
        }
    }
}
