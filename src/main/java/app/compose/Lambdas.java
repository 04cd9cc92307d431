/*
 * Builds one composable lambda at class load, with a fixed key and tracking off, wrapping
 * ContentComposable.contentLambda.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Lambdas {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
            -1779530385,
            false,
            ContentComposable.contentLambda
    );
}
