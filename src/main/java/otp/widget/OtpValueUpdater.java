/*
 * Animation listener that stores each animated Float in the slot of the edit text's array d chosen
 * by index, then invalidates the view so it redraws. The animator must produce Floats, and index
 * must lie within d.
 */
package otp.widget;

import android.animation.ValueAnimator;

import easypay.appinvoke.widget.OtpEditText;

public final class OtpValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final OtpEditText editText;

    public OtpValueUpdater(OtpEditText editText, int i) {
        this.editText = editText;
        this.index = i;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        OtpEditText editText = this.editText;
        editText.d[this.index] = Float.valueOf(floatValue);
        editText.invalidate();
    }
}
