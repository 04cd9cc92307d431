/*
 * Binds a Pb.H_2 value and a material ModalBottomSheetState into a no-argument action for the list
 * screen. Variant 0 calls the dismiss handler, and every other value hides the picker sheet.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.jvm.functions.Function0;

public final class ModalSheetAction implements Function0 {
    public final int variant;
    public final Pb.H_2 scope;
    public final ModalBottomSheetState sheetState;

    public ModalSheetAction(int i, Pb.H_2 coroutineScope, ModalBottomSheetState modalBottomSheetState) {
        this.variant = i;
        this.scope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologersListScreenKt.hideSheetOnDismiss(this.scope, this.sheetState);
            default:
                return AstrologersListScreenKt.hidePickerSheet(this.scope, this.sheetState);
        }
    }
}
