/*
 * Composable body of the simple dialog's confirm slot: a text button tagged
 * simple_dialog_confirm_button. Its click runs onConfirm through a remembered FunctionRunner, and
 * its label is a ConfirmButtonLabel built from the confirm text and the showConfirm flag.
 * SimpleDialogContent creates it and passes it to AlertDialog.
 */
package form.ui;

import app.pdf.compose.FunctionRunner;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda for the confirm button
public final class ConfirmButtonContent implements Function2 {
    public final boolean $showConfirm;
    public final Function0 $onConfirm;
    public final String $confirmText;

    public ConfirmButtonContent(Function0 onConfirm, String confirmText, boolean showConfirm) {
        this.$onConfirm = onConfirm;
        this.$confirmText = confirmText;
        this.$showConfirm = showConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When the low two bits of flags equal 2 and the composer is skipping, the earlier output
        // is kept; otherwise the button is composed again.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(746698413, flags, -1, "com.stripe.android.ui.core.elements.SimpleDialogElementUI.<anonymous>.<anonymous> (SimpleDialogElementUI.kt:49)");
            }
            // The test tag lets UI tests locate the confirm button.
            Modifier testTag = TestTagKt.testTag(Modifier.Companion, "simple_dialog_confirm_button");
            composer.startReplaceGroup(-1803938456);
            boolean changed = composer.changed(this.$onConfirm);
            Object rememberedValue = composer.rememberedValue();
            // The wrapper is rebuilt only when onConfirm changed or nothing is remembered yet, so
            // recompositions with the same callback hand TextButton the same instance.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FunctionRunner(this.$onConfirm, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, testTag, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1995969808, true, new ConfirmButtonLabel(this.$confirmText, this.$showConfirm), composer, 54), composer, 805306416, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
