/*
 * Replays one of two toast composables with a captured text and duration when invoked with a
 * Composer and an int.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sellara.calrolix.newFlow.dashboard.components.ToastBannerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastBannerLambda implements Function2 {
    public final /* synthetic */ int flags;
    public final /* synthetic */ int variant;
    public final /* synthetic */ String text;
    public final /* synthetic */ long duration;

    /**
     * Parameters arrive in a different order from the fields: flags, variant, duration, then text.
     */
    public /* synthetic */ ToastBannerLambda(int initialFlags, int variant, long duration, String text) {
        this.variant = variant;
        this.text = text;
        this.duration = duration;
        this.flags = initialFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (variant) {
            case 0: // ToastComposables.c
                Composer composer1 = (Composer) composer;
                ((Number) flags).intValue();
                // Only this branch ignores the incoming int and sets bit 0 of the captured mask,
                // so 8 becomes 9 before updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ToastComposables.c(this.text, this.duration, composer1, changed);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, forwarding the incoming int as changed and
            // returning the target's result.
            default: // ToastBannerKt.updateBlinkingText
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) flags).intValue();
                return ToastBannerKt.updateBlinkingText(this.text, this.duration, this.flags, composer2, changed2);
        }
    }
}
