package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the chosen JaapInfoEntity and hides what state shows. Kind 0 is the side sheet's choice;
 * any other kind is the chant sheet's, which sends the counts of the previous chant first.
 */
public final class NaamJapEntityHandler implements Function1 {
    public final int kind;
    public final NaamJap jap;
    public final MutableState state;

    public NaamJapEntityHandler(NaamJap naamJap, MutableState state, int kind) {
        this.kind = kind;
        this.jap = naamJap;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.jap.getJaapViewModel().selectJaapInfo((JaapInfoEntity) obj);
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                this.jap.getJaapViewModel().setJaapCount();
                this.jap.getJaapViewModel().selectJaapInfo((JaapInfoEntity) obj);
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
