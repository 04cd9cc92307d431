/*
 * Intercepts the back key on the captcha challenge. If the session is dismissible or the config
 * allows dismissing on back, it reports a CHALLENGE_CLOSED failure to the session's error handler.
 * Otherwise it consumes the press so the challenge stays open.
 */
package app.stripe.hcaptcha;

import static java.util.Objects.nonNull;

import android.view.KeyEvent;
import android.view.View;

import app.async.ErrorHandler;
import app.calrolix.serializers.CaptchaConfig;

public final class BackKeyListener implements View.OnKeyListener {

    public final ChallengeDialog session;
    public final CaptchaConfig config;

    public BackKeyListener(ChallengeDialog session, CaptchaConfig config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b;
        b = false;
        // Back key pressed down: either report the closed challenge or swallow the press
        if (keyCode == 4 && event.getAction() == 0) {
            if (session.dismissible || config.dismissOnBack) {
                ErrorHandler handler = session.errorHandler;
                // With no error handler, false is returned and the press is left unconsumed.
                if (nonNull(handler)) {
                    CaptchaFailure error = new CaptchaFailure(CaptchaErrorCode.CHALLENGE_CLOSED);
                    b = handler.handle(error);
                }
            } else
                b = true;
        }
        return b;
    }
}
