/*
 * Stores text, modifier, a change mask and a defaults mask for a composable call and replays that
 * call when invoked with a Composer. Kind 0 calls ButtonComposables.Button, 1 delegates to
 * greetingContent, and every other value calls ToggleComposables.Toggle.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.newFlow.new_sync_profile.NewSyncProfileKt;

import form.ui.ToggleComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposeTextLambda(String text, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Branch 0 and the default branch ignore obj2, OR bit 0 into changed, pass it through
            // updateChangedFlags and then return Unit.
            case 0:
                final String text = this.text;
                final Modifier modifier = this.modifier;
                ButtonComposables.Button(text, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                final String str = this.text;
                final Modifier modifier2 = this.modifier;
                // This branch instead forwards the raw changed and defaults values along with obj2
                // unboxed as an int, so obj2 must be an Integer here; it returns whatever
                // greetingContent returns.
                return NewSyncProfileKt.greetingContent(str, modifier2, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                final String text2 = this.text;
                final Modifier modifier3 = this.modifier;
                ToggleComposables.Toggle(text2, modifier3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
