/*
 * Re-runs renderColor with the captured color and stored change flags when Compose invokes it with
 * a Composer, then returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorContentLambda implements Function2 {

    public final long color;
    public final int changedFlags;

    public ColorContentLambda(final long color, final int changedFlags) {
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is unboxed and discarded, and bit 0 is set on the stored flags
        // first, so stored 6 becomes 7 before updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        HouseSignificatorDialogListener.renderColor(this.color, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
