/*
 * A grab bag of static helpers in the companion of an abstract Contract class, whose subclasses
 * must only implement onPointerMoved. The payment label helpers all end in
 * LocalizedStringResolver, and the saved-card and card-detail labels share cardTypeLabel, so a
 * display name beats a funding-based label. maxCornerDistance builds on distance, and lerp and
 * isOnCurve are plain arithmetic. createSerializer checks the SerializerCache maps before it
 * builds a serializer. awaitTask and completeTask bridge Play services Tasks and coroutines. The
 * only mutable state is the initialized flag, and nothing in these helpers reads it.
 */
package app.util

// Members of PaymentUtils that only library internals use: Stripe Link UI labels, menus, card
// formats and serializer lookups, GMS task awaiting and completion, Material's corner distances,
// an EC curve check and the other helpers. Only the saved-locale helpers the screens call in
// attachBaseContext stay in PaymentUtils; these stay out of the build (build/excluded.txt).

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cardform.CardFormState
import app.chat.LinkStrings
import app.chat.PaymentRow
import app.chat.PaymentRows
import app.common.Contract
import app.compose.LogoutMenuItem
import app.compose.MenuItemClickHandler
import app.dispatch2.LoadingIndicator
import app.dispatch2.ParcelReader
import app.executors.CallbackExecutor
import app.functions.ElementTypeProvider
import app.header.HeaderItemContent
import app.media.parcel.BrandInfo
import app.media.parcel.CardDetails
import app.media.parcel.LastFourDetails
import app.media.parcel.PaymentDetails
import app.media.parcel.PaymentMethodSelection
import app.media.parcel.RowActionStyle
import app.media.parcel.SavedAccount
import app.media.parcel.SavedCard
import app.media.parcel.SavedMethod
import app.model.Extension
import app.payments.PaymentStrings
import app.paymentsheet.LabelContent
import app.serialization.InterfaceSerializer
import app.serialization.Serializer
import app.serialization.SerializerCache
import app.serialization.builtins.NullableSerializers
import app.serialization.internal.ClassChecks
import app.serialization.internal.TypeClassifiers
import app.serialization.modules.DefaultSerialModule
import app.serialization.modules.SerialModule
import app.state.EditState
import app.tasks.ContinuationListener
import app.text.ContentModel
import app.text.LocalizedStringResolver
import app.text.PlainText
import app.theme.ThemeTokens
import app.compose.node.UiHelpers
import app.ui2.MenuComponents
import app.verification.SiteKeyInfo
import com.bumptech.glide.d_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import easypay.appinvoke.manager.Constants
import io.card.payment.CardType
import java.math.BigInteger
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.EllipticCurve
import kotlin.math.hypot
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

abstract class PaymentUtilsLibraryRoles : Contract {
    
    abstract fun onPointerMoved(contentModel: HeaderItemContent, x: Float, y: Float)

    
    companion object {
        // @JvmField makes this a plain static field on the class for Java callers, not a getter
        // and setter pair; it starts false.
        @JvmField
        var initialized: Boolean = false

        @Composable
        @JvmStatic
        fun labelUi(label: String, labelRes: Int?) {
            // The seven nulls leave every other Themed argument unset, so only the LabelContent,
            // which carries both the resource id and the fallback string, decides what is drawn.
            ThemeTokens.Themed(null, null, null,
                null, null,
                null, null,
                LabelContent(labelRes, label)
            )

        }

        @Composable
        @JvmStatic
        fun linkAppBarMenu(onLogoutClicked: () -> Unit) {
            // The menu list is built once per composition and reused on recomposition.
            val list = remember {
                ParcelReader.listOf(
                    LogoutMenuItem
                )
            }
            // onLogoutClicked is the remember key, so a new callback builds a new handler; without
            // the key a recomposed caller's click would still run the first callback it passed.
            val lambda =
                remember(onLogoutClicked) { MenuItemClickHandler(onLogoutClicked, 1) }

            MenuComponents.Menu(
                null, list, lambda
            )
        }

        // A task that is already complete yields its result at once, or throws its failure.
        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
            // A complete task includes a failed one, so the exception check must come before
            // reading result.
            if (task.isComplete()) {
                task.exception?.let { throw it }
                return task.result
            }
            // For an unfinished task the coroutine suspends, and resuming it is left to the
            // ContinuationListener that gets the continuation; the listener runs on
            // CallbackExecutor.INSTANCE.
            return suspendCancellableCoroutine { cancellableContinuation ->
                task.addOnCompleteListener(
                    CallbackExecutor.INSTANCE,
                    ContinuationListener(
                        cancellableContinuation,
                        1
                    )
                )
            }
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // Messages are dropped unless Constants.DEV_MODE is set.
            if (Constants.DEV_MODE) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // hypot works in double and avoids overflow in the squares before the result is
            // narrowed to Float; from (0, 0) to (3, 4) it gives 5.
            return hypot(
                (x2 - x1).toDouble(),
                (y2 - y1).toDouble()
            ).toFloat()
        }

        // Largest distance from the point to a corner of the (0, 0, width, height) rectangle.
        @JvmStatic
        fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float {
            val topLeft =
                distance(
                    x,
                    y,
                    0.0f,
                    0.0f
                )
            val topRight =
                distance(
                    x,
                    y,
                    width,
                    0.0f
                )
            val bottomRight =
                distance(x, y, width, height)
            val bottomLeft =
                distance(x, y, 0.0f, height)

            // The comparisons are strict, so a tie goes to the later corner. For example x = 1, y
            // = 1, width 4, height 3 gives top-left 1.41, top-right 3.16, bottom-right 3.61 and
            // bottom-left 2.24, so the result is 3.61.
            return when {
                topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft -> topLeft
                topRight > bottomRight && topRight > bottomLeft -> topRight
                bottomRight > bottomLeft -> bottomRight
                else -> bottomLeft
            }
        }

        @JvmStatic
        fun equalsNullSafe(obj1: Any?, obj2: Any?): Boolean {
            // Kotlin == is null aware: two nulls are equal, a single null is unequal, and
            // otherwise equals() decides.
            return obj1 == obj2
        }

        @JvmStatic
        fun formatCardNumber(cardNumber: String, filterDigits: Boolean, cardType: CardType?): String {
            // With filterDigits the number is passed through
            // LoadingIndicator.unformattedCardNumber first; the length check and grouping then use
            // that result.
            val unformattedCardNumber =
                if (filterDigits) LoadingIndicator.unformattedCardNumber(
                    cardNumber
                ) else cardNumber
            // An explicit cardType wins; otherwise the type is inferred from the digits.
            val numberLength =
                (cardType ?: CardType.fromCardNumber(
                    unformattedCardNumber
                )).numberLength()
            // If the digit count doesn't match the type's length, or the length is neither 15 nor
            // 16, the caller's original string comes back unchanged, even when filterDigits was
            // set.
            return if (unformattedCardNumber.length != numberLength) cardNumber else {
                if (numberLength != 16) {
                    if (numberLength != 15) cardNumber else {
                        // Fifteen digits are grouped 4-6-5: "378282246310005" becomes "3782 822463
                        // 10005".
                        buildString {
                            for (i in 0 until 15) {
                                if (i == 4 || i == 10) {
                                    append(' ')
                                }
                                append(unformattedCardNumber[i])
                            }
                        }
                    }
                } else {
                    // Sixteen digits are grouped 4-4-4-4: "4242424242424242" becomes "4242 4242
                    // 4242 4242".
                    buildString {
                        for (i2 in 0 until 16) {
                            if (i2 != 0 && i2 % 4 == 0) {
                                append(' ')
                            }
                            append(unformattedCardNumber[i2])
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun PaymentDetails.toCardLabel(): ContentModel {
            return when (this) {
                is CardDetails ->
                    cardTypeLabel(
                        this.displayName,
                        this.funding.code,
                        this.brand
                    )

                is RowActionStyle ->
                    when {
                        this.displayName != null ->
                            LocalizedStringResolver.text(
                                this.displayName
                            )

                        this.bankName != null ->
                            LocalizedStringResolver.text(
                                this.bankName
                            )

                        else ->
                            LocalizedStringResolver.resource(
                                PaymentStrings.stripe_payment_method_bank
                            )
                    }

                is LastFourDetails ->
                    LocalizedStringResolver.text(
                        "•••• ${this.last4}"
                    )
            }
        }

        @JvmStatic
        fun SavedMethod.toPaymentMethodLabel(): ContentModel {
            return when (this) {
                is SavedCard ->
                    cardTypeLabel(
                        this.displayName,
                        this.funding,
                        this.brand
                    )

                is SavedAccount ->
                    this.displayName?.let {
                        LocalizedStringResolver.text(
                            it
                        )
                    }
                        ?: LocalizedStringResolver.text(
                            "••••${this.last4}"
                        )
            }
        }

        @JvmStatic
        fun toSiteKeyMap(siteKeyInfo: SiteKeyInfo): Map<String, String> {
            // Kotlin's map + lets the right side win on a duplicate key, so a "site_key" inside
            // params replaces the one from siteKey().
            return UiHelpers.mapOfPair(
                "site_key", siteKeyInfo.siteKey()
            ) + siteKeyInfo.params()
        }

        @JvmStatic
        fun SavedMethod.maskedCardLabel(): PlainText? {
            // A SavedAccount with no display name yields null. When the account has one, its label
            // is still the masked last four digits, not the name itself.
            return when (this) {
                is SavedCard -> LocalizedStringResolver.text("•••• ${this.last4}")
                is SavedAccount -> this.displayName?.let {
                    LocalizedStringResolver.text("••••${this.last4}")
                }
            }
        }

        // Checks y^2 == x^3 + a*x + b (mod p) for the curve of the given spec.
        @JvmStatic
        fun isOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
            val curve: EllipticCurve = spec.curve
            val a: BigInteger =
                curve.a
            val b: BigInteger =
                curve.b
            val p: BigInteger =
                (curve.field as ECFieldFp).p
            // BigInteger.mod always returns a value in [0, p), so a negative y or a negative a
            // still compares correctly. With p = 7, a = 0, b = 3, the point (1, 2) gives 4 on both
            // sides. A spec whose field is not ECFieldFp fails the cast above with
            // ClassCastException.
            return (y.pow(2)).mod(p) == (x.pow(3)).add(a.multiply(x)).add(b)
                .mod(p)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // With start 2, stop 10 and fraction 0.25 the result is 10 × 0.25 + 2 × 0.75 = 4.
            // Fractions outside [0, 1] extrapolate past the ends.
            return stop * fraction + start * (1.0f - fraction)
        }

        // The funding match is exact and case-sensitive, so "credit" in lower case gets the
        // unknown-type text. CHARGE, FUNDING_INVALID and any other value share that text, with the
        // brand name as its format argument.
        @JvmStatic
        fun cardTypeLabel(displayName: String?, funding: String, info: BrandInfo): ContentModel = displayName?.let { LocalizedStringResolver.text(it) }
                ?: when (funding) {
                    "CREDIT" -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_credit, arrayOf(info.name), emptyList())
                    "DEBIT" -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_debit, arrayOf(info.name), emptyList())
                    "PREPAID" -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_prepaid, arrayOf(info.name), emptyList())
                    "CHARGE" -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_unknown, arrayOf(info.name), emptyList())
                    "FUNDING_INVALID" -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_unknown, arrayOf(info.name), emptyList())
                    else -> LocalizedStringResolver.formatted(LinkStrings.stripe_link_card_type_unknown, arrayOf(info.name), emptyList())
                }

        
        @JvmStatic
        fun createSerializer(
            serializersModule: SerialModule,
            kotlinType: KType,
            failOnMissing: Boolean
        ): Serializer<*>? {
            // A non-null cached value is returned as is, without nullable wrapping.
            var cached: Serializer<*>?
            val kClass: KClass<*> = TypeClassifiers.kClassOf(kotlinType)
            val isNullable: Boolean = kotlinType.isMarkedNullable
            val arguments = kotlinType.arguments
            val typeArguments = ArrayList<KType>(((arguments as Collection<*>).size))
            val iterator: Iterator<*> = arguments.iterator()
            // Star projections among the type arguments are rejected.
            while (iterator.hasNext()) {
                val projection = iterator.next() as KTypeProjection
                // A star projection has a null type, so for List<*> this throws
                // IllegalArgumentException.
                val argType = projection.type
                    ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had null")
                typeArguments.add(argType)
            }
            if (typeArguments.isEmpty()) {
                // For an interface with a contextual serializer in the module, the cache is
                // skipped so the contextual one is found below.
                if (ClassChecks.isInterface(kClass)) {
                    if (serializersModule.getContextual(kClass, emptyList<Any>()) != null) {
                        cached = null
                    } else {
                        cached = if (isNullable) SerializerCache.nullableSerializers.get(kClass) else SerializerCache.serializers.get(kClass)
                    }
                } else {
                    cached = if (isNullable) SerializerCache.nullableSerializers.get(kClass) else SerializerCache.serializers.get(kClass)
                }
            } else {
                // With type arguments the cache is used only when the module has no interface
                // contextual. getParametrized yields a Result, and getOrNull turns a failed lookup
                // into a cache miss.
                if (!(serializersModule as DefaultSerialModule).hasInterfaceContextual) {
                    val list =
                        typeArguments
                    cached = (if (isNullable) SerializerCache.nullableParametrizedSerializers.getParametrized(kClass, list) else SerializerCache.parametrizedSerializers.getParametrized(kClass, list)).getOrNull()
                } else {
                    cached = null
                }
            }
            if (cached != null) {
                return cached
            }
            if (typeArguments.isEmpty()) {
                // Without type arguments the first non-null of d_2.w, the module's contextual
                // serializer and, for interfaces only, an InterfaceSerializer is used; with none
                // of these the result is null.
                val serializer = d_2.w(kClass) ?: serializersModule.getContextual(kClass, emptyList<Any>()) ?: if (ClassChecks.isInterface(
                        kClass
                    )
                ) InterfaceSerializer(kClass) else null
                return if (serializer == null) null else if (isNullable) NullableSerializers.nullable(serializer) else serializer
            }
            val argumentSerializers =
                d_2.x(serializersModule, typeArguments, failOnMissing)
            // If any argument serializer can't be produced the whole lookup returns null.
            if (argumentSerializers == null) {
                return null
            }
            val serializer2 =
                d_2.t(
                    kClass,
                    argumentSerializers, ElementTypeProvider(typeArguments, 10)
                ) ?: serializersModule.getContextual(kClass, argumentSerializers) ?: if (ClassChecks.isInterface(
                    kClass
                )
            ) InterfaceSerializer(kClass) else null
            return if (serializer2 == null) null else if (isNullable) NullableSerializers.nullable(serializer2) else serializer2
        }

        @JvmStatic
        fun completeTask(status: Status, obj: Any?, taskCompletionSource: TaskCompletionSource<Any?>) {
            // A successful status completes the task with obj. Any other status fails it with the
            // exception K_2.l builds from the status.
            if (status.isSuccess) {
                taskCompletionSource.setResult(obj)
            } else {
                taskCompletionSource.setException(
                    K_2.l(
                        status
                    )
                )
            }
        }

        // With no cardForm, or no entry for the details' code, the label is empty text. The row
        // counts as editing only when the form's state is an EditState, and as selected when its
        // id equals selectedId.
        @JvmStatic
        fun PaymentMethodSelection.toPaymentDetails(cardForm: CardFormState?, selectedId: String): PaymentRow =
            PaymentRows.create(
                this.details?.code?.let { cardForm?.lookup(it) }?.label ?: LocalizedStringResolver.text(""),
                this,
                (cardForm?.state as? EditState) != null,
                this.id == selectedId
            )

        @JvmStatic
        fun toJsonArray(list: List<Extension>?): JSONArray? {
            // A null list gives null, and an empty list gives an empty JSONArray. Each extension
            // becomes an object with name, id, criticalityIndicator and its data wrapped in a
            // JSONObject.
            return list?.let {
                JSONArray(list.map {
                    JSONObject()
                        .put("name", it.name)
                        .put("id", it.id)
                        .put("criticalityIndicator", it.criticalityIndicator)
                        .put("data", JSONObject(it.data))
                })
            }
        }

        // Returns the code whose zero-based index equals the given value, or 1.
        @JvmStatic
        fun findMatchingCode(code: Int): Int {
            val codes = intArrayOf(
                1,
                2,
                3,
                4,
                5,
                6
            )
            // Each entry equals its index plus one, so code 3 returns 4. Codes below 0 or above 5,
            // such as 9 or -1, fall through to 1.
            for (element in codes) {
                if (element - 1 == code) {
                    return element
                }
            }
            return 1
        }
    }
}
