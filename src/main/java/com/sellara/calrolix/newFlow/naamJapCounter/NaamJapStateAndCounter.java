package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Every branch receives the same NaamJap and MutableState in the same order. Kinds 0 to 2 pick a
 * specific helper, and any other kind reaches incrementAndShowSideSheet.
 */
public final class NaamJapStateAndCounter implements Function0 {
    public final int kind;
    public final NaamJap jap;
    public final MutableState state;

    public NaamJapStateAndCounter(NaamJap naamJap, MutableState state, int i) {
        this.kind = i;
        this.jap = naamJap;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1$3.incrementAndShowHistory(this.jap, this.state);
            case 1:
                return NaamJap$onCreate$1$1$3.incrementAndShowFullScreen(this.jap, this.state);
            case 2:
                return NaamJap$onCreate$1$1$3.toggleSystemBarsAndFullScreen(this.jap, this.state);
            default:
                return NaamJap$onCreate$1$1$3.incrementAndShowSideSheet(this.jap, this.state);
        }
    }
}
