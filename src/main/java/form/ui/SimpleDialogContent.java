/*
 * Composable body that draws a Material AlertDialog tagged simple_dialog from an optional title, a
 * message, confirm and dismiss texts, a showConfirm flag and two callbacks. It wraps the title and
 * the message in TextContent lambdas, builds the confirm slot from ConfirmButtonContent and the
 * dismiss slot from DismissButtonContent. It also passes a remembered wrapper of onDismissRequest
 * as the dialog's own dismiss action.
 */
package form.ui;

import app.pdf.compose.FunctionRunner;
import app.ui.compose.TextContent;

import androidx.compose.material.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SimpleDialogContent implements Function2 {
    public final String $confirmText;
    public final String $dismissText;
    public final String $message;
    public final Function0 $onConfirm;
    public final Function0 $onDismissRequest;
    public final boolean $showConfirm;
    public final String $title;

    public SimpleDialogContent(String title, Function0 onDismissRequest, Function0 onConfirm, String confirmText, boolean showConfirm, String dismissText, String message) {
        this.$title = title;
        this.$onDismissRequest = onDismissRequest;
        this.$onConfirm = onConfirm;
        this.$confirmText = confirmText;
        this.$showConfirm = showConfirm;
        this.$dismissText = dismissText;
        this.$message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When the low two bits of flags equal 2 and the composer allows skipping, the previous
        // dialog is kept; otherwise it is composed again.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1760112139, flags, -1, "com.stripe.android.ui.core.elements.SimpleDialogElementUI.<anonymous> (SimpleDialogElementUI.kt:35)");
            }
            Modifier testTag = TestTagKt.testTag(Modifier.Companion, "simple_dialog");
            composer.startReplaceGroup(-1105761405);
            String title = this.$title;
            // A null title yields a null slot, so AlertDialog draws no title row; any string, even
            // an empty one, gets a TextContent lambda.
            ComposableLambda titleLambda = title == null ? null : ComposableLambdaKt.rememberComposableLambda(-1639783005, true, new TextContent(title, 2), composer, 54);
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1105766663);
            boolean changed = composer.changed(this.$onDismissRequest);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilt only when onDismissRequest changes, so AlertDialog gets a stable action for
            // taps outside the dialog and back presses.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FunctionRunner(this.$onDismissRequest, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onDismiss = (Function0) rememberedValue;
            composer.endReplaceGroup();
            final Function0 onDismissRequest = this.$onDismissRequest;
            String confirmText = this.$confirmText;
            boolean showConfirm = this.$showConfirm;
            Function0 onConfirm = this.$onConfirm;
            ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(746698413, true, new ConfirmButtonContent(onConfirm, confirmText, showConfirm), composer, 54);
            String dismissText = this.$dismissText;
            // The dismiss button wraps the same onDismissRequest separately, so the button and an
            // outside dismissal run one callback through two wrappers.
            ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(-1029376661, true, new DismissButtonContent(onDismissRequest, dismissText), composer, 54);
            ComposableLambda messageLambda = ComposableLambdaKt.rememberComposableLambda(-1917414198, true, new TextContent(this.$message, 3), composer, 54);
            // The arguments run in order: dismiss action, confirm slot, modifier, dismiss slot,
            // title, then message.
            AndroidAlertDialog_androidKt.AlertDialog_6oU6zVQ(onDismiss, confirmButton, testTag, dismissButton, titleLambda, messageLambda, null, 0L, 0L, null, composer, 200112, 960);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
