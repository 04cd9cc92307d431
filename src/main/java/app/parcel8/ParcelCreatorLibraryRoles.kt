/*
 * Rebuilds payment, wallet and session objects from a Parcel, one creator per type number, with
 * createFromParcel and newArray both switching on that same number, so a number must name the same
 * class in both. Two encodings are read. Most kinds read their values one after another (ints,
 * strings, nested parcelables), and those reads must match the writer's order exactly. The wallet
 * and button kinds read a sized object instead: ParcelReader.validateObjectHeader gives an end
 * position, and a loop reads id-tagged fields until the parcel reaches it. In that format fields
 * may come in any order, and ids a branch does not list go to skipUnknownField.
 */
package app.parcel8

import actions.ActionOptions
import android.os.Parcel
import android.os.Parcelable
import bank.BankPaymentOption
import billing.BillingChoice
import billing.Empty
import billing.ErrorState
import billing.Loading
import cardform.CardFormState
import app.chat.Attestation
import app.chat.Choice
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.wobs.CommonWalletObject
import app.dispatch2.ParcelReader
import app.media.parcel.BankAccount
import app.media.parcel.BillingDetails
import app.media.parcel.ParcelableMapHolder
import app.media.parcel.PaymentMethodDetails
import payment.PaymentMethodExtras
import app.media.parcel.PaymentMethodSelection
import payment.PaymentMethodType
import session.SessionDetails
import session.SessionInfo
import session.SessionMeta
import session.SessionPhase
import session.SessionToken
import shoppay.Failed
import shoppay.Idle
import shoppay.Processing
import shoppay.ShopPayCardDetails
import walletobject.Detail
import walletobject.Label
import walletobject.LabelGroup
import walletobject.Link
import walletobject.Price
import walletobject.Range
import walletobject.Section
import walletobject.Text

// Roles of ParcelCreator that only library internals create: the Stripe, Google Pay wallet and
// session parcelables (every kind but 19 and 20, the app's stories). They stay out of the build
// with those internals (build/excluded.txt).

/** Shared creator for several parcelable types; [type] selects which one is read. */
class ParcelCreatorLibraryRoles(
  @JvmField val type: Int
) : Parcelable.Creator<Any> {
  /**
   * The result is typed Any, so callers cast it to the class chosen by type. A type number without
   * its own branch, 19 and 20 included, falls through to the SessionMeta branch at the end.
   */
  override fun createFromParcel(parcel: Parcel): Any =
    when (type) {
      // Sequential read: key string, then a nested parcelable, then an int used as a boolean where
      // any non-zero value means true.
      0 -> {
        val key: String? = parcel.readString()
        // The class loader comes from AwaitingConfirmationResultData so readParcelable can find
        // the nested class.
        val confirmationOption: BaseDialog? =
            parcel.readParcelable(AwaitingConfirmationResultData::class.java.classLoader)
        val receivesResultInProcess: Boolean = parcel.readInt() != 0
        // The !! on key and confirmationOption throws NullPointerException if the writer stored
        // null for either.
        AwaitingConfirmationResultData(key!!, confirmationOption!!, receivesResultInProcess)
      }
      // The three nested parcelables may each be null; only the trailing booleans always give a
      // value.
      1 -> {
        val bankAccount: BankAccount? =
            parcel.readParcelable(ResultRequest::class.java.classLoader)
        val paymentMethodDetails: PaymentMethodDetails? =
            parcel.readParcelable(ResultRequest::class.java.classLoader)
        val paymentMethodExtras: ParcelableMapHolder? =
            parcel.readParcelable(ResultRequest::class.java.classLoader)
        // The three flags are read in the order forbid-redisplay, confirm-action backend,
        // open-action backend, and the constructor takes them in that same order.
        val isForbidRedisplay: Boolean = parcel.readInt() != 0
        val hasConfirmActionBackend: Boolean = parcel.readInt() != 0
        val hasOpenActionBackend: Boolean = parcel.readInt() != 0
        ResultRequest(
            bankAccount,
            paymentMethodDetails,
            paymentMethodExtras,
            isForbidRedisplay,
            hasConfirmActionBackend,
            hasOpenActionBackend
        )
      }
      // Two nullable parcelables, then a boolean int, then the currency and region strings, either
      // of which may be null.
      2 -> {
        val paymentMethodSelection: PaymentMethodSelection? =
            parcel.readParcelable(ConfirmActionParams::class.java.classLoader)
        val paymentMethodDetails: PaymentMethodDetails? =
            parcel.readParcelable(ConfirmActionParams::class.java.classLoader)
        val saveFromWalletButton: Boolean = parcel.readInt() != 0
        val currencyCode: String? = parcel.readString()
        val regionCode: String? = parcel.readString()
        ConfirmActionParams(paymentMethodSelection, paymentMethodDetails,
            saveFromWalletButton, currencyCode, regionCode)
      }
      3 -> {
        // The returned position is where this object ends; the loop below stops once dataPosition
        // reaches it.
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var mi: Int = 0
        var height: Int = 0
        var text: Int = 0
        var hint: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          // The low 16 bits of a field header hold the field id.
          when (param and 0xFFFF) {
            // Each read gets the whole header param along with the parcel. For example, a header
            // 0x00020001 has low 16 bits 1, so it lands here and sets mi.
            1 -> mi =
                ParcelReader.readInt(param, parcel)
            2 -> height =
                ParcelReader.readInt(param, parcel)
            3 -> text =
                ParcelReader.readInt(param, parcel)
            4 -> hint =
                ParcelReader.readString(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        // Checks the parcel against the end position after the loop, before the object is built.
        ParcelReader.ensureAtEnd(pos, parcel)
        // The fields are read into locals first and copied onto the object afterwards, so the
        // order of fields in the parcel does not matter.
        val value: ButtonOptions = ButtonOptions(0)
        value.buttonTheme =
             mi
        value.buttonType =
            height
        value.cornerRadius =
             text
        // Throws if field 4 never appeared, so a ButtonOptions with no allowedPaymentMethods is
        // never returned.
        Preconditions.checkNotNull(hint)
        value.allowedPaymentMethods =
            hint
        value
      }
      // Nine optional fields with ids 1 to 9. Any field that is missing keeps its default: null
      // for the strings, 0 for colorResId and false for enabled.
      4 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var text: String? = null
        var colorResId: Int = 0
        var enabled: Boolean = false
        var subtext: String? = null
        var hint: String? = null
        var icon: String? = null
        var tooltipText: String? = null
        var shortForm: String? = null
        var longForm: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            1 -> text =
                ParcelReader.readString(param, parcel)
            2 -> colorResId =
                ParcelReader.readInt(param, parcel)
            3 -> enabled =
                ParcelReader.readBoolean(param, parcel)
            4 -> subtext =
                ParcelReader.readString(param, parcel)
            5 -> hint =
                ParcelReader.readString(param, parcel)
            6 -> icon =
                ParcelReader.readString(param, parcel)
            7 -> tooltipText =
                ParcelReader.readString(param, parcel)
            8 -> shortForm =
                ParcelReader.readString(param, parcel)
            9 -> longForm =
                ParcelReader.readString(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        // After the end-position check, each field read is copied onto a fresh ActionOptions.
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: ActionOptions = ActionOptions()
        value.text =
            text
        value.colorResId =
             colorResId
        value.enabled =
             enabled
        value.subtext =
            subtext
        value.hint =
            hint
        value.icon =
            icon
        value.tooltipText =
            tooltipText
        value.shortForm =
            shortForm
        value.longForm =
            longForm
        value
      }
      // Sequential read of two nullable parcelables, both loaded with BankPaymentOption's class
      // loader.
      5 -> {
        val bankAccount: BankAccount? =
            parcel.readParcelable(BankPaymentOption::class.java.classLoader)
        val paymentMethodDetails: PaymentMethodDetails? =
            parcel.readParcelable(BankPaymentOption::class.java.classLoader)
        BankPaymentOption(bankAccount, paymentMethodDetails)
      }
      // Kinds 6 and 7 each read one int so the parcel moves past it. The value does not change the
      // result, which is always the same Idle or Processing object.
      6 -> {
        val result: Int = parcel.readInt()
        Idle
      }
      7 -> {
        val result: Int = parcel.readInt()
        Processing
      }
      // The failure cause comes back through Java serialization and may be null; a non-Throwable
      // value would make the cast throw ClassCastException.
      8 -> {
        val throwable: Throwable? = parcel.readSerializable() as Throwable?
        Failed(throwable)
      }
      // CardFormState and Attestation are read inline through their CREATORs with no presence flag
      // before them. This differs from the optional fields of kinds 27 and 28, which each have a
      // flag.
      9 -> {
        val bindingAccount: CardFormState? = CardFormState.CREATOR.createFromParcel(parcel)
        val cardAttestation: Attestation? = Attestation.CREATOR.createFromParcel(parcel)
        // The five card strings follow in a fixed order (pan, expiry month, expiry year, last4,
        // fixed expiry year), and each may be null.
        val pan: String? = parcel.readString()
        val expiryMonth: String? = parcel.readString()
        val expiryYear: String? = parcel.readString()
        val last4: String? = parcel.readString()
        val fixedExpiryYear: String? = parcel.readString()
        ShopPayCardDetails(bindingAccount, cardAttestation, pan, expiryMonth, expiryYear,
            last4, fixedExpiryYear)
      }
      // Field ids run from 2 to 20, so an id of 1 falls to skipUnknownField like any unlisted id.
      10 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var id: String? = null
        var state: String? = null
        var cardNumberOfTransitOrTransitCardType: String? = null
        var transitCardIssueDate: String? = null
        var code: String? = null
        var label: String? = null
        var _state: String? = null
        var presignedJwt: String? = null
        var scannedBarcellonaJwtToken: Int = 0
        // The list fields start as empty lists, so an absent list reaches CommonWalletObject as
        // empty rather than null.
        var appState: ArrayList<Section> = ArrayList()
        var barcodeLabel: Range? = null
        var barcodeAlternateText: ArrayList<LatLng> = ArrayList()
        var token: String? = null
        var themeOverride: String? = null
        var minorTextCircularity: ArrayList<LabelGroup> = ArrayList()
        var primaryColor: Boolean = false
        var customLabels: ArrayList<Link> = ArrayList()
        var transformers: ArrayList<Text> = ArrayList()
        var textFields: ArrayList<Link> = ArrayList()
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> id =
                ParcelReader.readString(param, parcel)
            3 -> state =
                ParcelReader.readString(param, parcel)
            4 -> cardNumberOfTransitOrTransitCardType =
                ParcelReader.readString(param, parcel)
            5 -> transitCardIssueDate =
                ParcelReader.readString(param, parcel)
            6 -> code =
                ParcelReader.readString(param, parcel)
            7 -> label =
                ParcelReader.readString(param, parcel)
            8 -> _state =
                ParcelReader.readString(param, parcel)
            9 -> presignedJwt =
                ParcelReader.readString(param, parcel)
            10 -> scannedBarcellonaJwtToken =
                ParcelReader.readInt(param, parcel)
            // The nested list items are rebuilt through the CREATOR of each element class, such as
            // Section and LatLng.
            11 -> appState =
                ParcelReader.createTypedList(parcel, param, Section.CREATOR)
            // The single nested objects (here a Range) stay null when their field is absent.
            12 -> barcodeLabel =
                ParcelReader.createParcelable(parcel, param, Range.CREATOR)
            13 -> barcodeAlternateText =
                ParcelReader.createTypedList(parcel, param, LatLng.CREATOR)
            14 -> token =
                ParcelReader.readString(param, parcel)
            15 -> themeOverride =
                ParcelReader.readString(param, parcel)
            16 -> minorTextCircularity =
                ParcelReader.createTypedList(parcel, param, LabelGroup.CREATOR)
            17 -> primaryColor =
                ParcelReader.readBoolean(param, parcel)
            18 -> customLabels =
                ParcelReader.createTypedList(parcel, param, Link.CREATOR)
            19 -> transformers =
                ParcelReader.createTypedList(parcel, param, Text.CREATOR)
            20 -> textFields =
                ParcelReader.createTypedList(parcel, param, Link.CREATOR)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        // The nineteen values go to CommonWalletObject positionally, so their order here must
        // match its constructor.
        ParcelReader.ensureAtEnd(pos, parcel)
        CommonWalletObject(
          id, state, cardNumberOfTransitOrTransitCardType, transitCardIssueDate, code, label,
          _state, presignedJwt, scannedBarcellonaJwtToken, appState, barcodeLabel, barcodeAlternateText,
          token, themeOverride, minorTextCircularity, primaryColor, customLabels, transformers, textFields)
      }
      // A two-string object with field ids 2 and 3; other ids are skipped.
      11 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var pkg: String? = null
        var provinceName: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> pkg =
                ParcelReader.readString(param, parcel)
            3 -> provinceName =
                ParcelReader.readString(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Label = Label()
        value.pkg =
            pkg
        value.provinceName =
            provinceName
        value
      }
      // Same two strings as kind 11, plus a list of Label under id 4 that stays empty when absent.
      12 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var resourceIds: ArrayList<Label> = ArrayList()
        var pkg: String? = null
        var provinceName: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> pkg =
                ParcelReader.readString(param, parcel)
            3 -> provinceName =
                ParcelReader.readString(param, parcel)
            4 -> resourceIds =
                ParcelReader.createTypedList(parcel, param, Label.CREATOR)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        // The constructor takes pkg, provinceName and then the list, which is not the order of the
        // field ids.
        LabelGroup(pkg, provinceName, resourceIds)
      }
      // Six fields of mixed width: int, string, double, string, long, int.
      13 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        // Defaults to -1, not 0, so a parcel without field 7 gives -1 here; the other numbers
        // default to zero.
        var timeMillisAtLastSave: Int = -1
        var usdPackageVersionCode: Long = 0L
        var input: String? = null
        var versionName: Int = 0
        var minSdkVersion: Double = 0.0
        var provinceName: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> versionName =
                ParcelReader.readInt(param, parcel)
            3 -> input =
                ParcelReader.readString(param, parcel)
            4 -> minSdkVersion =
                ParcelReader.readDouble(param, parcel)
            5 -> provinceName =
                ParcelReader.readString(param, parcel)
            6 -> usdPackageVersionCode =
                ParcelReader.readLong(param, parcel)
            7 -> timeMillisAtLastSave =
                ParcelReader.readInt(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Price = Price()
        value.versionName =
             versionName
        value.input =
            input
        value.minSdkVersion =
             minSdkVersion
        value.provinceName =
            provinceName
        value.usdPackageVersionCode =
             usdPackageVersionCode
        value.timeMillisAtLastSave =
             timeMillisAtLastSave
        value
      }
      // Ids 2, 3 and 5 are read; id 4 is not listed, so it is skipped.
      14 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var input: String? = null
        var minSdkVersion: Price? = null
        var price: Range? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> input =
                ParcelReader.readString(param, parcel)
            // A nested Price read with Price.CREATOR, the same shape that kind 13 reads.
            3 -> minSdkVersion =
                ParcelReader.createParcelable(parcel, param, Price.CREATOR)
            5 -> price =
                ParcelReader.createParcelable(parcel, param, Range.CREATOR)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Detail = Detail()
        value.input =
            input
        value.minSdkVersion =
            minSdkVersion
        value.price =
            price
        value
      }
      15 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var input: String? = null
        var minSdkVersion: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> input =
                ParcelReader.readString(param, parcel)
            3 -> minSdkVersion =
                ParcelReader.readString(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Text = Text()
        value.input =
            input
        value.minSdkVersion =
            minSdkVersion
        value
      }
      // Two longs under ids 2 and 3, each 0 when absent.
      16 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var path: Long = 0L
        var order: Long = 0L
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> path =
                ParcelReader.readLong(param, parcel)
            3 -> order =
                ParcelReader.readLong(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Range = Range()
        value.path =
             path
        value.order =
             order
        value
      }
      // The same string pair as kind 11, but here id 2 is provinceName and id 3 is pkg.
      17 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var provinceName: String? = null
        var pkg: String? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> provinceName =
                ParcelReader.readString(param, parcel)
            3 -> pkg =
                ParcelReader.readString(param, parcel)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Link = Link()
        value.provinceName =
            provinceName
        value.pkg =
            pkg
        value
      }
      // Two strings plus three nested objects (a Range and two Links), each left null when its
      // field is absent.
      18 -> {
        val pos: Int = ParcelReader.validateObjectHeader(parcel)
        var provinceName: String? = null
        var pkg: String? = null
        var details: Range? = null
        var reinstallLink: Link? = null
        var viewStoreLink: Link? = null
        while (parcel.dataPosition() < pos) {
          val param: Int = parcel.readInt()
          when (param and 0xFFFF) {
            2 -> provinceName =
                ParcelReader.readString(param, parcel)
            3 -> pkg =
                ParcelReader.readString(param, parcel)
            4 -> details =
                ParcelReader.createParcelable(parcel, param, Range.CREATOR)
            5 -> reinstallLink =
                ParcelReader.createParcelable(parcel, param, Link.CREATOR)
            6 -> viewStoreLink =
                ParcelReader.createParcelable(parcel, param, Link.CREATOR)
            else -> ParcelReader.skipUnknownField(param, parcel)
          }
        }
        ParcelReader.ensureAtEnd(pos, parcel)
        val value: Section = Section()
        value.provinceName =
            provinceName
        value.pkg =
            pkg
        value.details =
            details
        value.reinstallLink =
            reinstallLink
        value.viewStoreLink =
            viewStoreLink
        value
      }
      // The Choice is read inline through its CREATOR, then an optional BillingDetails.
      21 -> {
        val selectedChoice: Choice? = Choice.CREATOR.createFromParcel(parcel)
        val finalBillingDetails: BillingDetails? =
            parcel.readParcelable(BillingChoice::class.java.classLoader)
        BillingChoice(selectedChoice, finalBillingDetails)
      }
      // Kinds 22 and 23 read and ignore one int, like kinds 6 and 7, and return the Loading or
      // Empty object.
      22 -> {
        val result: Int = parcel.readInt()
        Loading
      }
      23 -> {
        val result: Int = parcel.readInt()
        Empty
      }
      // Read the same way as kind 8, with the nullable cause wrapped in ErrorState.
      24 -> {
        val e: Throwable? = parcel.readSerializable() as Throwable?
        ErrorState(e)
      }
      // The enum is stored by name. A null name throws NullPointerException at the !!, and a name
      // that matches no SessionPhase constant throws IllegalArgumentException.
      25 -> {
        enumValueOf<SessionPhase>(parcel.readString()!!)
      }
      // Six nullable strings read in constructor order.
      26 -> {
        val key: String? = parcel.readString()
        val code: String? = parcel.readString()
        val id: String? = parcel.readString()
        val payload: String? = parcel.readString()
        val sessionId: String? = parcel.readString()
        val onboardingType: String? = parcel.readString()
        SessionToken(key, code, id, payload, sessionId, onboardingType)
      }
      27 -> {
        val select: String? = parcel.readString()
        val message: String? = parcel.readString()
        val currency: String? = parcel.readString()
        // An int flag comes before the nested SessionToken, where 0 means null. For example, flag
        // 0 leaves review null and reads nothing more for it.
        val review: SessionToken? = if (parcel.readInt() == 0) null else SessionToken.CREATOR.createFromParcel(parcel)
        SessionDetails(select, message, currency, review)
      }
      28 -> {
        // Each optional value here has a flag int before it, where 0 means null and skips the
        // value itself. For example, flag 1 followed by a long gives that long as startedAt.
        val startedAt: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
        val token: String? = parcel.readString()
        // This enum is stored as a flag and then its name, unlike the mode field below, which is
        // read through SessionPhase.CREATOR.
        val tabType: PaymentMethodType? = if (parcel.readInt() == 0) null else enumValueOf<PaymentMethodType>(parcel.readString()!!)
        val mode: SessionPhase? = if (parcel.readInt() == 0) null else SessionPhase.CREATOR.createFromParcel(parcel)
        // The same flag rule as above, written as a non-zero test.
        val cta: SessionDetails? = if (parcel.readInt() != 0) SessionDetails.CREATOR.createFromParcel(parcel) else null
        // SessionMeta has no flag before it, so the writer must always write one.
        val memo: SessionMeta? = SessionMeta.CREATOR.createFromParcel(parcel)
        // The type at the end is read with SessionInfo's class loader and may be null.
        val termsVersionId: PaymentMethodExtras? =
            parcel.readParcelable(SessionInfo::class.java.classLoader)
        SessionInfo(startedAt, token, tabType, mode, cta, memo, termsVersionId)
      }
      else -> {
        // Three nullable strings in constructor order. Every type number that no branch above
        // names ends here.
        val method: String? = parcel.readString()
        val path: String? = parcel.readString()
        val clientToken: String? = parcel.readString()
        SessionMeta(method, path, clientToken)
      }
    }

  /**
   * Returns typed arrays filled with nulls for the same numbers as createFromParcel, so an array
   * and its items always share a class.
   */
  override fun newArray(size: Int): Array<out Any?> =
    when (type) {
      0 -> arrayOfNulls<AwaitingConfirmationResultData>(size)
      1 -> arrayOfNulls<ResultRequest>(size)
      2 -> arrayOfNulls<ConfirmActionParams>(size)
      3 -> arrayOfNulls<ButtonOptions>(size)
      4 -> arrayOfNulls<ActionOptions>(size)
      5 -> arrayOfNulls<BankPaymentOption>(size)
      6 -> arrayOfNulls<Idle>(size)
      7 -> arrayOfNulls<Processing>(size)
      8 -> arrayOfNulls<Failed>(size)
      9 -> arrayOfNulls<ShopPayCardDetails>(size)
      10 -> arrayOfNulls<CommonWalletObject>(size)
      11 -> arrayOfNulls<Label>(size)
      12 -> arrayOfNulls<LabelGroup>(size)
      13 -> arrayOfNulls<Price>(size)
      14 -> arrayOfNulls<Detail>(size)
      15 -> arrayOfNulls<Text>(size)
      16 -> arrayOfNulls<Range>(size)
      17 -> arrayOfNulls<Link>(size)
      18 -> arrayOfNulls<Section>(size)
      // Numbers 19 and 20 have no branch here either, so they get a SessionMeta array from the
      // else branch.
      21 -> arrayOfNulls<BillingChoice>(size)
      22 -> arrayOfNulls<Loading>(size)
      23 -> arrayOfNulls<Empty>(size)
      24 -> arrayOfNulls<ErrorState>(size)
      25 -> arrayOfNulls<SessionPhase>(size)
      26 -> arrayOfNulls<SessionToken>(size)
      27 -> arrayOfNulls<SessionDetails>(size)
      28 -> arrayOfNulls<SessionInfo>(size)
      else -> arrayOfNulls<SessionMeta>(size)
    }
}
