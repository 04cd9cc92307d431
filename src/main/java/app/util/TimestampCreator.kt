/*
 * Rebuilds Timestamps from parcels, reading seconds then nanoseconds in the order writeToParcel
 * wrote them.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel) = Timestamp(source.readLong(), source.readInt())
    override fun newArray(size: Int) = arrayOfNulls<Timestamp>(size)
}
