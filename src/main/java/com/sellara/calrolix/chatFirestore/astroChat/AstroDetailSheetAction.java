/*
 * Bundles a Pb.H_2 value, a payload and a sheet state into a no-argument action that hands all
 * three to one of three screen functions, chosen by variant. The three-argument constructor always
 * builds variant 0, and the general constructor lets callers pick the variant. Payload and sheet
 * are held as Object, so a variant paired with the wrong stored types fails only when the action
 * runs, with a ClassCastException.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class AstroDetailSheetAction implements Function0 {
    public final int variant;
    public final Pb.H_2 scope;
    public final Object payload;
    public final Object sheet;

    public AstroDetailSheetAction(Pb.H_2 coroutineScope, AstroDetailViewModel astroDetailViewModel, SheetState sheetState) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.payload = astroDetailViewModel;
        this.sheet = sheetState;
    }

    /**
     * Variant 1 expects an AstroDetailViewModel and a material3 SheetState. Any value other than 0
     * or 1 expects a Function0 and a material ModalBottomSheetState, matching the casts in invoke.
     */
    public AstroDetailSheetAction(Pb.H_2 coroutineScope, Object obj, Object obj2, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.payload = obj;
        this.sheet = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologerDetailScreen.startChatSession(this.scope, (AstroDetailViewModel) this.payload, (SheetState) this.sheet);
            case 1:
                return AstrologersListScreenKt.hideSheetAndRefresh(this.scope, (AstroDetailViewModel) this.payload, (SheetState) this.sheet);
            default:
                return AstrologersListScreenKt.hideSheetThenRun(this.scope, (Function0) this.payload, (ModalBottomSheetState) this.sheet);
        }
    }
}
