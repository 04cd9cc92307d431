/*
 * Rebuilds objects from an Android Parcel, choosing the target type by the integer kind given at
 * construction. Kinds 0 to 9, 11 to 13 and 15 read a header-delimited block of tagged fields in
 * any order. In those kinds the last value seen for a tag wins, unknown tags are skipped, and
 * absent tags keep defaults of null, false or 0. Kinds 10 and 14 map one int through a fromInt
 * lookup, while kinds 16 to 28 read values positionally, so their read order must match the
 * writer's order exactly. newArray returns a typed array for the same kind numbers and must be
 * kept in step with createFromParcel.
 */
package parcel.creators2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.cards.CardBrand
import app.dispatch2.ParcelReader.readBooleanField
import app.dispatch2.ParcelReader.readBooleanObjectField
import app.dispatch2.ParcelReader.readBytesField
import app.dispatch2.ParcelReader.readHeader
import app.dispatch2.ParcelReader.readIntField
import app.dispatch2.ParcelReader.readListField
import app.dispatch2.ParcelReader.readLongField
import app.dispatch2.ParcelReader.readParcelableField
import app.dispatch2.ParcelReader.readStringArrayField
import app.dispatch2.ParcelReader.readStringField
import app.dispatch2.ParcelReader.skipField
import app.dispatch2.ParcelReader.skipToEnd
import app.media.parcel.BrandInfo
import app.media.parcel.PaymentType
import app.payment.processing.AccountState
import app.payment.processing.ChannelInfo
import app.payment.processing.ChannelState
import app.payment.processing.DownloadItem
import app.payment.processing.EmptyState
import app.payment.processing.MediaRequest
import app.payment.processing.PlaybackState
import app.payment.processing.QueueItem
import app.payment.processing.SessionToken
import app.payment.processing.SettingsState
import app.payment.processing.Status
import app.payment.processing.Tier
import app.payment.processing.TrackRef
import app.payment.processing.UnknownState
import app.stripe.ids.AuthCredentials
import app.stripe.ids.UserProfile

// One creator shared by many types; kind selects which type is read and built.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Every branch consumes bytes from the parcel's current position onward, and the caller's next
     * read starts where a branch stops. A branch that reads too few or too many values leaves that
     * position wrong, which is why even kind 21 and the fallback read one int.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // readHeader returns the position where this object's block ends, and the loop below
            // stops there, so the next object's data is not read as this one's fields.
            val endPos = readHeader(parcel)
            // Each slot starts null and stays null if its tag never appears, so the built object
            // has to accept any combination of missing fields.
            var field1:HouseAspectsDialogListener? = null
            var field2:SheetViewModel? = null
            var field3:Flagged? = null
            var field4:StateUpdateAction? = null
            var field5: Delay? = null
            var field6: ActionHandler? = null
            var field7: ToggleState? = null
            var field8: ConfigHolder? = null
            var field9: CreationPolicy? = null
            var field10: Blob? = null
            // Reading continues while the position is before the block end. A duplicate tag simply
            // overwrites the earlier value, so the last occurrence wins.
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                // Int.toChar keeps only the low 16 bits, which select the field: for example fm =
                // 0x00100004 gives the char with code 4, matching the tag-4 case. The full fm, not
                // just the tag, is passed to each reader.
                val fieldNum = fm.toChar()
                // Tag 1 has no case here, so like any unlisted tag it goes to skipField, which
                // lets the loop move past fields this branch does not handle.
                when (fieldNum) {
                    '\u0002' -> field1 = readParcelableField(parcel, fm, HouseAspectsDialogListener.CREATOR)
                    '\u0003' -> field2 = readParcelableField(parcel, fm, SheetViewModel.CREATOR)
                    '\u0004' -> field3 = readParcelableField(parcel, fm, Flagged.CREATOR)
                    '\u0005' -> field4 = readParcelableField(parcel, fm, StateUpdateAction.CREATOR)
                    '\u0006' -> field5 = readParcelableField(parcel, fm, Delay.CREATOR)
                    '\u0007' -> field6 = readParcelableField(parcel, fm, ActionHandler.CREATOR)
                    '\b' -> field7 = readParcelableField(parcel, fm, ToggleState.CREATOR)
                    '\t' -> field8 = readParcelableField(parcel, fm, ConfigHolder.CREATOR)
                    '\n' -> field9 = readParcelableField(parcel, fm, CreationPolicy.CREATOR)
                    '\u000b' -> field10 = readParcelableField(parcel, fm, Blob.CREATOR)
                    else -> skipField(fm, parcel)
                }
            }
            // Called with endPos after the loop and before the constructor runs; every tagged
            // branch keeps this same order.
            skipToEnd(endPos, parcel)
            // Arguments go in slot order, which here matches tag order: tag 2 feeds the first
            // constructor parameter and tag 11 the tenth.
            BaseMemoryItem(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10)
        }

        // A block with a single boolean at tag 1; if the tag is absent the handler is built with
        // false.
        1 -> {
            val endPos = readHeader(parcel)
            var field1 = false
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0001' -> field1 = readBooleanField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            ProfileSelectionHandler(field1)
        }

        // Two byte arrays at tags 1 and 2, each left null when its tag is absent.
        2 -> {
            val endPos = readHeader(parcel)
            var field1: ByteArray? = null
            var field2: ByteArray? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0001' -> field1 = readBytesField(fm, parcel)
                    '\u0002' -> field2 = readBytesField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            Option(field1, field2)
        }

        // Tag 1 holds the boolean and tag 2 the bytes, the reverse of the slot names.
        3 -> {
            val endPos = readHeader(parcel)
            var field1: ByteArray? = null
            var field2 = false
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0001' -> field2 = readBooleanField(fm, parcel)
                    '\u0002' -> field1 = readBytesField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            // field2, the boolean from tag 1, goes first and field1, the bytes from tag 2, second.
            // Swapping them would not match the constructor's parameter types.
            SheetStateAction(field2, field1)
        }

        // Five byte arrays at tags 2 through 6; tag 1 has no case and is skipped if present.
        4 -> {
            val endPos = readHeader(parcel)
            var field1: ByteArray? = null
            var field2: ByteArray? = null
            var field3: ByteArray? = null
            var field4: ByteArray? = null
            var field5: ByteArray? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readBytesField(fm, parcel)
                    '\u0003' -> field2 = readBytesField(fm, parcel)
                    '\u0004' -> field3 = readBytesField(fm, parcel)
                    '\u0005' -> field4 = readBytesField(fm, parcel)
                    '\u0006' -> field5 = readBytesField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            BottomSheetDismissHandler(field1, field2, field3, field4, field5)
        }

        // Three byte arrays at tags 2 to 4 and a string array at tag 5, all null when absent.
        5 -> {
            val endPos = readHeader(parcel)
            var field1: ByteArray? = null
            var field2: ByteArray? = null
            var field3: ByteArray? = null
            var field4: Array<String>? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readBytesField(fm, parcel)
                    '\u0003' -> field2 = readBytesField(fm, parcel)
                    '\u0004' -> field3 = readBytesField(fm, parcel)
                    '\u0005' -> field4 = readStringArrayField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            DashaDialogListener(field1, field2, field3, field4)
        }

        // Two ints and a string. Missing int tags leave 0, so a written 0 and an absent field
        // reach the constructor as the same value.
        6 -> {
            val endPos = readHeader(parcel)
            var field1 = 0
            var field2: String? = null
            var field3 = 0
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readIntField(fm, parcel)
                    '\u0003' -> field2 = readStringField(fm, parcel)
                    '\u0004' -> field3 = readIntField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            ProfileItemClickAction(field1, field2, field3)
        }

        7 -> {
            val endPos = readHeader(parcel)
            var field1: String? = null
            // Read by readBooleanObjectField into a nullable Boolean, so unlike kind 1 an absent
            // tag 3 stays null instead of becoming false.
            var field2: Boolean? = null
            var field3: String? = null
            var field4: String? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readStringField(fm, parcel)
                    '\u0003' -> field2 = readBooleanObjectField(fm, parcel)
                    '\u0004' -> field3 = readStringField(fm, parcel)
                    '\u0005' -> field4 = readStringField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            ProfileSelectionAction(field1, field2, field3, field4)
        }

        // Nested Parcelables are read through the named CREATOR, here HeaderItemContent's and
        // Uri's, with raw bytes at tag 4.
        8 -> {
            val endPos = readHeader(parcel)
            var field1: HeaderItemContent? = null
            var field2: Uri? = null
            var field3: ByteArray? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readParcelableField(parcel, fm, HeaderItemContent.CREATOR)
                    '\u0003' -> field2 = readParcelableField(parcel, fm, Uri.CREATOR)
                    '\u0004' -> field3 = readBytesField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            ChartFragment(field1, field2, field3)
        }

        // Same tag layout as kind 8, except that tag 2 is read with AspectsDialogListener's
        // creator.
        9 -> {
            val endPos = readHeader(parcel)
            var field1: AspectsDialogListener? = null
            var field2: Uri? = null
            var field3: ByteArray? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readParcelableField(parcel, fm, AspectsDialogListener.CREATOR)
                    '\u0003' -> field2 = readParcelableField(parcel, fm, Uri.CREATOR)
                    '\u0004' -> field3 = readBytesField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            AstroDetailsDialogListener(field1, field2, field3)
        }

        // Not a tagged block: one int is read and turned into a BillingState by fromInt.
        10 -> {
            val field1 = parcel.readInt()
            try {
                BillingState.fromInt(field1)
            } catch (e: AstroListFragment) {
                // An AstroListFragment thrown by fromInt is rethrown wrapped in RuntimeException;
                // the int has already been consumed by then.
                throw RuntimeException(e)
            }
        }

        // Tag 1 holds a long while tags 2 to 4 hold byte arrays; the long defaults to 0L when
        // absent.
        11 -> {
            val endPos = readHeader(parcel)
            var field1: ByteArray? = null
            var field2: ByteArray? = null
            var field3: ByteArray? = null
            var field4 = 0L
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readBytesField(fm, parcel)
                    '\u0003' -> field2 = readBytesField(fm, parcel)
                    '\u0004' -> field3 = readBytesField(fm, parcel)
                    '\u0001' -> field4 = readLongField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            // The long from tag 1 is passed first even though its slot is declared last.
            TokenBundle(field4, field1, field2, field3)
        }

        // Tag 1 carries a list read with TokenBundle.CREATOR, TokenBundle being the type kind 11
        // builds; the list stays null when the tag is absent.
        12 -> {
            val endPos = readHeader(parcel)
            var field1: java.util.ArrayList<TokenBundle>? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0001' -> field1 = readListField(parcel, fm, TokenBundle.CREATOR)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            // The SheetViewModel built here is the same type that kind 0 reads at tag 3.
            SheetViewModel(field1)
        }

        // Single boolean at tag 1, the same shape as kind 1 but building ToggleState.
        13 -> {
            val endPos = readHeader(parcel)
            var field1 = false
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0001' -> field1 = readBooleanField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            ToggleState(field1)
        }

        // Like kind 10, one int is read and mapped by Kind.fromInt.
        14 -> {
            val field1 = parcel.readInt()
            try {
                Kind.fromInt(field1)
            } catch (e: KindException) {
                // A KindException becomes an IllegalArgumentException, a different wrapper from
                // kind 10's RuntimeException.
                throw IllegalArgumentException(e)
            }
        }

        // Only tag 2 is read, as a string; tag 1 and all others are skipped.
        15 -> {
            val endPos = readHeader(parcel)
            var field1: String? = null
            while (parcel.dataPosition() < endPos) {
                val fm = parcel.readInt()
                val fieldNum = fm.toChar()
                when (fieldNum) {
                    '\u0002' -> field1 = readStringField(fm, parcel)
                    else -> skipField(fm, parcel)
                }
            }
            skipToEnd(endPos, parcel)
            HouseAspectsDialogListener(field1)
        }

        // From here on values are read in fixed order with no header or tags, so nothing can be
        // skipped and the writer must emit exactly these values in this sequence. Here that is
        // four strings, any of which may be null.
        16 -> AuthCredentials(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        // Seven strings are read positionally, followed by an optional map.
        17 -> {
            val field1 = parcel.readString()
            val field2 = parcel.readString()
            val field3 = parcel.readString()
            val field4 = parcel.readString()
            val field5 = parcel.readString()
            val field6 = parcel.readString()
            val field7 = parcel.readString()
            // A leading int of 0 marks the map as null; any other value means a size and its
            // entries follow.
            val field8 = if (parcel.readInt() == 0) {
                null
            } else {
                // A negative size makes the LinkedHashMap constructor throw
                // IllegalArgumentException before any entry is read.
                val mapSize = parcel.readInt()
                // LinkedHashMap keeps entries in read order; mapSize serves only as the initial
                // capacity.
                val resultMap = java.util.LinkedHashMap<String?, String?>(mapSize)
                var i = 0
                // Each pass reads a key and then a value, so a mapSize of 3 consumes six strings.
                // A repeated key overwrites its earlier value, so the map can end up with fewer
                // entries than mapSize while still consuming every pair.
                while (i != mapSize) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    resultMap[key] = value
                    i++
                }
                resultMap as Map<String, String>
            }
            UserProfile(field1, field2, field3, field4, field5, field6, field7, field8)
        }

        // Two strings, read in order.
        18 -> SessionToken(parcel.readString(), parcel.readString())
        // A string, two Parcelables resolved with ChannelState's class loader, then two strings.
        // readParcelable yields null where the writer stored null.
        19 -> ChannelState(
            parcel.readString(),
            parcel.readParcelable(
                ChannelState::class.java.classLoader
            ),
            parcel.readParcelable(
                ChannelState::class.java.classLoader
            ),
            parcel.readString(),
            parcel.readString(),
        )

        // Same leading shape as ChannelState, but with an int between the Parcelables and the
        // trailing strings.
        20 -> ChannelInfo(
            parcel.readString(),
            parcel.readParcelable(
                ChannelInfo::class.java.classLoader
            ),
            parcel.readParcelable(
                ChannelInfo::class.java.classLoader
            ),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
        )

        // The int is read only to move past it; its value is discarded and the EmptyState object
        // is returned.
        21 -> {
            parcel.readInt()
            EmptyState
        }

        // CardBrand is stored by its enum name. A null string fails the !! with
        // NullPointerException, and an unknown name makes valueOf throw IllegalArgumentException.
        22 -> AccountState(
            CardBrand.valueOf(
                parcel.readString()!!
            ),
            parcel.readParcelable(
                AccountState::class.java.classLoader
            ),
            parcel.readParcelable(
                AccountState::class.java.classLoader
            ),
        )

        // One Parcelable, two enum names (BrandInfo, then Status) and three more Parcelables. The
        // enum names follow the same null and unknown-name rules as kind 22.
        23 -> PlaybackState(
            parcel.readParcelable(
                PlaybackState::class.java.classLoader
            ),
            BrandInfo.valueOf(
                parcel.readString()!!
            ),
            Status.valueOf(
                parcel.readString()!!
            ),
            parcel.readParcelable(
                PlaybackState::class.java.classLoader
            ),
            parcel.readParcelable(
                PlaybackState::class.java.classLoader
            ),
            parcel.readParcelable(
                PlaybackState::class.java.classLoader
            ),
        )

        // A Parcelable, a plain int, an optional int, two strings, a Parcelable, a Status name and
        // two more Parcelables, read in exactly this order.
        24 -> QueueItem(
            parcel.readParcelable(
                QueueItem::class.java.classLoader
            ),
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                // A flag int of 0 means the optional int is null and nothing more is read for it.
                // Any other flag is followed by the value itself, so a present value costs two
                // ints.
                null
            } else {
                parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(
                QueueItem::class.java.classLoader
            ),
            Status.valueOf(
                parcel.readString()!!
            ),
            parcel.readParcelable(
                QueueItem::class.java.classLoader
            ),
            parcel.readParcelable(
                QueueItem::class.java.classLoader
            ),
        )

        // MediaRequest is read inline through its CREATOR with no null flag, so one is always
        // expected at this point, while the TrackRef further on is guarded by a flag.
        25 -> DownloadItem(
            parcel.readString(),
            parcel.readInt(),
            MediaRequest.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(
                DownloadItem::class.java.classLoader
            ),
            if (parcel.readInt() == 0) {
                // A flag of 0 means no TrackRef; otherwise its fields follow directly and
                // TrackRef.CREATOR reads them.
                null
            } else {
                TrackRef.CREATOR.createFromParcel(parcel)
            },
            parcel.readParcelable(
                DownloadItem::class.java.classLoader
            ),
            Status.valueOf(
                parcel.readString()!!
            ),
            parcel.readParcelable(
                DownloadItem::class.java.classLoader
            ),
            parcel.readParcelable(
                DownloadItem::class.java.classLoader
            ),
        )

        // Three strings, a Parcelable and a boolean stored as an int, where any nonzero value
        // means true.
        26 -> MediaRequest(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(
                MediaRequest::class.java.classLoader
            ),
            parcel.readInt() != 0,
        )

        // A Parcelable followed by an optional PaymentType.
        27 -> TrackRef(
            parcel.readParcelable(
                TrackRef::class.java.classLoader
            ),
            if (parcel.readInt() == 0) {
                // A 0 flag gives null without reading a string; otherwise the enum name follows
                // and is resolved with valueOf.
                null
            } else {
                PaymentType.valueOf(
                    parcel.readString()!!
                )
            },
        )

        // A Parcelable, an optional Tier using the same flag-then-name layout as kind 27, and a
        // final Parcelable.
        28 -> SettingsState(
            parcel.readParcelable(
                SettingsState::class.java.classLoader
            ),
            if (parcel.readInt() == 0) {
                null
            } else {
                Tier.valueOf(
                    parcel.readString()!!
                )
            },
            parcel.readParcelable(
                SettingsState::class.java.classLoader
            ),
        )

        else -> {
            // Any kind not listed above consumes one int and returns UnknownState, the same shape
            // as kind 21.
            parcel.readInt()
            UnknownState
        }
    }

    /**
     * Each kind gets a null-filled array of the element type that createFromParcel builds for it.
     * size is passed straight through, so a negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<BaseMemoryItem>(size)
        1 -> arrayOfNulls<ProfileSelectionHandler>(size)
        2 -> arrayOfNulls<Option>(size)
        3 -> arrayOfNulls<SheetStateAction>(size)
        4 -> arrayOfNulls<BottomSheetDismissHandler>(size)
        5 -> arrayOfNulls<DashaDialogListener>(size)
        6 -> arrayOfNulls<ProfileItemClickAction>(size)
        7 -> arrayOfNulls<ProfileSelectionAction>(size)
        8 -> arrayOfNulls<ChartFragment>(size)
        9 -> arrayOfNulls<AstroDetailsDialogListener>(size)
        // Kinds 10 and 14 return values from fromInt, typed here as BillingState and Kind.
        10 -> arrayOfNulls<BillingState>(size)
        11 -> arrayOfNulls<TokenBundle>(size)
        12 -> arrayOfNulls<SheetViewModel>(size)
        13 -> arrayOfNulls<ToggleState>(size)
        14 -> arrayOfNulls<Kind>(size)
        15 -> arrayOfNulls<HouseAspectsDialogListener>(size)
        16 -> arrayOfNulls<AuthCredentials>(size)
        17 -> arrayOfNulls<UserProfile>(size)
        18 -> arrayOfNulls<SessionToken>(size)
        19 -> arrayOfNulls<ChannelState>(size)
        20 -> arrayOfNulls<ChannelInfo>(size)
        21 -> arrayOfNulls<EmptyState>(size)
        22 -> arrayOfNulls<AccountState>(size)
        23 -> arrayOfNulls<PlaybackState>(size)
        24 -> arrayOfNulls<QueueItem>(size)
        25 -> arrayOfNulls<DownloadItem>(size)
        26 -> arrayOfNulls<MediaRequest>(size)
        27 -> arrayOfNulls<TrackRef>(size)
        28 -> arrayOfNulls<SettingsState>(size)

        else -> arrayOfNulls<UnknownState>(size)
    }
}
