package com.sellara.calrolix.newFlow.naamJapCounter;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one Function0 and hands it to the helper picked by kind. Kinds 0 to 3 go through NaamJap,
 * kind 4 through NaamJapKt, and anything above 4 reaches invokeAction.
 */
public final class NaamJapFunctionDelegate implements Function0 {
    public final int kind;
    public final Function0 function;

    public NaamJapFunctionDelegate(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NaamJap.invokeChangeNameClick(this.function);
            case 1:
                return NaamJap.invokeLandscapeCallback(this.function);
            case 2:
                return NaamJap.invokeDismissCallback(this.function);
            case 3:
                return NaamJap.invokeStatsClick(this.function);
            case 4:
                return NaamJapKt.invokeCallback(this.function);
            default:
                return NaamJapKt.invokeAction(this.function);
        }
    }
}
