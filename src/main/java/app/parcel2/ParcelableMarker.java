/*
 * Interface that adds no members to Parcelable, so it serves only as a type.
 */
package app.parcel2;

import android.os.Parcelable;

public interface ParcelableMarker extends Parcelable {
}
