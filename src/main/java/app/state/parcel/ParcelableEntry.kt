/*
 * Carries a nullable label and an integer count beyond the ParcelableBase state, and can only be
 * built from a Parcel. writeToParcel emits the base part, then label, then count, in that order.
 * equals and hashCode use label and count only, and CREATOR is the static field Android looks up
 * when unparcelling.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ParcelCreatorFactory
import mc.HorizontalPagerComposable

class ParcelableEntry : ParcelableBase, EntryValue {
    var label: String? = null
    var count: Int = 0

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ParcelableEntry && label == other.label && count == other.count)
    }
    override fun hashCode(): Int = HorizontalPagerComposable.hash(label, count)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(label)
        dest.writeInt(count)
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableEntry> = ParcelCreatorFactory(15) as Parcelable.Creator<ParcelableEntry>
    }
}
