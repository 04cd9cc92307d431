/*
 * Keeps the arguments of one Checkbox call so that the composition runtime can run it again.
 * invoke calls CheckboxComponent.Checkbox with the same checked, modifier, enabled and default
 * flags.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxUpdater implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public CheckboxUpdater(boolean checked, Modifier modifier, boolean enabled, int changedFlags, int defaultFlags) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The changed int passed in is read and dropped. The saved changedFlags, with bit 0 ORed
        // in and then passed through updateChangedFlags, are used instead.
        CheckboxComponent.Checkbox(this.checked, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
