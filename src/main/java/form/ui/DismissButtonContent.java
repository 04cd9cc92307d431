/*
 * Composable body of the simple dialog's dismiss slot: a text button tagged
 * simple_dialog_dismiss_button. Its click runs onDismissRequest through a remembered
 * FunctionRunner, and its label is a TextDialogContent holding the dismiss text.
 * SimpleDialogContent builds it for the AlertDialog's dismiss button.
 */
package form.ui;

import app.pdf.compose.FunctionRunner;
import app.ui.composables.TextDialogContent;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissButtonContent implements Function2 {
    public final Function0 $onDismissRequest;
    public final String $dismissText;

    public DismissButtonContent(Function0 onDismissRequest, String dismissText) {
        this.$onDismissRequest = onDismissRequest;
        this.$dismissText = dismissText;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When the low two bits of flags equal 2 and the composer can skip, the previous output is
        // reused; otherwise the button is composed again.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1029376661, flags, -1, "com.stripe.android.ui.core.elements.SimpleDialogElementUI.<anonymous>.<anonymous> (SimpleDialogElementUI.kt:67)");
            }
            Modifier testTag = TestTagKt.testTag(Modifier.Companion, "simple_dialog_dismiss_button");
            composer.startReplaceGroup(-1803917432);
            boolean changed = composer.changed(this.$onDismissRequest);
            Object rememberedValue = composer.rememberedValue();
            // Keyed on onDismissRequest, so a new callback rebuilds the click wrapper while an
            // unchanged one reuses the remembered instance across recompositions.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FunctionRunner(this.$onDismissRequest, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // Only the label depends on dismissText; the click action depends solely on the
            // remembered wrapper.
            ButtonKt.TextButton((Function0) rememberedValue, testTag, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(219894734, true, new TextDialogContent(this.$dismissText, 1), composer, 54), composer, 805306416, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
