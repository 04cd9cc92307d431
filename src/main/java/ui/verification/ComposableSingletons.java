/*
 * Holds five shared ComposableLambda instances, each wrapping a stateless Function2 singleton
 * under a fixed integer key with tracking off. Three of them form a chain: surfaceTestLambda runs
 * surfacePreview, which places surfaceLambda in a Surface; SurfaceContentLambda then places
 * bodyLambda, whose bodyPreview draws the verification body with sample data.
 */
package ui.verification;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda firstLambda = ComposableLambdaKt


            .composableLambdaInstance(
                    -690017062,

                    false, ComposeNodeHelper.instance);

    public static final ComposableLambda secondLambda = ComposableLambdaKt

            .composableLambdaInstance(
                    1556541497,

                    false, DebtsContentRecompose.instance);

    public static final ComposableLambda bodyLambda = ComposableLambdaKt
            .composableLambdaInstance(
                    1814127193,


                    false, VerificationPreviewLambda.bodyPreview);

    public static final ComposableLambda surfaceLambda = ComposableLambdaKt




            .composableLambdaInstance(
                    1594811933,


                    false, SurfaceContentLambda.instance);

    public static final ComposableLambda surfaceTestLambda = ComposableLambdaKt

            .composableLambdaInstance(
                    -391428647, false, VerificationPreviewLambda.surfacePreview);
}
