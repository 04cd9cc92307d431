/*
 * Wraps a zero-argument callback so it can be handed on wherever a Function0 that returns Unit is
 * expected.
 */
package app.pdf.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionRunner implements Function0 {
    public final int kind;
    public final Function0 callback;
    
    public FunctionRunner(final Function0 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke() {
        // All four branches do the same thing. Each calls the callback exactly once, drops its
        // return value and returns Unit, so kind does not change the outcome. An exception from
        // the callback propagates to the caller.
        switch (kind) {
            case 2: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
