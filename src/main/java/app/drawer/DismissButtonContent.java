/*
 * Compose content for the update dialog's dismiss button: a white button with a black label whose
 * click runs the onDismiss callback passed in. The invoke method takes the Composer and change
 * flags by the Compose calling convention and remembers the click wrapper, so the wrapper is
 * rebuilt only when onDismiss changes.
 */
package app.drawer;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.ui.compose.CallbackLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DismissButtonContent implements Function2 {
    public final Function0 onDismiss;

    public DismissButtonContent(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object t, Object t1) {
        Composer composer = (Composer) t;
        int changed = ((Number) t1).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, no input has
        // changed, so the whole group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1805829333, changed, -1, "com.sellara.calrolix.NewHomeActivity.InAppUpdateFun.UpdateDialogContent.<anonymous> (InAppUpdateFun.kt:226)");
            }
            // startReplaceGroup and endReplaceGroup must stay paired around the remember block, or
            // the composer's slot table goes out of step.
            composer.startReplaceGroup(-58109139);
            boolean dismissChanged = composer.changed(onDismiss);
            Object rememberedAction = composer.rememberedValue();
            // The wrapper is rebuilt when onDismiss differs from the last composition or nothing
            // is remembered yet; otherwise the same instance is reused, so the button sees a
            // stable click lambda.
            if (dismissChanged || rememberedAction == Composer.Companion.getEmpty()) {
                rememberedAction = new CallbackLambda(onDismiss, 20);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 onClick = (Function0) rememberedAction;
            composer.endReplaceGroup();

            // White container and black content colors; the label comes from
            // DialogComposables.updateDialogButtonLambda, and the trailing numbers are Compose
            // change and default masks.
            ButtonKt.Button(
                    onClick, null, false, null,
                    ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                            Color.Companion.getWhite_0d7_KjU(),
                            Color.Companion.getBlack_0d7_KjU(),
                            0L, 0L, composer, ButtonDefaults.$stable << 12 | 0x36, 12
                    ), null, null, null, null,
                    (Function3) DialogComposables.updateDialogButtonLambda,
                    composer, 805306368, 494);

            // Ends the trace event only when tracing is running, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
