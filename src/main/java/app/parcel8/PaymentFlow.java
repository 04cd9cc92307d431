/*
 * Parcelable payment result that also reports whether it is complete, returns a PaymentFlow for
 * given FlowSettings, and exposes its PaymentMethodDetails.
 */
package app.parcel8;

import app.chat.FlowSettings;

import app.media.parcel.PaymentMethodDetails;

public interface PaymentFlow extends PaymentResultParcel {

    boolean isComplete();

    PaymentFlow withSettings(FlowSettings settings);
    
    PaymentMethodDetails getOptions();
}
