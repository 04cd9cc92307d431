package com.sellara.calrolix.view;

/**
 * Hosts must implement this; PlanDialogFragment casts its listener host to it.
 */
public interface PlanSelectionListener {
    /** The chosen plan and questions as JSON text: CATJSON, price, qN. */
    void startConfirmation(String json);

}
