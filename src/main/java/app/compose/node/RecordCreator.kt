/*
 * Rebuilds a Record from a Parcel by reading its fields one after another and passing them by
 * position to the Record constructor. Parcel reads are sequential, so this read order must match
 * the order the fields were written.
 */
package app.compose.node

import android.os.Parcel
import android.os.Parcelable
import app.state.parcel.ParcelableCredentials

/**
 * Creates [Record] instances from a [Parcel].
 */
class RecordCreator : Parcelable.Creator<Record> {
    override fun createFromParcel(parcel: Parcel): Record {
    // A missing string becomes empty here and for mode, description and backstackName, while
    // details, note and alias stay nullable. Each boolean is stored as a byte, and any non-zero
    // byte means true.
    val username = parcel.readString() ?: ""
    val repoFormat = parcel.readInt()
    val mode = parcel.readString() ?: ""
    val description = parcel.readString() ?: ""
    val details = parcel.readString()
    val isEnabled = parcel.readByte() != 0.toByte()
    val source = parcel.readParcelable<ParcelableCredentials>(
    ParcelableCredentials::class.java.classLoader
    )
    val note = parcel.readString()
    val isChecked = parcel.readByte() != 0.toByte()
    val versionString = parcel.readByte() != 0.toByte()
    // The as? Int cast turns a stored null, or any non-Int value, into a null stackIndex.
    val stackIndex = parcel.readValue(Int::class.java.classLoader) as? Int
    val backstackName = parcel.readString() ?: ""
    val id = parcel.readByte() != 0.toByte()
    val alias = parcel.readString()
    val isIdentity = parcel.readByte() != 0.toByte()

    return Record(
    username, repoFormat, mode, description, details, isEnabled,
    source, note, isChecked, versionString, stackIndex,
    backstackName, id, alias, isIdentity
    )
    }

    override fun newArray(size: Int): Array<Record?> {
        return arrayOfNulls(size)
    }
}
