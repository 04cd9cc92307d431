/*
 * Re-runs one of two HouseSignificatorDialogListener composables for a stored ScreenState, using
 * the flags captured at creation with bit 0 set before updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.ChatMode;
import app.compose.layout.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateContentLambda implements Function2 {

    /**
     * Zero selects renderState; every other value, including 1 and negative values, selects
     * renderStateAlt.
     */
    public final int caseIndex;
    public final int changedFlags;
    public final ScreenState state;

    public StateContentLambda(final ScreenState state, final int changedFlags, final int caseIndex) {
        this.caseIndex = caseIndex;
        if (caseIndex != 1) {
            ChatMode mode = ChatMode.DEFAULT;
        }
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.caseIndex) {
            // This branch covers any caseIndex other than 0. Flags of 2 become 3 before
            // updateChangedFlags, and the changed argument is unboxed and dropped.
            default: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HouseSignificatorDialogListener.renderStateAlt(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                ChatMode mode = ChatMode.DEFAULT;
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HouseSignificatorDialogListener.renderState(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
