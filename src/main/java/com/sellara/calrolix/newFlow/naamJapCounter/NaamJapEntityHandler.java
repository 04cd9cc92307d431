package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity;

import kotlin.jvm.functions.Function1;

/**
 * Receives the chosen JaapInfoEntity. Kind 0 goes to selectJaapFromSheet and any other kind to
 * selectJaapAndHide, both with the same NaamJap and state.
 */
public final class NaamJapEntityHandler implements Function1 {
    public final int kind;
    public final NaamJap jap;
    public final MutableState state;

    public NaamJapEntityHandler(NaamJap naamJap, MutableState state, int i) {
        this.kind = i;
        this.jap = naamJap;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1$3.selectJaapFromSheet(this.jap, this.state, (JaapInfoEntity) obj);
            default:
                return NaamJap$onCreate$1$1$3.selectJaapAndHide(this.jap, this.state, (JaapInfoEntity) obj);
        }
    }
}
