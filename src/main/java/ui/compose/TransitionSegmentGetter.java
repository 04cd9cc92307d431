/*
 * Returns the held transition's segment fresh on every invoke, reading the transition's state at
 * call time rather than at construction.
 */
package ui.compose;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter extends  Object implements Function0 {
   public final Transition transition;

    public TransitionSegmentGetter(Transition transition){
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
