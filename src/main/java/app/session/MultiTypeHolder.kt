/*
 * Bundles many unrelated helpers into one class whose two untyped slots, target and extra, are
 * filled by a constructor and read back by casts in the methods written for that shape. The
 * helpers cover protocol frame logging to a java.util.logging Logger, a keyed LRU pool built from
 * a circular linked list plus a hash map, a runner that starts queued tasks while fewer than three
 * are running, encrypted shared-preference storage of installation, login and token data, a
 * serializer cache, image-loading callbacks and a reCAPTCHA URL launcher. Each method assumes the
 * slots hold what its own constructor stored. Calling it on a holder built another way fails at
 * the cast. The prefix-keyed login and token store keeps a preferences holder in target and sends
 * every read and write through that holder.
 */
package app.session

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.util.Preconditions
import app.auth.AuthSource
import app.auth.listener.CallbackAdapter
import app.binding.ModuleBinding
import app.buffer.ByteSequence
import app.buffer.DataBuffer
import app.common.ValuePair
import app.confirmation.InterceptorFactory
import app.crypto.StringEncryptor
import app.di.ValueSource
import app.errors.DefaultErrorReporter
import app.errors.ErrorReporter
import app.framelog.FrameDirection
import app.framing.FrameSettings
import app.http.RequestUrl
import app.http.builder.HeadersBuilder
import app.http.header.RequestHeaders
import app.imageload.LoadOptions
import app.imageload.ResourceWriter
import app.imageload.bitmap.BitmapFileEncoder
import app.imageload.bitmap.PooledBitmap
import app.imageload.engine.LoadedResource
import app.imageload.engine.SourceLoader
import app.imageload.engine.StringDigest
import app.imageload.model.ModelLoadData
import app.inject.InstanceProvider
import app.logging.EventLogger
import app.net.ImageStreamLoader
import app.payment.Checks
import app.payment.CountryCode
import app.payment.CountryCodeRegistry
import app.payment.LoginInfo
import app.payment.LoginType
import app.payment.PatternDateFormat
import app.payment.PhoneFormatException
import app.payment.PhoneNumber
import app.payment.QueuedTask
import app.payment.TokenInfo
import app.pool.BitmapRecycler
import app.bitmap.LinkedNode
import app.bitmap.PoolKey
import app.range.Bound
import app.typecache.ConverterEntry
import app.rpc.AttributeKey
import app.rpc.Attributes
import app.rpc.LoadingFlag
import app.security.CryptoInitException
import app.serialization.ValueSerializer
import app.serialization.internal.CacheEntry
import app.serialization.internal.SerializerCache
import app.strings.Concat
import app.text.CharMatcherBase
import app.text.SingleCharMatcher
import app.callback2.TokenIterator
import app.transport.ClientTransport
import app.transport.SettingParam
import app.transport.frame.ErrorCode
import com.bumptech.glide.load.data.d_2
import com.google.android.gms.internal.firebase_auth_api.zzaer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import com.paypal.android.sdk.payments.PayPalService
import com.sellara.calrolix.view.TaskDispatcher
import java.io.File
import java.io.InputStream
import java.security.KeyFactory
import java.text.DateFormat
import java.util.Collections
import java.util.EnumMap
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * Multi-purpose holder: what [target] and [extra] hold depends on [kind].
 */
class MultiTypeHolder : InstanceProvider, SerializerCache, d_2, ResourceWriter, OnCompleteListener<Any> {
    /**
     * Records which constructor shape was used. toString switches on it (6 and 12), and the
     * kind-only constructor uses it to choose how to fill the slots.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot. Its type depends on the constructor: a Logger, a sentinel LinkedNode, a
     * PayPalService, a running-task list, Attributes and so on. Methods cast it without checking
     * kind.
     */
    @JvmField
    var target: Any? = null

    /**
     * Secondary slot paired with target, such as a Level, the key-to-node map, a StringEncryptor,
     * a key prefix or the pending-task list. putAttribute and addListener set it back and forth
     * between null and a map.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores both slots exactly as given. The task-queue methods depend on a holder built this
     * way, with mutable lists in both slots.
     */
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    // Note the order: the first object goes to extra, the last one to target.
    constructor(kind: Int, extra: Any?, flag: Boolean, target: Any?) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Leaves target and extra null. The flag is ignored and only distinguishes this overload.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(service: PayPalService) {
        kind = 14
        target = service
        // Converts the raw zone offset from milliseconds to whole minutes with truncating integer
        // division. For example, UTC+5:30 gives 19800000 / 1000 / 60 = 330, stored as "330", and
        // UTC-5 gives "-300".
        extra = Integer.toString(GregorianCalendar().timeZone.rawOffset / 1000 / 60)
    }

    constructor(service: PayPalService, digest: StringDigest) {
        kind = 8
        // target must be assigned before the next two lines, because getInstallationId and
        // getAppName both cast target to a Context.
        target = service
        val installationKey = StringDigest.digest(getInstallationId())
        val appName = getAppName()
        // The encryptor's key material comes from a digest of the persisted installation id
        // combined with the app label. A reinstall creates a new id, so earlier ciphertexts would
        // no longer match.
        extra = StringEncryptor(androidx.compose.material.J_2.k(installationKey, appName), 1)
    }

    constructor(prefs: MultiTypeHolder, prefix: String) {
        kind = 10
        target = prefs
        // Builds the key prefix for this store. getSavedLogin, saveLogin and saveToken append
        // fixed names such as "loginEmail" to it, so different prefixes keep separate records in
        // the same preferences file.
        extra = Concat.join("com.paypal.android.sdk.encr.", prefix, ".")
    }

    constructor(source: AuthSource, pair: ValuePair) {
        kind = 19
        extra = pair
        val listener = CallbackAdapter(this, 0)
        // Registers a callback bound to this holder with the source's delegate. target is only set
        // to the empty set after this registration.
        source.delegate.zzf(listener)
        target = HashSet<Any?>()
    }

    constructor(errorReporter: ErrorReporter) {
        kind = 18
        target = errorReporter
        // Captures a failure to obtain an EC KeyFactory instead of throwing it at once. The error
        // is first passed to the reporter and then rethrown, wrapped in CryptoInitException, by
        // the getOrElse below.
        val instance = runCatching { KeyFactory.getInstance("EC") }
        val error = instance.exceptionOrNull()
        if (error != null) {
            (target as DefaultErrorReporter).report(error)
        }
        extra = instance.getOrElse { throw CryptoInitException(it) }
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Frame logging for ClientTransport at FINE. Every log method checks isLoggable first,
            // so nothing is formatted unless the logger accepts FINE.
            7 -> {
                val level = Level.FINE
                val logger = Logger.getLogger(ClientTransport::class.java.name)
                Checks.checkNotNull(level, "level")
                extra = level
                Checks.checkNotNull(logger, "logger")
                target = logger
            }

            17 -> {
                // Two independent counters, one in each slot. No method here reads them.
                target = AtomicLong()
                extra = AtomicLong()
            }

            26 -> {
                // Keeps an ordered key list and a map from key to bucket. getOrAddList and
                // registerSubtypes rely on both slots staying in step.
                target = ArrayList<Any?>()
                extra = HashMap<Any, Any?>()
            }

            else -> {
                // Sentinel head of the circular list used by put, get, removeLast and toString.
                // head.next is the most recently used entry and head.prev the least recently used.
                // The map gives direct access to each key's node.
                target = LinkedNode(null)
                extra = HashMap<Any, Any?>()
            }
        }
    }

    constructor(pair: ValuePair) {
        kind = 12
        // The pair must hold a RequestUrl and a HeadersBuilder in that order, or these casts
        // throw. The headers are built once, here.
        target = pair.first as RequestUrl
        val builder = pair.second as HeadersBuilder
        extra = RequestHeaders(builder)
    }

    constructor(errorReporter: ErrorReporter, workContext: CoroutineContext) {
        kind = 25
        target = errorReporter
        extra = workContext
    }

    constructor(intentFirstConfirmationInterceptorFactory: InterceptorFactory, logger: EventLogger) {
        kind = 16
        target = intentFirstConfirmationInterceptorFactory
        extra = logger
    }

    constructor(factory: (KClass<*>) -> Any?) {
        kind = 2
        target = factory
        // Per-class cache used by getSerializer. It is keyed by the Java class, not the KClass.
        extra = ConcurrentHashMap<Any, Any>()
    }

    constructor(attributes: Attributes) {
        kind = 3
        // extra stays null until putAttribute adds the first pending value.
        target = attributes
    }

    constructor(flag: LoadingFlag, future: ScheduledFuture<*>) {
        kind = 4
        target = flag
        Checks.checkNotNull(future, "future")
        extra = future
    }

    constructor(lower: Bound, upper: Bound) {
        kind = 23
        // Requires lower.value <= upper.value, so equal bounds are allowed. Bounds of 3 and 3
        // pass, while 5 and 2 throw IllegalArgumentException before either slot is set.
        Preconditions.checkArgument(lower.value <= upper.value)
        target = lower
        extra = upper
    }

    fun logSettings(direction: Int, settings: FrameSettings) {
        if (isLoggable()) {
            val logger = target as Logger
            val level = extra as Level
            val builder = StringBuilder().append(FrameDirection.label(direction)).append(" SETTINGS: ack=false settings=")
            // EnumMap prints its entries in the enum's declaration order, so the log line is
            // ordered the same way whatever the insertion order.
            val map = EnumMap<SettingParam, Int>(SettingParam::class.java)
            for (param in SettingParam.values()) {
                // Only parameters whose bit is set in the settings are included. Unset ones are
                // left out rather than printed as zero.
                if (settings.isSet(param.bit)) {
                    val bit = param.bit
                    // values is indexed by each parameter's bit position, the same index that was
                    // just tested.
                    map[param] = settings.values[bit]
                }
            }
            logger.log(level, builder.append(map.toString()).toString())
        }
    }

    fun logWindowUpdate(direction: Int, streamId: Int, windowSizeIncrement: Long) {
        if (isLoggable()) {
            (target as Logger).log(
                (extra as Level),
                FrameDirection.label(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement
            )
        }
    }

    // Appends the key's entry at the tail of the LRU list, creating it if needed.
    fun put(key: PoolKey, value: Any?) {
        // Keys are matched by equals/hashCode, so a new but equal PoolKey finds the existing node.
        val entries = extra as HashMap<PoolKey, LinkedNode>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedNode(key)
            entry.prev = entry
            val head = target as LinkedNode
            // Splices the new node in just before the sentinel, which makes it the new tail (least
            // recently used). Its own links are set first, then head.prev, then the old tail's
            // next through entry.prev.
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            // The node already owns an equal key, so the incoming key object is not stored and is
            // handed to offer instead.
            key.offer()
        }
        // The item list is created lazily, on the first value for a key.
        if (entry.items == null) {
            entry.items = ArrayList()
        }
        entry.items.add(value)
    }

    // Takes a value from the least recently used entry, dropping entries that are empty.
    fun removeLast(): Any? {
        // Walks backward from the tail, the least recently used entry. Within a node it takes the
        // most recently added item, so each key's values come out last-in, first-out.
        val head = target as LinkedNode
        var last = head.prev
        while (true) {
            val isHead = last == head
            val key = last.value
            var removed: Any? = null
            if (isHead) {
                // Reaching the sentinel means no node holds any items, so the pool is empty.
                return null
            }
            val items = last.items
            var size = if (items != null) items.size else 0
            if (size > 0) {
                size--
                removed = last.items.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // A node with no items is unlinked, dropped from the map and its key handed to offer.
            // The walk then moves on to the next older node.
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            (extra as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // last.prev still points to the node before the one just unlinked, so the walk
            // continues correctly. For example, if tail A is empty and B before it holds [x, y], A
            // is removed and y is returned.
            last = last.prev
        }
    }

    fun putAttribute(key: AttributeKey, value: Any?) {
        if (extra == null) {
            // Created lazily with room for one entry. IdentityHashMap compares AttributeKey
            // instances by reference, so two distinct but equal keys are kept separately.
            extra = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (extra as IdentityHashMap<AttributeKey, Any?>)[key] = value
    }

    fun tokenize(s: String): List<String> {
        // Expects a holder built by forSeparator, whose extra is the TaskDispatcher. The iterator
        // also receives this holder.
        val dispatcher = extra as TaskDispatcher
        val it = TokenIterator(dispatcher, this, s)
        val list = ArrayList<String>()
        while (it.hasNext()) {
            list.add(it.next() as String)
        }
        // The result is read-only, and an empty input still yields a list rather than null.
        return Collections.unmodifiableList(list)
    }

    fun getDecryptedPref(key: String): String? {
        // Reads the raw stored value and passes it to the encryptor for decryption. A key that was
        // never saved reaches decrypt as null.
        val sharedPreferences = (target as PayPalService).getSharedPreferences("AndroidBasePrefs", 0)
        return (extra as StringEncryptor).decrypt(sharedPreferences.getString(key, null))
    }

    override fun getSerializer(kClass: KClass<*>): ValueSerializer? {
        val cache = extra as ConcurrentHashMap<Any, Any>
        val javaClass = kClass.java
        // This is a check-then-put. Two threads that miss at the same time may both call the
        // factory, but putIfAbsent keeps only the first entry and both threads return it.
        var entry = cache[javaClass]
        if (entry == null) {
            // The result is wrapped even when the factory returns null. ConcurrentHashMap rejects
            // null values, and the wrapper lets a missing serializer be cached like any other.
            entry = CacheEntry((target as (KClass<*>) -> Any?).invoke(kClass) as ValueSerializer?)
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return (entry as CacheEntry).serializer
    }

    override fun getEncodeStrategy(options: LoadOptions): Int {
        // Always the same strategy, whatever the options.
        return 2
    }

    override fun d(e: Exception) {
        val loader = extra as SourceLoader
        val loadData = target as ModelLoadData
        val current = loader.loadingData
        // The identity check drops failures from a fetch the loader has already moved past, so
        // only the current loadData can reach the callback.
        if (current != null && current === loadData) {
            val callback = loader.callback
            val originalKey = loader.originalKey
            val fetcher = loadData.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.c())
        }
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val resource = data as LoadedResource
        // Wraps the drawable's bitmap with the recycler from target and lets the encoder in extra
        // write it to the file.
        return (extra as BitmapFileEncoder).encode(
            PooledBitmap((resource.get() as BitmapDrawable).bitmap, target as BitmapRecycler),
            file,
            options
        )
    }

    override fun f(data: Any?) {
        val loader = extra as SourceLoader
        val loadData = target as ModelLoadData
        val current = loader.loadingData
        if (current != null && current === loadData) {
            val strategy = loader.helper.diskCacheStrategy
            // Non-null data goes to the disk-cache path when the strategy accepts the fetcher's
            // data source. It is stored on the loader, and the loader's callback is rescheduled
            // instead of being completed directly.
            if (data != null && strategy.isDataCacheable(loadData.fetcher.c())) {
                loader.dataToCache = data
                loader.callback.reschedule(2)
                return
            }
            val callback = loader.callback
            val sourceKey = loadData.sourceKey
            val fetcher = loadData.fetcher
            // Reached for null data or data that is not cacheable, and hands the result straight
            // to the callback together with the original key.
            callback.onFetchReady(sourceKey, data, fetcher, fetcher.c(), loader.originalKey)
        }
    }

    fun getSavedLogin(): LoginInfo? {
        val prefs = target as MultiTypeHolder
        val prefixKey = extra as String
        val decryptedPhoneNumber = prefs.getDecryptedPref(prefixKey + "loginPhoneNumber")
        val phoneNumber: PhoneNumber? = if (decryptedPhoneNumber != null) {
            try {
                val registry = CountryCodeRegistry.getInstance()
                val creator = PhoneNumber.CREATOR
                // Parses the "countryCode|number" form written by saveLogin. The split drops
                // trailing empty parts, so "44|7700" gives two parts, while "44|" gives one and
                // leads to a null phone number.
                val split = decryptedPhoneNumber.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size != 2) {
                    throw PhoneFormatException("")
                }
                PhoneNumber(registry, CountryCode(split[0]), split[1])
            } catch (exception: PhoneFormatException) {
                null
            }
        } else {
            null
        }
        val email = prefs.getDecryptedPref(prefixKey + "loginEmail")
        val loginTypePrevious = prefs.getDecryptedPref(prefixKey + "loginTypePrevious")
        // An empty or missing stored type yields null. Otherwise the stored text must be a
        // LoginType constant name, or valueOf throws.
        val loginType = if (TextUtils.isEmpty(loginTypePrevious)) null else LoginType.valueOf(loginTypePrevious!!)
        val loginInfo = LoginInfo()
        loginInfo.email = email
        loginInfo.phoneNumber = phoneNumber
        loginInfo.loginType = loginType
        // Returns the assembled info only when it passes isValid. Otherwise the caller sees no
        // saved login at all.
        if (loginInfo.isValid()) {
            return loginInfo
        }
        return null
    }

    override fun get(): Any? {
        // Builds a new component on every call with fresh binding and registry objects. The
        // settings are read from the target source each time, while the extra source is passed
        // through unchanged.
        val binding = ModuleBinding(29)
        val registry = CountryCodeRegistry(29)
        val settings = (target as ValueSource).get()
        val source = extra as ValueSource
        val mode = SessionMode.INSTANCE
        return SessionComponent(binding, registry, mode, settings as SessionSettings, source)
    }

    fun saveValue(key: String, valueToEncrypt: String?) {
        val defaultSharedPreferences = (target as PayPalService).getSharedPreferences(
            "AndroidBasePrefs",
            0
        )
        val edit = defaultSharedPreferences.edit()
        // Stores the encrypted form. commit writes synchronously before returning, so a read right
        // after sees the new value.
        edit.putString(key, (extra as StringEncryptor).encrypt(valueToEncrypt))
        edit.commit()
    }

    // Queues a task and starts it right away while fewer than three are running.
    fun declare(task: QueuedTask) {
        // The add and the size check use separate locks, so a slot may fill in between. startNext
        // checks the queue again under its own lock.
        synchronized(this) { (extra as MutableList<QueuedTask>).add(task) }
        if (synchronized(this) { (target as MutableList<QueuedTask>).size } < 3) {
            startNext()
        }
    }

    fun saveLogin(loginInfo: LoginInfo) {
        // Writes the same "code|number" form that getSavedLogin splits. Absent fields are passed
        // to saveValue as null.
        val prefix = extra as String
        val prefs = target as MultiTypeHolder
        val phone = loginInfo.phoneNumber
        val phoneValue = if (phone != null) "${phone.countryCode.code}|${phone.number}" else null
        prefs.saveValue(prefix + "loginPhoneNumber", phoneValue)
        prefs.saveValue(prefix + "loginEmail", loginInfo.email)
        val loginType = loginInfo.loginType
        val loginTypeValue = if (loginType != null) loginType.toString() else null
        prefs.saveValue(prefix + "loginTypePrevious", loginTypeValue)
    }

    fun saveToken(token: TokenInfo, clientId: String?) {
        val prefs = target as MultiTypeHolder
        val builder = StringBuilder()
        val prefix = extra as String
        prefs.saveValue(androidx.datastore.preferences.protobuf.a_2.l(builder, prefix, "token"), token.token)
        prefs.saveValue(prefix + "tokenPayerID", token.payerId)
        val validUntil = token.validUntil
        val validUntilValue: String? = if (validUntil != null) {
            val timeZone = TimeZone.getTimeZone("UTC")
            val locale = Locale.US
            // Expiry is written with this fixed pattern in UTC with Locale.US, so the stored text
            // does not depend on the device's zone or language.
            val format: DateFormat = PatternDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale)
            format.timeZone = timeZone
            format.format(validUntil)
        } else {
            null
        }
        prefs.saveValue(prefix + "tokenValidUntil", validUntilValue)
        // Only the redacted card number from TokenInfo.redact is stored, never the full value.
        prefs.saveValue(prefix + "tokenizedRedactedCardNumber", TokenInfo.redact(token.cardNumber))
        val cardType = token.cardType
        val cardTypeValue = if (cardType != null) cardType.toString() else null
        prefs.saveValue(prefix + "tokenizedCardType", cardTypeValue)
        prefs.saveValue(prefix + "tokenizedCardExpiryMonth", token.expiryMonth.toString())
        prefs.saveValue(prefix + "tokenizedCardExpiryYear", token.expiryYear.toString())
        prefs.saveValue(prefix + "tokenClientId", (prefs.extra as StringEncryptor).encrypt(clientId))
    }

    fun startNext() {
        // A quick unlocked check skips the lock when nothing is queued. The check is repeated
        // inside the lock, because another thread may have taken the last task.
        if ((extra as MutableList<QueuedTask>).isNotEmpty()) {
            synchronized(this) {
                val queue = extra as MutableList<QueuedTask>
                if (queue.isNotEmpty()) {
                    // Moves the oldest queued task to the running list before starting it on a new
                    // thread. Each call starts at most one task.
                    val task = queue[0]
                    queue.removeAt(0)
                    (target as MutableList<QueuedTask>).add(task)
                    Thread(task).start()
                }
            }
        }
    }

    fun dequeuePayload(task: QueuedTask) {
        // Removing a finished task frees a running slot, and startNext immediately fills it from
        // the queue.
        synchronized(this) { (target as MutableList<QueuedTask>).remove(task) }
        startNext()
    }

    // Merges the pending attributes over the current ones and returns the result.
    fun addListener(): Attributes {
        if (extra != null) {
            val pending = extra as IdentityHashMap<AttributeKey, Any?>
            for (entry in (target as Attributes).data.entries) {
                // Pending values win. Current attributes are copied in only for keys not already
                // pending.
                if (!pending.containsKey(entry.key)) {
                    pending[entry.key as AttributeKey] = entry.value
                }
            }
            target = Attributes(pending)
            // Clearing extra means a later putAttribute starts a new pending map. Calls with
            // nothing pending return the same Attributes object.
            extra = null
        }
        return target as Attributes
    }

    fun getAppName(): String? {
        val context: Context = target as PayPalService
        return try {
            val packageManager = context.packageManager
            // Returns the app's user-visible label, or null if the package lookup throws
            // NameNotFoundException.
            packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.loadLabel(packageManager)
                .toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    override fun onComplete(task: Task<Any>) {
        val activity = target as RecaptchaActivity
        val applicationId = extra as String
        val logger = RecaptchaActivity.c_2
        val viewIntent = Intent("android.intent.action.VIEW")
        // A failed task yields no URL to open, so the error is logged and the result is handed to
        // zzaer.zzb together with the application id.
        if (!task.isSuccessful) {
            Log.e("RecaptchaActivity", "Could not get the URL to open", task.exception)
            zzaer.zzb(activity, applicationId)
            return
        }
        // First checks that some activity can handle a VIEW intent at all. Then it prefers a
        // Custom Tab when any service answers the custom-tabs action, and otherwise falls back to
        // a plain browser VIEW intent.
        if (activity.packageManager.resolveActivity(viewIntent, 0) != null) {
            val services: List<ResolveInfo>? = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && services.isNotEmpty()) {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.addFlags(1073741824)
                customTabsIntent.intent.addFlags(268435456)
                customTabsIntent.launchUrl(activity, task.result as Uri)
                return
            }
            val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri)
            // The browser gets the application id as an extra.
            browserIntent.putExtra("com.android.browser.application_id", applicationId)
            browserIntent.addFlags(1073741824)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
            return
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        zzaer.zzb(activity, applicationId)
    }

    fun cancel() {
        (target as LoadingFlag).flag = true
        (extra as ScheduledFuture<*>).cancel(false)
    }

    fun getInstallationId(): String {
        val context: Context = target as PayPalService
        // The id is generated once and persisted. Later calls, including those from the encryptor
        // setup, return the same value until app data is cleared.
        val id = context.getSharedPreferences("AndroidBasePrefs", 0).getString("InstallationGUID", null)
        if (id != null) {
            return id
        }
        val uuid = UUID.randomUUID().toString()
        val edit = context.getSharedPreferences("AndroidBasePrefs", 0).edit()
        edit.putString("InstallationGUID", uuid)
        // commit is synchronous, so the id is on disk before it is used for key material.
        edit.commit()
        return uuid
    }

    // Looks up the key's entry, moves it to the head of the LRU list and takes one of its values.
    fun get(key: PoolKey): Any? {
        val entries = extra as HashMap<PoolKey, LinkedNode>
        var entry = entries[key]
        // A miss still creates and maps an empty node, which is linked below and later discarded
        // by removeLast.
        if (entry == null) {
            entry = LinkedNode(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Unlinks the node from its current place, then inserts it right after the sentinel as the
        // most recently used entry. Like removeLast, it takes the newest item, if there is one.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = target as LinkedNode
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val items = entry.items
        var size = if (items != null) items.size else 0
        if (size > 0) {
            size--
            return entry.items.removeAt(size)
        }
        return null
    }

    suspend fun getBitmap(url: String): Bitmap? {
        val result = runCatching {
            // The stream is opened on the given context. Decoding stays in the caller's context,
            // and use closes the stream even if decoding throws.
            val workContext = extra as CoroutineContext
            val loader = ImageStreamLoader(url, target as ErrorReporter, workContext)
            val stream: InputStream? = withContext(workContext) { loader.openStream() }
            stream?.use { BitmapFactory.decodeStream(it) }
        }
        val error = result.exceptionOrNull()
        // Any failure is reported wrapped with the URL in its message, and the method then returns
        // null. A null stream also returns null, without a report.
        if (error != null) {
            (target as DefaultErrorReporter).report(
                RuntimeException(Concat.join("Could not get bitmap from url: ", url, "."), error)
            )
        }
        return result.getOrNull()
    }

    @Synchronized
    fun getOrAddList(key: String): MutableList<Any?> {
        // Records each key once, in first-use order. registerSubtypes iterates in this order.
        val keys = (target as ArrayList<String>)
        if (!keys.contains(key)) keys.add(key)

        @Suppress("UNCHECKED_CAST")
        val buckets = extra as HashMap<String, MutableList<Any?>>
        var bucket = buckets[key]
        // Buckets are created on demand and returned live, so callers add entries to the shared
        // bucket directly.
        if (bucket == null) {
            bucket = ArrayList()
            buckets[key] = bucket
        }
        return bucket
    }

    override fun toString(): String {
        return when (kind) {
            6 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = target as LinkedNode
                var current = head.next
                var hasEntries = false
                // Walks from head.next (most recent) to the tail and prints each key with its item
                // count. Two entries give "GroupedLinkedMap( {a:2}, {b:0} )", with the final ", "
                // trimmed off.
                while (current != head) {
                    builder.append('{')
                    builder.append(current.value)
                    builder.append(':')
                    val items = current.items
                    builder.append(if (items != null) items.size else 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }

            12 -> "Request{url=" + (target as RequestUrl) + "}"
            else -> super.toString()
        }
    }

    @Synchronized
    fun registerSubtypes(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()

        for (i in (target as ArrayList<String>)) {
            // Keys that are listed but have no bucket are skipped.
            for (k in ((extra as HashMap<String, List<ConverterEntry>>)[i] ?: continue)) {
                // Keeps an entry when its key type accepts dataClass and its value type is a
                // subtype of resourceClass. Each value type appears once, in key order and then
                // bucket order.
                if (k.keyType.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(k.valueType) && !(list.contains(
                        k.valueType
                    ))) {
                    list.add(k.valueType)
                }
            }
        }
        return list
    }

    fun isLoggable(): Boolean {
        // The gate for every log method in this holder.
        return (target as Logger).isLoggable(extra as Level)
    }

    fun logDataFrame(direction: Int, streamId: Int, buffer: DataBuffer, length: Int, endStream: Boolean) {
        if (isLoggable()) {
            (target as Logger).log(
                extra as Level,
                FrameDirection.label(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream +
                    " length=" + length + " bytes=" + formatBytes(buffer)
            )
        }
    }

    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: ErrorCode?, debugData: ByteSequence) {
        if (isLoggable()) {
            val logger = target as Logger
            val level = extra as Level
            val name = FrameDirection.label(direction)
            // Kotlin's toString on a nullable value gives "null", so a missing error code is still
            // logged.
            val errorName = errorCode.toString()
            val length = debugData.size()
            // Copies debugData into a fresh buffer so that formatBytes reads from that copy and
            // not from the caller's data.
            val buffer = DataBuffer()
            buffer.write(debugData)
            logger.log(
                level,
                name + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorName + " length=" + length +
                    " bytes=" + formatBytes(buffer)
            )
        }
    }

    fun logPing(direction: Int, data: Long) {
        if (isLoggable()) {
            (target as Logger).log(
                (extra as Level),
                FrameDirection.label(direction) + " PING: ack=false bytes=" + data
            )
        }
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: ErrorCode?) {
        if (isLoggable()) {
            (target as Logger).log(
                (extra as Level),
                FrameDirection.label(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
            )
        }
    }

    companion object {
        @JvmStatic
        fun forSeparator(separator: Char): MultiTypeHolder {
            val matcher = SingleCharMatcher(separator)
            // Built with the overload that swaps the slots, so extra holds the TaskDispatcher that
            // tokenize reads and target holds CharMatcherBase.NONE.
            return MultiTypeHolder(1, TaskDispatcher(matcher, 6), false, CharMatcherBase.NONE)
        }

        // Hex dump of the buffer, cut to the first 64 bytes.
        @JvmStatic
        fun formatBytes(buffer: DataBuffer): String {
            val size = buffer.size
            // A buffer of up to 64 bytes is printed in full. For example, 64 bytes give 128 hex
            // digits with no marker, while 100 bytes give the first 64 bytes in hex followed by
            // "...".
            if (size <= 64L) {
                return buffer.readAllBytes().hex()
            }
            return buffer.readBytes(Math.min(size, 64L).toInt()).hex() + "..."
        }
    }
}
