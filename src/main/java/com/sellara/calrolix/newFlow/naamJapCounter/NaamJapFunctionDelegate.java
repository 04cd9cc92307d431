package com.sellara.calrolix.newFlow.naamJapCounter;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one Function0: the click lambdas of NaamJap's buttons (kinds 0 to 3) and of NaamJapKt's
 * (4 and above). Every kind only calls the wrapped function.
 */
public final class NaamJapFunctionDelegate implements Function0 {
    public final int kind;
    public final Function0 function;

    public NaamJapFunctionDelegate(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        return this.function.invoke();
    }
}
