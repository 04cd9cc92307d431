package app.ui.compose;

// Role of StateToggleAction (same kind code) that only library internals create: Compose
// foundation's text context menu provider (kind 11, BasicTextContextMenuProviderKt's compiled
// lambda). The served Compose keeps its own, so it stays out of the build (build/excluded.txt).

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateToggleActionLibraryRoles implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateToggleActionLibraryRoles(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 11:
                // Unlike the other kinds, this returns whatever d returns instead of Unit.
                return BasicTextContextMenuProviderKt.d(state);
            default:
                return null;
        }
    }
}
