/*
 * Runs one HistoryActivity action chosen by kind. Kind 0 finishes the activity, and kinds 1 to 3
 * return the database, repository or view-model factory built by its static helpers. Any higher
 * kind returns a List's size, boxed as an Integer.
 */
package com.sellara.calrolix.newFlow.naamJapCounter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NaamJapHistoryAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must be the HistoryActivity for kinds 0 to 3 and a List for any other kind.
     */
    public NaamJapHistoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((HistoryActivity) this.target).finish();
                return Unit.INSTANCE;
            case 1:
                return HistoryActivity.buildDatabase((HistoryActivity) this.target);
            case 2:
                return HistoryActivity.buildRepository((HistoryActivity) this.target);
            case 3:
                return HistoryActivity.buildViewModelFactory((HistoryActivity) this.target);
            default:
                // The tutorial pager's page count
                return ((List) this.target).size();
        }
    }
}
