/*
 * Lets a caller show or hide a field and observe its visibility as a flow.
 */
package app.ui.compose;

import flow.ValueFlow;

public interface FieldStateController {

    void setVisible(boolean visible);

    ValueFlow getVisibility();
}
