/*
 * Builds the Bacs mandate confirmation screen in Compose as one Function2 whose index picks a
 * nested composable body. The default body wraps body 3 in ThemeTokens.Theme. Body 3 remembers an
 * AddressSubmitCallback, keys a LaunchedEffect on it and draws a Chart around body 2. Body 2
 * passes body 0 (the top bar) and body 1 (the buttons) to ComposeNodeHelper.Layout. Each body
 * takes a Composer and the changed-flags Int and skips when Compose reports nothing changed. The
 * activity is kept only to build the callbacks and lambdas each body remembers.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.address.AddressCallbacks;
import app.address.AddressSubmitCallback;
import app.base.IndexedLambda;
import app.compose.components.ChartKt;
import app.compose.components.ComposeNodeHelper;
import app.flow.viewmodel.EffectLambda;
import app.paymentsheet.TopBarKt;
import app.paymentsheet.TopBarState;
import app.theme.ThemeTokens;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BacsConfirmationLambda implements Function2 {
    /**
     * Selects the body that invoke runs: 0 to 3 pick the matching case, and any other value picks
     * the outermost themed body.
     */
    public final int index;
    /**
     * The remembered callbacks are keyed on this instance through changedInstance, so a different
     * activity makes them be rebuilt.
     */
    public final BacsMandateConfirmationActivity activity;

    public BacsConfirmationLambda(BacsMandateConfirmationActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.index) {
            case 0:
                Composer composer2 = (Composer) composer;
                int changed = ((Number) i).intValue();
                // Skips only when the low two flag bits equal 2 and the composer allows skipping.
                // For example, changed=2 gives 2&3=2 and may skip, while changed=3 gives 3&3=3 and
                // always runs the body.
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Tracing opens here and closes after the body under the same check, so keep
                    // the start and end paired if the body changes.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1765080658, changed, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:72)");
                    }
                    // The replace group brackets this remembered slot so its position stays the
                    // same across recompositions.
                    composer2.startReplaceGroup(-637927801);
                    Object rememberedValue = composer2.rememberedValue();
                    // On first composition the slot holds the Empty sentinel, so the IndexedLambda
                    // is created once and stored, and later passes reuse it.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new IndexedLambda(25);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 goBack = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    TopBarState state = new TopBarState(false, false, false, goBack);
                    composer2.startReplaceGroup(-637921354);
                    BacsMandateConfirmationActivity activity = this.activity;
                    // The lambda is recreated when the activity instance differs from the one
                    // recorded on the last pass, so it does not hold a stale activity.
                    boolean changedInstance = composer2.changedInstance(activity);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changedInstance || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ComposableLambdas(activity, 3);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    composer2.endReplaceGroup();
                    TopBarKt.TopBar(0.0f, 432, composer2, state, (Function0) rememberedValue3, false, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int changed2 = ((Number) i).intValue();
                // This is the same skip rule written inverted: the body runs unless the low two
                // bits equal 2 and skipping is allowed.
                if ((changed2 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2109767693, changed2, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:87)");
                    }
                    int i2 = BacsMandateConfirmationActivity.c_2;
                    CardComposables.Buttons(this.activity.A(), composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                int changed3 = ((Number) i).intValue();
                if ((changed3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-643028593, changed3, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:70)");
                    }
                    // Bodies 0 and 1 are remembered under the same keys their own traces use.
                    // rememberComposableLambda keeps one stable wrapper per key and points it at
                    // the BacsConfirmationLambda built on each pass.
                    Function2 mandateContent = ComposableLambdaKt.rememberComposableLambda(-1765080658, true, new BacsConfirmationLambda(this.activity, 0), composer4, 54);
                    Function2 buttons = ComposableLambdaKt.rememberComposableLambda(2109767693, true, new BacsConfirmationLambda(this.activity, 1), composer4, 54);
                    // Order matters here: body 0 fills the first slot and body 1 the second.
                    ComposeNodeHelper.Layout(mandateContent, buttons, null, null, composer4, 54, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                int changed4 = ((Number) i).intValue();
                if ((changed4 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1769676313, changed4, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous>.<anonymous> (BacsMandateConfirmationActivity.kt:53)");
                    }
                    // The effect and the Chart below both receive this one remembered instance.
                    AddressSubmitCallback buyButtonState = AddressCallbacks.remember(null, composer5, 3);
                    composer5.startReplaceGroup(-1893479488);
                    BacsMandateConfirmationActivity activity = this.activity;
                    // The non-short-circuit | makes both changedInstance checks run on every pass,
                    // so the composer records the same slots in the same order. With ||, the
                    // second check would be skipped whenever the first is true.
                    boolean changedInstance = composer5.changedInstance(activity) | composer5.changedInstance(buyButtonState);
                    Object rememberedValue = composer5.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new EffectLambda(activity, buyButtonState, null, 17);
                        composer5.updateRememberedValue(rememberedValue);
                    }
                    composer5.endReplaceGroup();
                    // The effect is keyed on buyButtonState, so its coroutine is cancelled and
                    // restarted only when that instance changes.
                    EffectsKt.LaunchedEffect(buyButtonState, (Function2) rememberedValue, composer5, 8);
                    composer5.startReplaceGroup(-1893463756);
                    boolean changedInstance2 = composer5.changedInstance(this.activity);
                    Object rememberedValue2 = composer5.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ComposableLambdas(this.activity, 2);
                        composer5.updateRememberedValue(rememberedValue2);
                    }
                    composer5.endReplaceGroup();
                    // Chart receives body 2, remembered under the key that case 2 uses for its
                    // trace.
                    ChartKt.Chart(buyButtonState, null, 0.0f, (Function0) rememberedValue2, ComposableLambdaKt.rememberComposableLambda(-643028593, true, new BacsConfirmationLambda(this.activity, 2), composer5, 54), composer5, 24584, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composer;
                int changed5 = ((Number) i).intValue();
                if ((changed5 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1408942397, changed5, -1, "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity.onCreate.<anonymous> (BacsMandateConfirmationActivity.kt:52)");
                    }
                    // This is the outermost body: the seven leading Theme arguments are null and
                    // body 3 is passed as the content.
                    ThemeTokens.Theme(null, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1769676313, true, new BacsConfirmationLambda(this.activity, 3), composer6, 54), composer6, 12582912, 127);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
