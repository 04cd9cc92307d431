/*
 * Rebuilds objects from Android Parcels, and the value of `type` given to the constructor picks
 * one of thirty layouts, so one class can act as the CREATOR of many Parcelable types. Most
 * layouts are read as a bounded section. ParcelReader.readHeader gives the end position, a loop
 * reads one header int per field and dispatches on the field id in its low 16 bits, and
 * ParcelReader.finishHeader closes the section. Only then are the values copied into a new object.
 * Types 3, 4, 28 and the fallback read values in a fixed order with no ids, so they must match the
 * writer exactly. newArray follows the same type-to-class table.
 */
package app.parcel7

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.media.parcel.BrandInfo
import app.cardform.CardFormState
import app.challenge.Challenge
import app.config.ConfigMode
import app.config.Placeholder1
import app.config.Placeholder2
import app.config.TextParcel
import app.config.Timestamp
import app.dispatch2.ParcelReader
import app.options.AccountOptions
import app.options.AppearanceOptions
import app.options.CollectionOptions
import app.options.ColorOptions
import app.options.ExtraOption
import app.options.FieldState
import app.options.LayoutOptions
import app.options.LinkOptions
import app.options.PayOptions
import app.options.RowOption
import app.parcel8.NavigationContext
import app.parcel8.NavigationTarget
import app.parcel8.SavedArguments
import app.payment.PaymentMode
import app.place.MapRegion
import app.place.PlaceDetailInfo
import app.place.PlaceOption
import app.place.PlaceRoute
import app.place.PlaceSuggestion
import app.place.PlaceTag
import app.session.SessionInfo
import app.wallet.CardRecognitionResult
import app.wallet.ExpiryDate
import app.wallet.FormatException
import app.wallet.HeaderItemContent
import app.wallet.PlaceDetail
import app.wallet.WalletAddress
import app.wallet.WalletContact
import app.wallet.WalletDetailsFull
import app.wallet.WalletFlag
import app.wallet.WalletFlags
import app.wallet.WalletFlagsHolder
import app.wallet.WalletInstrument
import app.wallet.WalletIntent
import app.wallet.WalletIntentHolder
import app.wallet.WalletLine
import app.wallet.WalletObject
import app.wallet.WalletOptions
import app.wallet.WalletPaymentInfo
import app.wallet.WalletPhone
import app.wallet.WalletPreferences
import app.wallet.WalletSettings
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.google.android.gms.wallet.wobs.CommonWalletObject

/**
 * Parcelable creator shared by several parcel types; [type] selects which one is read or allocated.
 */
class ProfileSelectionHandler(val type: Int) : Parcelable.Creator<Any> {
    /**
     * `type` is fixed at construction, so every call on one instance decodes the same layout. A
     * parcel written for a different type is read with the wrong meaning for each value, or it
     * fails partway through.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Types 0 through 28 each have their own branch. Any other value, including negatives and
        // anything above 28, falls through to the SavedArguments layout at the end.
        when (type) {
            // Sectioned layout: fields may come in any order and any of them may be missing. A
            // missing field leaves folderId at 0 and the two objects null.
            0 -> {
                var folderId = 0
                var child: SessionInfo? = null
                var parentIds: D_2? = null
                // `end` is the position where this object's section stops. The loop below reads
                // fields only while the position is before it.
                val end = ParcelReader.readHeader(parcel)
                // Each branch must move dataPosition forward, or this loop would never end.
                // Unknown ids go to skipUnknownField instead of stopping the read.
                while (parcel.dataPosition() < end) {
                    // The whole header is passed to each ParcelReader call, but only its low 16
                    // bits pick the branch. For example, 0x00040002 masks to 2 and selects the
                    // SessionInfo child.
                    val header = parcel.readInt()
                    // The field id is kept in the low 16 bits of the header
                    when ((header and 65535).toChar()) {
                        '\u0001' -> folderId = ParcelReader.readIntField(header, parcel)
                        '\u0002' -> child = ParcelReader.readParcelableField(parcel, header, SessionInfo.CREATOR) as SessionInfo?
                        '\u0003' -> parentIds = ParcelReader.readParcelableField(parcel, header, D_2.CREATOR) as D_2?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                // finishHeader gets the same `end` value and is called only after the loop, once
                // the position has reached or passed it.
                ParcelReader.finishHeader(end, parcel)
                // Values go to the constructor in id order 1, 2, 3, whatever order they arrived
                // in.
                return MenuAdapter(folderId, child, parentIds)
            }
            1 -> {
                // The object carries no fields; only its marker int is read
                parcel.readInt()
                // Every read of this type returns the same Placeholder1 value, so callers never
                // get a separate instance per parcel.
                return Placeholder1
            }
            2 -> {
                // The object carries no fields; only its marker int is read
                parcel.readInt()
                // Like type 1, every read returns the same Placeholder2 value after the single int
                // is taken.
                return Placeholder2
            }
            // A single string with no marker. readString yields null when null was written, and
            // TextParcel receives that null unchanged.
            3 -> return TextParcel(parcel.readString())
            // Fixed-order layout with no field ids or section bound. Every read below must match
            // the writer's order and types, because one mismatch shifts every later value.
            4 -> {
                val title = parcel.readString()
                // An int flag comes before each optional nested object. Zero means null and
                // nothing more is read; any other value means the object's own data follows.
                val accountOptions = if (parcel.readInt() == 0) null else AccountOptions.CREATOR.createFromParcel(parcel)
                val payOptions = if (parcel.readInt() == 0) null else PayOptions.CREATOR.createFromParcel(parcel)
                // Same flag rule as the two lines above, with the test written the other way
                // round. Nonzero reads ColorOptions and zero gives null.
                val colorOptions = if (parcel.readInt() != 0) ColorOptions.CREATOR.createFromParcel(parcel) else null
                // readParcelable reads the class name the writer stored and returns null when null
                // was written, so no separate flag is needed. Timestamp's class loader is used to
                // find the class.
                val challenge = parcel.readParcelable<Challenge>(Timestamp::class.java.classLoader)
                // Booleans are stored as ints, and any nonzero value counts as true. This one and
                // secondFlag must be read in this order, between the Challenge and
                // AppearanceOptions.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                // AppearanceOptions has no null flag and is read inline, so the writer must always
                // write a full value here.
                val appearanceOptions = AppearanceOptions.CREATOR.createFromParcel(parcel)
                // The label string sits between AppearanceOptions and CollectionOptions. Like
                // every value in this layout, it has no id to locate it.
                val label = parcel.readString()
                // CollectionOptions is also read inline with no null flag.
                val collectionOptions = CollectionOptions.CREATOR.createFromParcel(parcel)
                // A counted list: one int, then that many name strings. A count of 0 gives an
                // empty list. A negative count makes the ArrayList constructor throw
                // IllegalArgumentException before any element is read.
                val brandCount = parcel.readInt()
                val brands = ArrayList<BrandInfo>(brandCount)
                for (index in 0 until brandCount) {
                    // Each brand is stored as a name string and converted with valueOf. The `!!`
                    // throws NullPointerException if the string was written as null.
                    brands.add(BrandInfo.valueOf(parcel.readString()!!))
                }
                val thirdFlag = parcel.readInt() != 0
                // createStringArrayList reads its own length prefix and returns null when a null
                // list was written, so firstNames and secondNames may be null.
                val firstNames = parcel.createStringArrayList()
                val secondNames = parcel.createStringArrayList()
                // LayoutOptions goes through readParcelable, so it may be null, unlike the inline
                // options read around it.
                val layoutOptions = parcel.readParcelable<LayoutOptions>(Timestamp::class.java.classLoader)
                // Row options and extra options are counted lists. Their elements are read inline
                // through each type's CREATOR, with no null flag per element.
                val rowOptionCount = parcel.readInt()
                val rowOptions = ArrayList<RowOption>(rowOptionCount)
                for (index in 0 until rowOptionCount) {
                    rowOptions.add(RowOption.CREATOR.createFromParcel(parcel))
                }
                val extraOptionCount = parcel.readInt()
                val extraOptions = ArrayList<ExtraOption>(extraOptionCount)
                for (index in 0 until extraOptionCount) {
                    extraOptions.add(ExtraOption.CREATOR.createFromParcel(parcel))
                }
                // fourthFlag sits between the extra options and LinkOptions. Moving it on either
                // side would misalign everything after it.
                val fourthFlag = parcel.readInt() != 0
                val linkOptions = LinkOptions.CREATOR.createFromParcel(parcel)
                // The mode is a name string with no null flag. A null string fails at the `!!`.
                val mode = ConfigMode.valueOf(parcel.readString()!!)
                val fieldStateCount = parcel.readInt()
                // The LinkedHashMap keeps entries in parcel order. With a count of 3, three pairs
                // are read, each a Parcelable key followed by a FieldState name.
                val fieldStates = LinkedHashMap<Parcelable?, FieldState>(fieldStateCount)
                for (index in 0 until fieldStateCount) {
                    // A repeated key replaces the earlier value but keeps the place where that key
                    // first appeared. A null key from readParcelable is stored like any other key.
                    fieldStates.put(
                        parcel.readParcelable<Parcelable>(Timestamp::class.java.classLoader),
                        FieldState.valueOf(parcel.readString()!!)
                    )
                }
                // fifthFlag and extraText are the last two values of this layout. Nothing after
                // them marks where the object's data ends.
                val fifthFlag = parcel.readInt() != 0
                val extraText = parcel.readString()
                // Constructor arguments follow read order exactly, so adding a value means
                // changing the reads, this call and the writer together.
                return Timestamp(
                    title, accountOptions, payOptions, colorOptions, challenge, firstFlag, secondFlag,
                    appearanceOptions, label, collectionOptions, brands, thirdFlag, firstNames, secondNames,
                    layoutOptions, rowOptions, extraOptions, fourthFlag, linkOptions, mode, fieldStates,
                    fifthFlag, extraText
                )
            }
            // Sectioned WalletSettings layout with ids 1 to 8. Any id that is missing leaves its
            // value null.
            5 -> {
                var title: String? = null
                var walletAddress: WalletAddress? = null
                var userAddress: UserAddress? = null
                var phone: WalletPhone? = null
                var message: String? = null
                var extras: Bundle? = null
                var details: String? = null
                var savedState: Bundle? = null
                // The section bound works as in type 0. Fields beyond id 8 are handed to
                // skipUnknownField.
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // '\b' is the char escape for 8, so the last branch handles id 8, the
                    // savedState Bundle.
                    when ((header and 65535).toChar()) {
                        '\u0001' -> title = ParcelReader.readStringField(header, parcel)
                        '\u0002' -> walletAddress = ParcelReader.readParcelableField(parcel, header, WalletAddress.CREATOR) as WalletAddress?
                        '\u0003' -> userAddress = ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        '\u0004' -> phone = ParcelReader.readParcelableField(parcel, header, WalletPhone.CREATOR) as WalletPhone?
                        '\u0005' -> message = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> extras = ParcelReader.readBundleField(header, parcel)
                        '\u0007' -> details = ParcelReader.readStringField(header, parcel)
                        '\b' -> savedState = ParcelReader.readBundleField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // Values are copied onto a new WalletSettings only after finishHeader, so a read
                // that throws leaves no half-filled object.
                return WalletSettings().apply {
                    this.title = title
                    this.walletAddress = walletAddress
                    this.userAddress = userAddress
                    this.phone = phone
                    this.message = message
                    this.extras = extras
                    this.details = details
                    this.savedState = savedState
                }
            }
            // Absent booleans stay false, except `active`, which stays true when id 9 is missing.
            6 -> {
                var text: String? = null
                var paymentInfo: WalletPaymentInfo? = null
                var flag: WalletFlag? = null
                var intent: WalletIntent? = null
                var extras: Bundle? = null
                // `data` is set only from id 12 and otherwise stays null.
                var data: ByteArray? = null
                var enabled = false
                var required = false
                var shown = false
                var active = true
                var headerContent: HeaderItemContent? = null
                var items: ArrayList<*>? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> enabled = ParcelReader.readBooleanField(header, parcel)
                        '\u0002' -> required = ParcelReader.readBooleanField(header, parcel)
                        '\u0003' -> paymentInfo = ParcelReader.readParcelableField(parcel, header, WalletPaymentInfo.CREATOR) as WalletPaymentInfo?
                        '\u0004' -> shown = ParcelReader.readBooleanField(header, parcel)
                        '\u0005' -> headerContent = ParcelReader.readParcelableField(parcel, header, HeaderItemContent.CREATOR) as HeaderItemContent?
                        '\u0006' -> items = ParcelReader.readStringListField(header, parcel)
                        '\u0007' -> flag = ParcelReader.readParcelableField(parcel, header, WalletFlag.CREATOR) as WalletFlag?
                        '\b' -> intent = ParcelReader.readParcelableField(parcel, header, WalletIntent.CREATOR) as WalletIntent?
                        '\t' -> active = ParcelReader.readBooleanField(header, parcel)
                        '\n' -> text = ParcelReader.readStringField(header, parcel)
                        '\u000b' -> extras = ParcelReader.readBundleField(header, parcel)
                        '\u000c' -> data = ParcelReader.readByteArrayField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // All twelve values read by the loop are copied onto the new WalletOptions after
                // the section is closed.
                return WalletOptions().apply {
                    this.enabled = enabled
                    this.required = required
                    this.paymentInfo = paymentInfo
                    this.shown = shown
                    this.headerContent = headerContent
                    this.items = items
                    this.flag = flag
                    this.intent = intent
                    this.active = active
                    this.text = text
                    this.data = data
                    this.extras = extras
                }
            }
            // Only ids 2 and 3 are handled. An id 1 entry, if present, goes to skipUnknownField
            // like any other unknown id.
            7 -> {
                var phoneType = 0
                var number: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> phoneType = ParcelReader.readIntField(header, parcel)
                        '\u0003' -> number = ParcelReader.readStringField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // phoneType stays 0 and number stays null when their ids are absent.
                return WalletPhone().apply {
                    this.phoneType = phoneType
                    this.number = number
                }
            }
            // WalletFlag gets `code` from id 2 (default 0) and extras from id 3 (default null),
            // both passed straight to its constructor.
            8 -> {
                var code = 0
                var extras: Bundle? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> code = ParcelReader.readIntField(header, parcel)
                        '\u0003' -> extras = ParcelReader.readBundleField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletFlag(code, extras)
            }
            // Strings come from ids 2 and 3 and ints from ids 4 and 5. Either int is 0 when its id
            // is absent.
            9 -> {
                var firstText: String? = null
                var secondText: String? = null
                var firstValue = 0
                var secondValue = 0
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> firstText = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> firstValue = ParcelReader.readIntField(header, parcel)
                        '\u0005' -> secondValue = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // The constructor takes the two ints before the two strings, the reverse of their
                // id order.
                return FormatException(firstValue, secondValue, firstText, secondText)
            }
            // Id 1 holds the list. It is read with readArrayListField, not the string-list reader
            // that types 6, 15 and 21 use.
            10 -> {
                var items: ArrayList<*>? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> items = ParcelReader.readArrayListField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return HeaderItemContent().apply { this.items = items }
            }
            // Id 1 is the int code and id 2 the name, which is a different order from the one the
            // variables are declared in.
            11 -> {
                var name: String? = null
                var code = 0
                var description: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> code = ParcelReader.readIntField(header, parcel)
                        '\u0002' -> name = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> description = ParcelReader.readStringField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletIntent().apply {
                    this.code = code
                    this.name = name
                    this.description = description
                }
            }
            // Key and extras come from ids 2 and 3. Id 1 is not read by this type.
            12 -> {
                var key: String? = null
                var extras: Bundle? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> key = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> extras = ParcelReader.readBundleField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletPreferences().apply {
                    this.key = key
                    this.extras = extras
                }
            }
            // Contact layout: id 2 is the name, ids 3 to 10 are the eight lines in order, 11 is
            // the confirmed flag and 12 is the note. line1 is declared last but is read from id 3.
            13 -> {
                var name: String? = null
                var line2: String? = null
                var line3: String? = null
                var line4: String? = null
                var line5: String? = null
                var line6: String? = null
                var line7: String? = null
                var line8: String? = null
                var note: String? = null
                var confirmed = false
                var line1: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> name = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> line1 = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> line2 = ParcelReader.readStringField(header, parcel)
                        '\u0005' -> line3 = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> line4 = ParcelReader.readStringField(header, parcel)
                        '\u0007' -> line5 = ParcelReader.readStringField(header, parcel)
                        '\b' -> line6 = ParcelReader.readStringField(header, parcel)
                        '\t' -> line7 = ParcelReader.readStringField(header, parcel)
                        '\n' -> line8 = ParcelReader.readStringField(header, parcel)
                        '\u000b' -> confirmed = ParcelReader.readBooleanField(header, parcel)
                        '\u000c' -> note = ParcelReader.readStringField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // Every one of the eleven values is copied. Any id that was missing gives null, or
                // false for `confirmed`.
                return WalletContact().apply {
                    this.name = name
                    this.line1 = line1
                    this.line2 = line2
                    this.line3 = line3
                    this.line4 = line4
                    this.line5 = line5
                    this.line6 = line6
                    this.line7 = line7
                    this.line8 = line8
                    this.confirmed = confirmed
                    this.note = note
                }
            }
            // Ids 1 to 5 are label, network, details, kind and userAddress, in that order. Kind
            // stays 0 and the rest stay null when absent.
            14 -> {
                var label: String? = null
                var details: String? = null
                var userAddress: UserAddress? = null
                var kind = 0
                var network: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> label = ParcelReader.readStringField(header, parcel)
                        '\u0002' -> network = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> details = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> kind = ParcelReader.readIntField(header, parcel)
                        '\u0005' -> userAddress = ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletAddress().apply {
                    this.label = label
                    this.network = network
                    this.details = details
                    this.kind = kind
                    this.userAddress = userAddress
                }
            }
            // `allowed` starts as true, so a parcel without id 2 gives allowed = true. `required`
            // stays false without id 3, and `format` stays 0 without id 4.
            15 -> {
                var items: ArrayList<*>? = null
                var allowed = true
                var required = false
                var format = 0
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> items = ParcelReader.readStringListField(header, parcel)
                        '\u0002' -> allowed = ParcelReader.readBooleanField(header, parcel)
                        '\u0003' -> required = ParcelReader.readBooleanField(header, parcel)
                        '\u0004' -> format = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletPaymentInfo().apply {
                    this.items = items
                    this.allowed = allowed
                    this.required = required
                    this.format = format
                }
            }
            // Each nested object is decoded by readParcelableField with its own CREATOR. Ids run
            // details 2, instrument 3, walletObject 4, then the int kind 5.
            16 -> {
                var details: WalletDetailsFull? = null
                var instrument: WalletInstrument? = null
                var walletObject: WalletObject? = null
                var kind = 0
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> details = ParcelReader.readParcelableField(parcel, header, WalletDetailsFull.CREATOR) as WalletDetailsFull?
                        '\u0003' -> instrument = ParcelReader.readParcelableField(parcel, header, WalletInstrument.CREATOR) as WalletInstrument?
                        '\u0004' -> walletObject = ParcelReader.readParcelableField(parcel, header, WalletObject.CREATOR) as WalletObject?
                        '\u0005' -> kind = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return PlaceDetail().apply {
                    this.details = details
                    this.instrument = instrument
                    this.walletObject = walletObject
                    this.kind = kind
                }
            }
            // Month comes from id 1 and year from id 2. Both are stored as read, and either stays
            // 0 when absent.
            17 -> {
                var month = 0
                var year = 0
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> month = ParcelReader.readIntField(header, parcel)
                        '\u0002' -> year = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return ExpiryDate().apply {
                    this.month = month
                    this.year = year
                }
            }
            // Ids 6 and 7 both hold a WalletContact, and ids 9 and 10 both hold a UserAddress.
            // Each pair is kept in separate variables, so only the id decides which slot a value
            // fills.
            18 -> {
                var firstText: String? = null
                var secondText: String? = null
                var formatException: FormatException? = null
                var thirdText: String? = null
                var walletCardDetails: WalletContact? = null
                var paymentInfo: WalletContact? = null
                var uSet: Array<String>? = null
                var ssPrefsReadonly: UserAddress? = null
                var disableLinksListener1: UserAddress? = null
                var disableLinksListener2: Array<WalletLine>? = null
                var dsAppConfig: WalletPhone? = null
                // The section bound and skip rule work as in type 0. Ids 2 to 12 each have a
                // branch, and id 1 is skipped.
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> firstText = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> formatException =
                            ParcelReader.readParcelableField(parcel, header, FormatException.CREATOR) as FormatException?
                        '\u0005' -> thirdText = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> walletCardDetails =
                            ParcelReader.readParcelableField(parcel, header, WalletContact.CREATOR) as WalletContact?
                        '\u0007' -> paymentInfo =
                            ParcelReader.readParcelableField(parcel, header, WalletContact.CREATOR) as WalletContact?
                        '\b' -> uSet = ParcelReader.readStringArrayField(header, parcel)
                        '\t' -> ssPrefsReadonly =
                            ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        '\n' -> disableLinksListener1 =
                            ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        '\u000b' -> disableLinksListener2 =
                            ParcelReader.readTypedArrayField(parcel, header, WalletLine.CREATOR) as Array<WalletLine>?
                        '\u000c' -> dsAppConfig =
                            ParcelReader.readParcelableField(parcel, header, WalletPhone.CREATOR) as WalletPhone?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // The eleven values are assigned in id order 2 through 12.
                return FullWallet().apply {
                    a = firstText
                    b = secondText
                    c = formatException
                    d = thirdText
                    e = walletCardDetails
                    f = paymentInfo
                    g = uSet
                    i = ssPrefsReadonly
                    r = disableLinksListener1
                    v = disableLinksListener2
                    w = dsAppConfig
                }
            }
            // Ids 6 and 8 are longs, read with readLongField. Both default to 0L when absent.
            19 -> {
                var commonObject: CommonWalletObject? = null
                var title: String? = null
                var subtitle: String? = null
                var description: String? = null
                var firstValue = 0L
                var label: String? = null
                var secondValue = 0L
                var note: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> commonObject =
                            ParcelReader.readParcelableField(parcel, header, CommonWalletObject.CREATOR) as CommonWalletObject?
                        '\u0003' -> title = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> subtitle = ParcelReader.readStringField(header, parcel)
                        '\u0005' -> description = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> firstValue = ParcelReader.readLongField(header, parcel)
                        '\u0007' -> label = ParcelReader.readStringField(header, parcel)
                        '\b' -> secondValue = ParcelReader.readLongField(header, parcel)
                        '\t' -> note = ParcelReader.readStringField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // The WalletObject is created only after finishHeader, so all its values are set
                // together in the apply block below.
                val walletObject = WalletObject()
                CommonWalletObject()
                return walletObject.apply {
                    this.commonObject = commonObject
                    this.title = title
                    this.subtitle = subtitle
                    this.firstValue = firstValue
                    this.label = label
                    this.secondValue = secondValue
                    this.note = note
                    this.description = description
                }
            }
            // `kind` is declared first but comes from id 4. Text and value come from ids 2 and 3.
            20 -> {
                var kind = 0
                var text: String? = null
                var value: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> text = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> value = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> kind = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletLine().apply {
                    this.text = text
                    this.value = value
                    this.kind = kind
                }
            }
            // There is no branch for id 3, so an id 3 field is skipped. Items and extraItems are
            // both read as string lists.
            21 -> {
                var items: ArrayList<*>? = null
                var text: String? = null
                var extraItems: ArrayList<*>? = null
                var note: String? = null
                var enabled = false
                var title: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> items = ParcelReader.readStringListField(header, parcel)
                        '\u0004' -> title = ParcelReader.readStringField(header, parcel)
                        '\u0005' -> text = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> extraItems = ParcelReader.readStringListField(header, parcel)
                        '\u0007' -> enabled = ParcelReader.readBooleanField(header, parcel)
                        '\b' -> note = ParcelReader.readStringField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletFlagsHolder().apply {
                    this.items = items
                    this.title = title
                    this.text = text
                    this.extraItems = extraItems
                    this.enabled = enabled
                    this.note = note
                }
            }
            // The largest sectioned layout, with ids 2 to 23. Ten strings take ids 2 to 11. Count,
            // typed lists, a MapRegion and two more strings are interleaved after them, up to the
            // PlaceDetailInfo at id 23.
            22 -> {
                var firstText: String? = null
                var secondText: String? = null
                var thirdText: String? = null
                var fourthText: String? = null
                var fifthText: String? = null
                var sixthText: String? = null
                var seventhText: String? = null
                var eighthText: String? = null
                var ninthText: String? = null
                var tenthText: String? = null
                var mapRegion: MapRegion? = null
                var eleventhText: String? = null
                var twelfthText: String? = null
                var placeDetailInfo: PlaceDetailInfo? = null
                var count = 0
                var flag = false
                // The six lists start as empty ArrayLists, so a list whose id is absent reaches
                // the object as empty, not null.
                var placeDetailInfo4 = java.util.ArrayList<PlaceSuggestion>()
                var placeDetailInfo5 = java.util.ArrayList<LatLng>()
                var placeDetailInfo6 = java.util.ArrayList<PlaceOption>()
                var placeDetailInfo7 = java.util.ArrayList<PlaceTag>()
                var placeDetailInfo8 = java.util.ArrayList<PlaceRoute>()
                var placeDetailInfo9 = java.util.ArrayList<PlaceTag>()
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> firstText = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> thirdText = ParcelReader.readStringField(header, parcel)
                        '\u0005' -> fourthText = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> fifthText = ParcelReader.readStringField(header, parcel)
                        '\u0007' -> sixthText = ParcelReader.readStringField(header, parcel)
                        '\b' -> seventhText = ParcelReader.readStringField(header, parcel)
                        '\t' -> eighthText = ParcelReader.readStringField(header, parcel)
                        '\n' -> ninthText = ParcelReader.readStringField(header, parcel)
                        '\u000b' -> tenthText = ParcelReader.readStringField(header, parcel)
                        '\u000c' -> count = ParcelReader.readIntField(header, parcel)
                        '\r' -> placeDetailInfo4 = ParcelReader.readTypedListField(parcel, header, PlaceSuggestion.CREATOR)
                        '\u000e' -> mapRegion = ParcelReader.readParcelableField(parcel, header, MapRegion.CREATOR) as MapRegion?
                        '\u000f' -> placeDetailInfo5 = ParcelReader.readTypedListField(parcel, header, LatLng.CREATOR)
                        '\u0010' -> eleventhText = ParcelReader.readStringField(header, parcel)
                        '\u0011' -> twelfthText = ParcelReader.readStringField(header, parcel)
                        '\u0012' -> placeDetailInfo6 = ParcelReader.readTypedListField(parcel, header, PlaceOption.CREATOR)
                        '\u0013' -> flag = ParcelReader.readBooleanField(header, parcel)
                        '\u0014' -> placeDetailInfo7 = ParcelReader.readTypedListField(parcel, header, PlaceTag.CREATOR)
                        '\u0015' -> placeDetailInfo8 = ParcelReader.readTypedListField(parcel, header, PlaceRoute.CREATOR)
                        '\u0016' -> placeDetailInfo9 = ParcelReader.readTypedListField(parcel, header, PlaceTag.CREATOR)
                        '\u0017' -> placeDetailInfo = ParcelReader.readParcelableField(parcel, header, PlaceDetailInfo.CREATOR) as PlaceDetailInfo?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // Arguments follow id order 2 to 23, not declaration order. placeDetailInfo, read
                // from id 23, is passed last.
                return WalletDetailsFull(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, count, placeDetailInfo4, mapRegion, placeDetailInfo5, eleventhText, twelfthText, placeDetailInfo6, flag, placeDetailInfo7, placeDetailInfo8, placeDetailInfo9, placeDetailInfo)
            }
            // Ids 2, 3, 5, 6 and 7 carry the same kinds of values as in type 18. The rest differ:
            // id 4 is a string array, ids 8 and 9 are typed arrays, ids 10 and 11 are addresses
            // and id 12 is a WalletLine array.
            23 -> {
                var firstText: String? = null
                var secondText: String? = null
                var uSet: Array<String>? = null
                var thirdText: String? = null
                var walletCardDetails: WalletContact? = null
                var paymentInfo: WalletContact? = null
                var paymentInfo2: Array<WalletDetailsFull>? = null
                var instruments: Array<WalletInstrument>? = null
                var disableLinksListener1: UserAddress? = null
                var disableLinksListener2: UserAddress? = null
                var dsAppConfig: Array<WalletLine>? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0002' -> firstText = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> uSet = ParcelReader.readStringArrayField(header, parcel)
                        '\u0005' -> thirdText = ParcelReader.readStringField(header, parcel)
                        '\u0006' -> walletCardDetails =
                            ParcelReader.readParcelableField(parcel, header, WalletContact.CREATOR) as WalletContact?
                        '\u0007' -> paymentInfo =
                            ParcelReader.readParcelableField(parcel, header, WalletContact.CREATOR) as WalletContact?
                        '\b' -> paymentInfo2 =
                            ParcelReader.readTypedArrayField(parcel, header, WalletDetailsFull.CREATOR) as Array<WalletDetailsFull>?
                        '\t' -> instruments =
                            ParcelReader.readTypedArrayField(parcel, header, WalletInstrument.CREATOR) as Array<WalletInstrument>?
                        '\n' -> disableLinksListener1 =
                            ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        '\u000b' -> disableLinksListener2 =
                            ParcelReader.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                        '\u000c' -> dsAppConfig =
                            ParcelReader.readTypedArrayField(parcel, header, WalletLine.CREATOR) as Array<WalletLine>?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                // Assigned in id order 2 through 12, the same pattern as type 18.
                return MaskedWallet().apply {
                    a = firstText
                    b = secondText
                    c = uSet
                    d = thirdText
                    e = walletCardDetails
                    f = paymentInfo
                    g = paymentInfo2
                    i = instruments
                    r = disableLinksListener1
                    v = disableLinksListener2
                    w = dsAppConfig
                }
            }
            // Id 1 is the int code. The constructor takes it first, then the two strings and the
            // nested CommonWalletObject.
            24 -> {
                var firstText: String? = null
                var commonObject: CommonWalletObject? = null
                var code = 0
                var secondText: String? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> code = ParcelReader.readIntField(header, parcel)
                        '\u0002' -> firstText = ParcelReader.readStringField(header, parcel)
                        '\u0003' -> secondText = ParcelReader.readStringField(header, parcel)
                        '\u0004' -> commonObject =
                            ParcelReader.readParcelableField(parcel, header, CommonWalletObject.CREATOR) as CommonWalletObject?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletInstrument(code, firstText, secondText, commonObject)
            }
            // The number comes from id 1 and the ExpiryDate from id 2. Either stays null when
            // missing.
            25 -> {
                var number: String? = null
                var expiryDate: ExpiryDate? = null
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> number = ParcelReader.readStringField(header, parcel)
                        '\u0002' -> expiryDate = ParcelReader.readParcelableField(parcel, header, ExpiryDate.CREATOR) as ExpiryDate?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return CardRecognitionResult().apply {
                    this.number = number
                    this.expiryDate = expiryDate
                }
            }
            // A single int at id 1, which stays 0 when missing.
            26 -> {
                var value = 0
                val end = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> value = ParcelReader.readIntField(header, parcel)
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletFlags().apply { this.value = value }
            }
            // readHeader runs before pendingIntent is declared. The order has no effect, because
            // the declaration reads nothing from the parcel.
            27 -> {
                val end = ParcelReader.readHeader(parcel)
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> pendingIntent =
                            ParcelReader.readParcelableField(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipUnknownField(header, parcel)
                    }
                }
                ParcelReader.finishHeader(end, parcel)
                return WalletIntentHolder().apply { this.pendingIntent = pendingIntent }
            }
            28 -> {
                // Fixed-order layout. First a NavigationTarget is read through readParcelable, so
                // it may be null. Then CardFormState is read inline with no null flag, so it must
                // always have been written.
                return NavigationContext(parcel.readParcelable<NavigationTarget>(NavigationContext::class.java.classLoader), CardFormState.CREATOR.createFromParcel(parcel))
            }
            else -> {
                // Fallback for every type other than 0 to 28. Two parcelables are read with
                // SavedArguments' class loader, each possibly null.
                val paymentMode1 = parcel.readParcelable<NavigationTarget>(SavedArguments::class.java.classLoader)
                val amount = parcel.readParcelable<NavigationContext>(SavedArguments::class.java.classLoader)
                // A flag int comes before the PaymentMode name. When the flag is 0, no string is
                // read and the mode is null; otherwise the name must be non-null to pass the `!!`.
                return SavedArguments(paymentMode1, amount, if (parcel.readInt() == 0) null else PaymentMode.valueOf(parcel.readString()!!))
            }
        }
    }

    /**
     * `size` comes from the caller, such as Parcel when it reads a typed array. The returned array
     * holds only nulls until the caller fills it.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // Each type maps to the same class that createFromParcel returns for it, with the same
        // fallback for values outside 0 to 28. The two tables must be changed together.
        return when (type) {
            0 -> arrayOfNulls<MenuAdapter>(size)
            1 -> arrayOfNulls<Placeholder1>(size)
            2 -> arrayOfNulls<Placeholder2>(size)
            3 -> arrayOfNulls<TextParcel>(size)
            4 -> arrayOfNulls<Timestamp>(size)
            5 -> arrayOfNulls<WalletSettings>(size)
            6 -> arrayOfNulls<WalletOptions>(size)
            7 -> arrayOfNulls<WalletPhone>(size)
            8 -> arrayOfNulls<WalletFlag>(size)
            9 -> arrayOfNulls<FormatException>(size)
            10 -> arrayOfNulls<HeaderItemContent>(size)
            11 -> arrayOfNulls<WalletIntent>(size)
            12 -> arrayOfNulls<WalletPreferences>(size)
            13 -> arrayOfNulls<WalletContact>(size)
            14 -> arrayOfNulls<WalletAddress>(size)
            15 -> arrayOfNulls<WalletPaymentInfo>(size)
            16 -> arrayOfNulls<PlaceDetail>(size)
            17 -> arrayOfNulls<ExpiryDate>(size)
            18 -> arrayOfNulls<FullWallet>(size)
            19 -> arrayOfNulls<WalletObject>(size)
            20 -> arrayOfNulls<WalletLine>(size)
            21 -> arrayOfNulls<WalletFlagsHolder>(size)
            22 -> arrayOfNulls<WalletDetailsFull>(size)
            23 -> arrayOfNulls<MaskedWallet>(size)
            24 -> arrayOfNulls<WalletInstrument>(size)
            25 -> arrayOfNulls<CardRecognitionResult>(size)
            26 -> arrayOfNulls<WalletFlags>(size)
            27 -> arrayOfNulls<WalletIntentHolder>(size)
            28 -> arrayOfNulls<NavigationContext>(size)
            else -> arrayOfNulls<SavedArguments>(size)
        }
    }
}
