/*
 * A no-argument action that hides a material3 SheetState using a Pb.H_2 value. Variant 0 goes
 * through the detail screen's helper, 1 through the list screen's async hide, and any other value
 * through the current-place sheet hide.
 */
package com.sellara.calrolix.chatFirestore.astroChat;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class SheetStateAction implements Function0 {
    public final int variant;
    public final Pb.H_2 scope;
    public final SheetState sheetState;

    public SheetStateAction(Pb.H_2 coroutineScope, SheetState sheetState, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AstrologerDetailScreen.hideSheetInScope(this.scope, this.sheetState);
            case 1:
                return AstrologersListScreenKt.hideSheetAsync(this.scope, this.sheetState);
            default:
                return AstrologersListScreenKt.hideCurrentPlaceSheet(this.scope, this.sheetState);
        }
    }
}
