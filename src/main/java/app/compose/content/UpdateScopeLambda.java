/*
 * A recomposition callback. When it is invoked with a Composer, it runs ContentKt.Content again
 * for the captured ConsentViewModel. It passes the stored changed flags with the lowest bit set,
 * adjusted by the Compose runtime's updateChangedFlags.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateScopeLambda implements Function2 {
    public final int mode;
    public final ConsentViewModel content;
    public final int changed;

    public UpdateScopeLambda(ConsentViewModel item, int i, int i2) {
        this.mode = i2;
        this.content = item;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        ConsentViewModel item = this.content;
        int i = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every mode value, 0 or any other, ends in the same Content call with the same adjusted
        // flags.
        switch (mode) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ContentKt.Content(item, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ContentKt.Content(item, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
