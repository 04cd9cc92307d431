package com.sellara.calrolix.newFlow.naamJapCounter;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Eight actions over one MutableState. Kinds 0 to 6 are explicit, and every value from 7 up
 * reaches hideHistorySheet. The caller must pass the state that the chosen helper acts on.
 */
public final class NaamJapMutableStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public NaamJapMutableStateAction(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1.resetDialogFlag(this.state);
            case 1:
                return NaamJap$onCreate$1$1.resetTutorialFlag(this.state);
            case 2:
                return NaamJap$onCreate$1$1$3.hideSideSheet(this.state);
            case 3:
                return NaamJap$onCreate$1$1$3.dismissWidgetInfo(this.state);
            case 4:
                return NaamJap$onCreate$1$1$3.showAddDialog(this.state);
            case 5:
                return NaamJap$onCreate$1$1$3.hideFullScreen(this.state);
            case 6:
                return NaamJap$onCreate$1$1$3.hideChantSheet(this.state);
            default:
                return NaamJap$onCreate$1$1$3.hideHistorySheet(this.state);
        }
    }
}
