/*
 * Compose content for the update dialog's confirm button: an orange button with white text whose
 * click runs an ActionLambda built from the controller and the onConfirm callback. It remembers
 * that action inside a replace group and rebuilds it only when the controller instance or
 * onConfirm changes. The label is DialogComposables.updateDialogLambda.
 */
package app.drawer;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.paymentsheet.ActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UpdateDialogContentLambda implements Function2 {
    public final InAppUpdateController controller;
    public final Function0 onConfirm;


    public UpdateDialogContentLambda(InAppUpdateController controller, Function0 onConfirm) {
        this.controller = controller;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object t, Object t1) {
        Composer composer = (Composer) t;
        int changed = ((Number) t1).intValue();

        // Skips the group when no input has changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2070476823, changed, -1, "com.sellara.calrolix.NewHomeActivity.InAppUpdateFun.UpdateDialogContent.<anonymous> (InAppUpdateFun.kt:204)");
            }
            composer.startReplaceGroup(-58136927);
            boolean controllerChanged = composer.changedInstance(controller);
            // The non-short-circuit | evaluates both checks, so the composer records both inputs
            // on every pass; with ||, a true first check would skip the second and put the slots
            // out of step.
            boolean invalid = controllerChanged | composer.changed(onConfirm);
            Object rememberedAction = composer.rememberedValue();
            // The action is rebuilt only when an input changed or nothing is remembered yet.
            if (invalid || rememberedAction == Composer.Companion.getEmpty()) {
                rememberedAction = new ActionLambda(8, controller, onConfirm);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 onClick = (Function0) rememberedAction;
            composer.endReplaceGroup();
            // 0xFFFFAC00 is an opaque ARGB orange (alpha FF, red FF, green AC, blue 00) used as
            // the container color; the content is white.
            ButtonKt.Button(
                    onClick, null, false, null,
                    ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                            ColorKt.Color(0xFFFFAC00L),
                            Color.Companion.getWhite_0d7_KjU(),
                            0L, 0L,
                            composer,
                            ButtonDefaults.$stable << 12 | 0x36, 12
                    ), null, null, null, null,
                    (Function3) DialogComposables.updateDialogLambda,
                    composer, 805306368, 494);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
