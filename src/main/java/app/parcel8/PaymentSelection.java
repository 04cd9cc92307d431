/*
 * Selection holding a request action and a flag saying whether it is enabled; both are fixed at
 * construction.
 */
package app.parcel8;

import app.flow.ActionLambda;

public final class PaymentSelection implements PaymentSelectionType {

    public final ActionLambda request;
    public final boolean enabled;

    public PaymentSelection(ActionLambda request, boolean enabled) {
        this.request = request;
        this.enabled = enabled;
    }
}
