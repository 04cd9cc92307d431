/*
 * Restart callback for paymentSheetContentPadding. It is invoked with a composer and an int that
 * is read but not used, and it replays the call with the stored padding and flags.
 */
package paymentsheet.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddingContentLambda implements Function2 {
    public final float bottomPadding;
    public final int changedFlags;
    public final int defaultFlags;

    public PaddingContentLambda(float bottomPadding, int i, int i2) {
        this.bottomPadding = bottomPadding;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is forced on in the changed flags before updateChangedFlags. defaultFlags is
        // passed unchanged, so an omitted padding stays zero on replay.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposeUtils.paymentSheetContentPadding(this.bottomPadding, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
