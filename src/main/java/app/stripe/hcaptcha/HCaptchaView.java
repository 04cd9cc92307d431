/*
 * Contract for a captcha view that takes success, failure, open and load callbacks, can be
 * attached to an activity, and can be reset.
 */
package app.stripe.hcaptcha;

import androidx.fragment.app.FragmentActivity;

import app.stripe.hcaptcha.callbacks.FailureListener;
import app.stripe.hcaptcha.callbacks.LoadListener;
import app.stripe.hcaptcha.callbacks.OpenListener;
import app.stripe.hcaptcha.callbacks.SuccessListener;

public interface HCaptchaView extends SuccessListener, FailureListener, OpenListener, LoadListener {
    void attach(FragmentActivity activity);

    void reset();
}
