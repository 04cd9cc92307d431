/*
 * Contract for a boolean form field: a completeness state, raw string input, and a combined value
 * flow.
 */
package app.ui.compose;

import app.pdf.ui.CombinedFieldFlow;
import state.SnapshotValue;

public interface BooleanFieldController extends FieldStateController {
    SnapshotValue isComplete();

    void setRawValue(String value);

    CombinedFieldFlow getValueFlow();
}
