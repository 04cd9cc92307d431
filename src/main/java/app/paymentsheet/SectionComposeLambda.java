/*
 * Replays one settings section composable with its stored state and flags. Kind 0 selects
 * headerSection, kind 1 selects contentSection, and any other kind selects footerSection.
 */
package app.paymentsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposeLambda implements Function2 {
    public final int kind;
    public final Scope2 state;
    public final int changed;

    public SectionComposeLambda(Scope2 state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        Scope2 state = this.state;
        // Bit 0 is set once here for all three branches. For example, changed 2 becomes 3 before
        // updateChangedFlags runs.
        int changedBits = this.changed | 1;
        switch (this.kind) {
            case 0:
                SettingsComposables.headerSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits));
                return Unit.INSTANCE;
            case 1:
                SettingsComposables.contentSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, such as 2 or -1, renders the footer.
            default:
                SettingsComposables.footerSection(state, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits));
                return Unit.INSTANCE;
        }
    }
}
