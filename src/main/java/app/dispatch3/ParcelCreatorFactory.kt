/*
 * Rebuilds many unrelated parcelable types through one Parcelable.Creator, picking the type from
 * the integer given at construction. createFromParcel switches on that integer and reads each
 * type's fields in the fixed order its writer must have used. Most cases read plain sequential
 * values. Cases 14 and 24 to 26 instead read a block bounded by ParcelReader.readHeader, walking
 * field headers until the block's end and skipping unknown ids. newArray uses the same integer to
 * allocate a typed array of nulls, so both methods must keep the same number-to-type mapping, and
 * any number outside 0 to 28 maps to BalanceSnapshot in both.
 */
package app.dispatch3

import accounts.AccountEntry
import accounts.Collection2
import accounts.Item
import android.accounts.Account
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import balances.BalanceAmount
import dordevik.serializers.BalanceSnapshot
import dordevik.serializers.Transaction
import bundles.BundleHolder
import cardinfo.CardBrand
import cardinfo.CardInfo
import cards.CardDetails
import cards.PaymentSelection
import cards.ReadyState
import app.sdk.CheckDescriptor
import app.sdk.Identifier
import app.sdk.RiskLevel
import com.stripe.android.financialconnections.model.Balance.Type
import display.DisplayOptions
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ui.composables.Amount
import app.chat.PaymentType
import app.dispatch2.ParcelReader
import selection.AccountSelection
import selection.Session2
import selection.SessionMode
import app.enums.SessionDetails
import app.enums.SessionDetailsHolder
import app.state.parcel.ParcelableCredentials
import app.state.parcel.ParcelableEntry
import app.state.parcel.ParcelableRecord
import app.state.parcel.ParcelableSessionState
import app.state.parcel.ParcelableSlot
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

// Shared creator; [type] selects which parcelable class is read or allocated.
class ParcelCreatorFactory(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position, and each branch must consume exactly what the
     * matching writer wrote. Reading one value too many or too few shifts every later read, both
     * in this object and in anything read after it from the same parcel.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> Bank(source)
            
            1 -> Connection(source)
            
            // Every string is consumed even when amount parsing fails, so a malformed amount
            // leaves amount unset but keeps later reads aligned.
            2 -> PaymentDetails().apply {
                description = source.readString()
                try {
                    amount = BigDecimal(source.readString())
                } catch (nbe: NumberFormatException) {
                }

                currency = source.readString()
                id = source.readString()
                status = source.readString()

                paypal = source.readParcelable(PayPalPaymentDetails::class.java.classLoader)

                // The count is only followed by an array when it is positive. For zero or a
                // negative count, items stays unset and reading moves straight on to link.
                // readTypedArray fills the preallocated array, whose length must equal the count
                // stored with the array.
                val numItems = source.readInt()
                if (numItems > 0) {
                    val itemArray = arrayOfNulls<Bank>(numItems)
                    items = itemArray
                    source.readTypedArray(itemArray, Bank.CREATOR)
                }

                link = source.readParcelable(Link::class.java.classLoader)

                // Only the exact value 1 means true; 0, 2 or -1 all give false.
                isTest = source.readInt() == 1
                code = source.readString()
                token = source.readString()
                secret = source.readString()
                reference = source.readString()
            }
            
            // A null string leaves its field null. A malformed number here aborts unparceling with
            // a RuntimeException, unlike case 2, which keeps going.
            3 -> PayPalPaymentDetails().apply {
                try {
                    total = source.readString()?.let { BigDecimal(it) }
                    subtotal = source.readString()?.let { BigDecimal(it) }
                    tax = source.readString()?.let { BigDecimal(it) }
                } catch (nbe: NumberFormatException) {
                    throw RuntimeException("error unparceling PayPalPaymentDetails")
                }
            }
            
            4 -> PayPalConfirmation().apply {
                payerId = source.readString()
                details = source.readParcelable(
                    PaymentDetails::class.java.classLoader
                )
                contact = source.readParcelable(
                    Contact2::class.java.classLoader
                )
            }
            
            5 -> ListedItems().apply {
                // values starts as an empty list so it is non-null before readList appends into
                // it.
                values = ArrayList()

                if (source != null) {
                    cursor = source.readString()
                    nextCursor = source.readString()
                    prevCursor = source.readString()
                    source.readList(values, String::class.java.classLoader)
                }
            }
            
            6 -> Contact2(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            
            7 -> Response2().apply {

                // Both start at -1 and are overwritten by the ints read at the end of this branch.
                statusCode = -1
                pageSize = -1

                source?.let {
                    // A null string yields null, and malformed JSON also yields null. In both
                    // cases the string has already been consumed, so the next reads stay aligned.
                    data = try {
                        val jsonString = source.readString()
                        jsonString?.let { JSONArray(it) }
                    } catch (e: JSONException) {
                        null // Handle JSON parsing exception
                    }
                    link = source.readParcelable(Link::class.java.classLoader)
                    meta = try {
                        val jsonString = source.readString()
                        jsonString?.let { JSONObject(it) }
                    } catch (e: JSONException) {
                        null // Handle JSON parsing exception
                    }
                    errors = try {
                        val jsonString = source.readString()
                        jsonString?.let { JSONArray(it) }
                    } catch (e: JSONException) {
                        null // Handle JSON parsing exception
                    }
                    requestId = source.readString()
                    message = source.readString()
                    // The trailing ints are read as pageSize, statusCode, then retryCount, so the
                    // writer must use that order.
                    pageSize = source.readInt()
                    statusCode = source.readInt()
                    retryCount = source.readInt()
                }
            }
            
            8 -> Link().apply {
                id = source.readString()
                url = source.readString()
                title = source.readString()
                thumbnail = source.readString()
                description = source.readString()
                type = source.readString()
                rel = source.readString()
            }
            
            // A nullable value is preceded by a presence int: 0 means nothing follows, and any
            // other value means the value follows. takeIf consumes that int in both cases. For
            // example, 0 then a string reads a null amount and passes the string on to the next
            // parameter, while 1 then a name reads an amount from that name. A null name throws at
            // the non-null assertion.
            9 -> SessionDetails(
                source
                    .takeIf { it.readInt() != 0 }
                    ?.let { Amount.valueOf(it.readString()!!) },
                source.readString(),
                source.readString(),
                source.readString(),
                source.takeIf { it.readInt() != 0 }?.readLong(),
                source.readString(),
                PaymentType.CREATOR.createFromParcel(source),
                source.readParcelable(SessionDetails::class.java.classLoader),
                source.readParcelable(SessionDetails::class.java.classLoader),
                source.createStringArrayList(),
            )
            
            // The nested details are read directly, with no presence int, so they can never be
            // absent.
            10 -> SessionDetailsHolder(
                SessionDetails.CREATOR.createFromParcel(source)
            )
            
            11 -> Identifier(
                source.readString(),
                source.readInt()
            )
            
            // A missing risk string throws at the non-null assertion, and an unknown name makes
            // valueOf throw.
            12 -> CheckDescriptor(
                name = source.readString(),
                id = source.readString(),
                risk = RiskLevel.valueOf(source.readString()!!)
            )
            
            13 -> DisplayOptions(0).apply {
                height = 255
                width = -2
                minHeight = -2
                minWidth = -2
                visible = true
                theme = source.readInt()
                // Each readSerializable result is cast to a nullable boxed type, so a stored null
                // stays null, while a value of another type throws ClassCastException.
                primaryColor = source.readSerializable() as Int?
                secondaryColor = source.readSerializable() as Int?
                accentColor = source.readSerializable() as Int?
                textColor = source.readSerializable() as Int?
                hintColor = source.readSerializable() as Int?
                strokeColor = source.readSerializable() as Int?
                dividerColor = source.readSerializable() as Int?
                height = source.readInt()
                fontFamily = source.readString()
                width = source.readInt()
                minHeight = source.readInt()
                minWidth = source.readInt()
                label = source.readString()
                subtitle = source.readString()
                orientation = source.readInt()
                marginStart = source.readSerializable() as Int?
                marginEnd = source.readSerializable() as Int?
                paddingStart = source.readSerializable() as Int?
                paddingEnd = source.readSerializable() as Int?
                iconSize = source.readSerializable() as Int?
                iconPadding = source.readSerializable() as Int?
                iconTint = source.readSerializable() as Int?
                elevation = source.readSerializable() as Int?
                iconAlpha = source.readSerializable() as Int?
                radius = source.readSerializable() as Int?
                visible = source.readSerializable() as Boolean?
                locale = source.readSerializable() as Locale?
                enabled = source.readSerializable() as Boolean?
            }
            
            // The returned end position bounds the loop, and fields are read while the data
            // position is below it. The same value is passed to finishHeader after the loop.
            14 -> {
                val endPosition: Int = ParcelReader.readHeader(source)
                var values: Bundle? = null
                while (source.dataPosition() < endPosition) {
                    val param: Int = source.readInt()
                    // toChar keeps the low 16 bits of the header, so only that part selects the
                    // field. Id 2 reads the bundle, and every other id is skipped.
                    val paramChar = param.toChar()
                    if (paramChar == '\u0002') {
                        values = ParcelReader.readBundle(param, source)
                    } else {
                        ParcelReader.skipUnknownField(param, source)
                    }
                }
                ParcelReader.finishHeader(endPosition, source)
                BundleHolder(values)
            }
            
            // Kotlin runs the constructor before apply, so these fields are read after whatever
            // the constructor consumed. The same holds for cases 15 to 18.
            15 -> ParcelableEntry(source).apply {
                label = source.readString()
                this.count = source.readInt()
            }
            
            16 -> ParcelableRecord(source).apply {
                title = source.readString()
                subtitle = source.readString()
                rank = source.readInt()
            }
            
            17 -> ParcelableSlot(source).apply {
                index = source.readInt()
                code = source.readString()
                total = source.readInt()
                description = source.readString()
            }
            
            18 -> ParcelableCredentials(source).apply {
                alias = source.readString()
                issuer = source.readString()
                subject = source.readString()
                serial = source.readString()
            }
            
            19 -> ParcelableSessionState(source)
            
            20 -> pl.droidsonroids.gif.i(source)
            
            // Named arguments are evaluated in the order written, so the parcel is read as card,
            // then buttons, then brand.
            21 -> PaymentSelection(
                card = CardInfo.CREATOR.createFromParcel(source),
                buttons = source.readParcelable(PaymentSelection::class.java.classLoader),
                brand = CardBrand.valueOf(source.readString()!!)
            )
            
            22 -> ReadyState(source.readParcelable(ReadyState::class.java.classLoader))
            
            23 -> CardDetails(
                brand = source.readString(),
                expiry = source.readString(),
                holder = source.readString(),
                number = source.readString(),
                selection = source.readParcelable(CardDetails::class.java.classLoader)
            )
            
            24 -> {
                // Fields default to 0 or null when their id never appears. Ids may come in any
                // order, and a repeated id overwrites the earlier value. For example, a block
                // holding id 3 then id 1 sets credential and slot, and leaves title null and
                // created 0.
                val headerFinished = ParcelReader.readHeader(source)
                var slot = 0
                var created = 0L
                var credential: String? = null
                var record = 0
                var interval = 0
                var title: String? = null
                while (source.dataPosition() < headerFinished) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        '\u0001' -> slot = ParcelReader.readInt(header, source)
                        '\u0002' -> created = ParcelReader.readLong(header, source)
                        '\u0003' -> credential = ParcelReader.readString(header, source)
                        '\u0004' -> record = ParcelReader.readInt(header, source)
                        '\u0005' -> interval = ParcelReader.readInt(header, source)
                        '\u0006' -> title = ParcelReader.readString(header, source)
                        else -> ParcelReader.skipUnknownField(header, source)
                    }
                }
                ParcelReader.finishHeader(headerFinished, source)
                Item(
                    slot,
                    created,
                    credential,
                    record,
                    interval,
                    title
                )
            }
            
            25 -> {
                val headerFinished = ParcelReader.readHeader(source)
                var totalCount = 0
                // This local type shadows the class property inside this branch, so id 2 sets only
                // the local.
                var type = 0
                var currencyCode: String? = null
                var account: Account? = null
                while (source.dataPosition() < headerFinished) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        '\u0001' -> totalCount = ParcelReader.readInt(header, source)
                        '\u0002' -> type = ParcelReader.readInt(header, source)
                        '\u0003' -> currencyCode =
                            ParcelReader.readString(header, source)
                        '\u0004' -> account =
                            ParcelReader.readParcelable(
                                source,
                                header,
                                Account.CREATOR
                            ) as Account?
                        else -> ParcelReader.skipUnknownField(header, source)
                    }
                }
                ParcelReader.finishHeader(headerFinished, source)
                AccountEntry(
                    totalCount,
                    type,
                    currencyCode,
                    account
                )
            }
            
            // Id 1 is the count and id 2 the item list. They are passed to the constructor as list
            // first, then count.
            26 -> {
                val headerFinished = ParcelReader.readHeader(source)
                var paymentMethods: ArrayList<Item?>? = null
                var count = 0
                while (source.dataPosition() < headerFinished) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        '\u0001' -> count =
                            ParcelReader.readInt(header, source)
                        '\u0002' -> paymentMethods =
                            ParcelReader.readTypedList(source, header, Item.CREATOR)
                        else -> ParcelReader.skipUnknownField(header, source)
                    }
                }
                ParcelReader.finishHeader(headerFinished, source)
                Collection2(
                    paymentMethods,
                    count
                )
            }
            
            27 -> AccountSelection(
                accounts = source.readParcelable(AccountSelection::class.java.classLoader)
            )
            
            // Each parcelable is read with this class's class loader in parameter order. A missing
            // mode string throws at the non-null assertion.
            28 -> Session2(
                amount = source.readParcelable(Session2::class.java.classLoader),
                media = source.readParcelable(Session2::class.java.classLoader),
                session = source.readParcelable(Session2::class.java.classLoader),
                mode = SessionMode.valueOf(source.readString()!!),
                results = source.readParcelable(Session2::class.java.classLoader),
                transactions = source.readParcelable(Session2::class.java.classLoader)
            )
            
            else -> {
                // Handles every type outside 0 to 28, including negative values. The size int
                // controls how many key-value pairs follow, and zero or a negative size gives an
                // empty map.
                val updated = source.readInt()
                val size = source.readInt()
                BalanceSnapshot(
                    updated,
                    size.let {
                        // The linked map keeps insertion order. A repeated key replaces the
                        // earlier value but keeps its first position, and a null key throws at the
                        // non-null assertion.
                        val holder = linkedMapOf<String, Int>()
                        repeat(size) {
                            val key = source.readString()
                            val value = source.readInt()
                            holder[key!!] = value
                        }
                        holder
                    },
                    type = Type.valueOf(source.readString()!!),
                    balances = source
                        .takeIf { it.readInt() != 0 }
                        ?.let { BalanceAmount.CREATOR.createFromParcel(it) },
                    holdings = source
                        .takeIf { it.readInt() != 0 }
                        ?.let { Transaction.CREATOR.createFromParcel(it) },
                )
            }
        }
    }

    /**
     * The unchecked cast succeeds because JVM arrays are covariant. Storing an object of the wrong
     * type into the returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<Bank>(size)
            1 -> arrayOfNulls<Connection>(size)
            2 -> arrayOfNulls<PaymentDetails>(size)
            3 -> arrayOfNulls<PayPalPaymentDetails>(size)
            4 -> arrayOfNulls<PayPalConfirmation>(size)
            5 -> arrayOfNulls<ListedItems>(size)
            6 -> arrayOfNulls<Contact2>(size)
            7 -> arrayOfNulls<Response2>(size)
            8 -> arrayOfNulls<Link>(size)
            9 -> arrayOfNulls<SessionDetails>(size)
            10 -> arrayOfNulls<SessionDetailsHolder>(size)
            11 -> arrayOfNulls<Identifier>(size)
            12 -> arrayOfNulls<CheckDescriptor>(size)
            13 -> arrayOfNulls<DisplayOptions>(size)
            14 -> arrayOfNulls<BundleHolder>(size)
            15 -> arrayOfNulls<ParcelableEntry>(size)
            16 -> arrayOfNulls<ParcelableRecord>(size)
            17 -> arrayOfNulls<ParcelableSlot>(size)
            18 -> arrayOfNulls<ParcelableCredentials>(size)
            19 -> arrayOfNulls<ParcelableSessionState>(size)
            20 -> arrayOfNulls<pl.droidsonroids.gif.i>(size)
            21 -> arrayOfNulls<PaymentSelection>(size)
            22 -> arrayOfNulls<ReadyState>(size)
            23 -> arrayOfNulls<CardDetails>(size)
            24 -> arrayOfNulls<Item>(size)
            25 -> arrayOfNulls<AccountEntry>(size)
            26 -> arrayOfNulls<Collection2>(size)
            27 -> arrayOfNulls<AccountSelection>(size)
            28 -> arrayOfNulls<Session2>(size)
            else -> arrayOfNulls<BalanceSnapshot>(size)
        } as Array<Any?>
    }
}
