/*
 * Sends a confirmation's key, dialog option and in-process flag through a Parcel; reading must
 * follow the same field order as writeToParcel.
 */
package app.parcel8

import android.os.Parcel
import android.os.Parcelable

data class AwaitingConfirmationResultData(
    @JvmField
    val key: String,
    @JvmField
    val confirmationOption: BaseDialog,
    @JvmField
    val receivesResultInProcess: Boolean,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    dest.writeParcelable(confirmationOption, flags)
    // The Boolean is stored as an int, with 1 for true and 0 for false.
    dest.writeInt(if (receivesResultInProcess) 1 else 0)
  }

  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<AwaitingConfirmationResultData> =
        ParcelCreatorLibraryRoles(0) as Parcelable.Creator<AwaitingConfirmationResultData>
  }
}
