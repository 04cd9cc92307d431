/*
 * Re-runs one of two Blob renderers with a saved DashaDialogListener, a value-change callback and
 * a changed mask. Kind 0 calls renderContent, and any other kind calls renderAlternate.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.parcel3.DashaDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final DashaDialogListener state;
    public final Function1 onValueChange;
    public final int flags;

    /**
     * The kind chooses the renderer once. state and onValueChange are passed unchanged on every
     * invoke.
     */
    public ContentLambda(DashaDialogListener state, Function1 onValueChange, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only unboxed, which throws on null. Both branches replay the
        // stored flags with bit 0 set.
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Blob.renderContent(this.state, this.onValueChange, composer, changed);
                return Unit.INSTANCE;
            default:
                int changedAlternate = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Blob.renderAlternate(this.state, this.onValueChange, composer, changedAlternate);
                return Unit.INSTANCE;
        }
    }
}
