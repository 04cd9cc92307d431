/*
 * Declares a parcelable, mappable source with an id, a settable secret and a copy method.
 */
package app.media.parcel;

import android.os.Parcelable;

public interface PaymentSource extends Mappable, Parcelable {
    PaymentSource copy();

    String getId();

    String getSecret();

    void setSecret(String str);
}
