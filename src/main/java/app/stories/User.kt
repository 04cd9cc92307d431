/*
 * Parcelable value holding two lists of UserData. Equality and hash codes compare both lists
 * element by element, and writing to a parcel emits each list in turn. CREATOR hands reading to a
 * ParcelCreator, whose reads must follow the same order as writeToParcel.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.parcel8.ParcelCreator

class User() : Parcelable {
    /**
     * Both lists must be assigned before equals, hashCode, toString or writeToParcel run, since
     * each reads them and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<UserData>
    lateinit var thumbnailData: ArrayList<UserData>

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<User> = ParcelCreator(19) as Parcelable.Creator<User>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (data != other.data) return false
        if (thumbnailData != other.thumbnailData) return false

        return true
    }

    override fun hashCode(): Int {
        // The factor 31 combines the two list hashes, so users with equal lists hash alike,
        // consistent with equals.
        var result = data.hashCode()
        result = 31 * result + thumbnailData.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(data=$data, thumbnailData=$thumbnailData)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size, then each element's own fields right after.
        dest.writeInt(data.size)
        val dataSize = data.size
        for (index in 0 until dataSize) {
            data[index].writeToParcel(dest, flags)
        }
        dest.writeInt(thumbnailData.size)
        val thumbnailSize = thumbnailData.size
        for (index in 0 until thumbnailSize) {
            thumbnailData[index].writeToParcel(dest, flags)
        }
    }
}
