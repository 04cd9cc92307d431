/*
 * Zero-argument callback that hands one state to a helper picked by kind: showDialog for 0,
 * hideDialog for 1, dismissDialog for 2 and clearSelection otherwise, returning that helper's
 * result.
 */
package com.sellara.calrolix.newFlow.new_sync_profile;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SyncStateReader implements Function0 {
    public final int kind;
    public final MutableState state;

    public SyncStateReader(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoginSync$onCreate$1$1$3.showDialog(this.state);
            case 1:
                return LoginSync$onCreate$1$1$3.hideDialog(this.state);
            case 2:
                return LoginSync$onCreate$1$1$3$4.dismissDialog(this.state);
            // Kind 3 and any unlisted value, negatives included, clear the selection.
            default:
                return ProfileItemKt$ProfileListScreen$2$1$1.clearSelection(this.state);
        }
    }
}
