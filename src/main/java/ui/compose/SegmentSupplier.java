/*
 * Returns the transition's current segment on each invoke, so callers read it lazily rather than
 * at construction.
 */
package ui.compose;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class SegmentSupplier implements Function0 {
   public final Transition transition;
    public SegmentSupplier (Transition transition) {
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return transition.getSegment();
    }
}
