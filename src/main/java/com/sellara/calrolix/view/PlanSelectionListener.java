package com.sellara.calrolix.view;

/**
 * Hosts must implement this; PlanDialogFragment casts its listener host to it.
 */
public interface PlanSelectionListener {

}
