/*
 * Gathers unrelated static helpers in the companion of an abstract Delegate class and leaves the
 * abstract members to subclasses. The helpers cover branch-free integer comparisons used by a
 * Base64 character mapper, and scanners that find the ends of link destinations and labels in text
 * with backslash escapes. They also sniff image headers by trying each parser in turn and
 * rewinding the input between tries, and read server-timestamp markers in map values. Others build
 * an OkHttp client with default or bundled trust anchors, assemble components, and wire Compose
 * effects for a bank account form. No helper keeps state between calls.
 */
package app.common

import ach.UsBankAccountEffects
import ach.UsBankAccountFormArgs
import ach.UsBankAccountFormViewModel
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewmodel.compose.b_2
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.protobuf.E0_2
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import components.Component
import components.Dependency
import delegates.Delegate
import descriptors.ContextDescriptor
import descriptors.Descriptor
import app.factory.ReportLaunchEffect
import flows.collectAsState
import app.support3.WindowInsetsListener
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.reflect.KClass
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import network.HeaderInterceptor
import network.TlsSocketFactory
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import parsers.HeaderParser
import pool.ByteArrayPool
import registration.ContextComponentFactory
import app.callback.Subscriber
import registry.RegistryOwnerEffect
import requests.NoState
import app.media.parcel.RequestInfo
import requests.ValueState
import results.EmptyResult
import results.FlaggedResult
import results.PaymentResult
import results.ValueResult
import screens.ScreenStateEffect
import steps.StepContinuation
import streams.PooledBufferedInputStream
import support.HttpMethods
import values.ResultLauncher
import wrappers.NullableDescriptor

abstract class CommonUtils : Delegate {
    abstract fun isAtOffset(p0: Float): Boolean
    abstract fun isInteractive(p0: View): Boolean
    abstract fun isPastThreshold(p0: Float, p1: Float): Boolean
    abstract fun canDragView(p0: View, p1: Float): Boolean
    abstract fun applyMargin(p0: ViewGroup.MarginLayoutParams, p1: Int)
    abstract fun applyHorizontalMargins(p0: ViewGroup.MarginLayoutParams, p1: Int, p2: Int)
    abstract fun getMarginHeight(p0: ViewGroup.MarginLayoutParams): Int
    abstract fun scaleValue(p0: Int): Float
    abstract fun getMarginWidth(p0: ViewGroup.MarginLayoutParams): Int
    abstract fun getPeekHeight(): Int
    abstract fun getExpandedOffset(): Int
    abstract fun getHalfExpandedRatio(): Int
    abstract fun getMinHeight(): Int
    abstract fun getScrollRange(p0: View): Int
    abstract fun getBehaviorState(p0: CoordinatorLayout): Int
    abstract fun getCollapsedHeight(): Int
    companion object {

        // Branch-free helpers: each returns 1 or 0 (or selects a value) without comparisons.
        @JvmStatic
        fun equalsMask(
            lhs: Int,
            rhs: Int,
        ): Int {
            // xor is zero only when lhs equals rhs.
            val xor = lhs xor rhs
            // The sign bit of inv(xor) and (xor - 1) is set only when xor is 0: inv gives -1 and
            // xor - 1 gives -1. A positive xor leaves xor - 1 non-negative, and a negative xor
            // (Int.MIN_VALUE included) clears the sign bit of inv. So 5,5 gives 1 and 5,6 gives 0.
            return (xor.inv() and (xor - 1)) ushr 31
        }

        @JvmStatic
        fun greaterThanMask(
            x: Int,
            y: Int,
        ): Int {
            // The difference is taken in Long so it cannot overflow, and bit 63 is set exactly
            // when y - x < 0, that is x > y. For example x = 30, y = 25 gives -5, so 1.
            return (y.toLong() - x).ushr(63).toInt()
        }

        @JvmStatic
        fun lessThanMask(
            x: Int,
            y: Int,
        ): Int {
            // Same Long trick: bit 63 is set only when x < y. Int.MIN_VALUE against Int.MAX_VALUE
            // still yields 1 because the Long subtraction doesn't wrap.
            return (x.toLong() - y).ushr(63).toInt()
        }

        @JvmStatic
        fun maskSelect(
            mask: Int,
            t: Int,
            f: Int,
        ): Int {
            // mask must be 0 or 1. With 1, mask - 1 is 0, the and term vanishes, and t is
            // returned. With 0, mask - 1 is -1, so t xor f xor t leaves f.
            return t xor (mask - 1 and (f xor t))
        }

        @Composable
        @JvmStatic
        fun UsBankAccountEmitters(
            viewModel: UsBankAccountFormViewModel,
            usBankAccountFormArgs: UsBankAccountFormArgs,
            onFormCompleted: () -> Unit
        ) {
            // Both flows are read as Compose state, so a new value recomposes this function and
            // restarts the effects keyed on screen.value or processing.value.
            val screen = viewModel.currentScreenState.collectAsState()
            val processing = viewModel.processing.collectAsState()

            // May be null when no owner is provided in the composition; it is passed on as-is to
            // RegistryOwnerEffect.
            val activityResultRegistryOwner: ActivityResultRegistryOwner? = LocalActivityResultRegistryOwner.current

            // Effects keyed on Unit launch once when this function enters the composition and are
            // not relaunched by recomposition. remember keeps the effect body stable for the same
            // viewModel and args.
            LaunchedEffect(Unit, remember(viewModel, usBankAccountFormArgs) {
                UsBankAccountEffects(viewModel, usBankAccountFormArgs, null, 0)
            } as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(Unit, remember(viewModel, usBankAccountFormArgs) {
                UsBankAccountEffects(viewModel, usBankAccountFormArgs, null, 1)
            } as suspend CoroutineScope.() -> Unit)
            // Keyed on processing.value, so each change cancels the running ReportLaunchEffect
            // block and launches it again.
            LaunchedEffect(processing.value, remember(onFormCompleted, processing) {
                ReportLaunchEffect(onFormCompleted, processing, null, 19)
            } as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(Unit, remember(viewModel, usBankAccountFormArgs) {
                UsBankAccountEffects(viewModel, usBankAccountFormArgs, null, 2)
            } as suspend CoroutineScope.() -> Unit)
            // Restarts whenever either the current screen state or the processing flag changes.
            LaunchedEffect(screen.value, processing.value, remember(screen, processing, viewModel, usBankAccountFormArgs) {
                ScreenStateEffect(viewModel, usBankAccountFormArgs, screen, processing, null, 1)
            } as suspend CoroutineScope.() -> Unit)
            // The DisposableEffect is registered once per composition entry, and its onDispose
            // runs when this function leaves the composition.
            DisposableEffect(Unit, remember(viewModel, activityResultRegistryOwner, usBankAccountFormArgs) {
                RegistryOwnerEffect(viewModel, activityResultRegistryOwner, 6, usBankAccountFormArgs)
            } as DisposableEffectScope.() -> DisposableEffectResult)
        }


        @JvmStatic
        fun spaceOutDigits(phoneNumber: String): String {
            // Every single digit matches on its own, so each digit gets its own trailing space.
            // "555-12" becomes "5 5 5 -1 2 ", with a trailing space after the last digit.
            val regex = Regex("\\d")
            return phoneNumber.replace(regex) { match ->
                "${match.value} "
            }
        }

        @JvmStatic
        fun findLinkDestinationEnd(
            text: CharSequence, startIndex: Int
        ): Int {
            // A start at or past the end has no destination and reports -1, the same as a
            // malformed one.
            if (startIndex >= text.length) {
                return -1
            }
            val c = text[startIndex]
            // Two forms are handled. A destination inside angle brackets returns the index just
            // past '>'. A bare destination returns the index where it stops, or text.length if it
            // runs to the end.
            return if (c == '<') {
                // link wrapped in <>, skip until unescaped '>'
                var i = startIndex + 1
                // Running out of text before '>' falls through to -1, so an unclosed bracket is
                // rejected.
                while (i < text.length) {
                    val c = text[i]
                    when (c) {
                        '>' -> {
                            return i + 1
                        }
                        '<', '\n' -> {
                            return -1
                        }
                        '\\' -> {
                            // A backslash skips itself, and also skips the next character when
                            // HttpMethods.isEscapable accepts that position. An escaped '>'
                            // therefore does not close the destination.
                            i++
                            if (HttpMethods.isEscapable(text, i)) {
                                i++
                            }
                        }
                        else -> {
                            i++
                        }
                    }
                }
                -1
            } else {
                // link without <>, skip until [\p{Space}()]
                var nestedParens = 0
                // Parentheses must balance in a bare destination. For "(a)b c" from 0: '(' raises
                // the count to 1, ')' lowers it to 0, and the space at 4 ends the destination, so
                // the result is 4.
                var i = startIndex
                while (i < text.length) {
                    val char = text[i]
                    when {
                        // A space or control character ends the destination. Hitting one at the
                        // very first position means the destination is empty, so -1 is returned.
                        char == '\u0000' -> return if (i == startIndex) -1 else i
                        char == ' ' -> return if (i == startIndex) -1 else i
                        char.isISOControl() -> return if (i != startIndex) i else -1
                        char == '\\' -> {
                            i++
                            if (HttpMethods.isEscapable(text, i)) {
                                i++
                            }
                        }
                        char == '(' -> {
                            // Nesting deeper than 32 open parentheses rejects the whole
                            // destination with -1 rather than scanning on.
                            nestedParens++
                            if (nestedParens > 32) return -1
                            i++
                        }
                        char == ')' -> {
                            // An unmatched ')' ends the destination before it. This returns i even
                            // when i equals startIndex.
                            if (nestedParens == 0) return i
                            nestedParens--
                            i++
                        }
                        else -> i++
                    }
                }
                text.length
            }
        }

        @JvmStatic
        fun findLinkLabelEnd(
            text: CharSequence,
            startIndex: Int
        ): Int {
            // The result is the index of the closing ']' itself, not past it. An unescaped '['
            // gives -1, and unterminated text gives text.length. Callers must tell these three
            // outcomes apart.
            var i = startIndex
            while (i < text.length) {
                when (text[i]) {
                    '[' -> {
                        return -1
                    }
                    ']' -> {
                        return i
                    }
                    '\\' -> {
                        i++
                        if (HttpMethods.isEscapable(text, i)) {
                            i++
                        }
                    }
                    else -> {
                        i++
                    }
                }
            }
            return text.length
        }

        @JvmStatic
        fun indexOfUnescaped(text: CharSequence, startIndex: Int, c: Char): Int {
            var i = startIndex
            while (i < text.length) {
                val char = text[i]
                // Only a backslash followed by an escapable position is skipped as a pair. Any
                // other backslash is compared against c like a normal character.
                if (char == '\\' && HttpMethods.isEscapable(text, i + 1)) {
                    i += 2
                    continue
                }
                if (char == c) {
                    return i
                }
                // While searching for ')', an unescaped '(' aborts with -1, so "a(b)" searched
                // from 0 for ')' gives -1 and not 3.
                if (c == ')' && char == '(') {
                    return -1
                }
                i++
            }
            // Not finding c returns text.length rather than -1. The value -1 is kept for the
            // parenthesis abort above.
            return text.length
        }

        @JvmStatic
        fun skipUntilOneOf(startIndex: Int, s: String, delimiters: String): Int {
            var curr = startIndex
            // Returns the first index whose character occurs in delimiters, or s.length if none
            // does. An empty delimiters string skips to the end. A start past the end is returned
            // unchanged.
            while (curr < s.length && delimiters.indexOf(s[curr]) == -1) curr++
            return curr
        }

        @JvmStatic
        fun skipSpacesAndTabs(
            startIndex: Int,
            input: String
        ): Int {
            var i = startIndex
            while (i < input.length) {
                if (input[i] == ' ' || input[i] == '\t') {
                    i++
                } else {
                    return i
                }
            }
            // Reached when the input ends in spaces or tabs, or startIndex is already at or past
            // the end; i is then returned unchanged from the loop.
            return i
        }

        @JvmStatic
        fun parseIntClamped(defaultValue: Int, s: String): Int {
            return try {
                // Parsing as Long lets values just over the Int range be clamped instead of
                // rejected. "3000000000" gives Int.MAX_VALUE, "-5" gives 0, and "abc" or a number
                // beyond the Long range gives defaultValue.
                val value = s.toLong()
                if (value > Int.MAX_VALUE) Int.MAX_VALUE else if (value < 0) 0 else value.toInt()
            } catch (e: NumberFormatException) {
                defaultValue
            }
        }

        @JvmStatic
        fun createContinuation(block: suspend StepContinuation.() -> Unit): StepContinuation {
            val continuation = StepContinuation()
            // The coroutine is created but not started, with the continuation as both receiver and
            // completion. Nothing in block runs until nextStep is resumed.
            continuation.nextStep = block.createCoroutineUnintercepted(continuation, continuation)
            return continuation
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(parsers: List<HeaderParser>,
                           `is`: InputStream?,
                           byteArrayPool: ByteArrayPool
        ): Int {
            if (`is` == null) return -1
            var stream: InputStream = `is`
            if (!stream.markSupported()) {
                // Parsers need to rewind, so a stream without mark support is wrapped in a pooled
                // buffered stream.
                stream = PooledBufferedInputStream(stream, byteArrayPool)
            }
            // The mark allows 5 * 1024 * 1024 = 5,242,880 bytes of read-ahead, so each parser may
            // read that far and still rewind to the start.
            stream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                val orientation: Int = try {
                    parser.getOrientation(stream, byteArrayPool)
                } finally {
                    // The reset runs even if a parser throws. Every parser, and the caller
                    // afterwards, therefore sees the stream from the marked start.
                    stream.reset()
                }
                // The first parser that returns something other than -1 wins. Later parsers are
                // not consulted.
                if (orientation != -1) return orientation
            }
            return -1
        }


        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(parsers: List<HeaderParser>,
                         `is`: InputStream?,
                         byteArrayPool: ByteArrayPool): ImageType {
            if (`is` == null) return ImageType.UNKNOWN
            var stream: InputStream = `is`
            if (!stream.markSupported()) {
                stream = PooledBufferedInputStream(stream, byteArrayPool)
            }
            // Same mark-and-reset scheme as getOrientation, here stopping at the first type other
            // than UNKNOWN.
            stream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                val type =
                    try {
                        parser.getType(stream)
                    } finally {
                        stream.reset()
                    }
                if (type != ImageType.UNKNOWN) return type
            }
            return ImageType.UNKNOWN
        }


        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: List<HeaderParser>,
                                   buffer: ByteBuffer?
        ): ImageType {
            if (buffer == null) return ImageType.UNKNOWN
            for (parser in parsers) {
                val type =
                    try {
                        // Each parser may move the buffer's position, so the finally block puts it
                        // back at 0 before the next parser or the return. Casting to Buffer makes
                        // the call bind to Buffer.position(int) rather than the covariant
                        // ByteBuffer override added in Java 9.
                        parser.getBufferType(buffer)
                    } finally {
                        (buffer as Buffer).position(0)
                    }
                if (type != ImageType.UNKNOWN) return type
            }
            return ImageType.UNKNOWN
        }
        @JvmStatic
        fun isServerTimestamp(snapshot: ResultLauncher?): Boolean {
            // A null snapshot, a non-map value or a missing __type__ field all give false.
            val type: ResultLauncher = snapshot?.getMapValue()?.getFieldOrNull("__type__") ?: return false
            return "server_timestamp" == type.getStringValue()
        }
        /**
         * There is no null fallback here, so the value must carry __local_write_time__ in its map.
         */
        @JvmStatic
        fun getLocalWriteTime(value: ResultLauncher):
         E0_2 = value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue()

        @JvmStatic
        fun resolvePreviousValue(snapshot: ResultLauncher): ResultLauncher? {
            val previous: ResultLauncher? = snapshot.getMapValue().getFieldOrNull("__previous_value__")
            // Follows __previous_value__ links while they are themselves server timestamps.
            // previous cannot be null when recursing because isServerTimestamp(null) is false. If
            // A's previous is timestamp B and B's previous is plain C, the result is C. With no
            // previous field at all, the result is null.
            return if (isServerTimestamp(previous)) resolvePreviousValue(previous!!) else previous
        }

        @JvmStatic
        fun toPaymentResult(requestInfo: RequestInfo): PaymentResult
        = when (val dstVal = requestInfo.details?.content?.entry?.state) {
            is ValueState -> {
            // The flag is checked before the value, so a flagged state yields FlaggedResult
            // whatever its value holds.
            if (dstVal.flag) FlaggedResult else ValueResult(dstVal.value)
        }
            is NoState -> {
            // A NoState, and a null anywhere along the details, content, entry and state chain,
            // both map to EmptyResult.
            EmptyResult
        } null -> {
            EmptyResult
        }
        }

        @JvmStatic
        fun createOkHttpBuilder(userAgentHeaderValue: String?, isMocked: Boolean, stripeAiNetworkDebug: Boolean): OkHttpClient.Builder {
            // Only the MODERN_TLS spec is allowed, so cleartext and older TLS specs are not
            // negotiated. Connect and read each get 90 seconds.
            val builder = OkHttpClient.Builder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
            // Added as an application interceptor, so it applies even to mocked clients, which
            // return before any TLS setup.
            builder.interceptors().add(HeaderInterceptor(userAgentHeaderValue))

            // Mocked clients skip trust configuration entirely and keep OkHttp's default socket
            // factory.
            if (!isMocked) {
                return try {
                    if (stripeAiNetworkDebug) {
                        // With the debug flag, the builder trusts only the bundled certificates
                        // loaded in addCustomCertificates instead of the system store.
                        addCustomCertificates(builder)
                        builder
                    } else {
                        val trustManagerFactory: TrustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                        // A null KeyStore makes the factory use the platform's default trust
                        // anchors.
                        trustManagerFactory.init(null as KeyStore?)
                        val trustManagers = trustManagerFactory.trustManagers
                        setTrustManagers(builder, trustManagers)
                        builder
                    }
                } catch (e2: NoSuchAlgorithmException) {
                    throw RuntimeException(e2)
                } catch (e2: KeyManagementException) {
                    throw RuntimeException(e2)
                } catch (e2: KeyStoreException) {
                    throw RuntimeException(e2)
                } catch (e2: CertificateException) {
                    throw RuntimeException(e2)
                } catch (e2: IOException) {
                    throw RuntimeException(e2)
                }
            } else {
                return builder
            }
        }

        @JvmStatic
        @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
        fun addCustomCertificates(builder: OkHttpClient.Builder) {
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty store, so the resulting trust managers trust only
            // the certificates added below.
            keyStore.load(null, null)
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val caInput: InputStream = HttpMethods.openCertificateStream()
            try {
                for (certificate: Certificate? in certificateFactory.generateCertificates(
                    caInput
                )) {
                    if (certificate is X509Certificate) {
                        // Each X.509 certificate is stored under its subject DN name. Two
                        // certificates with the same subject share an alias, so the later one
                        // replaces the earlier. Certificates of other kinds are skipped.
                        keyStore.setCertificateEntry(
                            certificate.subjectDN.name,
                            certificate as Certificate?
                        )
                    }
                }
                val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(keyStore)
                val trustManagers =
                    trustManagerFactory.trustManagers
                setTrustManagers(builder, trustManagers)
            } finally {
                // Errors from closing the certificate stream are swallowed so they cannot hide an
                // exception from the try block.
                try {
                    caInput.close()
                } catch (e: IOException) {
                } catch (e: NullPointerException) {
                }
            }
        }

        @JvmStatic
        @Throws(SSLException::class)
        fun setTrustManagers(builder: OkHttpClient.Builder, trustManagers: Array<TrustManager>) {
            // Exactly one trust manager, and an X509TrustManager, is required. Anything else fails
            // with IllegalStateException listing what was found.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                    "Unexpected number of trust managers:" + Arrays.toString(
                        trustManagers
                    )
                )
            } else {
                val trustManager = trustManagers[0] as X509TrustManager
                // OkHttp takes the trust manager alongside the socket factory, so both must come
                // from the same trust manager.
                builder.sslSocketFactory(TlsSocketFactory(trustManager), trustManager)
            }
        }

        @JvmStatic
        fun isActivityInTask(activity: BaseSheetActivity): Boolean {
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only this app's own tasks are listed. An empty list gives false.
            for (task in am.appTasks) {
                // Matching is by the task's persistent id against the activity's current task id.
                if (task.taskInfo.persistentId == activity.taskId) {
                    return true
                }
            }
            return false
        }
        @JvmStatic
        fun buildViewModelComponent(
            clientSecret: String, stripeAccountId: String?,
        ):
                Component {
            // The Subscriber is built eagerly from the secret and optional account id before the
            // component exists.
            val subscription = Subscriber(clientSecret, stripeAccountId)
            val builder = Component.builder(Subscriber::class.java)
            // type is set to 1 here and in buildContextComponent alike.
            builder.type = 1
            builder.factory = b_2(subscription)
            return builder.build()
        }
        // Maps a 6-bit value to its URL-safe Base64 character without branching.
        @JvmStatic
        fun toBase64Char(`in`: Int):
                Byte {
            // For 0..63 exactly one mask is 1, so OR-ing the selected values yields one character.
            // 0 gives 'A', 30 gives 30 - 26 + 'a' = 'e', 55 gives 55 - 52 + '0' = '3', 62 gives
            // '-' and 63 gives '_'.
            val upperMask = lessThanMask(`in`, 26)
            val lowerMask = greaterThanMask(`in`, 25) and lessThanMask(`in`, 52)
            val digitMask = greaterThanMask(`in`, 51) and lessThanMask(`in`, 62)
            val dashMask = equalsMask(`in`, 62)
            val underscoreMask = equalsMask(`in`, 63)
            val letters = maskSelect(upperMask, `in` + 'A'.code, 0) or
                    maskSelect(lowerMask, `in` - 26 + 'a'.code, 0)
            return (maskSelect(digitMask, `in` - 52 + '0'.code, 0) or letters or
                    maskSelect(dashMask, '-'.code, 0) or maskSelect(underscoreMask, '_'.code, 0)).toByte()
        }

        @JvmStatic
        fun buildContextComponent(
            clientSecret: String, application: WindowInsetsListener): Component {
            // No Subscriber is created up front here. The component instead declares a required
            // Context dependency and gets a factory built from the secret and application.
            val builder = Component.builder(Subscriber::class.java)
            builder.type = 1
            builder.add(Dependency.required(Context::class.java))
            builder.factory = ContextComponentFactory(0, clientSecret, application)
            return builder.build()
        }
        @JvmStatic
        fun unwrapKClass(d: Descriptor): KClass<*>? {
            // Peels off any number of NullableDescriptor layers.
            // NullableDescriptor(NullableDescriptor(ContextDescriptor(X))) yields X's kClass, and
            // any other descriptor kind yields null.
            return when (d) {
                is ContextDescriptor -> d.kClass
                is NullableDescriptor -> {
                    unwrapKClass(d.original)
                }
                else -> null
            }
        }
        @JvmStatic
        fun invokeMethod(
            `object`: Any?,
            method: Method,
            vararg args: Any?
        ) {
            try {
                // The method's return value is discarded.
                method.invoke(`object`, *args)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                // The wrapped exception is the InvocationTargetException itself, so the method's
                // own exception sits at cause.cause. Other reflection errors, such as
                // IllegalArgumentException, propagate unwrapped.
                throw RuntimeException(e)
            }
        }

    }
}
