/*
 * Marker type for payment results that can be passed as Parcelables.
 */
package app.parcel8;

import android.os.Parcelable;

public interface PaymentResultParcel extends Parcelable {
}
