package com.sellara.calrolix.newFlow.naamJapCounter;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 and the default branch both reach a saveCountAndFinish, but on different classes, so kind
 * 0 and kind 4 are routed separately.
 */
public final class NaamJapStateAction implements Function0 {
    public final int kind;
    public final NaamJap jap;

    public NaamJapStateAction(NaamJap naamJap, int i) {
        this.kind = i;
        this.jap = naamJap;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1.saveCountAndFinish(this.jap);
            case 1:
                return NaamJap.resolveJaapDatabase(this.jap);
            case 2:
                return NaamJap.resolveJaapRepository(this.jap);
            case 3:
                return NaamJap.createJaapViewModelFactory(this.jap);
            default:
                return NaamJap.saveCountAndFinish(this.jap);
        }
    }
}
