package com.sellara.calrolix.newFlow.naamJapCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 (the screen's back handler) and the default branch (the back button) both send the counts
 * and close the screen; kinds 1 to 3 build the screen's database, repository and view model factory.
 */
public final class NaamJapStateAction implements Function0 {
    public final int kind;
    public final NaamJap jap;

    public NaamJapStateAction(NaamJap naamJap, int kind) {
        this.kind = kind;
        this.jap = naamJap;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NaamJap.saveCountAndFinish(this.jap);
                return Unit.INSTANCE;
            case 1:
                return NaamJap.resolveJaapDatabase(this.jap);
            case 2:
                return NaamJap.resolveJaapRepository(this.jap);
            case 3:
                return NaamJap.createJaapViewModelFactory(this.jap);
            default:
                NaamJap.saveCountAndFinish(this.jap);
                return Unit.INSTANCE;
        }
    }
}
