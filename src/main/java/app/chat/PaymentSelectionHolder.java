/*
 * Abstract Parcelable base whose subclasses must supply their current PaymentSelection.
 */
package app.chat;

import android.os.Parcelable;

public abstract class PaymentSelectionHolder implements Parcelable {
    public abstract PaymentSelection getSelection();
}
