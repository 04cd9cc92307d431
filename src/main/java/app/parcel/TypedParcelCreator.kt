/*
 * Rebuilds objects from an Android Parcel, choosing the layout by the kind number held in each
 * creator instance: kinds 0 to 28 map to fixed classes and every other value builds a
 * PaymentSession. Most kinds are read positionally, so the reads must follow exactly the order and
 * types the writer used. Kinds 16 to 20 instead walk a tagged object whose fields may arrive in
 * any order and whose unknown tags are skipped. Optional values are written as an int presence
 * flag followed by the value. Nested parcelables are read either inline through their own CREATOR
 * or through readParcelable with the owning class's class loader, and newArray mirrors the same
 * numbering.
 */
package app.parcel

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.app.PendingIntent
import app.media.parcel.MediaItem
import app.media.parcel.MediaMetadata
import app.media.parcel.PaymentMethodSelection
import app.media.parcel.StripeAppearance
import app.dispatch2.ParcelReader
import app.parcel10.Delay
import app.parcel2.AstroDetailsDialogListener
import app.parcel2.BankAccountDetails
import app.parcel2.BankAccountRequest
import app.parcel2.BaseDialog
import app.parcel2.BaseMemoryItem
import app.parcel2.ChartFragment
import app.parcel2.EmptyAction
import app.parcel2.ErrorWrapper
import app.parcel2.IbanDetails
import app.parcel2.LoadingState
import app.parcel2.ParcelableHolder
import app.parcel2.PaymentAccount
import app.parcel2.PaymentMethodConfig
import app.parcel2.ProfileSelectionAction
import app.parcel2.SepaDetails
import app.passive.challenge.FailedResult
import app.passive.challenge.PassiveChallengeArgs
import app.passive.challenge.SuccessResult
import app.validation.ValidationMessage
import app.connection.ConnectionConfig
import app.connection.ExtraInfo
import app.connection.HouseAspectsDialogListener
import app.connection.ResultInfo
import app.connection.SettingEntry
import app.confirmation.ConfirmationCode
import app.confirmation.ConfirmationData
import app.confirmation.ConfirmationError
import app.confirmation.ConfirmationToken
import app.confirmation.IntentConfirmationArgs
import app.session.PaymentSession
import app.bankaccount.BankAccountPayload
import app.request.RequestCall
import dordevik.serializers.RangeException
import app.format.TextFormat
import app.state.SessionState
import app.address.Address

class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must consume exactly the bytes its writer produced, because reading one value
     * too many or too few shifts every later read in the same parcel. Any kind outside 0 to 28,
     * negatives included, falls to the last branch.
     */
    override fun createFromParcel(source: Parcel): Any? = when (kind) {
        // The two longs are read in order, so the first long written becomes the first constructor
        // argument.
        0 -> LongPair(source.readLong(), source.readLong())
        1 -> ValidationMessage(source.readString())
        // For presence-flagged values, a zero flag gives null and consumes one int, while for the
        // nullable int a stream of 1 then 42 gives 42 and consumes two ints. A nonzero flag
        // followed by a name that matches no BankAccountPayload constant makes valueOf throw
        // IllegalArgumentException.
        2 -> PaymentAccount(
            source.readString(),
            source.readString(),
            source.readParcelable<Address>(PaymentAccount::class.java.classLoader),
            if (source.readInt() == 0) null else BankAccountPayload.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
        )
        // The address comes after the second string here but after the third string in kinds 4 and
        // 5, so these bank layouts are not interchangeable.
        3 -> BankAccountDetails(
            source.readString(),
            source.readString(),
            source.readParcelable<Address>(BankAccountDetails::class.java.classLoader),
            source.readString(),
            if (source.readInt() == 0) null else BankAccountPayload.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.readString()
        )
        // The boolean is stored as an int and any nonzero value reads as true; for example, 2
        // gives true.
        4 -> IbanDetails(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<Address>(IbanDetails::class.java.classLoader),
            source.readInt() != 0,
            if (source.readInt() == 0) null else BankAccountPayload.valueOf(source.readString()!!),
            source.readString()
        )
        // This uses the same field order as kind 4 but builds SepaDetails, so a change to either
        // writer needs the matching change in its own branch.
        5 -> SepaDetails(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<Address>(SepaDetails::class.java.classLoader),
            source.readInt() != 0,
            if (source.readInt() == 0) null else BankAccountPayload.valueOf(source.readString()!!),
            source.readString()
        )
        6 -> BaseMemoryItem(source.readParcelable<ParcelableHolder>(BaseMemoryItem::class.java.classLoader))
        7 -> {
            // Singleton: the written marker int is consumed and ignored
            source.readInt()
            EmptyAction
        }
        // PaymentMethodSelection is decoded inline through its CREATOR with no presence flag, so
        // its data must always be in the stream, unlike the flagged nested objects in kind 10.
        8 -> PaymentMethodConfig(
            source.readParcelable<MediaItem>(PaymentMethodConfig::class.java.classLoader),
            PaymentMethodSelection.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readInt() != 0
        )
        // readSerializable may return null, which the nullable cast accepts, but an object that is
        // not a Throwable fails the cast with ClassCastException; kinds 15, 23 and 26 read the
        // same way.
        9 -> ErrorWrapper(source.readSerializable() as Throwable?)
        // Each nested object is preceded by its own presence int, and a zero leaves that field
        // null without calling its creator.
        10 -> ProfileSelectionAction(
            source.readParcelable<MediaItem>(ProfileSelectionAction::class.java.classLoader),
            if (source.readInt() == 0) null else BaseDialog.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else BankAccountRequest.CREATOR.createFromParcel(source)
        )
        11 -> BankAccountRequest(
            PaymentMethodSelection.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readInt() != 0
        )
        12 -> BaseDialog(source.readParcelable<RangeException>(BaseDialog::class.java.classLoader))
        13 -> {
            // Singleton: the written marker int is consumed and ignored
            source.readInt()
            ChartFragment
        }
        // The nested ProfileSelectionAction is read inline with no flag or wrapper, so its bytes
        // have exactly the kind 10 layout.
        14 -> AstroDetailsDialogListener(ProfileSelectionAction.CREATOR.createFromParcel(source))
        15 -> LoadingState(source.readSerializable() as Throwable?)
        16 -> {
            // Tagged fields are read until the object's end; unknown tags are skipped
            val end = ParcelReader.readObjectHeader(source)
            // Fields absent from the parcel keep these defaults, and a tag that appears twice
            // overwrites the earlier value.
            var offset = 0
            var length = 0
            var severity: PendingIntent? = null
            var message: String? = null
            while (source.dataPosition() < end) {
                val hdr = source.readInt()
                // toChar keeps only the low 16 bits of the header, and those bits are matched
                // against the field numbers, while the full header is still passed to each helper.
                when (hdr.toChar()) {
                    1.toChar() -> offset = ParcelReader.readInt(hdr, source)
                    2.toChar() -> length = ParcelReader.readInt(hdr, source)
                    3.toChar() -> severity = ParcelReader.readParcelable(source, hdr, PendingIntent.CREATOR) as PendingIntent?
                    4.toChar() -> message = ParcelReader.readString(hdr, source)
                    else -> ParcelReader.skipField(hdr, source)
                }
            }
            // Once the position reaches end, the same end offset is handed back to the helper
            // before the object is built.
            ParcelReader.ensureAtEnd(end, source)
            ResultInfo(offset, length, severity, message)
        }
        17 -> {
            val end = ParcelReader.readObjectHeader(source)
            var key: String? = null
            var value = 0
            // expiry defaults to -1 rather than 0, so a parcel holding only tag 1 yields
            // SettingEntry(key, 0, -1).
            var expiry = -1L
            while (source.dataPosition() < end) {
                val hdr = source.readInt()
                when (hdr.toChar()) {
                    1.toChar() -> key = ParcelReader.readString(hdr, source)
                    2.toChar() -> value = ParcelReader.readInt(hdr, source)
                    3.toChar() -> expiry = ParcelReader.readLong(hdr, source)
                    else -> ParcelReader.skipField(hdr, source)
                }
            }
            ParcelReader.ensureAtEnd(end, source)
            SettingEntry(key, value, expiry)
        }
        18 -> {
            val end = ParcelReader.readObjectHeader(source)
            var tag: String? = null
            var featureX = false
            var featureY = false
            var logo: IBinder? = null
            var featureZ = false
            var featureW = false
            var featureV = false
            while (source.dataPosition() < end) {
                val hdr = source.readInt()
                when (hdr.toChar()) {
                    1.toChar() -> tag = ParcelReader.readString(hdr, source)
                    2.toChar() -> featureX = ParcelReader.readBoolean(hdr, source)
                    3.toChar() -> featureY = ParcelReader.readBoolean(hdr, source)
                    4.toChar() -> logo = ParcelReader.readBinder(hdr, source)
                    5.toChar() -> featureZ = ParcelReader.readBoolean(hdr, source)
                    6.toChar() -> featureW = ParcelReader.readBoolean(hdr, source)
                    // Field number 7 has no branch, so a value tagged 7 goes to skipField and is
                    // dropped like any unknown tag.
                    8.toChar() -> featureV = ParcelReader.readBoolean(hdr, source)
                    else -> ParcelReader.skipField(hdr, source)
                }
            }
            ParcelReader.ensureAtEnd(end, source)
            ConnectionConfig(tag, featureX, featureY, logo, featureZ, featureW, featureV)
        }
        19 -> {
            val end = ParcelReader.readObjectHeader(source)
            var flagA = false
            var desc: String? = null
            var flagB = 0
            var rating = 0
            // price also defaults to -1 when tag 5 is absent, whereas the int fields default to 0.
            var price = -1L
            while (source.dataPosition() < end) {
                val hdr = source.readInt()
                when (hdr.toChar()) {
                    1.toChar() -> flagA = ParcelReader.readBoolean(hdr, source)
                    2.toChar() -> desc = ParcelReader.readString(hdr, source)
                    3.toChar() -> flagB = ParcelReader.readInt(hdr, source)
                    4.toChar() -> rating = ParcelReader.readInt(hdr, source)
                    5.toChar() -> price = ParcelReader.readLong(hdr, source)
                    else -> ParcelReader.skipField(hdr, source)
                }
            }
            ParcelReader.ensureAtEnd(end, source)
            ExtraInfo(flagA, desc, flagB, rating, price)
        }
        20 -> {
            val end = ParcelReader.readObjectHeader(source)
            var namespace: String? = null
            var token: IBinder? = null
            var flagA = false
            var flagB = false
            while (source.dataPosition() < end) {
                val hdr = source.readInt()
                when (hdr.toChar()) {
                    1.toChar() -> namespace = ParcelReader.readString(hdr, source)
                    2.toChar() -> token = ParcelReader.readBinder(hdr, source)
                    3.toChar() -> flagA = ParcelReader.readBoolean(hdr, source)
                    4.toChar() -> flagB = ParcelReader.readBoolean(hdr, source)
                    else -> ParcelReader.skipField(hdr, source)
                }
            }
            ParcelReader.ensureAtEnd(end, source)
            HouseAspectsDialogListener(namespace, token, flagA, flagB)
        }
        21 -> ConfirmationData(source.readString(), source.readString(), source.readString())
        22 -> ConfirmationToken(source.readString())
        23 -> ConfirmationError(source.readSerializable() as Throwable?)
        24 -> ConfirmationCode(source.readString())
        // createStringArrayList reads a length-prefixed list of strings and yields null when the
        // writer stored a null list.
        25 -> IntentConfirmationArgs(
            source.readString(),
            source.createStringArrayList(),
            source.readParcelable<MediaItem>(IntentConfirmationArgs::class.java.classLoader)
        )
        26 -> FailedResult(source.readSerializable() as Throwable?)
        27 -> SuccessResult(source.readString())
        // The appearance object is decoded inline through its CREATOR before the string and the
        // list, with no presence flag.
        28 -> PassiveChallengeArgs(
            StripeAppearance.CREATOR.createFromParcel(source),
            source.readString(),
            source.createStringArrayList()
        )
        else -> {
            // All five nested parcelables use PaymentSession's class loader and are read in this
            // fixed order, before the flag, the optional int and the text.
            val delay = source.readParcelable<Delay>(PaymentSession::class.java.classLoader)
            val sessionState = source.readParcelable<SessionState>(PaymentSession::class.java.classLoader)
            val mediaItem = source.readParcelable<MediaItem>(PaymentSession::class.java.classLoader)
            val mediaMetadata = source.readParcelable<MediaMetadata>(PaymentSession::class.java.classLoader)
            val requestCall = source.readParcelable<RequestCall>(PaymentSession::class.java.classLoader)
            val flag = source.readInt() != 0
            val optionalValue = if (source.readInt() == 0) null else source.readInt()
            val text = source.readString()
            // A size of zero skips the loop and leaves the set empty, while a negative size makes
            // the LinkedHashSet constructor throw IllegalArgumentException.
            val size = source.readInt()
            // LinkedHashSet keeps the reading order, and repeated strings collapse into one entry,
            // so the set can end up smaller than size.
            val ids = LinkedHashSet<String>(size)
            // The helper reads one element into the set and returns the advanced index
            var index = 0
            // For a size of 3, the helper is called with index 0, 1 and 2, and the loop stops once
            // it returns 3.
            while (index != size) {
                index = TextFormat.readIntoSet(source, ids, index, 1)
            }
            PaymentSession(delay, sessionState, mediaItem, mediaMetadata, requestCall, flag, optionalValue, text, ids)
        }
    }

    /**
     * The branches follow the same numbering as createFromParcel, so for kind 21 both give
     * ConfirmationData. Each array comes back filled with nulls at the requested length.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<LongPair?>(size)
        1 -> arrayOfNulls<ValidationMessage?>(size)
        2 -> arrayOfNulls<PaymentAccount?>(size)
        3 -> arrayOfNulls<BankAccountDetails?>(size)
        4 -> arrayOfNulls<IbanDetails?>(size)
        5 -> arrayOfNulls<SepaDetails?>(size)
        6 -> arrayOfNulls<BaseMemoryItem?>(size)
        7 -> arrayOfNulls<EmptyAction?>(size)
        8 -> arrayOfNulls<PaymentMethodConfig?>(size)
        9 -> arrayOfNulls<ErrorWrapper?>(size)
        10 -> arrayOfNulls<ProfileSelectionAction?>(size)
        11 -> arrayOfNulls<BankAccountRequest?>(size)
        12 -> arrayOfNulls<BaseDialog?>(size)
        13 -> arrayOfNulls<ChartFragment?>(size)
        14 -> arrayOfNulls<AstroDetailsDialogListener?>(size)
        15 -> arrayOfNulls<LoadingState?>(size)
        16 -> arrayOfNulls<ResultInfo?>(size)
        17 -> arrayOfNulls<SettingEntry?>(size)
        18 -> arrayOfNulls<ConnectionConfig?>(size)
        19 -> arrayOfNulls<ExtraInfo?>(size)
        20 -> arrayOfNulls<HouseAspectsDialogListener?>(size)
        21 -> arrayOfNulls<ConfirmationData?>(size)
        22 -> arrayOfNulls<ConfirmationToken?>(size)
        23 -> arrayOfNulls<ConfirmationError?>(size)
        24 -> arrayOfNulls<ConfirmationCode?>(size)
        25 -> arrayOfNulls<IntentConfirmationArgs?>(size)
        26 -> arrayOfNulls<FailedResult?>(size)
        27 -> arrayOfNulls<SuccessResult?>(size)
        28 -> arrayOfNulls<PassiveChallengeArgs?>(size)
        else -> arrayOfNulls<PaymentSession?>(size)
    }
}
