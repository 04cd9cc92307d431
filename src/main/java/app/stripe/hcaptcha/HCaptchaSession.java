/*
 * Keeps a captcha session's presentation options and its current challenge view. resetSession
 * clears the success, failure and open listeners, then resets and drops any attached challenge.
 */
package app.stripe.hcaptcha;

import static java.util.Objects.nonNull;

import app.calrolix.serializers.PresentationOptions;
import app.stripe.hcaptcha.callbacks.CallbackHolder;

public final class HCaptchaSession extends CallbackHolder {

    public final PresentationOptions config;

    public HCaptchaView challenge;

    public HCaptchaSession(PresentationOptions presentationOptions) {
        config = presentationOptions;
    }

    public final void resetSession() {
        successListeners.clear();
        failureListeners.clear();
        openListeners.clear();
        HCaptchaView hCaptchaView;
        hCaptchaView = challenge;
        if (nonNull(hCaptchaView)) {
            hCaptchaView.reset();
            // Nulling the field means a repeated reset skips the view.
            challenge = null;
        }
    }
}
