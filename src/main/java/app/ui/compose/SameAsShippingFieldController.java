/*
 * Boolean field for the same-as-shipping checkbox. It holds a checked holder seeded from the
 * constructor, a read-only view over that holder, and a value flow built by two mappers over that
 * view. The label is resolved once at construction, and the error state is a fixed null state.
 */
package app.ui.compose;

import kotlin.collections.EmptyList;

import app.base.StringUtils;
import app.compose.node.UiHelpers;
import app.pdf.ui.CombinedFieldFlow;
import app.pdf.ui.FlowFactory;
import resources.ErrorStrings;
import state.ReadOnlyState;
import state.SnapshotValue;
import state.StateFlowFactory;
import state.StateHolder;
import strings.LocalizedStringResolver;

public final class SameAsShippingFieldController implements BooleanFieldController {
    /**
     * Resolved from a string resource with no format arguments.
     */
    public final ReadOnlyState label = FlowFactory.stateOf(LocalizedStringResolver.resolve(ErrorStrings.stripe_billing_same_as_shipping, new Object[0], EmptyList.INSTANCE));
    public final StateHolder checked;
    public final ReadOnlyState checkedState;
    public final ReadOnlyState error;
    public final CombinedFieldFlow valueFlow;

    public SameAsShippingFieldController(boolean z) {
        this.checked = StateFlowFactory.create(Boolean.valueOf(z));
        // The mappers read the read-only wrapper rather than the mutable holder.
        this.checkedState = new ReadOnlyState(this.checked);
        CombinedFieldFlow rawValueFlow = FlowFactory.map(this.checkedState, new ValueMapper(9));
        this.error = FlowFactory.stateOf(null);
        FlowFactory.stateOf(Boolean.TRUE);
        this.valueFlow = FlowFactory.map(rawValueFlow, new ValueMapper(10));
    }

    @Override
    public final SnapshotValue getErrorState() {
        return this.error;
    }

    @Override
    public final CombinedFieldFlow getValueFlow() {
        return this.valueFlow;
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void setRawValue(String value) {
        // A parsed false clears the checkbox and a parsed true sets it.
        Boolean parsed = StringUtils.toBooleanOrNull(value);
        // Values that do not parse as a boolean count as checked
        UiHelpers.setBooleanOn(parsed != null ? parsed.booleanValue() : true, this.checked, null);
    }
}
