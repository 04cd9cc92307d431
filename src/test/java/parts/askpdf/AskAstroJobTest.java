/*
 * Robolectric tests of the paid-question flow against the backend supplied by BackendRule. Each
 * test runs with the JVM default time zone set to Asia/Kolkata. Afterwards, restore puts back the
 * earlier zone, closes the product database and resets the paid switch, so no state carries into
 * the next test. confirmIntent builds the extras the plan dialog's confirmation would send, and
 * checkout drives ConfirmNCoupon and PaymentMode through to the gateway. The first test reaches
 * checkout through the UI, the third goes straight to it, and the second stops before anything is
 * confirmed.
 */
package parts.askpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static parts.askpdf.AskPdfFixtures.await;
import static parts.askpdf.AskPdfFixtures.follow;
import static parts.askpdf.AskPdfFixtures.statusDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.dialog.SyncOptionsDialog;
import app.order.OrderStatusDialog;
import app.profile.AskedQuestion;
import app.ui.flow.ProfileAskFragment;

import backend.BackendRule;

import com.paytm.pgsdk.TransactionManager;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.askastro.AskedQuestionView;
import com.sellara.calrolix.askastro.ConfirmNCoupon;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.PlanDialogFragment;
import com.sellara.calrolix.view.order.PaymentGateway;
import com.sellara.calrolix.view.order.PaymentMode;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A paid question. AskAstro (as the menu and ProfileSyncObserver start it) loads the prices
 * from price.php; the ask dialog takes the language, the plan dialog the questions, ConfirmNCoupon
 * the contact, then PaymentMode and PaymentGateway (orderfor ASK_ASTRO, Paytm in India). The
 * stand-in Paytm answers cancelled, so the question is kept unpaid in askastro_new, listed, and
 * offered for payment again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AskAstroJobTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh rule.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The default TimeZone is global to the JVM, so the zone found before the test is kept here
     * for restore to put back.
     */
    private TimeZone zone;

    @Before
    public void india() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        AskPdfFixtures.closeProductDatabase();
        // Resets the switch the third test sets to true, so later tests again reach the unpaid
        // outcome.
        TransactionManager.answerPaidForTest(false);
    }

    /**
     * Only the third test uses this. Its price 499, one question and lang english match what the
     * first test's UI flow is asserted to produce.
     */
    static Intent confirmIntent() throws Exception {
        // What ProfileAskFragment.startConfirmation sends after the plan dialog.
        JSONObject questions = new JSONObject().put("SPID-0", "Career").put("QUESTION-0", "When will I change my job");
        return new Intent(ApplicationProvider.getApplicationContext(), ConfirmNCoupon.class)
                .putExtra("profileData", new JSONObject().put("name", "Asha Rao").put("dob", "12-4-1990")
                        .put("tob", "6 : 30").put("place", "Pune").put("gender", "female").toString())
                .putExtra("CATJSON", questions.toString()).putExtra("price", "499").putExtra("qN", 1).putExtra("lang", "english");
    }

    /** ConfirmNCoupon -> PaymentMode -> Paytm: the gateway screen, waiting for its outcome. */
    static PaymentGateway checkout(Intent confirmIntent) throws Exception {
        ConfirmNCoupon confirm = Robolectric.buildActivity(ConfirmNCoupon.class, confirmIntent).setup().get();
        confirm.emailInput.setText("asha@mail.example");
        confirm.phoneInput.setText("9876543210");
        confirm.findViewById(R.id.confirm_proceed).performClick();
        // ConfirmNCoupon must finish with RESULT_OK once proceed is clicked with both fields
        // filled; otherwise the test stops here.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        PaymentMode mode = follow(confirm, PaymentMode.class);
        // The secondary button is the choice that must lead to PaymentGateway, which the next line
        // expects.
        mode.binding.secondaryButton.performClick();
        return follow(mode, PaymentGateway.class);
    }

    @Test
    public void anAskedQuestionEndsUnpaidIsKeptAndIsOfferedForPaymentAgain() throws Exception {
        AskAstro askAstro = Robolectric.buildActivity(AskAstro.class).setup().get();
        Context app = ApplicationProvider.getApplicationContext();
        // The price has loaded once preference oneq reads 499, the same value the started intent's
        // price extra is later compared against.
        await(() -> "499".equals(app.getSharedPreferences("APP_PREFERENCES", 0).getString("oneq", null)));
        assertEquals(2, askAstro.viewPager.getAdapter().getCount());

        // The profile list hands the tapped profile on; the ask dialog takes the language, the
        // plan dialog the question, and ProfileAskFragment starts ConfirmNCoupon.
        ProfileAskFragment ask = (ProfileAskFragment) askAstro.getSupportFragmentManager().getFragments().get(0);
        // Called directly in place of a tap on the profile list. The ask dialog is then expected
        // under the tag language_dialog_fragment.
        ask.onProfileSelected(new Profile(1, null, "Asha Rao", "female", 12, 4, 1990, 6, 30, 0,
                "18.52", "73.85", "Pune", "5.5", 1, "PERSONAL", null, null));
        await(() -> ask.getChildFragmentManager().findFragmentByTag("language_dialog_fragment") instanceof SyncOptionsDialog);
        View languages = ask.getChildFragmentManager().findFragmentByTag("language_dialog_fragment").getView();
        // These two clicks open the choice and pick a value; the started intent must later carry
        // lang english.
        languages.findViewById(R.id.arrowView).performClick();
        languages.findViewById(R.id.valueText).performClick();
        await(() -> ask.languageDialog != null && ask.languageDialog.isAdded());
        PlanDialogFragment plans = ask.languageDialog;
        ((EditText) ((LinearLayout) plans.binding.detailView).getChildAt(0).findViewById(R.id.question_text))
                .setText("When will I change my job");
        ((View) plans.binding.actionView).performClick();
        // The intent AskAstro started after the plan dialog's action. The second test shows it is
        // null when the question is rejected.
        Intent confirmIntent = shadowOf(askAstro).getNextStartedActivity();
        assertEquals(ConfirmNCoupon.class.getName(), confirmIntent.getComponent().getClassName());
        assertEquals("499", confirmIntent.getStringExtra("price"));
        assertEquals("english", confirmIntent.getStringExtra("lang"));

        PaymentGateway gateway = checkout(confirmIntent);
        OrderStatusDialog status = statusDialog(gateway);
        // pstatus failure is the unpaid outcome whose stored record is checked next.
        assertEquals("failure", status.orderData.getString("pstatus"));

        SyncDatabase db = new SyncDatabase(app);
        db.openReadable();
        ArrayList<AskedQuestion> kept = db.getAllQuestions();
        // Exactly one row: the failed payment must neither drop the question nor store it twice.
        // amount and nQuestion follow the intent's price 499 and single question.
        assertEquals(1, kept.size());
        AskedQuestion question = kept.get(0);
        assertEquals("Unpaid", question.status);
        assertEquals(499, question.amount);
        assertEquals(1, question.nQuestion);

        // Opening the stored question by its id must offer payment again: the unpaid button is
        // visible and the UnpaidDialog fragment is already added.
        AskedQuestionView view = Robolectric.buildActivity(AskedQuestionView.class,
                new Intent(app, AskedQuestionView.class).putExtra("qID", question.id)).setup().get();
        assertEquals(View.VISIBLE, view.unpaidButton.getVisibility());
        assertNotNull(view.getSupportFragmentManager().findFragmentByTag("UnpaidDialog"));
        assertEquals(2, ((LinearLayout) view.answersContainer).getChildCount());
    }

    @Test
    public void anEmptyQuestionIsRejectedAndNothingIsConfirmed() throws Exception {
        AskAstro askAstro = Robolectric.buildActivity(AskAstro.class).setup().get();
        Context app = ApplicationProvider.getApplicationContext();
        // Waits for both the pager adapter and a stored price before driving the fragment.
        await(() -> askAstro.pagerAdapter != null
                && app.getSharedPreferences("APP_PREFERENCES", 0).getString("oneq", null) != null);
        ProfileAskFragment ask = (ProfileAskFragment) askAstro.getSupportFragmentManager().getFragments().get(0);
        // Option 0 reaches the plan dialog without a profile being picked first.
        ask.onOptionSelected(0);
        await(() -> ask.languageDialog != null && ask.languageDialog.isAdded());
        PlanDialogFragment plans = ask.languageDialog;

        ((View) plans.binding.actionView).performClick();

        // With the first question left empty, the action click must set an error on that field and
        // start no activity.
        EditText first = ((LinearLayout) plans.binding.detailView).getChildAt(0).findViewById(R.id.question_text);
        assertNotNull(first.getError());
        assertNull(shadowOf(askAstro).getNextStartedActivity());
    }

    @Test
    public void aPaymentTheTestMarksPaidLeavesTheQuestionWaitingForItsAnswer() throws Exception {
        // Switches the payment outcome to paid for this test only; restore sets it back.
        TransactionManager.answerPaidForTest(true);
        PaymentGateway gateway = checkout(confirmIntent());
        OrderStatusDialog status = statusDialog(gateway);
        assertEquals("Success", status.orderData.getString("pstatus"));

        SyncDatabase db = new SyncDatabase(ApplicationProvider.getApplicationContext());
        db.openReadable();
        AskedQuestion question = db.getAllQuestions().get(0);
        // A paid question is stored as Pending with payment Paid and a positive serverId, unlike
        // the Unpaid status in the first test.
        assertEquals("Pending", question.status);
        assertEquals("Paid", question.payment);
        assertTrue(question.serverId > 0);
    }
}
