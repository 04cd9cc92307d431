/*
 * Immutable pair of an image string and a type string, with value equality over both fields; it is
 * parceled as those two strings, image first.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.parcel8.ParcelCreator

class UserData(@JvmField val image: String, @JvmField val type: String) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<UserData> = ParcelCreator(20) as Parcelable.Creator<UserData>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserData) return false

        if (image != other.image) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // Combining with 31 keeps hashes consistent with equals over both fields.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = "UserData(image=$image, type=$type)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The order image then type is the parcel layout, and reordering it breaks reading.
            writeString(image)
            writeString(type)
        }
    }
}
