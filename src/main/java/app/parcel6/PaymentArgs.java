/*
 * Marker type for argument objects that must be Parcelable; adds no members.
 */
package app.parcel6;

import android.os.Parcelable;

public interface PaymentArgs extends Parcelable {
}
