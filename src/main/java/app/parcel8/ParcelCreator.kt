package app.parcel8

import android.os.Parcel
import android.os.Parcelable
import app.stories.User
import app.stories.UserData

/**
 * Shared creator for several parcelable types; [type] selects which one is read: 19 a story
 * (User), 20 one of its items (UserData). The library internals' kinds are in
 * ParcelCreatorLibraryRoles.
 */
class ParcelCreator(
  @JvmField val type: Int
) : Parcelable.Creator<Any> {
  /**
   * Each branch reads fields in exactly the order the matching writer wrote them, because a Parcel
   * has no field names. Reordering or dropping one read shifts every later read.
   */
  override fun createFromParcel(parcel: Parcel): Any =
    when (type) {
      19 -> {
        // Each list is an int count followed by that many UserData records. For example, 2 then
        // two records builds a two-element list. A negative count makes the ArrayList constructor
        // throw.
        val dataCount: Int = parcel.readInt()
        val data: ArrayList<UserData> = ArrayList<UserData>(dataCount)
        for (i in 0 ..< dataCount) {
          data.add(UserData.CREATOR.createFromParcel(parcel))
        }
        // The thumbnail list follows directly after the last record of the first list.
        val thumbnailCount: Int = parcel.readInt()
        val thumbnailData: ArrayList<UserData> = ArrayList<UserData>(thumbnailCount)
        for (i in 0 ..< thumbnailCount) {
          thumbnailData.add(UserData.CREATOR.createFromParcel(parcel))
        }
        val value: User = User()
        value.data =
            data
        value.thumbnailData =
            thumbnailData
        value
      }
      // Kind 20, the only other kind this creator is made with.
      else -> {
        val videoUrl: String? = parcel.readString()
        val posterUrl: String? = parcel.readString()
        UserData(videoUrl!!, posterUrl!!)
      }
    }

  /**
   * The mapping from type to class must match createFromParcel, so arrays created for a type hold
   * what that type reads.
   */
  override fun newArray(size: Int): Array<out Any?> =
    when (type) {
      19 -> arrayOfNulls<User>(size)
      else -> arrayOfNulls<UserData>(size)
    }
}
