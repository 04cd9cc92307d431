/*
 * Adds title, subtitle and rank to the ParcelableBase state. It is the concrete ActionCallback2
 * that ParcelableSessionState casts its secondary field to when writing. It is built only from a
 * Parcel, and writeToParcel emits the base part, then title, subtitle and rank, a sequence any
 * reader must follow. equals and hashCode ignore the base state.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ParcelCreatorFactory
import mc.HorizontalPagerComposable

class ParcelableRecord : ParcelableBase, ActionCallback2 {
    var title: String? = null
    var subtitle: String? = null
    var rank: Int = 0

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ParcelableRecord && title == other.title && subtitle == other.subtitle && rank == other.rank)
    }
    override fun hashCode(): Int = HorizontalPagerComposable.hash(title, subtitle, rank)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(rank)
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRecord> = ParcelCreatorFactory(16) as Parcelable.Creator<ParcelableRecord>
    }
}
