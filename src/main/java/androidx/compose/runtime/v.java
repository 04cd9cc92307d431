package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Two-argument lambda holder wrapping a Function1; the id in a selects the Updater target
public final class v implements Function2 {
    public final int a;
    public final Function1 b;

    public v(Function1 function, int id) {
        this.a = id;
        this.b = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object target, Object unit) {
        switch (this.a) {
            case 0:
                return Updater.b(this.b, target, (Unit) unit);
            default:
                return Updater.a(this.b, target, (Unit) unit);
        }
    }

}
