/*
 * Runs the card confirmation step directly, without PaymentGateway. cardScreen builds
 * CreditCardDetails with an order, optionally fills the card widget's three fields, and sets the
 * client secret. confirm() runs the kind-6 action on the test thread, then drains the main looper
 * so the finish and the result are recorded before the asserts. Stripe's test answer is a static
 * switch: each test sets it, and the @After method resets it to unpaid so a paid answer cannot
 * carry over.
 */
package parts.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.tasks.ActionRunnable;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.order.CreditCardDetails;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardMultilineWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ui.callbacks.ResultObserver;

/**
 * The card payment: PaymentGateway starts CreditCardDetails with the order ("data"); once the
 * backend's client secret is in paymentKey, ResultObserver posts ActionRunnable kind 6, which
 * confirms the card with Stripe and hands PaymentGateway RESULT_OK with the PaymentIntent id, or
 * RESULT_CANCELED. The Stripe stand-in answers unpaid unless the test says paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CardPaymentTest {

    @After
    public void unpaid() {
        // The switch is static, so it is reset after every test, passed or failed.
        Stripe.answerPaidForTest(false);
    }

    private CreditCardDetails cardScreen(boolean fillCard) {
        // A minimal order JSON under "data", the extra the screen is started with.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreditCardDetails.class)
                .putExtra("data", "{\"name\":\"Asha\"}");
        ActivityController<CreditCardDetails> controller = Robolectric.buildActivity(CreditCardDetails.class, intent).setup();
        CreditCardDetails details = controller.get();
        if (fillCard) {
            // The widget's children 0, 1 and 2 are filled as card number, expiry and CVC, in that
            // order.
            CardMultilineWidget card = details.findViewById(R.id.validate);
            ((EditText) card.getChildAt(0)).setText("4242424242424242");
            ((EditText) card.getChildAt(1)).setText("12/30");
            ((EditText) card.getChildAt(2)).setText("123");
        }
        // Set after setup(); the paid test expects "pi_123", the part of this secret before
        // "_secret".
        details.paymentKey = "pi_123_secret_abc";
        return details;
    }

    private static void confirm(CreditCardDetails details) {
        // The action runs on the test thread, and idle() then runs whatever it posted to the main
        // looper.
        new ActionRunnable(new ResultObserver(details, 0), 6).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void declinedCardGoesBackCancelled() {
        CreditCardDetails details = cardScreen(true);
        confirm(details);
        ShadowActivity shadow = shadowOf(details);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // A declined card still returns a result intent, with "please_try_after_sometime" under
        // transaction_id in place of an id.
        assertEquals("please_try_after_sometime", shadow.getResultIntent().getStringExtra("transaction_id"));
    }

    @Test
    public void paidCardGoesBackWithThePaymentIntent() {
        Stripe.answerPaidForTest(true);
        CreditCardDetails details = cardScreen(true);
        confirm(details);
        ShadowActivity shadow = shadowOf(details);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("pi_123", shadow.getResultIntent().getStringExtra("transaction_id"));
    }

    @Test
    public void emptyCardIsRefusedWithoutAskingStripe() {
        // Stripe would answer paid here, so a cancelled result shows the empty card was refused
        // before Stripe was asked. The message comes under transaction_data, not transaction_id.
        Stripe.answerPaidForTest(true);
        CreditCardDetails details = cardScreen(false);
        confirm(details);
        ShadowActivity shadow = shadowOf(details);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("please_try_after_sometime", shadow.getResultIntent().getStringExtra("transaction_data"));
    }
}
