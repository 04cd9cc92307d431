package app.passive.challenge

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator
import app.passive.challenge.BaseMemoryItem

/**
 * Parcelable result that carries the token of a passed challenge. Equality and hash code depend
 * only on the token, and toString prints the token in full. The token is written with writeString,
 * and CREATOR hands reading to a TypedParcelCreator built with kind 27.
 */
class SuccessResult(val token: String) : BaseMemoryItem {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        val other = other as SuccessResult
        return token == other.token
    }

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = "Success(token=$token)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessResult> = TypedParcelCreator(27) as Parcelable.Creator<SuccessResult>
    }
}
