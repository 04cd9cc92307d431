package com.sellara.calrolix.newFlow.naamJapCounter;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 need a NaamJap and a Context. Any other kind needs a SnapshotStateList and the
 * TapText to remove from it.
 */
public final class NaamJapContextAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NaamJapContextAction(int i, Object obj, Object other) {
        this.kind = i;
        this.first = obj;
        this.second = other;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NaamJap$onCreate$1$1$3.openHistoryActivity((NaamJap) this.first, (Context) this.second);
            case 1:
                return NaamJap$onCreate$1$1$3.openHistoryFromMenu((NaamJap) this.first, (Context) this.second);
            default:
                return NaamJap$onCreate$1$1$3.removeTapText((SnapshotStateList) this.first, (NaamJap.TapText) this.second);
        }
    }
}
