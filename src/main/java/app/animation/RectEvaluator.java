/*
 * Interpolates between two Rect values for animations, writing every evaluate result into the one
 * Rect passed to the constructor.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator
implements TypeEvaluator {
    public final Rect rect;

    public RectEvaluator(Rect rect) {
        this.rect = rect;
    }

    // Writes the interpolated bounds into the shared rect and returns it
    @Override
    public final Object evaluate(float t, Object a, Object b) {
        Rect rectA = (Rect)a;
        Rect rectB = (Rect)b;
        // Each edge moves linearly from a to b and is truncated toward zero, e.g. left 10 to 50 at
        // t=0.3 gives 10+(int)12.0=22.
        this.rect.set(rectA.left + (int)((float)(rectB.left - rectA.left) * t), rectA.top + (int)((float)(rectB.top - rectA.top) * t), rectA.right + (int)((float)(rectB.right - rectA.right) * t), rectA.bottom + (int)((float)(rectB.bottom - rectA.bottom) * t));
        return this.rect;
    }
}
