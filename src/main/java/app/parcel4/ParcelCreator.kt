/*
 * Decodes many parcelable types through one Parcelable.Creator, choosing the routine from the type
 * code fixed at construction, as Completed does with code 0. Codes 0 to 4 read values purely by
 * position, so their read order must match the writer's exactly. Codes 5, 6, 19, 21, 22, 25 and 27
 * read one string, turn it into a value through that type's fromString factory and wrap its
 * checked failure in RuntimeException. All other codes read a bounded block of tagged fields
 * through ParcelReader: they dispatch on the low 16 bits of each tag, skip unknown ids and leave
 * absent fields at their defaults. newArray uses the same code to allocate an array of the
 * matching element type.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable
import app.animation.Binding
import app.auth.AuthRequest
import app.challenge.Challenge
import app.chat.Account2
import app.chat.Address
import app.chat.Attestation
import app.chat.Channel
import app.chat.Choice
import app.chat.ClientOptions
import app.chat.Prompt
import app.chat.RequestFooter
import app.chat.RequestHeader
import app.chat.ResponseMeta
import app.chat.SessionToken
import app.chat.StatusCode
import app.compose.node.UiHelpers
import app.dispatch2.ParcelReader
import app.media.parcel.BrandInfo
import app.notice.Notice
import app.record.ResultRecord
import app.result.Result2
import app.transport.ParseException2
import com.google.android.gms.fido.common.Transport
import parcel.creators2.ActionButton
import parcel.creators2.ActionHandler
import parcel.creators2.AspectsDialogListener
import parcel.creators2.AspectsFragment
import parcel.creators2.BillingCallback
import parcel.creators2.ApiClient
import parcel.creators2.Codec
import parcel.creators2.CodecException
import parcel.creators2.CodecFault
import parcel.creators2.ComposeDialogs
import parcel.creators2.ConfigHolder
import parcel.creators2.Delay
import parcel.creators2.Detail2
import parcel.creators2.Envelope
import parcel.creators2.EnumValue
import parcel.creators2.Extension
import parcel.creators2.Flag
import parcel.creators2.Flagged
import parcel.creators2.Format
import parcel.creators2.FormatException
import parcel.creators2.Header
import parcel.creators2.Hint
import parcel.creators2.Bundle2
import parcel.creators2.Attribute
import parcel.creators2.Pair2
import parcel.creators2.Payload
import parcel.creators2.Reference2
import parcel.creators2.RevisionException
import parcel.creators2.RangeException
import parcel.creators2.Scope2
import parcel.creators2.Signature
import parcel.creators2.Sublist
import parcel.creators2.Spec
import parcel.creators2.Blob
import parcel.creators2.Option
import parcel.creators2.SheetStateAction
import parcel.creators2.StateUpdateAction
import parcel.creators2.ValueException

/**
 * One creator class serves every type code, and the immutable type field fixes which branch of
 * createFromParcel and newArray runs for the life of the instance. Any code that no branch names,
 * including a negative one, takes the Envelope branch, so a mistyped code yields an Envelope
 * decoder rather than an error.
 */
class ParcelCreator(@JvmField val type: Int): Parcelable.Creator<Any> {

    /**
     * Reading starts at the parcel's current data position and leaves the position after the
     * consumed object, so a parent decoder that calls this continues where it stopped. The parcel
     * must have been written by the writer matching this type code. A mismatch is not detected
     * here and shifts every following read.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // The int written by Completed.writeToParcel is read and discarded only to advance
                // the position past it; dropping this read would misalign anything stored after
                // the object.
                parcel.readInt();
                return Completed
            }
            1 -> {
                // The nullable cast lets a null from readSerializable through, so CreationPolicy
                // can receive null; a non-null object that is not a Throwable fails the cast with
                // ClassCastException.
                return CreationPolicy(parcel.readSerializable() as Throwable?);
            }
            2 -> {
                val result2 = Result2()
                // Code is read before binding, so the writer must emit them in that order; the
                // class loader of Result2 resolves the Binding class.
                result2.code = parcel.readInt()
                result2.binding = parcel.readParcelable<Binding>(Result2::class.java.getClassLoader())
                return result2
            }
            3 -> {
                // AuthRequest is decoded purely by position, and nothing in the stream names a
                // field, so every read below must keep the writer's exact order and form. Optional
                // parts are preceded by an int presence marker: zero means absent, and any other
                // value means an object follows. SessionToken, Address and ResponseMeta have no
                // marker and are always read.
                val requestId = parcel.readString();
                var requestHeader: RequestHeader? = null
                if (parcel.readInt() != 0) {
                    requestHeader = RequestHeader.CREATOR.createFromParcel(parcel)
                }
                var requestFooter: RequestFooter? = null
                if (parcel.readInt() != 0) {
                    requestFooter = RequestFooter.CREATOR.createFromParcel(parcel)
                }
                val sessionToken = SessionToken.CREATOR.createFromParcel(parcel);
                var clientOptions: ClientOptions? = null
                if (parcel.readInt() != 0) {
                    clientOptions = ClientOptions.CREATOR.createFromParcel(parcel)
                }
                var challenge1: Challenge? = null
                if (parcel.readInt() != 0) {
                    challenge1 = Challenge.CREATOR.createFromParcel(parcel)
                }
                // Flags are stored as ints, and any nonzero value counts as true, so 1 and 7 both
                // decode as true.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val address = Address.CREATOR.createFromParcel(parcel)
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // Each brand is stored as a name string, and a null string fails the !! check
                // before valueOf runs.
                val brandCount = parcel.readInt()
                val brands = ArrayList<BrandInfo>(brandCount)
                for (i in 0 until brandCount) {
                    brands.add(BrandInfo.valueOf(parcel.readString()!!))
                }
                val thirdFlag = parcel.readInt() != 0
                // createStringArrayList returns null for a list written as null, so these two
                // lists can be null rather than empty.
                val firstStrings = parcel.createStringArrayList()
                val secondStrings = parcel.createStringArrayList()
                // The class loader of AuthRequest resolves the account class; the same loader
                // resolves the status map keys below.
                val account = parcel.readParcelable<Account2>(AuthRequest::class.java.getClassLoader())
                // Prompts and choices share a count-then-items layout. The loop stops only when
                // the index equals the count exactly, so it relies on the helper advancing by one
                // per call, and a count of 0 reads nothing.
                val promptCount = parcel.readInt()
                val prompts = ArrayList<Prompt>(promptCount)
                var promptIndex = 0
                // the helper reads one item into the list and returns the advanced index
                while (promptIndex != promptCount) {
                    promptIndex = UiHelpers.readIntoList(Prompt.CREATOR, parcel, prompts, promptIndex, 1)
                }
                val choiceCount = parcel.readInt()
                val choices = ArrayList<Choice>(choiceCount)
                var choiceIndex = 0
                while (choiceIndex != choiceCount) {
                    choiceIndex = UiHelpers.readIntoList(Choice.CREATOR, parcel, choices, choiceIndex, 1)
                }
                var attestation: Attestation? = null
                if (parcel.readInt() != 0) {
                    attestation = Attestation.CREATOR.createFromParcel(parcel)
                }
                // This string has no presence marker; a null written by the writer comes back as
                // null.
                val secondText = parcel.readString()
                var notice: Notice? = null
                if (parcel.readInt() != 0) {
                    notice = Notice.CREATOR.createFromParcel(parcel)
                }
                // Each entry is a parcelable key followed by a status name string. LinkedHashMap
                // keeps insertion order, and a repeated key replaces the earlier value, so three
                // entries with two equal keys leave a map of size two. A negative count throws
                // from the LinkedHashMap constructor.
                val statusCount = parcel.readInt()
                val statuses = LinkedHashMap<Parcelable?, StatusCode>(statusCount)
                for (i in 0 until statusCount) {
                    statuses.put(parcel.readParcelable<Parcelable>(AuthRequest::class.java.getClassLoader()), StatusCode.valueOf(parcel.readString()!!))
                }
                var channel: Channel? = null
                if (parcel.readInt() != 0) {
                    channel = Channel.CREATOR.createFromParcel(parcel)
                }
                val fourthFlag = parcel.readInt() != 0
                val thirdText = parcel.readString()
                val responseMeta = ResponseMeta.CREATOR.createFromParcel(parcel)
                // All values pass positionally in read order. Reordering reads without changing
                // this call would silently swap arguments of the same type, such as the four
                // boolean flags or the two string lists.
                return AuthRequest(requestId, requestHeader, requestFooter, sessionToken, clientOptions, challenge1, firstFlag, secondFlag, address,
                    brands, thirdFlag, firstStrings, secondStrings, account, prompts, choices,
                    attestation, secondText, notice, statuses, channel, fourthFlag, thirdText, responseMeta)
            }
            4 -> {
                // ResultRecord's constructor reads its own leading portion of the parcel first,
                // and the assignments below continue from where it stops, so those constructor
                // reads must stay ahead of them.
                val rangeRecord = ResultRecord(parcel)
                rangeRecord.name = parcel.readString()
                rangeRecord.score = parcel.readFloat()
                // Only exactly 1 counts as enabled here, unlike the nonzero tests elsewhere in
                // this class, so a stored 2 decodes as false.
                rangeRecord.enabled = parcel.readInt() == 1
                rangeRecord.tag = parcel.readString()
                rangeRecord.rank = parcel.readInt()
                rangeRecord.total = parcel.readInt()
                return rangeRecord;
            }
            5 -> {
                // The value is stored as one string and rebuilt by Transport.fromString.
                // ParseException2 is rethrown wrapped in RuntimeException, which keeps the
                // original as its cause, so the failure surfaces from createFromParcel unchecked.
                val rangeReport = parcel.readString();
                try {
                    return Transport.fromString(rangeReport)
                } catch (e: ParseException2) {
                    throw RuntimeException(e);
                }
            }
            6 -> {
                // Same string-factory layout as code 5, here for Codec, with CodecException
                // wrapped.
                val rangeSpec1 = parcel.readString();
                try {
                    return Codec.fromString(rangeSpec1)
                } catch (e: CodecException) {
                    throw RuntimeException(e);
                }
            }
            7 -> {
                // beginHeader gives the end position of this object's block. Tagged ints are then
                // read until the data position reaches it, so the loop ends only if every read or
                // skip moves the position forward. The field id is the low 16 bits of the tag
                // taken through toChar, so a tag of 0x00040001 selects field 1. Other ids go to
                // skipField rather than being rejected, and active stays false when field 1 never
                // appears.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var active = false;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        active = ParcelReader.readBoolean(fieldHeader, parcel);
                    }
                }
                // endHeader receives the end position from beginHeader and runs only after the
                // loop, once every field in the block has been consumed.
                ParcelReader.endHeader(headerEnd, parcel);
                return StateUpdateAction(active);
            }
            8 -> {
                // Same single-field block as code 7, but field 1 holds a long.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var value = 0L;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        // If field 1 appears more than once, the last value wins; with no field 1,
                        // the delay stays 0.
                        value = ParcelReader.readLongField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return Delay(value);
            }
            9 -> {
                // Single boolean at field 1, as in code 7; enabled stays false if the field is
                // absent.
                val offsetEnd = ParcelReader.beginHeader(parcel);
                var enabled = false;
                while (parcel.dataPosition() < offsetEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        enabled = ParcelReader.readBoolean(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(offsetEnd, parcel);
                return ActionHandler(enabled);
            }
            10 -> {
                // Single boolean at field 1; defaultValue stays false when the block lacks it.
                val flagEnd = ParcelReader.beginHeader(parcel);
                var defaultValue = false;
                while (parcel.dataPosition() < flagEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        defaultValue = ParcelReader.readBoolean(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(flagEnd, parcel);
                return Flag(defaultValue);
            }
            11 -> {
                // Single string at field 1; value stays null when missing, so ConfigHolder can
                // receive null.
                val hintEnd = ParcelReader.beginHeader(parcel);
                var value: String? = null;
                while (parcel.dataPosition() < hintEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        value = ParcelReader.readStringField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(hintEnd, parcel);
                return ConfigHolder(value);
            }
            12 -> {
                // Field 1 holds an array of byte arrays, and every other id is skipped.
                val validEnd = ParcelReader.beginHeader(parcel);
                var dataArray: Array<ByteArray?>? = null;
                loop@ while (parcel.dataPosition() < validEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        // The field's byte size is read first, and start marks where its body
                        // begins. This lets the position be restored to the field end whatever the
                        // inner reads consumed.
                        val size = ParcelReader.readFieldSize(fieldHeader, parcel);
                        val start = parcel.dataPosition();
                        // a field of size zero holds no array
                        if (size == 0) {
                            dataArray = null;
                            // continue leaves the position at start, which is already the field
                            // end because the size is zero.
                            continue;
                        }
                        // The body is an element count followed by that many byte arrays. A
                        // negative count makes arrayOfNulls throw, and elements stay nullable.
                        val len = parcel.readInt();
                        dataArray = arrayOfNulls<ByteArray>(len);
                        for (i in 0 until len) {
                            dataArray[i] = parcel.createByteArray();
                        }
                        // Jumping to start + size puts the position at the field end even if the
                        // arrays did not fill it exactly; for a 24-byte field starting at 200,
                        // reading continues at 224.
                        parcel.setDataPosition(start + size)
                    }
                }
                ParcelReader.endHeader(validEnd, parcel);
                return Blob(dataArray);
            }
            13 -> {
                // Payload fields may arrive in any order, and each id has its own reader. An id
                // seen twice keeps its last value, and a field never seen stays null. Ids 2 to 12
                // are handled; id 1 and anything above 12 are skipped.
                val detailEnd = ParcelReader.beginHeader(parcel);
                var values: Detail2? = null;
                var item: Int? = null;
                var d: Double? = null;
                var details: ArrayList<Sublist>? = null;
                var d1: String? = null;
                var reference1: Reference2? = null;
                var extension: Extension? = null;
                var attribute: Attribute? = null;
                var aspect: AspectsFragment? = null;
                var bytes: ByteArray? = null;
                var attrs: ArrayList<Pair2>? = null;
                while (parcel.dataPosition() < detailEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> aspect = ParcelReader.readParcelableField<AspectsFragment>(
                            parcel,
                            fieldHeader,
                            AspectsFragment.CREATOR
                        );
                        '\u0003' -> attribute = ParcelReader.readParcelableField<Attribute>(
                            parcel,
                            fieldHeader,
                            Attribute.CREATOR
                        );
                        '\u0004' -> bytes = ParcelReader.readByteArrayField(fieldHeader, parcel);
                        '\u0005' -> attrs = ParcelReader.readTypedListField<Pair2>(
                            parcel,
                            fieldHeader,
                            Pair2.CREATOR
                        );
                        '\u0006' -> d = ParcelReader.readDoubleField(fieldHeader, parcel);
                        '\u0007' -> details = ParcelReader.readTypedListField<Sublist>(
                            parcel,
                            fieldHeader,
                            Sublist.CREATOR
                        );
                        '\b' -> extension = ParcelReader.readParcelableField<Extension>(
                            parcel,
                            fieldHeader,
                            Extension.CREATOR
                        );
                        '\t' -> item = ParcelReader.readIntegerField(fieldHeader, parcel);
                        '\n' -> reference1 = ParcelReader.readParcelableField<Reference2>(
                            parcel,
                            fieldHeader,
                            Reference2.CREATOR
                        );
                        '\u000b' -> d1 = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u000c' -> values = ParcelReader.readParcelableField<Detail2>(
                            parcel,
                            fieldHeader,
                            Detail2.CREATOR
                        );
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(detailEnd, parcel);
                // Arguments follow field ids 2 to 12 in order, starting with aspect at id 2 and
                // ending with values at id 12.
                return Payload(aspect, attribute, bytes, attrs, d, details, extension, item, reference1, d1, values);
            }
            14 -> {
                // Bundle2 fields start at id 1 and run to id 8, and the constructor takes them in
                // id order, from entry at 1 to scope1 at 8.
                val metaEnd = ParcelReader.beginHeader(parcel);
                var entry: String? = null;
                var length: String? = null;
                var scope1: String? = null;
                var qty: Hint? = null;
                var value: Spec? = null;
                var scope: Signature? = null;
                var format1: Envelope? = null;
                var format: ByteArray? = null;
                while (parcel.dataPosition() < metaEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0001' -> entry = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0002' -> length = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0003' -> format = ParcelReader.readByteArrayField(fieldHeader, parcel);
                        '\u0004' -> qty = ParcelReader.readParcelableField<Hint>(
                            parcel,
                            fieldHeader,
                            Hint.CREATOR
                        );
                        '\u0005' -> value = ParcelReader.readParcelableField<Spec>(
                            parcel,
                            fieldHeader,
                            Spec.CREATOR
                        );
                        '\u0006' -> scope = ParcelReader.readParcelableField<Signature>(
                            parcel,
                            fieldHeader,
                            Signature.CREATOR
                        );
                        '\u0007' -> format1 = ParcelReader.readParcelableField<Envelope>(
                            parcel,
                            fieldHeader,
                            Envelope.CREATOR
                        );
                        '\b' -> scope1 = ParcelReader.readStringField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(metaEnd, parcel);
                return Bundle2(entry, length, format, qty, value, scope, format1, scope1);
            }
            15 -> {
                // Sublist reads a name, a byte array and a list of transports from ids 2 to 4;
                // each missing field stays null.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var name: String? = null;
                var data: ByteArray? = null;
                var values: ArrayList<Transport>? = null;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> name = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0003' -> data = ParcelReader.readByteArrayField(fieldHeader, parcel);
                        '\u0004' -> values = ParcelReader.readTypedListField<Transport>(
                            parcel,
                            fieldHeader,
                            Transport.CREATOR
                        );
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return Sublist(name, data, values);
            }
            16 -> {
                // Pair2 reads a string at id 2 and an Int at id 3. startTime is a nullable Int, so
                // a missing field stays null rather than becoming 0.
                val metaEnd = ParcelReader.beginHeader(parcel);
                var metaId: String? = null;
                var startTime: Int? = null;
                while (parcel.dataPosition() < metaEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> metaId = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0003' -> startTime = ParcelReader.readIntegerField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(metaEnd, parcel);
                return Pair2(metaId, startTime);
            }
            17 -> {
                // AspectsDialogListener has nine fields on ids 2 to 10. The constructor takes them
                // in id order, which differs from the order of the locals: id1 at id 2 comes
                // before id at id 4.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var id: String? = null;
                var id1: ByteArray? = null;
                var value: Double? = null;
                var name: ArrayList<Sublist>? = null;
                var limit: String? = null;
                var state: Reference2? = null;
                var inner: Int? = null;
                var id2: Detail2? = null;
                // aspect is a nullable Long read by readLongObjectField, so it stays null when id
                // 10 is absent rather than defaulting to 0.
                var aspect: Long? = null;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> id1 = ParcelReader.readByteArrayField(fieldHeader, parcel);
                        '\u0003' -> value = ParcelReader.readDoubleField(fieldHeader, parcel);
                        '\u0004' -> id = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0005' -> name = ParcelReader.readTypedListField<Sublist>(
                            parcel,
                            fieldHeader,
                            Sublist.CREATOR
                        );
                        '\u0006' -> inner = ParcelReader.readIntegerField(fieldHeader, parcel);
                        '\u0007' -> state = ParcelReader.readParcelableField<Reference2>(
                            parcel,
                            fieldHeader,
                            Reference2.CREATOR
                        );
                        '\b' -> limit = ParcelReader.readStringField(fieldHeader, parcel);
                        '\t' -> id2 = ParcelReader.readParcelableField<Detail2>(
                            parcel,
                            fieldHeader,
                            Detail2.CREATOR
                        );
                        '\n' -> aspect = ParcelReader.readLongObjectField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return AspectsDialogListener(id1, value, id, name, inner, state, limit, id2, aspect);
            }
            18 -> {
                // Three strings from ids 2 to 4, passed to AspectsFragment in id order; absent
                // ones stay null.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var metaId: String? = null;
                var name: String? = null;
                var metaName: String? = null;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> metaId = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0003' -> name = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0004' -> metaName = ParcelReader.readStringField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return AspectsFragment(metaId, name, metaName);
            }
            19 -> {
                // Same string-factory layout as code 5, for Format, wrapping FormatException.
                val rangeSpecString = parcel.readString();
                try {
                    return Format.fromString(rangeSpecString)
                } catch (e: FormatException) {
                    throw RuntimeException(e);
                }
            }
            20 -> {
                // Attribute reads ids 2 to 5, but its constructor takes the byte array last:
                // data1, capacity, value, then data from id 2.
                val capacityEnd = ParcelReader.beginHeader(parcel);
                var data: ByteArray? = null;
                var data1: String? = null;
                var capacity: String? = null;
                var value: String? = null;
                while (parcel.dataPosition() < capacityEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> data = ParcelReader.readByteArrayField(fieldHeader, parcel);
                        '\u0003' -> data1 = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0004' -> capacity = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0005' -> value = ParcelReader.readStringField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(capacityEnd, parcel);
                return Attribute(data1, capacity, value, data);
            }
            21 -> {
                val rangeMetaString = parcel.readString();
                try {
                    // A null string becomes the empty string before BillingCallback.fromString
                    // runs, unlike the other string-factory codes, which pass the value as read.
                    return BillingCallback.fromString(rangeMetaString ?: "")
                } catch (e: CodecFault) {
                    throw RuntimeException(e);
                }
            }
            22 -> {
                val rangeString = parcel.readString();
                try {
                    // Same string-factory layout, for ApiClient, wrapping RevisionException.
                    return ApiClient.fromString(rangeString)
                } catch (e: RevisionException) {
                    throw RuntimeException(e);
                }
            }
            23 -> {
                // Two strings at ids 2 and 3 build a Reference2; either stays null when absent.
                val metaEnd = ParcelReader.beginHeader(parcel);
                var metaId: String? = null;
                var startTime: String? = null;
                while (parcel.dataPosition() < metaEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0002' -> metaId = ParcelReader.readStringField(fieldHeader, parcel);
                        '\u0003' -> startTime = ParcelReader.readStringField(fieldHeader, parcel);
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(metaEnd, parcel);
                return Reference2(metaId, startTime);
            }
            24 -> {
                val headerEnd = ParcelReader.beginHeader(parcel);
                // Single boolean at field 1 for Flagged, false by default.
                var metaId = false;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        metaId = ParcelReader.readBoolean(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return Flagged(metaId);
            }
            25 -> {
                val argumentsString = parcel.readString();
                try {
                    // Same string-factory layout, for Scope2, wrapping RangeException.
                    return Scope2.fromString(argumentsString)
                } catch (e: RangeException) {
                    throw RuntimeException(e);
                }
            }
            26 -> {
                // Field 1 holds a typed list of ComposeDialogs decoded with
                // ComposeDialogs.CREATOR; without it, ActionButton receives null.
                val metaEnd = ParcelReader.beginHeader(parcel);
                var metaId: ArrayList<ComposeDialogs>? = null;
                while (parcel.dataPosition() < metaEnd) {
                    val fieldHeader = parcel.readInt();
                    if (fieldHeader.toChar() != '\u0001') {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        metaId = ParcelReader.readTypedListField<ComposeDialogs>(
                            parcel,
                            fieldHeader,
                            ComposeDialogs.CREATOR
                        );
                    }
                }
                ParcelReader.endHeader(metaEnd, parcel);
                return ActionButton(metaId);
            }
            27 -> {
                val rangeString = parcel.readString();
                try {
                    // Same string-factory layout, for EnumValue, wrapping ValueException.
                    return EnumValue.fromString(rangeString)
                } catch (e: ValueException) {
                    throw RuntimeException(e);
                }
            }
            28 -> {
                // ComposeDialogs reads a plain int id at field 1 and two shorts at fields 2 and 3;
                // all three default to 0 when absent.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var id = 0;
                var aspect: Short = 0;
                var attribute: Short = 0;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0001' -> id = ParcelReader.readIntField(fieldHeader, parcel);
                        '\u0002' -> {
                            // skipFieldBytes receives the tag and 4 before the raw readInt. The
                            // int is then narrowed with toShort, which keeps only its low 16 bits,
                            // so a stored 65537 yields 1 and 40000 yields -25536.
                            ParcelReader.skipFieldBytes(
                                parcel,
                                fieldHeader,
                                4
                            ); aspect = parcel.readInt().toShort();
                        }

                        '\u0003' -> {
                            ParcelReader.skipFieldBytes(
                                parcel,
                                fieldHeader,
                                4
                            ); attribute = parcel.readInt().toShort();
                        }

                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return ComposeDialogs(id, aspect, attribute);
            }
            else -> {
                // Every code not matched above, meaning anything outside 0 to 28, decodes an
                // Envelope from ids 1 to 4. Each id holds a nested parcelable that stays null when
                // absent.
                val headerEnd = ParcelReader.beginHeader(parcel);
                var id: ActionButton? = null;
                var inner: Option? = null;
                var metaId: Header? = null;
                var metaName: SheetStateAction? = null;
                while (parcel.dataPosition() < headerEnd) {
                    val fieldHeader = parcel.readInt();
                    when (fieldHeader.toChar()) {
                        '\u0001' -> id = ParcelReader.readParcelableField<ActionButton>(
                            parcel,
                            fieldHeader,
                            ActionButton.CREATOR
                        );
                        '\u0002' -> inner = ParcelReader.readParcelableField<Option>(
                            parcel,
                            fieldHeader,
                            Option.CREATOR
                        );
                        '\u0003' -> metaId = ParcelReader.readParcelableField<Header>(
                            parcel,
                            fieldHeader,
                            Header.CREATOR
                        );
                        '\u0004' -> metaName = ParcelReader.readParcelableField<SheetStateAction>(
                            parcel,
                            fieldHeader,
                            SheetStateAction.CREATOR
                        );
                        else -> ParcelReader.skipField(fieldHeader, parcel);
                    }
                }
                ParcelReader.endHeader(headerEnd, parcel);
                return Envelope(id, inner, metaId, metaName);
            }
        }
    }


    /**
     * Returns a null-filled array of length apex whose runtime element type is the class that
     * createFromParcel returns for the same code. The cast to Array<Any?> changes only the static
     * type, so storing an object of another class still throws ArrayStoreException, and a negative
     * apex throws NegativeArraySizeException.
     */
    override fun newArray(apex: Int): kotlin.Array<Any?> {
        when(this.type){
            // The cases mirror createFromParcel code by code. A code added there needs a matching
            // entry here, or its arrays fall through to the Envelope branch.
            0 -> return arrayOfNulls<Completed?>(apex) as kotlin.Array<Any?>;
            1 -> return arrayOfNulls<CreationPolicy?>(apex) as kotlin.Array<Any?>;
            2 -> return arrayOfNulls<Result2?>(apex) as kotlin.Array<Any?>;
            3 -> return arrayOfNulls<AuthRequest?>(apex) as kotlin.Array<Any?>;
            4 -> return arrayOfNulls<ResultRecord?>(apex) as kotlin.Array<Any?>;
            5 -> return arrayOfNulls<Transport?>(apex) as kotlin.Array<Any?>;
            6 -> return arrayOfNulls<Codec?>(apex) as kotlin.Array<Any?>;
            7 -> return arrayOfNulls<StateUpdateAction?>(apex) as kotlin.Array<Any?>;
            8 -> return arrayOfNulls<Delay?>(apex) as kotlin.Array<Any?>;
            9 -> return arrayOfNulls<ActionHandler?>(apex) as kotlin.Array<Any?>;
            10 -> return arrayOfNulls<Flag?>(apex) as kotlin.Array<Any?>;
            11 -> return arrayOfNulls<ConfigHolder?>(apex) as kotlin.Array<Any?>;
            12 -> return arrayOfNulls<Blob?>(apex) as kotlin.Array<Any?>;
            13 -> return arrayOfNulls<Payload?>(apex) as kotlin.Array<Any?>;
            14 -> return arrayOfNulls<Bundle2?>(apex) as kotlin.Array<Any?>;
            15 -> return arrayOfNulls<Sublist?>(apex) as kotlin.Array<Any?>;
            16 -> return arrayOfNulls<Pair2?>(apex) as kotlin.Array<Any?>;
            17 -> return arrayOfNulls<AspectsDialogListener?>(apex) as kotlin.Array<Any?>;
            18 -> return arrayOfNulls<AspectsFragment?>(apex) as kotlin.Array<Any?>;
            19 -> return arrayOfNulls<Format?>(apex) as kotlin.Array<Any?>;
            20 -> return arrayOfNulls<Attribute?>(apex) as kotlin.Array<Any?>;
            21 -> return arrayOfNulls<BillingCallback?>(apex) as kotlin.Array<Any?>;
            22 -> return arrayOfNulls<ApiClient?>(apex) as kotlin.Array<Any?>;
            23 -> return arrayOfNulls<Reference2?>(apex) as kotlin.Array<Any?>;
            24 -> return arrayOfNulls<Flagged?>(apex) as kotlin.Array<Any?>;
            25 -> return arrayOfNulls<Scope2?>(apex) as kotlin.Array<Any?>;
            26 -> return arrayOfNulls<ActionButton?>(apex) as kotlin.Array<Any?>;
            27 -> return arrayOfNulls<EnumValue?>(apex) as kotlin.Array<Any?>;
            28 -> return arrayOfNulls<ComposeDialogs?>(apex) as kotlin.Array<Any?>;
            else -> {
                // Matches the else branch of createFromParcel, so every unlisted code gives
                // Envelope objects and Envelope arrays alike.
                return arrayOfNulls<Envelope?>(apex) as kotlin.Array<Any?>;
            }
        }
    }
}
