/*
 * Empty abstract Parcelable base; subclasses must supply the Parcelable methods themselves.
 */
package app.parcel2;

import android.os.Parcelable;

public abstract class ParcelableHolder implements Parcelable {
}
