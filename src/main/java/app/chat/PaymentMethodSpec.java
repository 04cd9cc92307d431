/*
 * Getter-only contract for a payment method: its name and type strings plus four related objects,
 * with no nullness rules stated.
 */
package app.chat;

import app.media.parcel.BankAccount;
import app.media.parcel.ParcelableMapHolder;
import app.media.parcel.PaymentMethodDetails;
import app.payment.processing.ParcelableAction;

public interface PaymentMethodSpec {
    ParcelableMapHolder getFormSpec();
    ParcelableAction getDisplayInfo();
    PaymentMethodDetails getMandateInfo();
    String getName();
    BankAccount getParams();
    String getType();
}
