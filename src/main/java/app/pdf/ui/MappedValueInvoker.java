/*
 * A callback that, when invoked, applies a function to the current value of a State.
 */
package app.pdf.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MappedValueInvoker implements Function0 {
    public final Function1 function;
    public final State source;
    public final int $id;

    public MappedValueInvoker(Function1 function, State source, int id) {
        this.$id = id;
        this.function = function;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // Id 0 returns the function's result as it is.
                return this.function.invoke(this.source.getValue());
            default:
                // Any other id expects the function to return a State and unwraps it, so the
                // caller gets that nested state's current value.
                return ((State) this.function.invoke(this.source.getValue())).getValue();
        }
    }
}
