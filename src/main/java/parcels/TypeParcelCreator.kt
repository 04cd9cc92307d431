/*
 * Rebuilds many different objects from an Android Parcel, with the integer given to the creator
 * choosing which kind, and writes one of them back. Most branches of createFromParcel read one of
 * two forms. One is a fixed positional sequence of values. The other is a header-framed layout in
 * which every field carries an id, fields may arrive in any order and unrecognised ids go to
 * skipUnknownField. newArray uses the same numbering to allocate typed arrays, so one instance
 * serves a single kind of object. The companion writer emits a header-framed k_2 through
 * HorizontalPagerComposable, and branch 17 reads it back by the same ids.
 */
package parcels

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import auth.AuthRequest
import cardform.CardFormState
import app.chat.Account2
import app.chat.Address
import app.chat.ClientOptions
import app.chat.ResponseMeta
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.common.internal.E_2
import com.google.android.gms.common.internal.T_2
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.j_2
import com.google.android.gms.common.internal.k_2
import com.google.android.gms.common.internal.t
import com.google.android.gms.common.internal.v
import com.google.android.gms.common.internal.w
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.p
import com.google.android.material.slider.f_2
import com.google.android.material.slider.h_2
import connection.ConnectionResult
import connection.Feature
import app.media.parcel.BrandInfo
import media.MediaAsset
import app.payment.processing.ParcelableAction
import profile.ProfileData
import profile.ProfileError
import profile.ProfileKind
import profile.ProfileLink
import profile.ProfileResult
import app.dispatch2.ParcelReader
import results.IntentAction
import results.ResultHolder
import results.TextList
import tokens.AccessToken
import tokens.ErrorCode
import tokens.IdToken
import tokens.MediaDetail
import tokens.MediaPair
import tokens.RefreshToken
import tokens.SessionToken
import writing.HorizontalPagerComposable

// One creator for several parcelable classes; [type] selects which one is read or allocated.
class TypeParcelCreator(val type:Int) : Parcelable.Creator<Any> {
  companion object {
    /**
     * Writes request as a header-framed object between beginObjectHeader and finishObjectHeader,
     * which must receive the value the first call returned. Fixed-size fields get
     * writeHeader(parcel, id, 4) and then a single int; other types go through helpers that take
     * the id themselves. flags is passed on only to the typed-array and parcelable fields. A null
     * request throws NullPointerException at the first field access, after the header has already
     * been begun.
     */
    @JvmStatic fun writeGetServiceRequestToParcel(request: k_2?,
                                                  parcel: Parcel, flags: Int) {
      val i = HorizontalPagerComposable.beginObjectHeader(20293, parcel)
      val version = request!!.a
      HorizontalPagerComposable.writeHeader(parcel, 1, 4)
      parcel.writeInt(version)
      HorizontalPagerComposable.writeHeader(parcel, 2, 4)
      parcel.writeInt(request.b)
      HorizontalPagerComposable.writeHeader(parcel, 3, 4)
      parcel.writeInt(request.c)
      HorizontalPagerComposable.writeString(parcel, 4, request.d, false)
      HorizontalPagerComposable.writeIBinder(parcel, 5, request.e)
      HorizontalPagerComposable.writeTypedArray(parcel, 6, request.f, flags)
      HorizontalPagerComposable.writeBundle(parcel, 7, request.g, false)
      HorizontalPagerComposable.writeParcelable(parcel, 8, request.i, flags, false)
      // Id 9 is never written, and branch 17 has no case for it, so ids 10 and 11 follow id 8
      // directly.
      HorizontalPagerComposable.writeTypedArray(parcel, 10, request.r, flags)
      HorizontalPagerComposable.writeTypedArray(parcel, 11, request.v,
          flags)
      HorizontalPagerComposable.writeHeader(parcel, 12, 4)
      // Booleans travel as an int, 1 for true and 0 for false, matching the size given in the
      // header just before; branch 17 reads ids 12 and 14 back with readBoolean.
      parcel.writeInt(if (request.w)
          1 else 0)
      HorizontalPagerComposable.writeHeader(parcel, 13, 4)
      parcel.writeInt(request.x)
      HorizontalPagerComposable.writeHeader(parcel, 14, 4)
      parcel.writeInt(if (request.y)
          1 else 0)
      HorizontalPagerComposable.writeString(parcel, 15, request.z, false)
      // Paired with beginObjectHeader above; every field of the object has to be written between
      // the two calls.
      HorizontalPagerComposable.finishObjectHeader(i, parcel)
    }
  }

  /**
   * Parcel data carries no field names, so positional branches must read values in exactly the
   * order they were written. Header-framed branches loop over tagged fields up to an end offset. A
   * field that never appears keeps the default set before the loop, and a repeated id keeps the
   * last value read. Any type outside 0 to 28, negatives included, falls through to the
   * ResultHolder branch.
   */
  override fun createFromParcel(parcel: Parcel): Any? {
    when (type) {
      // Branch 0 uses no ids. It reads back to back an AuthRequest, an optional ComposeNodeHelper,
      // a ParcelableAction, a serialized PaymentError and a CardFormState.
      0 -> {
        val authRequest = AuthRequest.CREATOR.createFromParcel(parcel)
        // A flag int comes before the optional value: 0 means null and nothing more is read for
        // it, while any other value means a ComposeNodeHelper follows.
        val code =
            if ((parcel.readInt()) == 0) null
            else ComposeNodeHelper.CREATOR.createFromParcel(parcel)
        // The ProcessingRequest class loader is used to resolve the concrete parcelable class.
        val holder = parcel.readParcelable<ParcelableAction>(ProcessingRequest::class.java.classLoader)
        // A null stays null, but a serialized object of another class makes this cast throw
        // ClassCastException.
        val error = parcel.readSerializable() as PaymentError?
        val state = CardFormState.CREATOR.createFromParcel(parcel)
        return ProcessingRequest(request = authRequest,
            code = code, holder = holder, error = error, state = state)
      }
      1 -> {
        // Branches 1 to 4 and 6 each wrap one string, and a null string read from the parcel is
        // passed on unchanged.
        val accessToken = parcel.readString()
        return SessionToken(accessToken)
      }
      2 -> {
        val refreshToken = parcel.readString()
        return RefreshToken(refreshToken)
      }
      3 -> {
        val accessToken = parcel.readString()
        return AccessToken(accessToken)
      }
      4 -> {
        val idToken = parcel.readString()
        return IdToken(idToken)
      }
      5 -> {
        // The same flag convention as branch 0 applies: a zero int means no logo and no asset data
        // follows.
        val style = if ((parcel.readInt()) == 0) null
        else MediaAsset.CREATOR.createFromParcel(parcel)

        // The first string becomes files and the second becomes name, so the two reads must stay
        // in this order.
        val files = parcel.readString()
        val size = parcel.readString()

        // The trailing flag and optional current asset are read while the arguments are evaluated,
        // after both strings, so they are the last values of this object.
        return MediaPair(logo = style, files = files, name = size,
            current =
            if ((parcel.readInt()) != 0)
              MediaAsset.CREATOR.createFromParcel(parcel)
            else null)
      }
      6 -> {
        val refreshToken = parcel.readString()
        return ErrorCode(refreshToken)
      }
      7 -> {
        // The read order is logo flag and asset, title, a string passed as id, alt flag and asset,
        // and finally type, which is read inside the constructor call.
        val logoStyle = if ((parcel.readInt()) == 0) null
        else MediaAsset.CREATOR.createFromParcel(parcel)

      val title = parcel.readString()
        val description = parcel.readString()

        val contactLogo =  if ((parcel.readInt()) != 0) MediaAsset.CREATOR.createFromParcel(parcel)
        else null

        return MediaDetail(
          logo = logoStyle,
          title = title,
          id = description,
          alt = contactLogo,
          type = parcel.readString())
      }
      8 -> {
        // readHeader yields the end offset that bounds the loop. Each tag int selects a field by
        // its low 16 bits, which toChar() keeps, and the matching ParcelReader call consumes that
        // field's value.
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var string: String? = null
        // The loop stops once the data position reaches the end offset; ids without a case are
        // handed to skipUnknownField rather than being misread.
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          when (int1.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int1, parcel)
            '\u0002' -> string = ParcelReader.readString(int1, parcel)
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return g_2(
          int0,
          string,
        )
      }
      9 -> {
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        // Id 2 is a typed list built with t.CREATOR; if it is absent the list stays null.
        var arrayList: ArrayList<t>? = null
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          when (int1.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int1, parcel)
            '\u0002' -> arrayList = ParcelReader.readTypedList(parcel, int1, t.CREATOR)
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return w(
          int0,
          arrayList,
        )
      }
      10 -> {
        val int = ParcelReader.readHeader(parcel)
        // n defaults to -1, unlike the other ints. An object without id 9 therefore yields -1
        // there, while missing ids 1 to 3 and 8 yield 0.
        var n = -1
        var int0 = 0
        var int1 = 0
        var int2 = 0
        var int3 = 0
        var long0: Long = 0
        var long1: Long = 0
        var string0: String? = null
        var string1: String? = null
        while (parcel.dataPosition() < int) {
          val int4 = parcel.readInt()
          // Ids 1 to 9 map in order onto the constructor arguments: three ints, two longs, two
          // strings, then id 8 (the backspace char) into int3 and id 9 (the tab char) into n.
          when (int4.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int4, parcel)
            '\u0002' -> int1 = ParcelReader.readInt(int4, parcel)
            '\u0003' -> int2 = ParcelReader.readInt(int4, parcel)
            '\u0004' -> long0 = ParcelReader.readLong(int4, parcel)
            '\u0005' -> long1 = ParcelReader.readLong(int4, parcel)
            '\u0006' -> string0 = ParcelReader.readString(int4, parcel)
            '\u0007' -> string1 = ParcelReader.readString(int4, parcel)
            '\b' -> int3 = ParcelReader.readInt(int4, parcel)
            '\t' -> n = ParcelReader.readInt(int4, parcel)
            else -> ParcelReader.skipUnknownField(int4, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return t(
          int0,
          int1,
          int2,
          long0,
          long1,
          string0,
          string1,
          int3,
          n,
        )
      }
      11 -> {
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var account: Account? = null
        var int1 = 0
        var googleSignInAccount: GoogleSignInAccount? = null
        while (parcel.dataPosition() < int) {
          val int2 = parcel.readInt()
          // Account and GoogleSignInAccount come from their own CREATORs and are cast to nullable
          // types, so a missing field leaves null.
          when (int2.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int2, parcel)
            '\u0002' ->
              account = ParcelReader.readParcelable(parcel, int2, Account.CREATOR) as Account?
            '\u0003' -> int1 = ParcelReader.readInt(int2, parcel)
            '\u0004' ->
              googleSignInAccount =
                ParcelReader.readParcelable(parcel, int2,
                    GoogleSignInAccount.CREATOR)
                        as GoogleSignInAccount?
            else -> ParcelReader.skipUnknownField(int2, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return C_2(
          int0,
          account,
          int1,
          googleSignInAccount,
        )
      }
      12 -> {
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var boolean0 = false
        var boolean1 = false
        var binder: IBinder? = null
        var connectionResult: ConnectionResult? = null
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          // Id 2 is a raw IBinder read directly rather than through a CREATOR; ids 1 to 5 reach
          // the constructor in id order.
          when (int1.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int1, parcel)
            '\u0002' -> binder = ParcelReader.readBinder(int1, parcel)
            '\u0003' ->
              connectionResult =
                ParcelReader.readParcelable(parcel, int1,
                    ConnectionResult.CREATOR)
                        as ConnectionResult?
            '\u0004' -> boolean0 = ParcelReader.readBoolean(int1, parcel)
            '\u0005' -> boolean1 = ParcelReader.readBoolean(int1, parcel)
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return D_2(
          int0,
          binder,
          connectionResult,
          boolean0,
          boolean1,
        )
      }
      13 -> {
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var int1 = 0
        var int2 = 0
        var scopeArray: Array<Scope>? = null
        while (parcel.dataPosition() < int) {
          val int3 = parcel.readInt()
          // Id 4 is a Scope array read with Scope.CREATOR; the three ints at ids 1 to 3 precede it
          // in the constructor.
          when (int3.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int3, parcel)
            '\u0002' -> int1 = ParcelReader.readInt(int3, parcel)
            '\u0003' -> int2 = ParcelReader.readInt(int3, parcel)
            '\u0004' -> {
              @Suppress("UNCHECKED_CAST")
              scopeArray = ParcelReader.readTypedArray(parcel, int3, Scope.CREATOR) as Array<Scope>?
            }
            else -> ParcelReader.skipUnknownField(int3, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return E_2(
          int0,
          int1,
          int2,
          scopeArray,
        )
      }
      14 -> {
        val int = ParcelReader.readHeader(parcel)
        var boolean0 = false
        var int0 = 0
        var boolean1 = false
        var int1 = 0
        var int2 = 0
        while (parcel.dataPosition() < int) {
          val int3 = parcel.readInt()
          // Ids 1 and 3 are booleans and ids 2, 4 and 5 are ints, interleaved in the same order as
          // the constructor arguments.
          when (int3.toChar()) {
            '\u0001' -> boolean0 = ParcelReader.readBoolean(int3, parcel)
            '\u0002' -> int0 = ParcelReader.readInt(int3, parcel)
            '\u0003' -> boolean1 = ParcelReader.readBoolean(int3, parcel)
            '\u0004' -> int1 = ParcelReader.readInt(int3, parcel)
            '\u0005' -> int2 = ParcelReader.readInt(int3, parcel)
            else -> ParcelReader.skipUnknownField(int3, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return v(
          boolean0,
          int0,
          boolean1,
          int1,
          int2,
        )
      }
      15 -> {
        val int = ParcelReader.readHeader(parcel)
        var featureArray: Array<Feature>? = null
        var int0 = 0
        var bundle: Bundle? = null
        var connectionConfig:  j_2? = null
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          // Id 1 is the bundle even though the feature array is declared first; which value each
          // read fills is decided by the ids, not by declaration order.
          when (int1.toChar()) {
            '\u0001' -> bundle = ParcelReader.readBundle(int1, parcel)
            '\u0002' -> {
              @Suppress("UNCHECKED_CAST")
              featureArray = ParcelReader.readTypedArray(parcel, int1, Feature.CREATOR) as Array<Feature>?
            }
            '\u0003' -> int0 = ParcelReader.readInt(int1, parcel)
            '\u0004' ->
               connectionConfig =
                ParcelReader.readParcelable(parcel, int1,
                    j_2.CREATOR)
                        as  j_2?
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        // T_2 is built with no arguments and then filled through its fields a to d.
        val serviceBundle = T_2()
        serviceBundle.a = bundle
        serviceBundle.b = featureArray
        serviceBundle.c = int0
        serviceBundle.d = connectionConfig
        return serviceBundle
      }
      16 -> {
        val int = ParcelReader.readHeader(parcel)
        var boolean0 = false
        var boolean1 = false
        var serviceBundle: v? = null
        var n = 0
        var nArray0: IntArray? = null
        var nArray1: IntArray? = null
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          // Id 1 is a v, the class branch 14 builds. Ids 4 and 6 are int arrays, and the plain int
          // at id 5 is passed between them to match the constructor order.
          when (int1.toChar()) {
            '\u0001' ->
              serviceBundle =
                ParcelReader.readParcelable(parcel, int1,
                    v.CREATOR) as v?
            '\u0002' -> boolean0 = ParcelReader.readBoolean(int1, parcel)
            '\u0003' -> boolean1 = ParcelReader.readBoolean(int1, parcel)
            '\u0004' -> nArray0 = ParcelReader.createIntArray(int1, parcel)
            '\u0005' -> n = ParcelReader.readInt(int1, parcel)
            '\u0006' -> nArray1 = ParcelReader.createIntArray(int1, parcel)
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return  j_2(
          serviceBundle,
          boolean0,
          boolean1,
          nArray0,
          n,
          nArray1,
        )
      }
      17 -> {
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var int1 = 0
        var int2 = 0
        var string0: String? = null
        var binder: IBinder? = null
        // Unlike the other branches, several defaults here are not null. Scopes start as k_2.A,
        // the bundle as a new empty Bundle and both feature arrays as k_2.B, so a parcel lacking
        // ids 6, 7, 10 or 11 still yields those values.
        var scopeArray: Array<Scope>? =  k_2.A
        var bundle: Bundle? =  Bundle()
        var account: Account? = null
        var featureArray: Array<Feature>? =  k_2.B
        // featureArray0 starts with the same reference featureArray holds at this point, k_2.B;
        // later reads replace each variable independently.
        var featureArray0: Array<Feature>? = featureArray
        var boolean0 = false
        var int3 = 0
        var boolean1 = false
        var string1: String? = null
        // There is no case for id 9, so a field with that id is handed to skipUnknownField like
        // any other unknown id.
        while (parcel.dataPosition() < int) {
          val int4 = parcel.readInt()
          // Id 1 goes to int1 and id 3 to int0. Because the constructor lists int1, int2, int0,
          // the arguments still follow id order 1, 2, 3, matching the companion writer.
          when (int4.toChar()) {
            '\u0001' -> int1 = ParcelReader.readInt(int4, parcel)
            '\u0002' -> int2 = ParcelReader.readInt(int4, parcel)
            '\u0003' -> int0 = ParcelReader.readInt(int4, parcel)
            '\u0004' -> string0 = ParcelReader.readString(int4, parcel)
            '\u0005' -> binder = ParcelReader.readBinder(int4, parcel)
            '\u0006' ->
{             @Suppress("UNCHECKED_CAST")
              scopeArray = ParcelReader.readTypedArray(parcel, int4, Scope.CREATOR) as Array<Scope>?}
            '\u0007' -> bundle = ParcelReader.readBundle(int4, parcel)
            '\b' ->
              account =
                ParcelReader.readParcelable(parcel, int4, Account.CREATOR) as Account?
            '\n' ->
{             @Suppress("UNCHECKED_CAST")
              featureArray = ParcelReader.readTypedArray(parcel, int4,  Feature.CREATOR) as Array<Feature>?}
            '\u000b' ->
{             @Suppress("UNCHECKED_CAST")
              featureArray0 = ParcelReader.readTypedArray(parcel, int4, Feature.CREATOR) as Array<Feature>?}
            '\u000c' -> boolean0 = ParcelReader.readBoolean(int4, parcel)
            '\r' -> int3 = ParcelReader.readInt(int4, parcel)
            '\u000e' -> boolean1 = ParcelReader.readBoolean(int4, parcel)
            '\u000f' -> string1 = ParcelReader.readString(int4, parcel)
            else -> ParcelReader.skipUnknownField(int4, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return k_2(
          int1,
          int2,
          int0,
          string0,
          binder,
          scopeArray,
          bundle,
          account,
          featureArray,
          featureArray0,
          boolean0,
          int3,
          boolean1,
          string1,
        )
      }
      18 -> {
        // Three p values and one d_2 are read positionally, each with its own class loader,
        // followed by an int.
        val serial = parcel.readParcelable<p>(
            p::class.java.classLoader)
        val sentKey = parcel.readParcelable<p>(
          p::class.java.classLoader)
        val str = parcel.readParcelable<p>(
          p::class.java.classLoader)
        val bufferPos = parcel.readParcelable<d_2>(
          d_2::class.java.classLoader)

        val start = parcel.readInt()

        // The d_2 is passed third and the third p fourth, so read order and argument order differ;
        // a change to either must keep both in step.
        return b_2(serial, sentKey, bufferPos, str, start)
      }
      19 -> {
        val header = parcel.readLong()
        // d_2 is rebuilt from a single long.
        return d_2(header)
      }
      20 -> {
        val year = parcel.readInt()
        val month = parcel.readInt()

        // Two ints are read, year first and then month, and both are handed to p.h in that order.
        return p.h(year, month)
      }
      21 -> {
        // The parcel goes to the f_2 constructor first, and the reads below continue from wherever
        // that constructor leaves the parcel.
        val values = f_2(parcel)

        values.a = parcel.readFloat()
        values.b = parcel.readFloat()

        // A fresh list is assigned before readList, which adds the decoded elements to the list it
        // is given.
        values.c = ArrayList()
        parcel.readList(values.c, Float::class.java.classLoader)
        values.d = parcel.readFloat()
        // Only element 0 of the boolean array is kept. A null array throws at !!, and an empty one
        // throws ArrayIndexOutOfBoundsException.
        values.e = parcel.createBooleanArray()!![0]

        return values
      }
      // Branch 22 passes the parcel straight to the h_2 constructor and reads nothing else itself.
      22 -> return h_2(parcel)
      23 -> {
        // Branch 23 reads in fixed order: ResponseMeta, a boolean int, a string, ClientOptions,
        // Address, a string, a counted BrandInfo list, a boolean int, a string list, an Account2,
        // and finally a boolean read inside the constructor call.
        val content = ResponseMeta.CREATOR.createFromParcel(parcel)

        // Any non-zero int counts as true, so both 1 and 7 give true.
        val isValid: Boolean =
          if ((parcel.readInt()) == 0) false
          else true

        val subject = parcel.readString()

        val senderId = ClientOptions.CREATOR.createFromParcel(parcel)
        val receipient = Address.CREATOR.createFromParcel(parcel)

        val storageId = parcel.readString()

        // The count comes first, followed by that many strings, each turned into a BrandInfo by
        // valueOf. A count of 0 yields an empty list, and a negative count makes the ArrayList
        // constructor throw IllegalArgumentException before the loop starts.
        val int0 = parcel.readInt()
        val str = ArrayList<BrandInfo>(int0)

        var n = 0
        while (n != int0) {
          str.add(BrandInfo.valueOf(parcel.readString()))
          n++
        }

        val isFlagged: Boolean =
          if ((parcel.readInt()) == 0) false
          else true

        val filterList =  parcel.createStringArrayList()
      // The Account2 is resolved with ProfileData's class loader.
      val users = parcel.readParcelable<Account2>(ProfileData::class.java.classLoader)
      return ProfileData(
          writer =  content,
          forwarded =  isValid,
          href =  subject,
          spacings =  senderId,
          translations =  receipient,
          ch =  storageId,
          palette =  str,
          freeform =  isFlagged,
          headers =  filterList,
          dest =  users,
          cbc =  (if ((parcel.readInt()) != 0) true else false))
    }
      // The kind comes from a string via valueOf, then a ProfileData follows. The optional int
      // uses a flag: 0 gives null with no further read, otherwise the next int is the value, so 1
      // followed by 42 gives 42.
      24 ->
          return ProfileResult(
          ProfileKind.valueOf(parcel.readString()),
          ProfileData.CREATOR.createFromParcel(parcel),
          (if ((parcel.readInt()) == 0) null
          else parcel.readInt()))
      25 ->
          return ProfileLink(
          parcel.readParcelable<ParcelableAction>(
          ProfileLink::class.java.classLoader))
      // A null stays null, but a serialized object that is not a Throwable makes the cast throw
      // ClassCastException.
      26 ->
          return ProfileError(parcel.readSerializable() as Throwable?)
      27 -> {
        val int = ParcelReader.readHeader(parcel)
        var intent: Intent? = null
        var int0 = 0
        var int1 = 0
        while (parcel.dataPosition() < int) {
          val int2 = parcel.readInt()
          when (int2.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int2, parcel)
            '\u0002' -> int1 = ParcelReader.readInt(int2, parcel)
            '\u0003' -> intent = ParcelReader.readParcelable(
                parcel, int2, Intent.CREATOR) as Intent?
            else -> ParcelReader.skipUnknownField(int2, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        // Ids 1 and 2 fill error and method, and id 3 is the Intent passed as tag.
        return IntentAction(
          error = int0,
          method = int1,
          tag = intent)
      }
      28 -> {
        val int = ParcelReader.readHeader(parcel)
        var stringArrayList: ArrayList<String>? = null
        var string: String? = null
        while (parcel.dataPosition() < int) {
          val int0 = parcel.readInt()
          when (int0.toChar()) {
            '\u0001' -> stringArrayList = ParcelReader.readStringList(int0, parcel)
            '\u0002' -> string = ParcelReader.readString(int0, parcel)
            else -> ParcelReader.skipUnknownField(int0, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        // Id 1 is a string list and id 2 a single string; either stays null when absent.
        return TextList(
          list = stringArrayList,
          apiAvailability =  string,
        )
      }
      else -> {
        // Every type value not matched above reads a ResultHolder, with the status int at id 1 and
        // a C_2 at id 2 read through C_2.CREATOR.
        val int = ParcelReader.readHeader(parcel)
        var int0 = 0
        var accountRequest: C_2? = null
        while (parcel.dataPosition() < int) {
          val int1 = parcel.readInt()
          when (int1.toChar()) {
            '\u0001' -> int0 = ParcelReader.readInt(int1, parcel)
            '\u0002' ->
              accountRequest =
                ParcelReader.readParcelable(parcel, int1, C_2.CREATOR)
                        as C_2?
            else -> ParcelReader.skipUnknownField(int1, parcel)
          }
        }
        ParcelReader.skipToEnd(int, parcel)
        return ResultHolder(
          statusCode = int0,
          data =  accountRequest,
        )
      }
    }
  }
  /**
   * For most types the array class is the class that the same branch of createFromParcel
   * constructs, so the two switches must be changed together. An unmatched type gets a
   * ResultHolder array, just as in the fallback read.
   */
  override fun newArray(size: Int): Array<out Any?> {
    when (type) {
      0 -> return arrayOfNulls<ProcessingRequest>(size)
      1 -> return arrayOfNulls<SessionToken>(size)
      2 -> return arrayOfNulls<RefreshToken>(size)
      3 -> return arrayOfNulls<AccessToken>(size)
      4 -> return arrayOfNulls<IdToken>(size)
      5 -> return arrayOfNulls<MediaPair>(size)
      6 -> return arrayOfNulls<ErrorCode>(size)
      7 -> return arrayOfNulls<MediaDetail>(size)
      8 -> return arrayOfNulls<g_2>(size)
      9 -> return arrayOfNulls<w>(size)
      10 -> return arrayOfNulls<t>(size)
      11 -> return arrayOfNulls<C_2>(size)
      12 -> return arrayOfNulls<D_2>(size)
      13 -> return arrayOfNulls<E_2>(size)
      14 -> return arrayOfNulls<v>(size)
      15 ->  return arrayOfNulls<T_2>(size)
      16 -> return arrayOfNulls<j_2>(size)
      17 -> return arrayOfNulls<k_2>(size)
      18 -> return arrayOfNulls<b_2>(size)
      19 -> return arrayOfNulls<d_2>(size)
      20 -> return arrayOfNulls<p>(size)
      21 -> return arrayOfNulls<f_2>(size)
      22 -> return arrayOfNulls<h_2>(size)
      23 -> return arrayOfNulls<ProfileData>(size)
      24 -> return arrayOfNulls<ProfileResult>(size)
      25 -> return arrayOfNulls<ProfileLink>(size)
      26 -> return arrayOfNulls<ProfileError>(size)
      27 -> return arrayOfNulls<IntentAction>(size)
      28 -> return arrayOfNulls<TextList>(size)
      else -> return arrayOfNulls<ResultHolder>(size)
    }
  }
}
