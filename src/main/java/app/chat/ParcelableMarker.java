/*
 * Parcelable subtype that adds no members of its own.
 */
package app.chat;

import android.os.Parcelable;

public interface ParcelableMarker extends Parcelable {
}
