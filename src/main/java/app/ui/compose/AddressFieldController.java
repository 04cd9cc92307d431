/*
 * Implements a text-field controller whose only mutable state is whether it is shown. setVisible
 * writes a Boolean into visibleState, and visibility is derived from that flow, so collectors of
 * getVisibility see each change. The label, the raw text and the completeness flag are constant
 * flows built once in the constructor, and fieldValue combines the last two. ComposeUI draws the
 * field by handing this controller to TextFieldUi.textField.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import common.CombineLambda;
import core.MapLambda;
import flow.MutableValueFlow;
import flow.SimpleValueFlow;
import flow.ValueFlow;
import flow.ValueFlows;
import flowutil.DerivedValueFlow;
import flowutil.FlowOperators;
import helpers.Helpers;
import text.ContentText;

import kotlin.jvm.functions.Function0;

public final class AddressFieldController implements InputFieldController, FieldStateController, ComposableField {
    public final Function0 onChange;
    public final MutableValueFlow visibleState;
    public final SimpleValueFlow labelState;
    public final DerivedValueFlow visibility;
    public final DerivedValueFlow fieldValue;

    public AddressFieldController(ContentText label, Function0 onChange) {
        this.onChange = onChange;
        Boolean initial = Boolean.FALSE;
        // Starts hidden: the flow holds Boolean.FALSE until setVisible is called.
        this.visibleState = ValueFlows.mutableOf(initial);
        labelState = FlowOperators.constantOf(label);
        FlowOperators.constantOf("");
        SimpleValueFlow rawValue = FlowOperators.constantOf("");
        SimpleValueFlow completeState = FlowOperators.constantOf(initial);
        // visibility is not stored separately; it is mapped from visibleState, so it follows every
        // write to that flow.
        visibility = FlowOperators.map(this.visibleState, new MapLambda(21));
        // Both inputs are constant flows, so fieldValue is built from FALSE and an empty string.
        fieldValue = FlowOperators.combine(completeState, rawValue, new CombineLambda(3));
    }

    @Override
    public final void setVisible(boolean visible) {
        // Writes into visibleState, the source of visibility, so the derived flow follows this
        // call.
        Helpers.setFlag(visible, visibleState, null);
    }

    @Override
    public final ValueFlow getVisibility() {
        return visibility;
    }

    @Override
    public final DerivedValueFlow getFieldValue() {
        return fieldValue;
    }

    @Override
    public final void ComposeUI(boolean enabled, FieldController field, Modifier modifier, Set hiddenFields, BillingField billingField, Composer composer, int changed) {
        if (Helpers.startGroup(105420039, composer, modifier, "modifier")) {
            ComposerKt.traceEventStart(105420039, changed, -1,
                    "com.stripe.android.uicore.elements.AddressTextFieldController.ComposeUI (AddressTextFieldController.kt:51)");
        }
        // Moves bits of changed into new positions: bits 16-18 go to bits 1-3, and bits 1-3 go to
        // bits 7-9. For changed = 2 the result is (2 << 6) & 0x380 = 128, with nothing from the
        // high bits.
        TextFieldUi.textField(this, null, enabled, null, composer, changed >> 15 & 0xe | changed << 6 & 0x380);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final void setRawValue(String rawValue) {
    }

    @Override
    public final ValueFlow isComplete() {
        throw null;
    }
}
