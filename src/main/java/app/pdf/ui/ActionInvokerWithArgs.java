/*
 * Implements a no-argument callback whose branch depends on $id. Id 0 forwards five State values
 * to a five-argument function. Any other id passes three strings to a three-argument function and
 * then launches a sheet coroutine. The stored function must match the branch: Function5 for id 0
 * and Function3 for any other id.
 */
package app.pdf.ui;

import androidx.compose.runtime.State;

import androidx.compose.material3.SheetState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import app.pdf.compose.SheetVisibilityLambda;

public final class ActionInvokerWithArgs implements Function0 {
    public final int $id;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * The field is typed loosely because its arity depends on $id, and invoke casts it before use.
     */
    public final Function function;

    public ActionInvokerWithArgs(Function function, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int id) {
        this.$id = id;
        this.function = function;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // All five states are read when invoke runs, so the function gets their current
                // values, and its result is returned.
                return ((Function5) this.function).invoke(((State) this.arg0).getValue(), ((State) this.arg1).getValue(), ((State) this.arg2).getValue(), ((State) this.arg3).getValue(), ((State) this.arg4).getValue());
            default:
                Function3 function3 = (Function3) this.function;
                String str = (String) this.arg0;
                String str2 = (String) this.arg1;
                String str3 = (String) this.arg2;
                CoroutineScope coroutineScope = (CoroutineScope) this.arg3;
                SheetState sheetState = (SheetState) this.arg4;
                // The callback runs before the coroutine is launched. launch returns at once, so
                // invoke returns Unit without waiting for the work of SheetVisibilityLambda
                // variant 10.
                function3.invoke(str, str2, str3);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetVisibilityLambda(10, sheetState));
                return Unit.INSTANCE;
        }
    }
}
