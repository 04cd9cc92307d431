/*
 * Animation listener for an OtpEditText whose action is chosen by mode, fixed at construction.
 * Mode 0 reads a Float, sets it as the text size of field f and invalidates the view. Any other
 * mode reads an Integer and sets it as f's alpha, so the animator's value type must match the
 * mode.
 */
package otp.widget;

import android.animation.ValueAnimator;

import easypay.appinvoke.widget.OtpEditText;

public final class OtpAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final OtpEditText editText;

    public OtpAnimationUpdater(OtpEditText otpEditText, int i) {
        this.mode = i;
        this.editText = otpEditText;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                OtpEditText otpEditText = this.editText;
                otpEditText.f.setTextSize(animatedValue);
                otpEditText.invalidate();
                return;
            default:
                this.editText.f.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
