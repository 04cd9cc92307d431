/*
 * Replays LoadingIndicator.Content with a stored float, Function3 and changed mask when the
 * runtime invokes this Function2 with a Composer. Both branches of the $id switch make the same
 * call, so the id does not change the outcome.
 */
package app.compose;

import app.dispatch2.LoadingIndicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SizedContentLambda implements Function2 {
    public final Function3 $action;
    public final float $message;
    public final int $state;
    // Selects which composable this restart lambda calls again.
    public final int $id;

    public SizedContentLambda(float f, Function3 function3, int i, int id) {
        this.$id = id;
        this.$message = f;
        this.$action = function3;
        this.$state = i;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return invoke((Composer) arg0, ((Number) arg1).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        switch (this.$id) {
            case 0:
                // Bit 0 is set on the stored mask before updateChangedFlags; a $state of 4 reaches
                // the call as updateChangedFlags(5).
                LoadingIndicator.Content(this.$message, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
            default:
                LoadingIndicator.Content(this.$message, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$state | 1));
                return Unit.INSTANCE;
        }
    }
}
