/*
 * Holds two static ComposableLambda singletons that wrap ComposeNodeHelper.primaryContent and
 * secondaryContent. They are created once and shared by every caller. The false argument marks
 * them as untracked. Each fixed integer key identifies its lambda to the Compose runtime, so the
 * two keys must stay distinct.
 */
package app.render;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaOne =
            ComposableLambdaKt.composableLambdaInstance(-621553741, false, ComposeNodeHelper.primaryContent);

    public static final ComposableLambda lambdaTwo =
            ComposableLambdaKt.composableLambdaInstance(1996028391, false, ComposeNodeHelper.secondaryContent);
}
