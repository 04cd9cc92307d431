/*
 * Marker interface extending Parcelable; it adds no methods of its own.
 */
package app.parcel3;

import android.os.Parcelable;

public interface ParcelType extends Parcelable {
}
