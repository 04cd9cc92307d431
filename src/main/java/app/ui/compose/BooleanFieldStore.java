/*
 * Keeps a checkbox field's state: a label reference, a checked holder seeded from the constructor
 * flag, and an error flow derived from that holder. ComposeUI draws the field by delegating to
 * CheckboxElementUi with this store as the controller, so the drawn checkbox and getErrorState
 * read the same state.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import app.compose.node.UiHelpers;
import app.payments.StateMapper;
import app.pdf.ui.CombinedFieldFlow;
import app.pdf.ui.FlowFactory;
import state.SnapshotValue;
import state.StateFlowFactory;
import state.StateHolder;

public final class BooleanFieldStore implements FieldStateController, InputController {
    public boolean visible;
    public final StringResourceRef label;
    public final StateHolder checked;
    public final CombinedFieldFlow error;

    public BooleanFieldStore(StringResourceRef stringResourceRef, boolean z) {
        this.label = stringResourceRef;
        this.checked = StateFlowFactory.create(Boolean.valueOf(z));
        // The error flow is mapped from checked rather than stored on its own, so it is recomputed
        // from the checked value.
        this.error = FlowFactory.map(this.checked, new StateMapper(this, 7));
    }

    @Override
    public final SnapshotValue getErrorState() {
        return this.error;
    }

    @Override
    public final void ComposeUI(boolean enabled, FieldController fieldController, Modifier modifier, Set set, BillingField billingField, Composer composer, int changed) {
        if (UiHelpers.startGroupIfTracing(-1112336061, composer, modifier, "modifier")) {
            ComposerKt.traceEventStart(-1112336061, changed, -1, "com.stripe.android.uicore.elements.CheckboxFieldController.ComposeUI (CheckboxFieldController.kt:52)");
        }
        // Each argument's 3-bit change field moves to its new slot. Modifier bits 7-9 shift down 6
        // to bits 1-3. This store's bits 16-18 shift down 12 to bits 4-6. Enabled bits 1-3 shift
        // up 6 to bits 7-9.
        CheckboxElementUiKt.CheckboxElementUi(modifier, this, enabled, composer, ((changed >> 6) & 0xe) | ((changed >> 12) & 0x70) | ((changed << 6) & 0x380));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Ends the replace group whether or not tracing was active.
        composer.endReplaceGroup();
    }
}
