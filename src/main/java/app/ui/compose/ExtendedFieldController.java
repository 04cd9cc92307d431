/*
 * Adds option data to a field controller: the options as a flow, and their current state.
 */
package app.ui.compose;

import flow.ValueFlow;

public interface ExtendedFieldController extends FieldController {
    ValueFlow getOptions();

    OptionsState getOptionsState();
}
