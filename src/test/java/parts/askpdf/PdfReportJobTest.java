/*
 * Robolectric tests for the non-English PDF landing and its payment path, run under UTC so the app
 * takes its path outside India. The main test builds CommonPdfLandingModifyActivity for PHPDF and
 * waits on its PdfOrderFragment until the price and the rating have arrived. It then feeds the
 * fragment's chart and language callbacks, fills PdfScreenModify and follows PaymentMode to
 * PaymentGateway. From there it picks PayPal's started activity out of the recorded starts and
 * hands back a cancelled result. Other tests page through the sample pager, check the form's email
 * refusal, and build SuccessActivity for both results.
 */
package parts.askpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static parts.askpdf.AskPdfFixtures.await;
import static parts.askpdf.AskPdfFixtures.follow;
import static parts.askpdf.AskPdfFixtures.statusDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.order.OrderStatusDialog;

import backend.BackendRule;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.sellara.calrolix.NewPremiumLanding.SuccessActivity;
import com.sellara.calrolix.R;
import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.view.CommonPdfLandingModifyActivity;
import com.sellara.calrolix.view.PdfOrderFragment;
import com.sellara.calrolix.view.order.PaymentGateway;
import com.sellara.calrolix.view.order.PaymentMode;

import java.util.HashMap;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older PDF reports. The landing (CommonPdfLandingModifyActivity, as CalrolixAppHelper
 * starts it for a non-English language) shows the price from price.php and the rating from
 * ratings.php; the order's details (PdfScreenModify, with what the landing's dialogs gathered) go
 * to PaymentMode and PaymentGateway (PREMIUM_PDF, PayPal outside India). PayPal comes back
 * cancelled, so the order ends on the failure status.
 */
@RunWith(RobolectricTestRunner.class)
// PayPal's PayPalConfiguration loads card.io's CardIOActivity, whose class file (version 51) has no
// stack map frames: instrumenting it has the sandbox compute them, else the JVM refuses to verify it.
@Config(sdk = 35, instrumentedPackages = "io.card.payment")
public class PdfReportJobTest {
    /**
     * Answers the price, rating and order requests that the landing and the gateway make.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private TimeZone zone;

    @Before
    public void abroad() {
        zone = TimeZone.getDefault();
        // UTC puts the test outside India, and the assertions expect a dollar price and PayPal
        // under it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // PaymentGateway leaves the product database open in a static field, so it is closed for
        // the next test.
        AskPdfFixtures.closeProductDatabase();
    }

    @Test
    public void aHoroscopeReportShowsPriceAndRatingAndItsCancelledPaymentEndsUnpaid() throws Exception {
        CommonPdfLandingModifyActivity landing = Robolectric.buildActivity(CommonPdfLandingModifyActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CommonPdfLandingModifyActivity.class)
                        .putExtra("LANDING_FOR", "PHPDF")).setup().get();
        // The landing's first fragment is the order fragment that holds the price, the rating and
        // the sample pager.
        PdfOrderFragment order = (PdfOrderFragment) landing.getSupportFragmentManager().getFragments().get(0);
        // pdfEnabled and a rating above zero come from separate responses, so the wait covers
        // both.
        await(() -> order.pdfEnabled && order.binding.ratingBar.getRating() > 0);
        assertEquals("$9.9", order.binding.priceText.getText().toString());
        // The rating is compared with a 0.01 tolerance because it is a float.
        assertEquals(4.7f, order.binding.ratingBar.getRating(), 0.01f);

        // The landing's chart and language dialogs end in PdfScreenModify with what they gathered.
        order.onChartTypeSelected(0);
        // Option 0 ends the language step, and the landing starts the form with the gathered data.
        order.onOptionSelected(0);
        PdfScreenModify form = follow(landing, PdfScreenModify.class);
        assertEquals("PREMIUM_PDF", form.orderFor);
        form.nameInput.setText("Asha Rao");
        form.dobInput.setText("12-04-1990");
        form.tobInput.setText("06:30");
        form.placeInput.setText("Pune");
        form.emailInput.setText("asha@mail.example");
        form.phoneInput.setText("9876543210");
        form.findViewById(R.id.pdf_form_proceed).performClick();

        PaymentMode mode = follow(form, PaymentMode.class);
        mode.binding.secondaryButton.performClick();
        PaymentGateway gateway = follow(mode, PaymentGateway.class);
        ShadowActivity.IntentForResult paypal = null;
        // Polls 200 rounds of 25 ms. Each call takes the next recorded start, so starts that are
        // not PayPal's are thrown away until PaymentActivity's appears.
        for (int i = 0; i < 200 && paypal == null; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            paypal = shadowOf(gateway).getNextStartedActivityForResult();
            // The list holds every start of the test (the form, the modes, the gateway) before PayPal's.
            if (paypal != null && !PaymentActivity.class.getName().equals(paypal.intent.getComponent().getClassName())) {
                paypal = null;
            }
        }
        assertNotNull(paypal);
        assertEquals(PaymentActivity.class.getName(), paypal.intent.getComponent().getClassName());
        // A cancel with no data stands for the buyer backing out of PayPal, and the gateway
        // answers it with the failure status.
        shadowOf(gateway).receiveResult(paypal.intent, Activity.RESULT_CANCELED, null);

        OrderStatusDialog status = statusDialog(gateway);
        assertEquals("failure", status.orderData.getString("pstatus"));
        assertEquals("PREMIUM_PDF", status.orderData.getString("orderfor"));
    }

    @Test
    public void theNextArrowLeadsThroughEverySamplePageToTheLast() throws Exception {
        CommonPdfLandingModifyActivity landing = Robolectric.buildActivity(CommonPdfLandingModifyActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CommonPdfLandingModifyActivity.class)
                        .putExtra("LANDING_FOR", "PHPDF")).setup().get();
        PdfOrderFragment order = (PdfOrderFragment) landing.getSupportFragmentManager().getFragments().get(0);
        await(() -> order.pdfEnabled && order.binding.ratingBar.getRating() > 0);
        // The last index is the page count minus one. The loop walks the pages from 1 to last − 1
        // with the arrow still shown; with 4 pages it checks pages 1 and 2, and the final tap
        // reaches page 3. With 2 pages the loop does not run.
        int last = order.binding.samplePager.getAdapter().getCount() - 1;
        for (int page = 1; page < last; page++) {
            order.binding.nextButton.performClick();
            assertEquals(page, order.binding.samplePager.getCurrentItem());
            assertEquals(View.VISIBLE, order.binding.nextButton.getVisibility());
        }
        order.binding.nextButton.performClick();
        assertEquals(last, order.binding.samplePager.getCurrentItem());
        // On the last page the arrow is INVISIBLE, so it keeps its space but can no longer be
        // seen.
        assertEquals(View.INVISIBLE, order.binding.nextButton.getVisibility());
    }

    @Test
    public void aFormWithoutAWellFormedEmailIsNotSent() {
        // Only the price is supplied, which is enough for the form to open.
        HashMap<String, String> data = new HashMap<>();
        data.put("price", "650");
        PdfScreenModify form = Robolectric.buildActivity(PdfScreenModify.class,
                new Intent(ApplicationProvider.getApplicationContext(), PdfScreenModify.class)
                        .putExtra("orderFor", "PREMIUM_PDF").putExtra("LANDING_FOR", "PHPDF").putExtra("data", data)).setup().get();
        form.nameInput.setText("Asha Rao");
        form.dobInput.setText("12-04-1990");
        form.tobInput.setText("06:30");
        form.placeInput.setText("Pune");
        form.phoneInput.setText("9876543210");
        // The address has no @, and the other fields are valid, so the email check is the only one
        // that fails.
        form.emailInput.setText("asha.mail.example");
        form.findViewById(R.id.pdf_form_proceed).performClick();

        // The refusal sets an error on the email field and starts no activity.
        assertNotNull(form.emailInput.getError());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aPaidResultShowsTheSuccessScreenAndAFailedOneOffersRetry() {
        // The boolean status extra chooses between the success message and the failed title.
        SuccessActivity paid = Robolectric.buildActivity(SuccessActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SuccessActivity.class).putExtra("status", true)).setup().get();
        assertEquals(paid.getString(R.string.payment_status_success), paid.messageView.getText().toString());
        SuccessActivity failed = Robolectric.buildActivity(SuccessActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SuccessActivity.class).putExtra("status", false)).setup().get();
        assertTrue(failed.titleView.getText().toString().equals(failed.getString(R.string.payment_type_failed)));
    }
}
