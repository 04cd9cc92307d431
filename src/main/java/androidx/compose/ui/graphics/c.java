/*
 * Lets a Kotlin Function1 serve as a java.util DoubleUnaryOperator. applyAsDouble passes the
 * wrapped function and the input to ColorSpaceVerificationHelper.a when a is 0, and to
 * ColorSpaceVerificationHelper.b for every other id.
 */
package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

// DoubleUnaryOperator wrapping a Function1; the id in a selects the helper target
public final class c implements DoubleUnaryOperator {
    public final int a;
    public final Function1 b;

    public c(Function1 function, int id) {
        this.a = id;
        this.b = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.a(this.b, d);
            default:
                return ColorSpaceVerificationHelper.b(this.b, d);
        }
    }

}
