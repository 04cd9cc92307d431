/*
 * Abstract root type that only adds Android's Parcelable contract, with no members.
 */
package app.parcel10;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
