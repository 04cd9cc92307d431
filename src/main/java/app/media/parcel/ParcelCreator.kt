/*
 * Turns Android Parcel data back into objects of one of thirty kinds, picked by the integer given
 * to the constructor, and writes two of those kinds back out. createFromParcel switches on that
 * integer. Some branches read values in sequence with plain Parcel calls, some hand off to
 * platform or support-library creators, and cases 6 to 16 walk an id-tagged object through
 * ParcelReader. newArray uses the same switch to build arrays of the matching class. The companion
 * writers emit Track and Snapshot2 through ParcelWriter with the field ids that cases 10 and 15
 * look up. Every read consumes the parcel in order, so each branch must read exactly what was
 * written, in the same sequence.
 */
package app.media.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import cards.CardInfo
import chat.ChatEntry
import ipc.BinderHolder
import ipc.BinderProxy
import ipc.ServiceInterface
import ipc.ServiceStub
import kinds.HolderType
import app.dispatch2.ParcelReader
import records.Config
import records.Descriptor
import records.ExtrasHolder
import records.FullRecord
import records.GroupList
import records.ItemList
import records.Label
import records.Payload
import records.Snapshot2
import records.TimeRange
import records.Track
import texts.Payload2
import app.parcel6.ChannelList
import app.parcel6.CompositeValue
import app.parcel6.EmptyMarker
import app.parcel6.EmptyState
import app.parcel6.EnumList
import app.parcel6.MixedValue
import app.parcel6.NameHolder
import app.parcel6.PaymentError
import app.parcel6.ResultHolder
import app.parcel6.TextHolder
import app.parcel6.TextValue
import app.parcel6.TypeHolder
import app.parcel6.TypeList
import values.ValueMode
import writing.ParcelWriter

/**
 * One instance serves one kind: type is fixed at construction and picks the branch in both
 * createFromParcel and newArray. Values 0 to 28 select a specific class, and any other value,
 * negative ones included, falls through to CompositeValue.
 */
class ParcelCreator(
    val type: Int,
) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position and leaves it just after the object. Every branch
     * returns directly, so the only null result is case 2 when the nested MediaDescription comes
     * back null.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // Cases 8, 9, 13 and 14 reuse result as a scratch holder, and it is still null when case 2
        // returns it.
        var result: Any? = null

        when (type) {
            0 -> {
                // Kotlin evaluates constructor arguments left to right, so the nine readString
                // calls take consecutive strings in parcel order. Any of them may be null, and
                // swapping two arguments changes which string lands in which property.
                return StringRecord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }
            1 -> {
                // MediaItem has a Parcel constructor that reads its own layout, so this branch
                // does no reading of its own.
                return MediaBrowserCompat.MediaItem(parcel)
            }
            2 -> {
                // The platform creator decodes a MediaDescription first; the compat object is then
                // built from its parts rather than read straight from the parcel.
                val descObj = MediaDescription.CREATOR.createFromParcel(parcel)
                if (descObj != null) {
                    val desc = descObj
                    // The value from h_2.d(desc) may be null, and only a non-null one is passed to
                    // session.g_2.b and replaced by that result before the key lookups below.
                    var bundle = android.support.v4.media.h_2.d(desc)
                    if (bundle != null) {
                        bundle = android.support.v4.media.session.g_2.b(bundle)
                    }
                    var mediaUri: Uri? = null
                    if (bundle != null) {
                        // A URI stored under this extras key takes priority over the fallback used
                        // for compatMediaUri further down.
                        mediaUri = bundle.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }

                    if (mediaUri != null) {
                        val compatBundle = bundle
                        if (compatBundle == null) {
                            throw NullPointerException()
                        }
                        // A bundle holding only the URI key and the null-bundle flag carries no
                        // caller extras, so extras become null. For example, {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} has size 2 and yields null, while {MEDIA_URI,
                        // NULL_BUNDLE_FLAG, k} keeps k after the two keys are removed.
                        if (compatBundle.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                            compatBundle.size() == 2
                        ) {
                            bundle = null
                        } else {
                            // Removing the two internal keys keeps them out of the extras handed
                            // to MediaDescriptionCompat. This changes the bundle in place and runs
                            // only on the path where a URI was found.
                            compatBundle.remove("android.support.v4.media.description.MEDIA_URI")
                            compatBundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    // The remaining fields are taken from desc through the h_2 accessors and
                    // passed in this order to the MediaDescriptionCompat constructor.
                    val mediaId = android.support.v4.media.h_2.g(desc)
                    val title = android.support.v4.media.h_2.i(desc)
                    val subtitle = android.support.v4.media.h_2.h(desc)
                    val description = android.support.v4.media.h_2.c(desc)
                    val icon = android.support.v4.media.h_2.e(desc)
                    val iconUri = android.support.v4.media.h_2.f(desc)
                    val extras = bundle
                    // When the extras held no URI, the value of android.support.v4.media.i.a(desc)
                    // is used instead, so a URI found in the extras always wins.
                    val compatMediaUri = if (mediaUri != null) mediaUri else android.support.v4.media.i.a(desc)

                    return MediaDescriptionCompat(mediaId, title, subtitle, description, icon, iconUri, extras, compatMediaUri).apply { r = desc }
                }
                // result is still null here, so a missing description yields null rather than an
                // exception.
                return result
            }
            3 -> {
                // Like case 1, this compat class reads its own layout from the parcel.
                return MediaMetadataCompat(parcel)
            }
            4 -> {
                // The int is read before the float because arguments are evaluated in order, so
                // the parcel must hold them in that same order.
                return RatingCompat(parcel.readInt(), parcel.readFloat())
            }
            5 -> {
                val holder = BinderHolder()
                // readStrongBinder can return null; in that case holder.service stays null and no
                // interface lookup happens.
                val binder = parcel.readStrongBinder()
                // reading the stub field makes sure the stub class is initialized
                ServiceStub.code
                var service: ServiceInterface? = null
                if (binder != null) {
                    // queryLocalInterface returns the in-process object registered under this
                    // descriptor, so a same-process binder yields the real implementation and its
                    // calls skip IPC.
                    val localInterface = binder.queryLocalInterface(ServiceInterface.DESCRIPTOR)
                    if (localInterface != null && localInterface is ServiceInterface) {
                        service = localInterface
                    } else {
                        // Any other binder, including a local one whose object is not a
                        // ServiceInterface, is wrapped in a BinderProxy that keeps the raw binder
                        // in remote.
                        val proxy = BinderProxy()
                        service = proxy
                        proxy.remote = binder
                    }
                }
                holder.service = service
                return holder
            }
            6 -> {
                // validateHeader returns the parcel position where this object ends. The loop
                // below reads field headers until the position reaches it, and the same pattern
                // repeats in cases 7 to 16.
                val validate = ParcelReader.validateHeader(parcel)
                var seed = 0L
                var date_created = 0L
                var last_updated = 0
                while (parcel.dataPosition() < validate) {
                    // Each field begins with an int header. toChar keeps only its low 16 bits as
                    // the field id, while ParcelReader receives the whole header to read or skip
                    // the value.
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    // Fields may come in any order, a repeated id overwrites the earlier value,
                    // and an unknown id goes to skipField, so a parcel with extra fields still
                    // parses. Missing ids leave the defaults set above.
                    when (fieldId) {
                        '\u0001' -> seed = ParcelReader.readLong(header, parcel)
                        '\u0002' -> last_updated = ParcelReader.readInt(header, parcel)
                        '\u0003' -> date_created = ParcelReader.readLong(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                // Runs once the loop has stopped at or beyond validate, and receives that end
                // position together with the parcel.
                ParcelReader.ensureAtEnd(validate, parcel)

                // Constructor order differs from id order: last_updated (id 2) comes first, then
                // seed (id 1) and date_created (id 3).
                return TimeRange(last_updated, seed, date_created)
            }
            7 -> {
                val validate = ParcelReader.validateHeader(parcel)
                // Every local starts at null, false or 0 and keeps that value when its id is
                // absent from the parcel.
                var g = false
                var v2 = 0L
                var v3 = 0L
                var v4 = 0L
                var currency: String? = null
                var user: String? = null
                var current: Snapshot2? = null
                var date: String? = null
                var provider: Track? = null
                var start: Track? = null
                var premium_product: Track? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    // Ids 2 to 12 are mapped. Id 1 and anything above 12 fall to skipField, and
                    // nested Snapshot2 and Track values are built through their own CREATORs.
                    when (fieldId) {
                        '\u0002' -> user = ParcelReader.readString(header, parcel)
                        '\u0003' -> currency = ParcelReader.readString(header, parcel)
                        '\u0004' -> current = ParcelReader.readParcelable(parcel, header, Snapshot2.CREATOR)
                        '\u0005' -> v2 = ParcelReader.readLong(header, parcel)
                        '\u0006',
                        -> g = ParcelReader.readBoolean(
                            header,
                            parcel,
                        )
                        '\u0007' -> date = ParcelReader.readString(header, parcel)
                        '\u0008' -> provider = ParcelReader.readParcelable(parcel, header, Track.CREATOR)
                        '\u0009' -> v3 = ParcelReader.readLong(header, parcel)
                        '\n' -> start = ParcelReader.readParcelable(parcel, header, Track.CREATOR)
                        '\u000b' -> v4 = ParcelReader.readLong(header, parcel)
                        '\u000c' -> premium_product = ParcelReader.readParcelable(parcel, header, Track.CREATOR)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                // Arguments run in field-id order from 2 to 12, which keeps each read value paired
                // with its constructor slot.
                return Config(user, currency, current, v2, g, date, provider, v3, start, v4, premium_product)
            }
            8 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var value: Bundle? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> {
                            // The bundle passes through result and is cast back; when id 1 is
                            // absent or holds null, ExtrasHolder receives null.
                            result = ParcelReader.readBundle(header, parcel)
                            value = result as Bundle?
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return ExtrasHolder(value)
            }
            9 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var currency: Bundle? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0002' -> {
                            result = ParcelReader.readBundle(header, parcel)
                            // Only id 2 is read here, so a bundle written under id 1 is skipped
                            // and Descriptor gets null.
                            currency = result as Bundle?
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return Descriptor(currency)
            }
            10 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var user: String? = null
                var currency: Descriptor? = null
                var emphasized: String? = null
                var value: Long = 0L

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    // Ids 2 to 5 match what writeRecord below emits, with id 3 as a nested
                    // Descriptor and id 5 as an 8-byte long.
                    when (fieldId) {
                        '\u0002' -> user = ParcelReader.readString(header, parcel)
                        '\u0003' -> currency = ParcelReader.readParcelable(parcel, header, Descriptor.CREATOR)
                        '\u0004' -> emphasized = ParcelReader.readString(header, parcel)
                        '\u0005' -> value = ParcelReader.readLong(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return Track(user, currency, emphasized, value)
            }
            11 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var pendingDrag: String? = null
                var isKrown = 0L
                var charsSequenceIndex = 0

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> pendingDrag = ParcelReader.readString(header, parcel)
                        '\u0002' -> isKrown = ParcelReader.readLong(header, parcel)
                        '\u0003' -> charsSequenceIndex = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                // A parcel without id 3 leaves charsSequenceIndex at 0, and one without id 2
                // leaves isKrown at 0.
                return Label(pendingDrag, isKrown, charsSequenceIndex)
            }
            12 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var g = 0L
                var firstVisibleItemIndex: ByteArray? = null
                var interactionSource: String? = null
                var focusable: Bundle? = null
                var scrollState = 0
                var isDraggingScroll = 0L
                var scrollPosition: String? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> g = ParcelReader.readLong(header, parcel)
                        '\u0002' -> firstVisibleItemIndex = ParcelReader.readByteArray(header, parcel)
                        '\u0003' -> interactionSource = ParcelReader.readString(header, parcel)
                        '\u0004' -> focusable = ParcelReader.readBundle(header, parcel)
                        '\u0005' -> scrollState = ParcelReader.readInt(header, parcel)
                        '\u0006' -> isDraggingScroll = ParcelReader.readLong(header, parcel)
                        '\u0007' -> scrollPosition = ParcelReader.readString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                // The byte array and the bundle stay null when their ids are absent, since no
                // default object is created for them.
                return Payload(g, firstVisibleItemIndex, interactionSource, focusable, scrollState, isDraggingScroll, scrollPosition)
            }
            13 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var value: ArrayList<Any?>? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> {
                            // The list passes through result and an unchecked cast. Element types
                            // are not checked here, so a wrong element type fails only where the
                            // list is used.
                            result = ParcelReader.readArrayList(header, parcel)
                            value = result as ArrayList<Any?>?
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return ItemList(value)
            }
            14 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var value: ArrayList<Any?>? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> {
                            // Each element is built by Payload.CREATOR, and the list is then
                            // stored as ArrayList<Any?> through an unchecked cast.
                            result = ParcelReader.readTypedList(parcel, header, Payload.CREATOR)
                            value = result as ArrayList<Any?>?
                        }
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return GroupList(value)
            }
            15 -> {
                val validate = ParcelReader.validateHeader(parcel)
                var height = 0
                var user: String? = null
                var name: Long = 0
                // The boxed locals (field, rate, end) stay null when their id is absent, unlike
                // height and name, which default to 0. writeSnapshot below writes ids 1, 2, 3, 4,
                // 6, 7 and 8 but not 5, so a parcel from it leaves rate null.
                var field: Long? = null
                var rate: Float? = null
                var currency: String? = null
                var start: String? = null
                var end: Double? = null

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    when (fieldId) {
                        '\u0001' -> height = ParcelReader.readInt(header, parcel)
                        '\u0002' -> user = ParcelReader.readString(header, parcel)
                        '\u0003' -> name = ParcelReader.readLong(header, parcel)
                        '\u0004' -> field = ParcelReader.readLongObject(header, parcel)
                        '\u0005' -> rate = ParcelReader.readFloatObject(header, parcel)
                        '\u0006' -> currency = ParcelReader.readString(header, parcel)
                        '\u0007' -> start = ParcelReader.readString(header, parcel)
                        '\u0008' -> end = ParcelReader.readDoubleObject(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                return Snapshot2(height, user, name, field, rate, currency, start, end)
            }
            16 -> {
                val validate = ParcelReader.validateHeader(parcel)
                // position, event, responseHeaders and element start as empty strings rather than
                // null, so a missing id leaves "" in those slots.
                var position = ""
                var event = ""
                var responseHeaders = ""
                var element = ""
                // min defaults to 100 rather than 0, and shadowAlpha and visibilityCounter default
                // to true, so an absent field keeps these values.
                var min = 100
                var range: Long = 0
                var start: Long = 0
                var t0: Long = 0
                var end_t: Long = 0
                var end: Long = 0
                var t2: Long = 0
                var t3: Long = 0
                var shadowAlpha = true
                var visibilityCounter = true
                var hasFocus = false
                var typeface = 0
                var imageSize = false
                var enabledLabels = false
                var firstDividerIndex = 0
                var transform = 0
                var totalActiveDelay: String? = null
                var displayContentDescription: String? = null
                var length: String? = null
                var labelString: String? = null
                var availableEntry: String? = null
                var params: String? = null
                var priceBehavior: Boolean? = null
                var description: ArrayList<String>? = null
                var escapedSegments: String? = null
                var whileElement: String? = null
                // -2147483648 is Int.MIN_VALUE widened to Long, and remaining keeps it when id 11
                // is missing.
                var remaining = -2147483648L

                while (parcel.dataPosition() < validate) {
                    val header = parcel.readInt()
                    val fieldId = header.toChar()

                    // Ids 2 to 38 are mapped, with gaps at 13, 17, 19, 20, 24 and 33. Those ids,
                    // id 1 and anything above 38 go to skipField, and their values are dropped.
                    when (fieldId) {
                        '\u0002' -> totalActiveDelay = ParcelReader.readString(header, parcel)
                        '\u0003' -> displayContentDescription = ParcelReader.readString(header, parcel)
                        '\u0004' -> length = ParcelReader.readString(header, parcel)
                        '\u0005' -> labelString = ParcelReader.readString(header, parcel)
                        '\u0006' -> range = ParcelReader.readLong(header, parcel)
                        '\u0007' -> start = ParcelReader.readLong(header, parcel)
                        '\u0008' -> availableEntry = ParcelReader.readString(header, parcel)
                        '\t' -> shadowAlpha = ParcelReader.readBoolean(header, parcel)
                        '\n' -> hasFocus = ParcelReader.readBoolean(header, parcel)
                        '\u000b' -> remaining = ParcelReader.readLong(header, parcel)
                        '\u000c' -> params = ParcelReader.readString(header, parcel)
                        '\u000e' -> t0 = ParcelReader.readLong(header, parcel)
                        '\u000f' -> typeface = ParcelReader.readInt(header, parcel)
                        '\u0010' -> visibilityCounter = ParcelReader.readBoolean(header, parcel)
                        '\u0012' -> imageSize = ParcelReader.readBoolean(header, parcel)
                        '\u0015' -> priceBehavior = ParcelReader.readBooleanObject(header, parcel)
                        '\u0016' -> end_t = ParcelReader.readLong(header, parcel)
                        '\u0017' -> description = ParcelReader.readStringList(header, parcel)
                        '\u0019' -> position = ParcelReader.readString(header, parcel)
                        '\u001a' -> event = ParcelReader.readString(header, parcel)
                        '\u001b' -> escapedSegments = ParcelReader.readString(header, parcel)
                        '\u001c' -> enabledLabels = ParcelReader.readBoolean(header, parcel)
                        '\u001d' -> end = ParcelReader.readLong(header, parcel)
                        '\u001e' -> min = ParcelReader.readInt(header, parcel)
                        '\u001f' -> responseHeaders = ParcelReader.readString(header, parcel)
                        ' ' -> firstDividerIndex = ParcelReader.readInt(header, parcel)
                        '"' -> t2 = ParcelReader.readLong(header, parcel)
                        '#' -> whileElement = ParcelReader.readString(header, parcel)
                        '$' -> element = ParcelReader.readString(header, parcel)
                        '%' -> t3 = ParcelReader.readLong(header, parcel)
                        '&' -> transform = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }

                ParcelReader.ensureAtEnd(validate, parcel)

                // The constructor takes values in field-id order, which is not the order the
                // locals are declared in. Adding a field means placing it by id both here and in
                // the when above.
                return FullRecord(
                    totalActiveDelay,
                    displayContentDescription,
                    length,
                    labelString,
                    range,
                    start,
                    availableEntry,
                    shadowAlpha,
                    hasFocus,
                    remaining,
                    params,
                    t0,
                    typeface,
                    visibilityCounter,
                    imageSize,
                    priceBehavior,
                    end_t,
                    description,
                    position,
                    event,
                    escapedSegments,
                    enabledLabels,
                    end,
                    min,
                    responseHeaders,
                    firstDividerIndex,
                    t2,
                    whileElement,
                    element,
                    t3,
                    transform,
                )
            }
            17 -> {
                // Two strings are read back to back, in argument order; either may be null.
                return Payload2(parcel.readString(), parcel.readString())
            }
            18 -> {
                // The element count comes first. A negative count makes the ArrayList constructor
                // throw, and zero gives an empty list before the trailing string is read.
                val size = parcel.readInt()
                val result2 = ArrayList<Parcelable?>(size).apply {
                    for (i in 0 until size) {
                        // Elements are read with this class's loader and may be null. The string
                        // passed as the second argument is read only after all elements, so it
                        // must follow the whole list in the parcel.
                        add(parcel.readParcelable(ChannelList::class.java.classLoader))
                    }
                }
                return ChannelList(result2, parcel.readString())
            }
            19 -> {
                val size = parcel.readInt()
                val result2 = ArrayList<EntryKind>(size).apply {
                    for (i in 0 until size) {
                        // Each element is an enum constant name. A null string fails at !! and an
                        // unknown name makes valueOf throw, so one bad entry aborts the whole
                        // list.
                        add(EntryKind.valueOf(parcel.readString()!!))
                    }
                }
                return EnumList(result2)
            }
            20 -> {
                // The int is read and discarded only to move the position past it. EmptyState is
                // returned as is, without constructing anything.
                parcel.readInt()
                return EmptyState
            }
            21 -> {
                val size = parcel.readInt()
                val result2 = ArrayList<ItemType>(size).apply {
                    for (i in 0 until size) {
                        add(ItemType.valueOf(parcel.readString()!!))
                    }
                }
                return TypeList(result2)
            }
            22 -> {
                // The stored value is an enum name, so the same null and unknown-name failures as
                // case 19 apply.
                return TypeHolder(HolderType.valueOf(parcel.readString()!!))
            }
            23 -> {
                // The three parts are read in argument order: a CardInfo through its creator, then
                // a ValueMode name, then a parcelable read with this class's loader.
                return MixedValue(
                    CardInfo.CREATOR.createFromParcel(parcel),
                    ValueMode.valueOf(parcel.readString()!!),
                    parcel.readParcelable(MixedValue::class.java.classLoader),
                )
            }
            24 -> {
                return NameHolder(parcel.readString())
            }
            25 -> {
                // As in case 20, one int is consumed and ignored before the shared EmptyMarker is
                // returned.
                parcel.readInt()
                return EmptyMarker
            }
            26 -> {
                // ChatEntry.CREATOR reads its own layout directly from the current position, and
                // no length prefix is read here.
                return ResultHolder(ChatEntry.CREATOR.createFromParcel(parcel))
            }
            27 -> {
                return TextHolder(parcel.readString())
            }
            28 -> {
                return TextValue(parcel.readString())
            }
            else -> {
                // Reached for every type outside 0 to 28. One class loader serves all four
                // parcelables, and the fourth value is a Serializable cast to PaymentError, so a
                // different or null serialized value fails at the cast.
                val typeError = CompositeValue::class.java.classLoader
                return CompositeValue(
                    parcel.readParcelable(typeError),
                    parcel.readParcelable(typeError),
                    parcel.readParcelable(typeError),
                    parcel.readSerializable() as PaymentError,
                    parcel.readParcelable(typeError),
                )
            }
        }
    }

    /**
     * Mirrors createFromParcel: the same type number, with the same else branch, picks the array's
     * element class, so arrays match the objects this creator returns.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<StringRecord>(size)
            1 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            2 -> arrayOfNulls<MediaDescriptionCompat>(size)
            3 -> arrayOfNulls<MediaMetadataCompat>(size)
            4 -> arrayOfNulls<RatingCompat>(size)
            5 -> arrayOfNulls<BinderHolder>(size)
            6 -> arrayOfNulls<TimeRange>(size)
            7 -> arrayOfNulls<Config>(size)
            8 -> arrayOfNulls<ExtrasHolder>(size)
            9 -> arrayOfNulls<Descriptor>(size)
            10 -> arrayOfNulls<Track>(size)
            11 -> arrayOfNulls<Label>(size)
            12 -> arrayOfNulls<Payload>(size)
            13 -> arrayOfNulls<ItemList>(size)
            14 -> arrayOfNulls<GroupList>(size)
            15 -> arrayOfNulls<Snapshot2>(size)
            16 -> arrayOfNulls<FullRecord>(size)
            17 -> arrayOfNulls<Payload2>(size)
            18 -> arrayOfNulls<ChannelList>(size)
            19 -> arrayOfNulls<EnumList>(size)
            20 -> arrayOfNulls<EmptyState>(size)
            21 -> arrayOfNulls<TypeList>(size)
            22 -> arrayOfNulls<TypeHolder>(size)
            23 -> arrayOfNulls<MixedValue>(size)
            24 -> arrayOfNulls<NameHolder>(size)
            25 -> arrayOfNulls<EmptyMarker>(size)
            26 -> arrayOfNulls<ResultHolder>(size)
            27 -> arrayOfNulls<TextHolder>(size)
            28 -> arrayOfNulls<TextValue>(size)
            else -> arrayOfNulls<CompositeValue>(size)
        }
    }

    companion object {
        /**
         * Writes a Track as an id-tagged object in the layout case 10 reads back: ids 2 and 4 are
         * strings, id 3 is the nested parcelable and id 5 is a long.
         */
        @JvmStatic
        fun writeRecord(
            record: Track,
            parcel: Parcel,
            flags: Int,
        ) {
            // 20293 is the same marker value writeSnapshot passes. The returned position must be
            // handed to finishObject after the last field.
            val end = ParcelWriter.beginObject(20293, parcel)
            val length = record.name
            ParcelWriter.writeString(parcel, 2, length, false)
            val dataJson = record.extras
            ParcelWriter.writeParcelable(parcel, 3, dataJson, flags, false)
            val descriptor = record.origin
            ParcelWriter.writeString(parcel, 4, descriptor, false)
            val duration = record.time
            // The third argument is the byte size of the value written next: 8 here for writeLong,
            // and 4 in writeSnapshot for writeInt.
            ParcelWriter.writeHeader(parcel, 5, 8);
            parcel.writeLong(duration);
            // Called once all fields are written, with the position that beginObject returned.
            ParcelWriter.finishObject(end, parcel)
        }

        @JvmStatic
        fun writeSnapshot(
            snapshot: Snapshot2,
            parcel: Parcel,
        ) {
            // Writes a Snapshot2 with id 1 as an int, id 2 as a string, id 3 as a long, id 4 as a
            // boxed long, ids 6 and 7 as strings and id 8 as a boxed double, matching the ids case
            // 15 reads.
            val end = ParcelWriter.beginObject(20293, parcel)
            val id = snapshot.id
            // The header declares 4 bytes because writeInt follows immediately; changing the
            // value's type means changing this size too.
            ParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(id)
            val event = snapshot.name
            ParcelWriter.writeString(parcel, 2, event, false)
            val range = snapshot.time
            ParcelWriter.writeHeader(parcel, 3, 8)
            parcel.writeLong(range)
            val currency = snapshot.longValue
            ParcelWriter.writeLongObject(parcel, 4, currency)
            val promo = snapshot.stringValue
            ParcelWriter.writeString(parcel, 6, promo, false)
            val expiration = snapshot.origin
            ParcelWriter.writeString(parcel, 7, expiration, false)
            val promoType = snapshot.doubleValue
            ParcelWriter.writeDoubleObject(parcel, 8, promoType)
            // Closes the object begun above, so that validateHeader on the reading side finds the
            // end of everything written between the two calls.
            ParcelWriter.finishObject(end, parcel)
        }
    }
}
