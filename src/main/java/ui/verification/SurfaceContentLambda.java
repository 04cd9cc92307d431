/*
 * Draws the padded, rounded surface that holds the verification body preview and is the content of
 * ComposableSingletons.surfaceLambda. It reads the surface colour from the LinkColors composition
 * local, then gives ComposableSingletons.bodyLambda to a Material Surface as its content. One
 * shared instance is enough because invoke keeps no state.
 */
package ui.verification;

import app.ui.LinkColors;
import app.ui.LinkColorsLocal;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lambda methods created from composable functions
 */
public final class SurfaceContentLambda implements Function2 {
    public final static SurfaceContentLambda instance = new SurfaceContentLambda();

    public SurfaceContentLambda() {

    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final Composer composer = (Composer) $composer;
        final int changed = ((Number) $changed).intValue();
        // Skips when the low two bits equal 2 and the composer allows skipping. Example: changed 2
        // while skipping jumps to the group end; changed 3 always composes.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key this lambda is registered under in ComposableSingletons. It
                // runs only while tracing and is matched by the traceEventEnd after the Surface
                // call.
                ComposerKt.traceEventStart(
                        1594811933,
                        changed, -1,
                        "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-4.<anonymous>" + " (VerificationBody.kt:394)"
                );
            }

            // 16 dp of padding on every side, with 24 dp corner radius for the shape below.
            final Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 16));
            float radius = Dp.constructor_impl((float) 24);
            final RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(radius);

            // This replace group wraps only the colour read. Start and end must pair, or the
            // composer's group structure no longer matches.
            composer.startReplaceGroup(-443512897);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
            }



            // Reading the composition local through consume ties this scope to the provided
            // LinkColors, so a new value there recomposes it.
            long color = ((LinkColors) composer.consume(LinkColorsLocal.LocalLinkColors)).surfacePrimary;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            composer.endReplaceGroup();

            // bodyLambda becomes the surface content; the remaining arguments stay zero or null.
            SurfaceKt.Surface_F_jzlyU(modifier, shape, color, 0L, null, 0.0F, (Function2) ComposableSingletons.bodyLambda, composer, 1572870, 56);


            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }

        return Unit.INSTANCE;
    }
}
