/*
 * Declares a Parcelable that exposes a timestamp and an expiry check.
 */
package app.media.parcel;

import android.os.Parcelable;

public interface Expirable extends Parcelable {
    long getTimestamp();

    boolean isExpired();
}
