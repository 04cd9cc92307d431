/*
 * Deferred call that returns the result of b() on the first list element, cast to KType; both
 * variant values lead to the same call.
 */
package serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ProfileItemClickAction implements Function0 {
    public final int variant;
    public final List typeArguments;

    public ProfileItemClickAction(List list, int variant) {
        this.variant = variant;
        this.typeArguments = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // An empty list throws IndexOutOfBoundsException when invoked.
        switch (this.variant) {
            case 0:
                return ((KType) this.typeArguments.get(0)).b();
            default:
                return ((KType) this.typeArguments.get(0)).b();
        }
    }
}
