/*
 * Parcelable result that carries the error of a failed challenge. Equality and hash code depend
 * only on the error, so two instances are equal exactly when their errors are. The error is
 * written as a Serializable, and CREATOR hands reading to a TypedParcelCreator built with kind 26.
 */
package app.passive.challenge

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator
import app.passive.challenge.BaseMemoryItem

class FailedResult(val error: Throwable) : BaseMemoryItem {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FailedResult) {
            return false
        }
        val other = other as FailedResult
        return error == other.error
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "Failed(error=${error})"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(error)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FailedResult> = TypedParcelCreator(26) as Parcelable.Creator<FailedResult>
    }
}
