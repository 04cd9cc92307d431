/*
 * Maps an option index to a string taken from the controller, with kind choosing the source.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

import util.CollectionHelpers;

public final class OptionLabelMapper implements Function1 {
    public final int kind;
    public final DropdownFieldController controller;

    public OptionLabelMapper(DropdownFieldController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads displayLabels and turns a null index or a null label into an empty
                // string.
                Integer index = (Integer) value;
                if (index == null) {
                    return "";
                }
                String label = (String) this.controller.displayLabels.get(index.intValue());
                return label == null ? "" : label;
            default:
                Integer optionIndex = (Integer) value;
                if (optionIndex != null) {
                    // Other kinds read the configured options. Unlike kind 0, a null index yields
                    // null rather than an empty string.
                    return (String) CollectionHelpers.getOrNull(optionIndex.intValue(), this.controller.config.getOptions());
                }
                return null;
        }
    }
}
