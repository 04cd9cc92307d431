/*
 * Re-runs one of three progress-indicator composables with a saved stroke width, modifier, two
 * long colour values and two masks. The kind is fixed by which constructor was used, and the three
 * constructors differ only in parameter order. Kind 0 calls ProgressIndicatorContent.render, kind
 * 1 forwards to ProgressIndicatorKt.g and returns its result, and any other kind calls
 * IndicatorContent.render.
 */
package app.compose;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.indicator.IndicatorContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final int kind;
    public final float strokeWidth;
    public final Modifier modifier;
    /**
     * Passed to the target unchanged, like trackColor.
     */
    public final long color;
    public final long trackColor;
    public final int updateFlags;
    public final int updateFlags1;

    /**
     * Selects kind 1. The position of the float among the arguments is what tells the three
     * constructors apart.
     */
    public ProgressIndicatorLambda(float strokeWidth, Modifier modifier, long color, long trackColor, int updateFlags, int updateFlags1) {
        this.kind = 1;
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.updateFlags = updateFlags;
        this.updateFlags1 = updateFlags1;
    }

    /**
     * Selects kind 2.
     */
    public ProgressIndicatorLambda(Modifier modifier, long color, float strokeWidth, long trackColor, int updateFlags, int updateFlags1) {
        this.kind = 2;
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.updateFlags = updateFlags;
        this.updateFlags1 = updateFlags1;
    }

    /**
     * Selects kind 0.
     */
    public ProgressIndicatorLambda(Modifier modifier, long color, long trackColor, float strokeWidth, int updateFlags, int updateFlags1) {
        this.kind = 0;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.strokeWidth = strokeWidth;
        this.updateFlags = updateFlags;
        this.updateFlags1 = updateFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = this.modifier;
                float strokeWidth = this.strokeWidth;
                long color = this.color;
                long trackColor = this.trackColor;
                int updateFlags = this.updateFlags;
                int updateFlags1 = this.updateFlags1;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only unboxed, which rejects null. updateFlags gets bit 0
                // and becomes the changed mask, and updateFlags1 goes through as the defaults
                // mask.
                int changed = RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1);
                ProgressIndicatorContent.render(strokeWidth, modifier, color, trackColor, composer, changed, updateFlags1);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = this.modifier;
                float strokeWidth2 = this.strokeWidth;
                long color2 = this.color;
                long trackColor2 = this.trackColor;
                int updateFlags2 = this.updateFlags;
                int updateFlags12 = this.updateFlags1;
                Composer c = (Composer) obj;
                int i = (Integer) obj2;
                // Hands over the raw masks and the incoming int, and returns the call's result.
                return ProgressIndicatorKt.g(strokeWidth2, modifier2, color2, trackColor2, updateFlags2, updateFlags12, c, i);
            default:
                Modifier modifier3 = this.modifier;
                float strokeWidth3 = this.strokeWidth;
                long color3 = this.color;
                long trackColor3 = this.trackColor;
                int updateFlags3 = this.updateFlags;
                int updateFlags13 = this.updateFlags1;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The roles swap here: updateFlags1 gets bit 0 and goes last, while updateFlags is
                // passed before the composer, matching IndicatorContent.render's order.
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(updateFlags13 | 1);
                IndicatorContent.render(strokeWidth3, modifier3, color3, trackColor3, composer2, updateFlags3, changed3);
                return Unit.INSTANCE;
        }
    }
}
