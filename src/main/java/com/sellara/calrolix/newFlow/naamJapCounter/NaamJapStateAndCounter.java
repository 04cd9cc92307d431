package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every branch receives the same NaamJap and MutableState in the same order, and first sends the
 * counts. Kind 2 (the portrait mode toggle) flips full-screen mode; every other kind shows what its
 * state controls (the chant sheet, the add-chant dialog, the side sheet).
 */
public final class NaamJapStateAndCounter implements Function0 {
    public final int kind;
    public final NaamJap jap;
    public final MutableState state;

    public NaamJapStateAndCounter(NaamJap naamJap, MutableState state, int kind) {
        this.kind = kind;
        this.jap = naamJap;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.jap.getJaapViewModel().setJaapCount();
        switch (this.kind) {
            case 2:
                boolean fullScreen = !((Boolean) this.state.getValue());
                this.state.setValue(fullScreen);
                this.jap.toggleSystemBars(fullScreen);
                return Unit.INSTANCE;
            default:
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
