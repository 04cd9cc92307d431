/*
 * Two composable helpers for the payment sheet that follow the composer's restart-group protocol.
 * Each opens a restart group, skips its body when its arguments are unchanged and the composer
 * allows skipping, and registers a lambda that calls it again with the same arguments on
 * recomposition. dismissKeyboardOnProcessing runs a keyboard-controller effect while its flag is
 * true. paymentSheetContentPadding adds a spacer whose height is the theme's bottom padding minus
 * the given padding.
 */
package paymentsheet.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.unit.Dp;

import app.payments.ActionCoroutine;
import ui.verification.LoaderLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.SheetTheme;

public abstract class ComposeUtils {
    public static final void dismissKeyboardOnProcessing(final boolean z, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-102088289);
        // When the caller has not already said whether z changed, the composer is asked, and the
        // answer is recorded in the low bits as 4 for changed or 2 for unchanged.
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.changed(z) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The body is skipped only when those bits say unchanged and the composer is currently
        // skipping.
        if ((i2 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-102088289, i2, -1, "com.stripe.android.paymentsheet.utils.DismissKeyboardOnProcessing (ComposeUtils.kt:20)");
            }
            SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            if (z) {
                Unit unit = Unit.INSTANCE;
                // The effect lambda is remembered and rebuilt only when the keyboard controller
                // changes, so a recomposition with the same controller reuses it.
                composerStartRestartGroup.startReplaceGroup(-619527114);
                boolean zChanged = composerStartRestartGroup.changed(softwareKeyboardController);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ActionCoroutine(softwareKeyboardController, null, 9);
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                Function2 function2 = (Function2) objRememberedValue;
                composerStartRestartGroup.endReplaceGroup();
                // Keyed on Unit, the effect starts once when z becomes true and keeps running
                // across recompositions; when z turns false this call leaves the composition and
                // the effect is cancelled.
                EffectsKt.LaunchedEffect(unit, function2, composerStartRestartGroup, 6);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart lambda captures the original flags and z, so a recomposition replays
            // this call.
            scopeUpdateScopeEndRestartGroup.updateScope(new LoaderLambda(i, 2, z));
        }
    }

    public static final void paymentSheetContentPadding(float padding, Composer composer, int i, final int i2) {
        int i3;
        final float bottomPadding;
        Composer composerStartRestartGroup = composer.startRestartGroup(1469222463);
        int i4 = i2 & 1;
        // Bit 1 of the default mask means padding was omitted; i3 then gets both low bits set, so
        // the composer is never asked whether padding changed, and its value is ignored.
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(padding) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            // Without an explicit argument the padding defaults to zero
            bottomPadding = i4 != 0 ? Dp.constructor_impl(0) : padding;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1469222463, i3, -1, "com.stripe.android.paymentsheet.utils.PaymentSheetContentPadding (ComposeUtils.kt:14)");
            }
            // Spacer height is the theme's bottom padding minus the given one, never below zero
            float remainingHeight = Dp.constructor_impl(Dp.constructor_impl(SheetTheme.defaults.contentBottomPadding) - bottomPadding);
            Modifier.Companion companion = Modifier.Companion;
            float minHeight = Dp.constructor_impl(0);
            // Example: if the theme's bottom padding were 20dp, a padding of 8dp gives a 12dp
            // spacer, and 30dp gives 0dp after the clamp.
            final Modifier modifierRequiredHeight_3ABfNKs = SizeKt.requiredHeight_3ABfNKs(companion, Dp.constructor_impl(remainingHeight < minHeight ? minHeight : remainingHeight));
            SpacerKt.Spacer(modifierRequiredHeight_3ABfNKs, composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            // When the body is skipped, the raw argument is kept for the restart lambda; the
            // executed branch passes the resolved value instead, such as 0 when defaulted.
            bottomPadding = padding;
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PaddingContentLambda(bottomPadding, i, i2));
        }
    }
}
