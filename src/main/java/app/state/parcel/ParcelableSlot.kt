/*
 * Adds index, code, total and description to the ParcelableBase state. It is the concrete
 * ActionSink that ParcelableSessionState casts its tertiary field to when writing. It is built
 * only from a Parcel, and writeToParcel writes the base part and then int, string, int, string in
 * field order, so a reader must take the same types in the same order. equals and hashCode look at
 * these four fields only.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ParcelCreatorFactory
import mc.HorizontalPagerComposable

class ParcelableSlot : ParcelableBase, ActionSink {
    var index: Int = 0
    var code: String? = null
    var total: Int = 0
    var description: String? = null

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ParcelableSlot && index == other.index && code == other.code && total == other.total && description == other.description)
    }
    override fun hashCode(): Int = HorizontalPagerComposable.hash(index, code, total, description)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(index)
        dest.writeString(code)
        dest.writeInt(total)
        dest.writeString(description)
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSlot> = ParcelCreatorFactory(17) as Parcelable.Creator<ParcelableSlot>
    }
}
