/*
 * Keeps five untyped slots whose meaning is fixed by the integer kind that each constructor
 * assigns, so one class serves as a billing-form builder, a device description, an asset holder, a
 * dependency provider, a chart coordinate mapper, a stored string queue, an HTTP request builder,
 * a reveal overlay and an event sender. Each method casts the slots to the types that one
 * constructor stored, so calling it on a holder built by another constructor fails with a cast or
 * null error. Only get and toString branch on kind. The chart methods share the matrices made by
 * the kind 2 constructor. The reveal methods share the position in extra, which setPosition writes
 * and draw, copyPosition and isReadyToDraw read.
 */
package app.bundle

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.address.AddressCollectionLevel
import app.address.AddressFieldConfig
import app.address.StringIds
import app.backend.BackendRegistry
import app.chart.ChartPoint
import app.chart.ViewportState
import app.chat.AddressCollectionMode
import app.chat.CombineBillingValues
import app.collection.MutablePair
import app.collections.CollectionCopies
import app.component.ComponentHolder
import app.components.ComponentFactory
import app.components.QualifiedKey
import app.container.ComponentContainer
import app.dispatch.DispatcherHolder
import app.factory.InstanceFactory
import app.firestore.ScheduleTask
import app.flow.Flows
import app.form.FieldElement
import app.guard.SyncGuard
import app.headers.HeaderList
import app.http.Request
import app.http.RequestBody
import app.http.UrlParser
import app.inject.scope.InstanceProvider
import app.inject.scope.ProviderDelegate
import app.inject.scope.ValueSupplier
import app.keys.ValueHandler
import app.lists.ListBundle
import app.log.Logger
import app.mapping.ValueFactory
import app.media.parcel.BillingDetails
import app.net.HttpMethods
import app.paymentsheet.BillingDetailsMode
import app.provider.ConfigProvider
import app.reveal.RevealPosition
import app.reveal.RevealView
import app.runtime.EncodedPayload
import app.runtime.EventBuilder
import app.runtime.TransportContext
import app.runtime.TransportRuntime
import app.scheduling.TaskScheduler
import app.session.EventStore
import app.strings.LocalizedStringResolver
import app.token.TokenSource
import app.tracking.EventPublisher
import app.tracking.EventRepository
import app.tracking.EventSink
import app.tracking.SettingsStore
import app.transport.EventTransport
import app.transport.PayloadEncoding
import app.transport.ScheduleCallback
import app.transport.Transformer
import app.transport.TransportEvent
import app.ui.compose.BillingField
import app.ui.compose.FormElement
import app.ui.compose.NameFieldConfig
import app.ui.compose.SectionFactory
import app.ui.compose.TextFieldController
import app.ui.compose.TextFieldElement
import app.util.AppHandle
import app.util.PaymentUtils
import app.validation.CollectorAdapter
import com.google.firebase.auth.FirebaseAuthRegistrar
import form.ui.AddressElement
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Holder whose fields take a different role depending on [kind].
class TaggedHolder : ProviderDelegate, EventTransport, InstanceFactory, ComponentFactory {

    /**
     * Set once by the constructor. get picks its branch from it (0, 1, otherwise the rest), and
     * toString checks for 11.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var extra: Any? = null
    var quaternary: Any? = null

    /**
     * All slots stay null here, so any method that casts a slot to a non-null type throws until
     * the caller assigns that slot directly.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The arguments do not land in slot order: o1 goes to tertiary, o2 to primary, o3 to
     * secondary, o4 to extra and o5 to quaternary. toJsonArray therefore reads o1 as the name, o2
     * as the Int quantity, o3 as the BigDecimal price, o4 as the currency and o5 as the sku.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, o5: Any?, kind: Int) {
        this.kind = kind
        this.tertiary = o1
        this.primary = o2
        this.secondary = o3
        this.extra = o4
        this.quaternary = o5
    }

    constructor(flag: Boolean) {
        this.kind = 16
    }

    /**
     * Kind 9: builds billing form elements. Where the name is collected depends on billingMode.
     * Outside the form gives a separate name element in primary. Inside the form puts the name
     * into the address element's initial values. Null or any other mode collects it in neither
     * place.
     */
    constructor(
        billingDetails: BillingDetails?,
        addressCollectionMode: AddressCollectionMode,
        billingMode: BillingDetailsMode?,
        collectEmail: Boolean,
        collectPhone: Boolean,
        allowedBillingCountries: Set<String>
    ) {
        kind = 9
        tertiary = billingMode
        val nameElement: FormElement? = if (billingMode == BillingDetailsMode.OutsideBillingDetailsForm) {
            TextFieldElement(
                BillingField.Name,
                TextFieldController(
                    NameFieldConfig(),
                    billingDetails?.name
                )
            )
        } else null
        primary = nameElement

        val allFields = BillingField.BillingAddress
        // This one-to-one mapping is exhaustive, so adding a mode to AddressCollectionMode makes
        // this when fail to compile until it is handled here.
        val collectionMode = when (addressCollectionMode) {
            AddressCollectionMode.Never -> AddressCollectionLevel.Never
            AddressCollectionMode.Full -> AddressCollectionLevel.Full
            AddressCollectionMode.Automatic -> AddressCollectionLevel.Automatic
        }
        val config = AddressFieldConfig(billingMode == BillingDetailsMode.InBillingDetailsForm, collectEmail, collectPhone, collectionMode)
        val billingAddress = billingDetails?.address
        val isBillingDetailsForm = billingMode == BillingDetailsMode.InBillingDetailsForm

        // Disabled entries become null and filterNotNull drops them. For example, with mode null
        // and collectEmail and collectPhone false, the map holds only the six address keys. Their
        // values can still be null when billingDetails or its address is null.
        val billingDetailsMap = listOf(
            if (isBillingDetailsForm) BillingField.Name to billingDetails?.name else null,
            BillingField.Line1 to billingAddress?.line1,
            BillingField.Line2 to billingAddress?.line2,
            BillingField.State to billingAddress?.state,
            BillingField.City to billingAddress?.city,
            BillingField.Country to billingAddress?.country,
            BillingField.PostalCode to billingAddress?.postalCode,
            if (collectEmail) BillingField.Email to billingDetails?.email else null,
            if (collectPhone) BillingField.Phone to billingDetails?.phone else null
        ).filterNotNull().toMap()

        val submitForm = AddressElement(
            allFields,
            billingDetailsMap,
            allowedBillingCountries,
            sameAsShippingElement = null,
            shippingValuesMap = null,
            config = config
        )

        // secondary is the section wrapping the address element under the localized
        // billing-details title. extra exposes the same element's field flow.
        secondary = SectionFactory.create(
            submitForm,
            LocalizedStringResolver.resolve(StringIds.stripe_billing_details, arrayOf<Any>(), emptyList())
        )
        extra = submitForm.fieldsFlow
        // Combines the name values with the address values and fields. When there is no name
        // element, the first flow comes from a CollectorAdapter over an empty list. The result is
        // handed to CombineBillingValues with this holder and runs on DispatcherHolder.dispatcher.
        quaternary = Flows.flowOn(
            Flows.combine(
                if (nameElement != null) nameElement.valueFlow() else CollectorAdapter(emptyList<Any>(), 5),
                submitForm.controller.valueFlow(),
                submitForm.fieldsFlow,
                CombineBillingValues(this, null, 2)
            ),
            DispatcherHolder.dispatcher
        )
    }

    /**
     * Kind 5: builds the device description strings once, at construction.
     */
    constructor(context: Context) {
        kind = 5
        val displayMetrics = context.resources.displayMetrics
        val packageName = context.packageName ?: ""
        // If the package lookup throws, packageInfo is null and the version in primary stays null
        // rather than failing the constructor.
        val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

        // rawOffset is in milliseconds and excludes daylight saving. For example, 19800000 ms
        // converts to 330 minutes.
        val offsetMinutes = TimeUnit.MINUTES.convert(
            TimeZone.getDefault().rawOffset.toLong(),
            TimeUnit.MILLISECONDS
        ).toInt()

        // Whole hours print as an integer: 60 gives "1" and -300 gives "-5". Any other offset
        // prints as hours with two decimals. 330 becomes 330.00 / 60 = 5.5, shown as "5.50".
        // MathContext(2) keeps two significant digits, so 345 minutes gives 5.75, rounded to 5.8
        // and shown as "5.80".
        val zone = if (offsetMinutes % 60 == 0) {
            (offsetMinutes / 60).toString()
        } else {
            BigDecimal(offsetMinutes)
                .setScale(2, RoundingMode.HALF_EVEN)
                .divide(BigDecimal(60), MathContext(2))
                .setScale(2, RoundingMode.HALF_EVEN)
                .toString()
        }

        tertiary = packageName
        primary = packageInfo?.versionName
        secondary = zone
        // For example "1080w_2340h_440dpi".
        extra = "${displayMetrics.widthPixels}w_${displayMetrics.heightPixels}h_${displayMetrics.densityDpi}dpi"
        quaternary = "Android ${Build.VERSION.RELEASE} ${Build.VERSION.CODENAME} ${Build.VERSION.SDK_INT}"
    }

    /**
     * Kind 3: tertiary gets a MutablePair, primary and secondary get empty maps, and quaternary
     * holds the ".ttf" suffix. The AssetManager in extra exists only when the callback is a View.
     * Otherwise a warning is logged and extra stays null.
     */
    constructor(callback: Drawable.Callback) {
        kind = 3
        tertiary = MutablePair()
        primary = HashMap<Any, Any>()
        secondary = HashMap<Any, Any>()
        quaternary = ".ttf"

        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            extra = null
        } else {
            extra = callback.context.assets
        }
    }

    /**
     * Kind 7: the slots are stored as given. Because 7 is neither 0 nor 1, get takes its last
     * branch and reads this layout to build a TaskScheduler.
     */
    constructor(
        primary: ConfigProvider,
        secondary: ConfigProvider,
        tertiary: ComponentHolder,
        extra: ConfigProvider,
        quaternary: ConfigProvider
    ) {
        kind = 7
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.quaternary = quaternary
    }

    /**
     * Kind 2: tertiary is the value matrix (set by resetMatrix) and primary is the offset matrix
     * (set by resetTranslation). extra is scratch space for inversion, quaternary is a reusable
     * two-float point buffer, and secondary is the viewport state. Until both reset methods run,
     * tertiary and primary are identity, so only the viewport matrix moves points.
     */
    constructor(state: ViewportState) {
        kind = 2
        tertiary = Matrix()
        primary = Matrix()
        extra = Matrix()
        quaternary = FloatArray(2)
        Matrix()
        Matrix()
        secondary = state
    }

    /**
     * Kind 1: get's branch 1 reads primary, secondary, extra, tertiary and quaternary in that
     * order to build an EventPublisher.
     */
    constructor(
        primary: ValueSupplier,
        secondary: InstanceProvider,
        extra: ValueSupplier,
        tertiary: ValueSupplier,
        quaternary: ValueSupplier
    ) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Kind 0: get's branch 0 reads tertiary through its instance property and the other four
     * through get(), then builds an ActionHandler.
     */
    constructor(
        tertiary: InstanceProvider,
        primary: InstanceProvider,
        secondary: ValueSupplier,
        quaternary: ValueSupplier,
        extra: InstanceProvider
    ) {
        kind = 0
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
        this.quaternary = quaternary
        this.extra = extra
    }

    /**
     * Kind 14: a string queue kept under the preference key in primary, with entries joined by the
     * separator in secondary. The deque in extra is filled by loadQueue and is also its lock.
     */
    constructor(tertiary: SharedPreferences, quaternary: ScheduledThreadPoolExecutor) {
        kind = 14
        extra = ArrayDeque<String>()
        this.tertiary = tertiary
        primary = "topic_operation_queue"
        secondary = ","
        this.quaternary = quaternary
    }

    /**
     * Each of the five parts is cast to Collection before CollectionCopies.copyOf. A part that is
     * not a Collection throws ClassCastException here.
     */
    constructor(lists: ListBundle) {
        kind = 19
        tertiary = CollectionCopies.copyOf(lists.first as Collection<*>)
        primary = CollectionCopies.copyOf(lists.second as Collection<*>)
        secondary = CollectionCopies.copyOf(lists.third as Collection<*>)
        extra = CollectionCopies.copyOf(lists.fourth as Collection<*>)
        quaternary = CollectionCopies.copyOf(lists.fifth as Collection<*>)
    }

    /**
     * Kind 16 request builder: the method defaults to GET and the header list starts empty. The
     * url in tertiary stays null until setUrl succeeds, so build throws before that.
     */
    constructor() {
        kind = 16
        primary = "GET"
        secondary = HeaderList(2)
    }

    /**
     * Kind 18: the same view is kept in tertiary and primary. The cast throws if the RevealView is
     * not a ViewGroup. setWillNotDraw(false) is needed because a ViewGroup skips its own drawing
     * by default. The transparent paint in secondary means draw paints no overlay until setColor
     * gives it a non-zero alpha.
     */
    constructor(view: RevealView) {
        kind = 18
        val viewGroup = view as ViewGroup
        tertiary = viewGroup
        primary = viewGroup
        viewGroup.setWillNotDraw(false)
        Path()
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        secondary = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonArray(items: Array<TaggedHolder>?): JSONArray? {
            if (items == null) return null
            val jsonArray = JSONArray()
            items.forEach {
                val jsonObject = JSONObject()
                jsonObject.accumulate("quantity", (it.primary as Int).toString())
                jsonObject.accumulate("name", it.tertiary as String?)
                jsonObject.accumulate("price", (it.secondary as BigDecimal).toString())
                jsonObject.accumulate("currency", it.extra as String?)
                jsonObject.accumulate("sku", it.quaternary as String?)
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        @JvmStatic
        fun findMatchingItem(holder: TaggedHolder, list: List<*>, field: BillingField, set: Set<*>): FieldElement? {
            if (field in set) return null
            return list.firstOrNull { (it as Pair<*, *>).first == field }?.let { (it as Pair<*, *>).second as FieldElement? }
        }

        @JvmStatic
        fun loadQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): TaggedHolder {
            val holder = TaggedHolder(preferences, executor)
            @Suppress("UNCHECKED_CAST")
            val queue = holder.extra as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val stored = (holder.tertiary as SharedPreferences).getString(holder.primary as String, "")
                if (!TextUtils.isEmpty(stored) && stored!!.contains(holder.secondary as String)) {
                    val parts = stored.split(holder.secondary as String)
                    if (parts.isEmpty()) {
                        Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                    }
                    parts.forEach { if (!TextUtils.isEmpty(it)) queue.add(it) }
                }
            }
            return holder
        }
    }

    /**
     * Passes the five slots as QualifiedKey in the order tertiary, primary, secondary, extra,
     * quaternary, together with the container.
     */
    override fun create(container: ComponentContainer): Any =
        FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            tertiary as QualifiedKey,
            primary as QualifiedKey,
            secondary as QualifiedKey,
            extra as QualifiedKey,
            quaternary as QualifiedKey,
            container
        )

    /**
     * Appends a (factory, type) pair to the list in extra. No typed constructor here stores an
     * ArrayList, so extra must be assigned through the generic constructor or directly first.
     */
    fun addFactory(factory: ValueFactory, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (extra as ArrayList<Any>).add(Pair(factory, type))
    }

    /**
     * Same as addFactory, but the list is taken from primary.
     */
    fun addHandler(handler: ValueHandler, type: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (primary as ArrayList<Any>).add(Pair(handler, type))
    }

    /**
     * Request is built from this holder itself, so later changes to the slots may affect it. The
     * url check runs first so that a request is never created without one.
     */
    fun build(): Request {
        tertiary ?: throw IllegalStateException("url == null")
        return Request(this)
    }

    /**
     * Dispatches on kind. Every provider is resolved anew on each call, and each cast must match
     * what the constructor for that kind stored.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            val handler = (tertiary as InstanceProvider).instance as AppHandle
            val token = (primary as ConfigProvider).get() as TokenSource
            val address = (secondary as ConfigProvider).get() as SettingsStore
            val activity = (quaternary as ValueSupplier).get() as BaseDialog
            val dispatcher = (extra as ConfigProvider).get() as CoroutineContext
            ActionHandler(handler, token, address, activity, dispatcher)
        }
        1 -> {
            val processor = (primary as ConfigProvider).get() as SessionProcessor
            val token = (secondary as ConfigProvider).get() as TokenSource
            val preferences = (extra as ConfigProvider).get() as DebtsContentRecompose
            val provider = (tertiary as ConfigProvider).get() as EventSink
            val repository = (quaternary as ValueSupplier).get() as EventRepository
            EventPublisher(processor, token, preferences, provider, repository)
        }
        else -> {
            val executor = (primary as ConfigProvider).get() as Executor
            val registry = (secondary as ConfigProvider).get() as BackendRegistry
            val cache = (tertiary as ComponentHolder).get() as ComponentHolder
            val callback = (extra as ConfigProvider).get() as EventStore
            val clock = (quaternary as ConfigProvider).get() as SyncGuard
            TaskScheduler(executor, registry, cache, callback, clock)
        }
    }

    /**
     * Draws the view first, then a full-size rectangle only when the paint is not fully
     * transparent, then the drawable centred on the reveal point. For bounds of 40x40 at (100,
     * 200), the canvas moves by (80, 180) and is moved back afterwards. The centring assumes the
     * bounds start at 0,0.
     */
    fun draw(canvas: Canvas) {
        val paint = secondary as Paint
        val hole = tertiary as ViewGroup
        val view = primary as ViewGroup
        val position = extra as RevealPosition?

        if (position != null && position.radius != Float.MAX_VALUE) {
            (hole as RevealView).drawView(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        } else {
            (hole as RevealView).drawView(canvas)
            if (Color.alpha(paint.color) != 0) {
                canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), paint)
            }
        }

        val drawable = quaternary as Drawable?
        val pos = extra as RevealPosition?
        if (drawable != null && pos != null) {
            val bounds = drawable.bounds
            val x = pos.x - bounds.width() / 2f
            val y = pos.y - bounds.height() / 2f
            canvas.translate(x, y)
            (quaternary as Drawable).draw(canvas)
            canvas.translate(-x, -y)
        }
    }

    /**
     * Returns null when no position is set. Otherwise it returns a new RevealPosition built from
     * the stored one, replacing a MAX_VALUE radius with the value from
     * PaymentUtils.maxCornerDistance for the view's size.
     */
    fun copyPosition(): RevealPosition? {
        val value = extra as RevealPosition? ?: return null
        val copy = RevealPosition(value)
        if (copy.radius == Float.MAX_VALUE) {
            val view = primary as ViewGroup
            val distance = PaymentUtils.maxCornerDistance(
                copy.x,
                copy.y,
                view.width.toFloat(),
                view.height.toFloat()
            )
            copy.radius = distance
        }
        return copy
    }

    /**
     * Converts a screen point back to chart values through mapPointInto.
     */
    fun mapPoint(x: Float, y: Float): ChartPoint {
        val target = ChartPoint.obtain(0.0, 0.0)
        mapPointInto(x, y, target)
        return target
    }

    /**
     * Uses the shared buffer in quaternary, so each call overwrites the last one's points before
     * copying them into target as doubles.
     */
    fun mapPointInto(x: Float, y: Float, target: ChartPoint) {
        val points = quaternary as FloatArray
        points[0] = x
        points[1] = y
        mapInverse(points)
        target.x = points[0].toDouble()
        target.y = points[1].toDouble()
    }

    fun addHeader(name: String, value: String) {
        (secondary as HeaderList).add(name, value)
    }

    /**
     * True only when the view reports itself opaque and there is either no position or a fully
     * revealed one.
     */
    fun isReadyToDraw(): Boolean {
        if ((tertiary as RevealView).isViewOpaque()) {
            val position = extra as RevealPosition?
            if (position == null || position.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    /**
     * Checks run before anything is stored, so a rejected call leaves the previous method and body
     * unchanged. A body is refused for methods that do not permit one and required for methods
     * that need one, as HttpMethods decides.
     */
    @Throws(IllegalArgumentException::class)
    fun setMethodAndBody(method: String?, body: RequestBody?) {
        if (method.isNullOrEmpty()) throw IllegalArgumentException("method == null || method.length() == 0")
        require(body == null || HttpMethods.permitsRequestBody(method)) { "method $method must not have a request body." }
        require(body != null || !HttpMethods.requiresRequestBody(method)) { "method $method must have a request body." }
        primary = method
        extra = body
    }

    /**
     * Undoes mapForward in reverse order: inverse offset, inverse viewport, then inverse value
     * matrix. The single scratch matrix in extra is reused for all three steps.
     */
    fun mapInverse(fs: FloatArray) {
        val matrix = extra as Matrix
        matrix.reset()
        (primary as Matrix).invert(matrix)
        matrix.mapPoints(fs)
        (secondary as ViewportState).matrix.invert(matrix)
        matrix.mapPoints(fs)
        (tertiary as Matrix).invert(matrix)
        matrix.mapPoints(fs)
    }

    /**
     * Maps values to pixels: the value matrix first, then the viewport state's matrix, then the
     * offset matrix.
     */
    fun mapForward(fs: FloatArray) {
        (tertiary as Matrix).mapPoints(fs)
        (secondary as ViewportState).matrix.mapPoints(fs)
        (primary as Matrix).mapPoints(fs)
    }

    /**
     * Moves the origin to the content area's left edge at chartHeight minus bottomOffset. For
     * example, left 40, chartHeight 800 and bottomOffset 60 give a translation of (40, 740).
     */
    fun resetTranslation() {
        val chart = secondary as ViewportState
        val matrix = primary as Matrix

        matrix.reset()
        matrix.postTranslate(chart.contentRect.left.toFloat(), chart.chartHeight - chart.bottomOffset())
    }

    /**
     * Shifts by (-x, -y), then scales the range onto the content rectangle. The y scale is negated
     * so that larger values move up the screen. A 400x300 content area with width 10 and height 5
     * gives scales 40 and -60.
     */
    fun resetMatrix(x: Float, width: Float, height: Float, y: Float) {
        val chart = secondary as ViewportState
        val matrix = tertiary as Matrix

        var scaleX = chart.contentRect.width() / width
        var scaleY = chart.contentRect.height() / height

        // A zero width or height makes the division infinite. The scale is then set to 0, so all
        // points collapse instead of becoming infinite.
        if (java.lang.Float.isInfinite(scaleX)) scaleX = 0f
        if (java.lang.Float.isInfinite(scaleY)) scaleY = 0f

        matrix.reset()
        matrix.postTranslate(-x, -y)
        matrix.postScale(scaleX, -scaleY)
    }

    fun removeHeader(name: String) {
        (secondary as HeaderList).remove(name)
    }

    /**
     * The transport name and transformer are checked before any clock is read or payload encoded,
     * so a missing one throws NullPointerException with nothing scheduled. The event carries both
     * clock times, the transformed ByteArray wrapped with the encoding, and the context taken at
     * the request's priority.
     */
    fun send(request: TransportEvent, callback: ScheduleCallback) {
        val transport = quaternary as TransportRuntime
        val registrar = tertiary as TransportContext
        val name = primary as String? ?: throw NullPointerException("Null transportName")
        val encoder = extra as Transformer? ?: throw NullPointerException("Null transformer")
        val serializer = secondary as PayloadEncoding
        val handler = transport.scheduler
        val target = registrar.withPriority(request.priority)

        val builder = EventBuilder().apply {
            metadata = HashMap()
            eventMillis = transport.eventClock.time()
            uptimeMillis = transport.uptimeClock.time()
            transportName = name
            payload = EncodedPayload(serializer, encoder.apply(request.payload) as ByteArray)
            code = null
        }

        // The details id is set only when the request has details with an id.
        request.details?.id?.let { builder.detailsId = it }
        val event = builder.build()
        val scheduler = handler as TaskScheduler
        // Scheduling is handed to the scheduler's executor as a ScheduleTask, together with the
        // callback.
        scheduler.executor.execute(ScheduleTask(scheduler, target, callback, event, 2))
    }

    /**
     * Only kind 11 prints the slots under these labels. Every other kind uses the default Object
     * text.
     */
    override fun toString(): String = when (kind) {
        11 -> "RemoteEvent{snapshotVersion=${tertiary}, targetChanges=${primary}, targetMismatches=${secondary}, documentUpdates=${extra}, resolvedLimboDocuments=${quaternary}}"
        else -> super.toString()
    }

    /**
     * Invalidating makes the next draw pick up the new drawable, or drop it when null.
     */
    fun setDrawable(drawable: Drawable?) {
        quaternary = drawable
        (primary as ViewGroup).invalidate()
    }

    fun setColor(color: Int) {
        (secondary as Paint).setColor(color)
        (primary as ViewGroup).invalidate()
    }

    /**
     * A null position clears the reveal. On the first non-null call a new RevealPosition is built
     * from the argument. Later calls copy x, y and radius into the stored object, which the holder
     * keeps instead of the caller's instance.
     */
    fun setPosition(position: RevealPosition?) {
        val hole = primary as ViewGroup

        if (position == null) {
            extra = null
        } else {
            val current = extra as RevealPosition?
            if (current == null) {
                extra = RevealPosition(position)
            } else {
                val x = position.x
                val y = position.y
                val radius = position.radius
                current.x = x
                current.y = y
                current.radius = radius
            }

            // The stored radius becomes MAX_VALUE when the requested radius is within 1e-4 of this
            // distance. If the distance is 500, any radius of 499.9999 or more is stored as fully
            // revealed.
            val distance = PaymentUtils.maxCornerDistance(
                position.x,
                position.y,
                hole.width.toFloat(),
                hole.height.toFloat()
            )

            // A radius reaching the farthest corner is stored as "fully revealed".
            if (position.radius + 1.0E-4f >= distance) {
                (extra as RevealPosition).radius = Float.MAX_VALUE
            }
        }

        // Runs on both paths, so clearing and setting a position both trigger a redraw.
        hole.invalidate()
    }

    @Throws(IllegalArgumentException::class)
    fun setUrl(url: String?) {
        if (url == null) throw IllegalArgumentException("url == null")

        var target: String = url
        if (target.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
            target = "http:" + target.substring(3)
        } else if (target.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
            target = "https:" + target.substring(4)
        }

        // A parse result of 1 means the input is a valid url.
        val parsed = UrlParser().let {
            if (it.parse(null, target) == 1) it.build() else null
        } ?: throw IllegalArgumentException("unexpected url: $target")

        // Assigned only after parsing succeeds, so a rejected url leaves the earlier one in place.
        tertiary = parsed
    }
}
