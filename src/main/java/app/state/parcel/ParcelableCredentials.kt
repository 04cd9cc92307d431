/*
 * Holds four optional strings on top of the ParcelableBase state and is written with Android's
 * Parcelable mechanism. writeToParcel adds alias, issuer, subject and serial after the base part.
 * The static CREATOR field is where the framework finds the creator. equals and hashCode use only
 * these four fields.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ParcelCreatorFactory
import mc.HorizontalPagerComposable

class ParcelableCredentials : ParcelableBase, CredentialSource {
    var alias: String? = null
    var issuer: String? = null
    var subject: String? = null
    var serial: String? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ParcelableCredentials && alias == other.alias && issuer == other.issuer && subject == other.subject && serial == other.serial)
    }
    override fun hashCode(): Int = HorizontalPagerComposable.hash(alias, issuer, subject, serial)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class writes first, so a reader must take the base part and then these four
        // strings in this order.
        super.writeToParcel(dest, flags)
        dest.writeString(alias)
        dest.writeString(issuer)
        dest.writeString(subject)
        dest.writeString(serial)
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCredentials> = ParcelCreatorFactory(18) as Parcelable.Creator<ParcelableCredentials>
    }
}
