package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Eight actions over one Boolean MutableState of the counter screen: kind 4 shows the add-chant
 * dialog; every other kind hides what its state shows (0 the chant dialog, 1 the tutorial, 2 the
 * side sheet, 3 the widget info, 5 full-screen mode, 6 the chant sheet, 7 and up the history
 * sheet). The caller must pass the state that the chosen kind acts on.
 */
public final class NaamJapMutableStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public NaamJapMutableStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(this.kind == 4);
        return Unit.INSTANCE;
    }
}
