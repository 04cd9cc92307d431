/*
 * Defines a form field's contract: enabled state, label, billing field, value and error flows,
 * hidden identifiers and a selection controller.
 */
package app.ui.compose;

import java.util.Map;

import flow.ValueFlow;
import text.ContentModel;

public interface FieldController {
    void setEnabled(boolean enabled);

    BillingField getBillingField();

    ContentModel getLabel();

    boolean isEnabled();

    ValueFlow getValue();

    ValueFlow getError();

    void setHiddenIdentifiers(Map map);

    FieldStateController getSelection();
}
