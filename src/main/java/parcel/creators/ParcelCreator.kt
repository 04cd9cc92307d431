/*
 * Rebuilds objects of 29 concrete types plus a fallback from an android.os.Parcel, with the
 * integer kind fixed at construction choosing both what createFromParcel reads and what element
 * type newArray allocates. Two wire layouts occur. Tagged cases read an end offset, then loop over
 * int headers whose low 16 bits name a field, storing known ids and skipping the rest until that
 * offset, then call finishHeader. Positional cases read values in a fixed sequence that must
 * mirror the writer exactly. Some kinds nest another kind's type, for example kind 11 holding a
 * list of the kind 9 type.
 */
package parcel.creators

import android.os.Parcel
import android.os.Parcelable
import app.ui.compose.BillingField
import billing.ComposeAlign
import billing.ComposeMode
import billing.ComposeSize
import app.ui.compose.NoAutocompleteConfig
import app.ui.compose.ParcelableMarker
import billing.PrimaryFieldsConfig
import billing.SecondaryFieldsConfig
import app.cache.CacheKey
import format.TextFormat
import holders.FloatHolder
import memory.BaseMemoryItem
import memory.MemoryItemCache
import memory.MemoryItemGroup
import memory.MemoryItemRef
import memory.MemoryItemStore
import app.dispatch2.ParcelReader
import app.media.parcel.ConsentPane
import payments.Flagged
import payments.PaymentAppearance
import payments.PaymentDetails
import payments.PaymentMeta
import payments.PaymentOption
import app.media.parcel.PaymentSource
import profile.MenuAdapter
import app.parcel3.ParcelType
import profile.PaymentDialogListener
import profile.ProfileItemClickAction
import profile.ProfileSelectionHandler
import results.DescribedItem
import results.DetailsItem
import results.DetailsResult
import results.EmptyResult
import results.EmptyState
import results.ErrorResult
import results.LabeledItem
import results.SourceItem
import results.TextItem
import warmup.PassiveChallengeWarmerArgs
import warmup.PassiveChallengeWarmerEmpty

/**
 * One creator class serves every type, so kind must match the type the caller expects as T. Each
 * result is cast to T without a runtime check, so a mismatch only shows up where the object is
 * used.
 */
class ParcelCreator<T>(
    @JvmField val kind: Int,
) : Parcelable.Creator<T> {

    /**
     * Reads only the values the chosen kind's layout defines and leaves source positioned after
     * them. A caller reading several objects in a row therefore depends on every case consuming
     * exactly what was written for it.
     */
    override fun createFromParcel(
        source: Parcel,
    ): T {
        when (kind) {
            // Tagged layout: field 1 is an int id and field 2 a nested ComposeNodeHelper. Either
            // may be absent, which leaves 0 or null.
            0 -> {
                var _id = 0
                var _parcelable_component: ComposeNodeHelper? = null
                // _size is compared with dataPosition below, so it acts as the absolute end
                // position of this object's data rather than a length counted from the current
                // position.
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _parcelable_component =
                            ParcelReader.readParcelableField<ComposeNodeHelper>(source, header, ComposeNodeHelper.CREATOR)

                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return DebtsContentRecompose(_id, _parcelable_component) as T
            }

            // Same tagged loop as kind 0, but field 2 is a list of ExpandableSectionRecompose
            // (kind 2), and the constructor takes the list before the id.
            1 -> {
                var _id = 0
                var _parcelable_list_component: ArrayList<ExpandableSectionRecompose>? = null
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _parcelable_list_component =
                            ParcelReader.readListField<ExpandableSectionRecompose>(source, header, ExpandableSectionRecompose.CREATOR)

                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return ComposeNodeHelper(_parcelable_list_component, _id) as T
            }

            // Three tagged fields: the id, an optional string, and an int that stays 0 when its
            // tag never appears.
            2 -> {
                var _id = 0
                var _string_component: String? = null
                var _int_component = 0
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _string_component = ParcelReader.readStringField(header, source)
                        '\u0003' -> _int_component = ParcelReader.readIntField(header, source)
                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return ExpandableSectionRecompose(
                    _id,
                    _string_component,
                    _int_component
                ) as T
            }

            // Positional. The appearance is read through PaymentAppearance.CREATOR directly, with
            // no null marker or class name, so it must always be present. A string and then a
            // string list follow, in that order.
            3 -> {
                val _appearance = PaymentAppearance.CREATOR.createFromParcel(source)
                val _clientSecret = source.readString()
                val list3 = source.createStringArrayList()
                return PassiveChallengeWarmerArgs(_appearance, _clientSecret, list3) as T
            }

            // Reads and discards one int so the position ends after this value's slot, then
            // returns the shared object without allocating.
            4 -> {
                source.readInt()
                return PassiveChallengeWarmerEmpty as T
            }

            5 -> {
                // readParcelable resolves the stored class through MenuAdapter's class loader, and
                // a null entry gives a null callbacks argument.
                val _callbacks = source.readParcelable<ConsentPane>(
                    MenuAdapter::class.java.classLoader
                )
                return MenuAdapter(_callbacks) as T
            }

            6 -> {
                val _modalManager = source.readParcelable<Flagged>(
                    ProfileSelectionHandler::class.java.classLoader
                )
                return ProfileSelectionHandler(_modalManager) as T
            }

            // Five values in fixed order: payment method, secret, card, an optional click action
            // and an enabled flag.
            7 -> {
                val _paymentMethod = source.readParcelable<PaymentMeta>(
                    PaymentDialogListener::class.java.classLoader
                )
                val _clientSecret = source.readString()
                val _card = source.readParcelable<PaymentOption>(
                    PaymentDialogListener::class.java.classLoader
                )
                // The click action has its own presence int. A 0 means null and nothing more is
                // read. Any other value means a ProfileItemClickAction follows, read by its
                // CREATOR without a class name.
                val hasViewClick = source.readInt()
                val _viewClick: ProfileItemClickAction?
                if (hasViewClick == 0) {
                    _viewClick = null
                } else {
                    _viewClick = ProfileItemClickAction.CREATOR.createFromParcel(source)
                }
                val enabledFlag = source.readInt()
                // Any nonzero int counts as true, so 1 and -1 both enable.
                val _enabled: Boolean = enabledFlag != 0
                return PaymentDialogListener(
                    _paymentMethod,
                    _clientSecret,
                    _card,
                    _viewClick,
                    _enabled
                ) as T
            }

            8 -> {
                val _flowAction = source.readString()
                // Uses ProfileItemClickAction's loader for the nested partner details. The result
                // is the same type that kind 7 embeds.
                val _partnerDetails = source.readParcelable<ParcelType>(
                    ProfileItemClickAction::class.java.classLoader
                )
                return ProfileItemClickAction(_flowAction, _partnerDetails) as T
            }

            // Tagged: id, a string and a nested MemoryItemRef. The constructor order (ref, string,
            // id) differs from the field ids, so any change must match the values by name, not by
            // position.
            9 -> {
                var _id = 0
                var _string_component: String? = null
                var _parcelable_component: MemoryItemRef? = null
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _string_component = ParcelReader.readStringField(header, source)
                        '\u0003' -> _parcelable_component =
                            ParcelReader.readParcelableField<MemoryItemRef>(source, header, MemoryItemRef.CREATOR)

                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return MemoryItemGroup(
                    _parcelable_component,
                    _string_component,
                    _id
                ) as T
            }

            // Field 2 is a list of BaseMemoryItem (kind 11) and field 3 is the string. Tag order
            // on the wire does not matter, because each id assigns its own variable.
            10 -> {
                var _id = 0
                var _string_component: String? = null
                var _parcelable_list_component: ArrayList<BaseMemoryItem>? = null
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _parcelable_list_component =
                            ParcelReader.readListField<BaseMemoryItem>(source, header, BaseMemoryItem.CREATOR)

                        '\u0003' -> _string_component = ParcelReader.readStringField(header, source)
                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return MemoryItemStore(
                    _id,
                    _string_component,
                    _parcelable_list_component
                ) as T
            }

            // Like kind 10 but with the string and list tags swapped: here field 2 is the string
            // and field 3 a list of MemoryItemGroup (kind 9).
            11 -> {
                var _id = 0
                var _string_component: String? = null
                var _parcelable_list_component: ArrayList<MemoryItemGroup>? = null
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> _string_component = ParcelReader.readStringField(header, source)
                        '\u0003' -> _parcelable_list_component =
                            ParcelReader.readListField<MemoryItemGroup>(source, header, MemoryItemGroup.CREATOR)

                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return BaseMemoryItem(
                    _id,
                    _string_component,
                    _parcelable_list_component
                ) as T
            }

            12 -> {
                var _id = 0
                var _parcelable_component: MemoryItemStore? = null
                // Holds a separate Parcel copied from source rather than a decoded value. Its
                // contents are read later by whatever uses MemoryItemCache.
                var _bundle_component: Parcel? = null
                val _size = ParcelReader.readHeader(source)
                while (source.dataPosition() < _size) {
                    val header = source.readInt()
                    val _subtype = header.toChar()
                    when (_subtype) {
                        '\u0001' -> _id = ParcelReader.readIntField(header, source)
                        '\u0002' -> {
                            // Copies the field's raw bytes into a parcel of its own
                            val _valueSize = ParcelReader.readSizeField(header, source)
                            // The size just read is the byte length of the field's payload, and
                            // the payload starts at this position.
                            val _valuePos = source.dataPosition()
                            // A zero length means null. Nothing is copied, so the position does
                            // not need to move.
                            if (_valueSize == 0) {
                                _bundle_component = null
                            } else {
                                // Parcel.obtain hands out a pooled instance. This method passes it
                                // to MemoryItemCache and does not recycle it, so the new object
                                // owns it.
                                _bundle_component = Parcel.obtain()
                                _bundle_component.appendFrom(source, _valuePos, _valueSize)
                                // appendFrom copies bytes without moving the source position, so
                                // this jump past the payload is required. Without it, the next
                                // loop pass would read the copied bytes as a header. Example: a
                                // payload at 40 with length 16 resumes at 56.
                                source.setDataPosition(_valuePos + _valueSize)
                            }
                        }

                        '\u0003' -> _parcelable_component =
                            ParcelReader.readParcelableField<MemoryItemStore>(source, header, MemoryItemStore.CREATOR)

                        else -> ParcelReader.skipField(header, source)
                    }
                }
                ParcelReader.finishHeader(_size, source)
                return MemoryItemCache(
                    _id,
                    _bundle_component,
                    _parcelable_component
                ) as T
            }

            // Positional: email, an optional set, three ComposeMode names and a serialized
            // condition, in this fixed order.
            13 -> {
                val _email = source.readString()
                val _fieldSet: LinkedHashSet<Any?>?
                if (source.readInt() == 0) {
                    _fieldSet = null
                } else {
                    val _size = source.readInt()
                    // The count sizes the set up front, and a negative count makes the
                    // LinkedHashSet constructor throw IllegalArgumentException. A count of 3 takes
                    // three passes, 0→1→2→3. A duplicate element collapses in the set but still
                    // advances the index, so the set can end up smaller than the count.
                    val _values = LinkedHashSet<Any?>(_size)
                    var _index = 0
                    // readInto adds one element and returns the next index
                    while (_index != _size) {
                        _index = TextFormat.readInto(source, _values, _index, 1)
                    }
                    _fieldSet = _values
                }
                // Enum names are parsed with valueOf. A null string throws at !!, and a name that
                // no ComposeMode constant has throws IllegalArgumentException.
                val _name = ComposeMode.valueOf(source.readString()!!)
                val _phone = ComposeMode.valueOf(source.readString()!!)
                val _addressCountry = ComposeMode.valueOf(source.readString()!!)
                // Read as a Java-serialized object and cast to Function0. A null read stays null,
                // but an object of any other type fails the cast.
                val _showIfCondition = source.readSerializable()
                return PrimaryFieldsConfig(
                    _email,
                    _fieldSet,
                    _name,
                    _phone,
                    _addressCountry,
                    _showIfCondition as Function0<*>?
                ) as T
            }

            // Same wire layout as kind 13, with only the resulting type different. The two readers
            // are separate copies, so a layout change has to be made in both.
            14 -> {
                val _email = source.readString()
                val _fieldSet: LinkedHashSet<Any?>?
                if (source.readInt() == 0) {
                    _fieldSet = null
                } else {
                    val _size = source.readInt()
                    val _values = LinkedHashSet<Any?>(_size)
                    var _index = 0
                    while (_index != _size) {
                        _index = TextFormat.readInto(source, _values, _index, 1)
                    }
                    _fieldSet = _values
                }
                val _name = ComposeMode.valueOf(source.readString()!!)
                val _phone = ComposeMode.valueOf(source.readString()!!)
                val _addressCountry = ComposeMode.valueOf(source.readString()!!)
                val _showIfCondition = source.readSerializable()
                return SecondaryFieldsConfig(
                    _email,
                    _fieldSet,
                    _name,
                    _phone,
                    _addressCountry,
                    _showIfCondition as Function0<*>?
                ) as T
            }

            15 -> {
                // Only the three ComposeMode names from kind 13's tail, with no email, set or
                // condition.
                val _name = ComposeMode.valueOf(source.readString()!!)
                val _phone = ComposeMode.valueOf(source.readString()!!)
                val _addressCountry = ComposeMode.valueOf(source.readString()!!)
                return NoAutocompleteConfig(_name, _phone, _addressCountry) as T
            }

            16 -> {
                // A name, a required flag where nonzero means true, then a ParcelableMarker read
                // with its class name that may be null.
                val _name = source.readString()
                val requiredFlag = source.readInt()
                val _required: Boolean = requiredFlag != 0
                val _showIfCondition = source.readParcelable<ParcelableMarker>(
                    BillingField::class.java.classLoader
                )
                return BillingField(_name, _required, _showIfCondition) as T
            }

            17 -> {
                // Enum values travel as their constant name. A null or unknown name throws instead
                // of falling back to a default.
                val name = source.readString()!!
                return ComposeSize.valueOf(name) as T
            }

            18 -> {
                val name = source.readString()!!
                return ComposeAlign.valueOf(name) as T
            }

            19 -> {
                // A non-null string, a pair count, then that many key and value strings. All of
                // these must be non-null, or !! throws.
                val _dids = source.readString()!!
                val _headers = source.readInt()
                // LinkedHashMap keeps wire order. A repeated key keeps its first position but
                // takes the later value, so the map can hold fewer entries than the count.
                val _headersAlt = LinkedHashMap<String, String>(_headers)
                for (i in 0 until _headers) {
                    val _key = source.readString()!!
                    val _value = source.readString()!!
                    _headersAlt[_key] = _value
                }
                return CacheKey(_dids, _headersAlt) as T
            }

            20 -> {
                // Builds the holder by assignment rather than a constructor: defaults first, then
                // fraction, value and an optional state, in the order they were written.
                val holder = FloatHolder()
                holder.value = 0f
                holder.state = null
                holder.fraction = 0f
                // fraction comes before value on the wire, even though value is reset first.
                // Swapping these two reads would swap the numbers.
                val _fraction = source.readFloat()
                holder.fraction = _fraction
                val _parcel_value = source.readFloat()
                holder.value = _parcel_value
                val hasState = source.readInt()
                // Only a flag of exactly 1 reads the state. Any other value, including 2, leaves
                // state null and reads nothing further.
                if (hasState == 1) {
                    val _unparcel_value = source.readParcelable<Parcelable?>(
                        FloatHolder::class.java.classLoader
                    )
                    holder.state = _unparcel_value
                }
                return holder as T
            }

            21 -> {
                // Another singleton: one int is read and dropped, as for kind 4 and the fallback.
                source.readInt()
                return EmptyResult as T
            }

            22 -> {
                // PaymentDetails is read with its class name through DetailsResult's loader, and
                // may be null.
                val _parcelable = source.readParcelable<PaymentDetails>(
                    DetailsResult::class.java.classLoader
                )
                return DetailsResult(_parcelable) as T
            }

            23 -> {
                // The throwable arrives Java-serialized. A null stays null, and a non-Throwable
                // object fails the cast.
                val _throwable = source.readSerializable()
                return ErrorResult(_throwable as Throwable?) as T
            }

            // Kinds 24 to 28 share one shape: leading string or strings, a visibility flag, a
            // counted set, a check flag, one variant value and an optional Int. The set is read as
            // in kind 13 but has no null marker.
            24 -> {
                val _cardNumber = source.readString()
                val visibleFlag = source.readInt()
                val _cardNumberViewVisible: Boolean = visibleFlag != 0
                // The count is read directly, so the set is never null here. A count of 0 skips
                // the loop and gives an empty set.
                val _countryCodeValue0 = source.readInt()
                val _countryValues0 = LinkedHashSet<Any?>(_countryCodeValue0)
                var _unparcelIndex0 = 0
                while (_unparcelIndex0 != _countryCodeValue0) {
                    _unparcelIndex0 = TextFormat.readInto(source, _countryValues0, _unparcelIndex0, 1)
                }
                val _checkVisible = source.readInt() != 0
                val _selectedCountry = source.readString()
                val _selectedCountryDivider: Int?
                val _initCardImageRes0 = source.readInt()
                if (_initCardImageRes0 == 0) {
                    _selectedCountryDivider = null
                } else {
                    _selectedCountryDivider = source.readInt()
                }
                return TextItem(
                    _cardNumber,
                    _cardNumberViewVisible,
                    _countryValues0,
                    _checkVisible,
                    _selectedCountry,
                    _selectedCountryDivider
                ) as T
            }

            // Differs from kind 24 in two places: an extra leading string, and a PaymentSource
            // read with its class name where kind 24 has the selected-country string.
            25 -> {
                val _selectedCountryDividerAlt = source.readString()
                val _cardNumber = source.readString()
                val visibleFlag = source.readInt()
                val _cardNumberViewVisible: Boolean = visibleFlag != 0
                val _countryCodeValue1 = source.readInt()
                val _countryValues1 = LinkedHashSet<Any?>(_countryCodeValue1)
                var _unparcelIndex1 = 0
                while (_unparcelIndex1 != _countryCodeValue1) {
                    _unparcelIndex1 = TextFormat.readInto(source, _countryValues1, _unparcelIndex1, 1)
                }
                val _checkVisible = source.readInt() != 0
                val _selectedSource = source.readParcelable<PaymentSource>(
                    SourceItem::class.java.classLoader
                )
                val _countryValues1Count: Int?
                val _initCardImageRes1 = source.readInt()
                if (_initCardImageRes1 == 0) {
                    _countryValues1Count = null
                } else {
                    _countryValues1Count = source.readInt()
                }
                return SourceItem(
                    _selectedCountryDividerAlt,
                    _cardNumber,
                    _cardNumberViewVisible,
                    _countryValues1,
                    _checkVisible,
                    _selectedSource,
                    _countryValues1Count
                ) as T
            }

            26 -> {
                // Same order as kind 24 with an extra leading email string in front.
                val _email = source.readString()
                val _cardNumber = source.readString()
                val visibleFlag = source.readInt()
                val _cardNumberViewVisible: Boolean = visibleFlag != 0
                val _countryCodeValue2 = source.readInt()
                val _countryValues2 = LinkedHashSet<Any?>(_countryCodeValue2)
                var _unparcelIndex2 = 0
                while (_unparcelIndex2 != _countryCodeValue2) {
                    _unparcelIndex2 = TextFormat.readInto(source, _countryValues2, _unparcelIndex2, 1)
                }
                val _checkVisible = source.readInt() != 0
                val _selectedCountryAlt = source.readString()
                val _selectedSourceCount: Int?
                val _initCardImageRes2 = source.readInt()
                if (_initCardImageRes2 == 0) {
                    _selectedSourceCount = null
                } else {
                    _selectedSourceCount = source.readInt()
                }
                return LabeledItem(
                    _email,
                    _cardNumber,
                    _cardNumberViewVisible,
                    _countryValues2,
                    _checkVisible,
                    _selectedCountryAlt,
                    _selectedSourceCount
                ) as T
            }

            27 -> {
                // Wire layout matches kind 26 exactly; only the constructed type changes.
                val _email = source.readString()
                val _cardNumber = source.readString()
                val visibleFlag = source.readInt()
                val _cardNumberViewVisible: Boolean = visibleFlag != 0
                val _countryCodeValue3 = source.readInt()
                val _countryValues3 = LinkedHashSet<Any?>(_countryCodeValue3)
                var _unparcelIndex3 = 0
                while (_unparcelIndex3 != _countryCodeValue3) {
                    _unparcelIndex3 = TextFormat.readInto(source, _countryValues3, _unparcelIndex3, 1)
                }
                val _checkVisible = source.readInt() != 0
                val _selectedCountryDivider = source.readString()
                val _selectedCountryAlt: Int?
                val _initCardImageRes3 = source.readInt()
                if (_initCardImageRes3 == 0) {
                    _selectedCountryAlt = null
                } else {
                    _selectedCountryAlt = source.readInt()
                }
                return DescribedItem(
                    _email,
                    _cardNumber,
                    _cardNumberViewVisible,
                    _countryValues3,
                    _checkVisible,
                    _selectedCountryDivider,
                    _selectedCountryAlt
                ) as T
            }

            28 -> {
                // As kind 26, except the sixth value is a nullable PaymentDetails read with its
                // class name through DetailsItem's loader.
                val _email = source.readString()
                val _cardNumber = source.readString()
                val visibleFlag = source.readInt()
                val _cardNumberViewVisible: Boolean = visibleFlag != 0
                val _countryCodeValue4 = source.readInt()
                val _countryValues4 = LinkedHashSet<Any?>(_countryCodeValue4)
                var _unparcelIndex4 = 0
                while (_unparcelIndex4 != _countryCodeValue4) {
                    _unparcelIndex4 = TextFormat.readInto(source, _countryValues4, _unparcelIndex4, 1)
                }
                val _checkVisible = source.readInt() != 0
                val _selectedSourceCount = source.readParcelable<PaymentDetails>(
                    DetailsItem::class.java.classLoader
                )
                val _selectedSourceCountAlt: Int?
                val _initCardImageRes4 = source.readInt()
                if (_initCardImageRes4 == 0) {
                    _selectedSourceCountAlt = null
                } else {
                    _selectedSourceCountAlt = source.readInt()
                }
                return DetailsItem(
                    _email,
                    _cardNumber,
                    _cardNumberViewVisible,
                    _countryValues4,
                    _checkVisible,
                    _selectedSourceCount,
                    _selectedSourceCountAlt
                ) as T
            }

            else -> {
                // Any kind outside 0 to 28, including negatives, reads one int and returns the
                // EmptyState object, so an unexpected kind does not throw here.
                source.readInt()
                return EmptyState as T
            }
        }
    }

    /**
     * Allocates a null-filled array whose runtime element type is the concrete class for kind,
     * using the same mapping as createFromParcel. size is passed straight through, so a negative
     * size throws NegativeArraySizeException.
     */
    override fun newArray(
        size: Int,
    ): Array<T?> = when(kind) {
        0 -> arrayOfNulls<DebtsContentRecompose>(size) as Array<T?>
        1 -> arrayOfNulls<ComposeNodeHelper>(size) as Array<T?>
        2 -> arrayOfNulls<ExpandableSectionRecompose>(size) as Array<T?>
        3 -> arrayOfNulls<PassiveChallengeWarmerArgs>(size) as Array<T?>
        4 -> arrayOfNulls<PassiveChallengeWarmerEmpty>(size) as Array<T?>
        5 -> arrayOfNulls<MenuAdapter>(size) as Array<T?>
        6 -> arrayOfNulls<ProfileSelectionHandler>(size) as Array<T?>
        7 -> arrayOfNulls<PaymentDialogListener>(size) as Array<T?>
        8 -> arrayOfNulls<ProfileItemClickAction>(size) as Array<T?>
        9 -> arrayOfNulls<MemoryItemGroup>(size) as Array<T?>
        10 -> arrayOfNulls<MemoryItemStore>(size) as Array<T?>
        11 -> arrayOfNulls<BaseMemoryItem>(size) as Array<T?>
        12 -> arrayOfNulls<MemoryItemCache>(size) as Array<T?>
        13 -> arrayOfNulls<PrimaryFieldsConfig>(size) as Array<T?>
        14 -> arrayOfNulls<SecondaryFieldsConfig>(size) as Array<T?>
        15 -> arrayOfNulls<NoAutocompleteConfig>(size) as Array<T?>
        16 -> arrayOfNulls<BillingField>(size) as Array<T?>
        17 -> arrayOfNulls<ComposeSize>(size) as Array<T?>
        18 -> arrayOfNulls<ComposeAlign>(size) as Array<T?>
        19 -> arrayOfNulls<CacheKey>(size) as Array<T?>
        20 -> arrayOfNulls<FloatHolder>(size) as Array<T?>
        21 -> arrayOfNulls<EmptyResult>(size) as Array<T?>
        22 -> arrayOfNulls<DetailsResult>(size) as Array<T?>
        23 -> arrayOfNulls<ErrorResult>(size) as Array<T?>
        24 -> arrayOfNulls<TextItem>(size) as Array<T?>
        25 -> arrayOfNulls<SourceItem>(size) as Array<T?>
        26 -> arrayOfNulls<LabeledItem>(size) as Array<T?>
        27 -> arrayOfNulls<DescribedItem>(size) as Array<T?>
        28 -> arrayOfNulls<DetailsItem>(size) as Array<T?>
        else -> arrayOfNulls<EmptyState>(size) as Array<T?>
    }
}
