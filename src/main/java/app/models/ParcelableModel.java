/*
 * Empty interface adding nothing to Parcelable, implemented by parcelable models.
 */
package app.models;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
