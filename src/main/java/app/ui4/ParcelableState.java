/*
 * Empty interface adding nothing to Parcelable, implemented by parcelable UI state.
 */
package app.ui4;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}
