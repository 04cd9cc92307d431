/*
 * Writes one fixed value into a MutableState when invoked, so a composable can receive it as a
 * no-argument callback. Kinds 0, 1, 3, 6 to 9, 16 and 18 write TRUE, and kind 5 writes null. Kinds
 * 12 and 14 flip the current Boolean. Every other kind writes FALSE, including 11, which has no
 * case. Each call returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handler that writes a fixed value into one MutableState. kind selects the value, and every kind
 * from 22 up behaves like the default branch. Kind 11, a Compose internal's, is in
 * StateToggleActionLibraryRoles.
 */
public final class StateToggleAction implements Function0 {
    /**
     * Checked only at invoke time; nothing limits its range at construction.
     */
    public final int kind;
    public final MutableState state;

    public StateToggleAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // The state then holds null, which the flipping kinds 12 and 14 cannot read.
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Reads and negates the current value. The state must hold a Boolean: a null
                // throws NullPointerException on unboxing, and any other type throws
                // ClassCastException.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // The same flip as kind 12, written as a branch: FALSE becomes TRUE, and TRUE
                // becomes FALSE.
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                } else {
                    state.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                {
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            // Also reached by kind 11 and by any negative kind.
            default:
                {
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
