/*
 * Renders a checkbox bound to a SameAsShippingFieldController. It collects the controller's
 * checkedState and label flows as Compose state, turns the label into text, and passes both, with
 * a remembered change handler, to CheckboxElementUi.drawCheckbox. The function follows Compose's
 * restart-group protocol: it skips its body when both arguments are reported unchanged, and it
 * registers a kind-0 ComposeContentWrapper so Compose can rerun it alone.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import profilesync.LambdaDispatcher;
import app.model.ContentModel;
import app.state.FlowStates;
import app.text.ContentModelText;

import kotlin.jvm.functions.Function1;

public abstract class SameAsShippingUi {
    public static final void SameAsShippingElement(SameAsShippingFieldController sameAsShippingFieldController, Modifier modifier, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-181120090);
        int i4;
        // Bits 1 to 3 of i describe the controller. When bits 1 and 2 are both clear, its state is
        // unknown, so it is compared now and marked 4 (changed) or 2 (unchanged). Bit 3 switches
        // the comparison to changedInstance.
        if ((i & 6) == 0) {
            i4 = (((i & 8) == 0 ? startRestartGroup.changed(sameAsShippingFieldController) : startRestartGroup.changedInstance(sameAsShippingFieldController)) ? 4 : 2) | i;
        } else {
            i4 = i;
        }
        if ((i & 48) == 0) {
            i4 |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        // The mask 19 keeps the force bit and the "unchanged" bit of each argument. The body is
        // skipped only when the result is 18 (both unchanged, not forced) and the composer allows
        // skipping. For example, i4 = 2 | 16 = 18 may skip, while a restart with bit 0 set gives
        // 19 and runs.
        if ((i4 & 19) != 18 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-181120090, i4, -1, "com.stripe.android.uicore.elements.SameAsShippingElementUI (SameAsShippingElementUI.kt:16)");
            }
            State collectAsState3 = FlowStates.collectAsState(sameAsShippingFieldController.checkedState, startRestartGroup, 0);
            State collectAsState4 = FlowStates.collectAsState(sameAsShippingFieldController.label, startRestartGroup, 0);
            boolean booleanValue = ((Boolean) collectAsState3.getValue()).booleanValue();
            String text = ContentModelText.text((ContentModel) collectAsState4.getValue(), startRestartGroup, 0);
            startRestartGroup.startReplaceGroup(119073301);
            boolean controllerChanged = (i4 & 14) == 4 || (i4 & 8) != 0 && startRestartGroup.changedInstance(sameAsShippingFieldController);
            // The non-short-circuit | makes sure changed(collectAsState3) is always called, so the
            // composer's slot reads stay in step from one composition to the next.
            boolean invalid = startRestartGroup.changed(collectAsState3) | controllerChanged;
            Object lambdaDispatcher = startRestartGroup.rememberedValue();
            // A new handler is built on first composition, when the slot is still empty, or when
            // the checked-state object or the controller changed; otherwise the stored handler is
            // reused.
            if (invalid || lambdaDispatcher == Composer.Companion.getEmpty()) {
                lambdaDispatcher = new LambdaDispatcher(7, sameAsShippingFieldController, collectAsState3);
                startRestartGroup.updateRememberedValue(lambdaDispatcher);
            }
            startRestartGroup.endReplaceGroup();
            // ((i4 >> 3) & 14) moves the modifier's bits 4 to 6 down to bits 1 to 3, the slot for
            // drawCheckbox's first argument. 0x6030 fills the flag bits of the literal tag and the
            // literal true, the second and fifth arguments.
            CheckboxElementUi.drawCheckbox(modifier, "SAME_AS_SHIPPING_CHECKBOX_TEST_TAG", booleanValue, text, true, (Function1) lambdaDispatcher, startRestartGroup, ((i4 >> 3) & 14) | 0x6030, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The wrapper is registered after a skip as well, so a later invalidation reruns this
            // function with the original i and the same controller and modifier.
            endRestartGroup.updateScope(new ComposeContentWrapper(sameAsShippingFieldController, modifier, i, 0));
        }
    }
}
