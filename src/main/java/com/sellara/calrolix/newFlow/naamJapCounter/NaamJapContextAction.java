package com.sellara.calrolix.newFlow.naamJapCounter;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 1 need a NaamJap and a Context: NaamJapContent's history buttons (landscape, then
 * portrait). Any other kind needs a SnapshotStateList and the TapText to remove from it.
 */
public final class NaamJapContextAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NaamJapContextAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                // The counts are sent before the history screen opens.
                Context context = (Context) this.second;
                ((NaamJap) this.first).getJaapViewModel().setJaapCount();
                context.startActivity(new Intent(context, HistoryActivity.class));
                return Unit.INSTANCE;
            default:
                ((SnapshotStateList) this.first).remove((NaamJap.TapText) this.second);
                return Unit.INSTANCE;
        }
    }
}
