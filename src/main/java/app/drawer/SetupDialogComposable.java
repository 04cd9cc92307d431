/*
 * Compose lambda with two roles, chosen by type. Any type other than 0 is the outer dialog setup:
 * it reads controller.showDialog and, when that is true, wraps a type-0 instance in the app theme.
 * Type 0 is the inner content: it remembers a ComposeActionLambda bound to the controller and
 * passes it to controller.updateDialogContent. Because showDialog is read during composition,
 * setting it from the install listeners recomposes this lambda and shows or hides the dialog.
 */
package app.drawer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import compose.ComposeActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

public final class SetupDialogComposable implements Function2 {
    /**
     * 0 selects the inner dialog content; any other value selects the outer setup that checks
     * showDialog.
     */
    public final int type;
    public final InAppUpdateController controller;

    public SetupDialogComposable(InAppUpdateController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object t, Object t1) {
        switch (type) {
            case 0:
                Composer composer = (Composer) t;
                int changed = ((Number) t1).intValue();

                // Skips when the low two change bits equal 2 and the composer allows skipping,
                // meaning no input has changed.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-251314021, changed, -1, "com.sellara.calrolix.NewHomeActivity.InAppUpdateFun.setupComposeDialog.<anonymous>.<anonymous> (InAppUpdateFun.kt:252)");
                    }

                    composer.startReplaceGroup(192189707);
                    // changedInstance compares the controller by identity, so a new controller
                    // instance rebuilds the remembered action.
                    boolean checkUpdateContent = composer.changedInstance(controller);
                    Object rememberedUpdateContent = composer.rememberedValue();

                    // Reuses the remembered action unless the controller changed or nothing was
                    // stored yet.
                    if (checkUpdateContent || rememberedUpdateContent == Composer.Companion.getEmpty()) {
                        rememberedUpdateContent = new ComposeActionLambda(controller, 6);
                        composer.updateRememberedValue(rememberedUpdateContent);
                    }
                    Function0 update = (Function0) rememberedUpdateContent;
                    composer.endReplaceGroup();

                    // The trailing 0 is the change mask passed down to updateDialogContent.
                    controller.updateDialogContent(update, composer, 0);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                Composer composer1 = (Composer) t;
                int changed1 = ((Number) t1).intValue();

                // Same skip rule as the inner branch.
                if ((changed1 & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1219462293, changed1, -1, "com.sellara.calrolix.NewHomeActivity.InAppUpdateFun.setupComposeDialog.<anonymous> (InAppUpdateFun.kt:250)");
                    }

                    InAppUpdateController localController = controller;

                    // Reading showDialog here subscribes this group to it, so any change to the
                    // flag recomposes it.
                    if (((Boolean) localController.showDialog.getValue())) {
                        // Keeps one lambda across recompositions under the same key that the
                        // type-0 branch traces with.
                        final ComposableLambda updateFlowContent = ComposableLambdaKt.rememberComposableLambda(-251314021, true, new SetupDialogComposable(localController, 0), composer1, 54);
                        // The trailing numbers are Compose change and default masks; the dialog
                        // content is passed as the theme's content.
                        ThemeKt.AppTheme(false, false, null, updateFlowContent, composer1, 3072, 7);
                    }

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
        }
        return Unit.INSTANCE;
    }
}
