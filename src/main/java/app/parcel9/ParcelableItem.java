/*
 * Abstract Parcelable base with no members; concrete subclasses implement parcel writing.
 */
package app.parcel9;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {
}
