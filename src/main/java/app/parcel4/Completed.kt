/*
 * Singleton profile observer whose parcel form is a single int; ParcelCreator code 0 consumes that
 * int and returns this same object.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable

object Completed : ProfileObserver() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Completed) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -1366725814
    }

    override fun toString() = "Completed"

    /**
     * Code 0 returns the singleton, so unparcelling preserves identity.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<*> = ParcelCreator(0)

}
