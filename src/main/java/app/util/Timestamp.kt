/*
 * Immutable seconds-plus-nanoseconds instant that orders, hashes and parcels itself. Comparison
 * walks the seconds and then the nanoseconds property references, and TimestampCreator rebuilds
 * instances from the same long-then-int parcel layout.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable
import app.dispatch2.LoadingIndicator
import java.util.Date
import kotlin.jvm.JvmField

class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp>, Parcelable {
    
    constructor(date: Date) : this(
        with(date.time) {
            val s = this / 1000
            val ns = (this % 1000 * 1_000_000).toInt()
            // Negative milliseconds move to the earlier second: -1500 ms gives s=-1,
            // ns=-500000000, adjusted to s=-2, ns=500000000.
            if (ns < 0) s - 1 to ns + 1_000_000_000 else s to ns
        }
    )

    private constructor(parts: Pair<Long, Int>) : this(parts.first, parts.second)

    init {
        // Runs for every construction path, including Date conversion and parcel reads.
        ProfileSelectionHandler.validate(nanoseconds, seconds)
    }

    override fun compareTo(other: Timestamp) = compareFields(other)
    override fun describeContents() = 0

    override fun equals(other: Any?) = other === this || other is Timestamp && compareFields(other) == 0

    fun compareFields(other: Timestamp): Int {
        for (field in arrayOf(SecondsProperty.SECONDS, NanosecondsProperty.NANOSECONDS))
            LoadingIndicator.compareValues(field.invoke(this) as Comparable<*>, field.invoke(other) as Comparable<*>).let {
                if (it != 0) return it
            }
        return 0
    }

    /**
     * Mixes both 32-bit halves of seconds with nanoseconds, matching equals, which compares both
     * fields.
     */
    override fun hashCode() = ((seconds.toInt() * 1369 + (seconds shr 32).toInt()) * 37) + nanoseconds
    override fun toString() = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(seconds)
            writeInt(nanoseconds)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()
    }
}
