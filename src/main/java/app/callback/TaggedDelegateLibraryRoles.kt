/*
 * Many library callback interfaces share one class: each method casts target to the type its role
 * needs, and branches on kind where two roles share a method. The constructors set kind and
 * target. The full form takes both, and the flag form leaves target null. The FIDO form is fixed
 * to kind 24 with the request options as target. The kind-only form gives kind 4 a new flow and
 * every other kind an empty mutable set. Within the class only registerBreadcrumbHandler changes
 * target after construction, and onEvent reads it, so breadcrumbs are recorded only once a tracker
 * is registered.
 */
package app.callback

// Roles of TaggedDelegate that only library internals create: Coil's image request helpers and
// memory-cache results, Firebase Crashlytics' breadcrumbs and crash-time reports, Material's
// extended FAB and scrim insets, GMS telemetry and FIDO calls (kinds 7, 24), Firebase Sessions'
// providers (15), Stripe's link analytics requests and typography actions, a coroutine value
// stream, and the holder constructors (kinds 0, 4 and the shared instance). The served libraries
// and stand-ins keep their own, so they stay out of the build (build/excluded.txt).

import app.analytics.tasks.ActionRunnable
import actions.Parsing
import actions.ProfileItemClickAction
import analytics.Binder
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appcore.AppInstance
import bitmaps.BitmapConfigs
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.common.util.concurrent.K_2
import crashreport.BreadcrumbWriter
import crashreport.CrashController
import crashreport.CrashTask
import crashreport.Tracker
import datasource.ImageSource
import diskcache.CacheEditor
import diskcache.CacheEntry
import diskcache.LruDiskCache
import diskcache.SnapshotHandle
import app.graphics.callback.DrawableListener
import engine.InterceptorChain
import fab.Listener
import fido.FidoClient
import fido.FidoResultCallback
import fidomodel.FidoRequestOptions
import app.pdf.ui.FlowFactory
import fonts.Holder
import app.core.ImageUtils
import imaging.RequestChecks
import inputs.Complex
import inputs.Event
import inputs.Other
import inputs.Simple
import keys.KeyMapper
import loader.LoadListener
import loader.LoaderCore
import app.cache.CacheKey
import memory.CacheStore
import memory.CacheValue
import memory.WeakEntry
import painter.ActionButton
import painter.Environment
import payloads.Analytics
import payloads.BasicAnalytics
import payloads.DetailedAnalytics
import payloads.EventRequest
import payloads.JsonRequest
import payloads.Mode
import payloads.ProfilePayload
import payloads.RequestType
import payloads.ResponsePayload
import app.inject.scope.InstanceProvider
import app.api.ApiResult
import astro.AstroHolder
import panchang.PanchangHolder
import retrofit2.Response
import app.inject.scope.ProviderDelegate
import app.inject.scope.ValueSupplier
import app.network.ApiRepository
import request.LoadOptions
import request.LoadRequest
import request.LoadResult
import requests.RequestCall
import scaling.ScaleMath
import sessions.SessionConfig
import sessions.SessionInfoFactory
import sessions.SessionProvider
import app.model.Quote
import sheets.InsetHolder
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import streams.StateStream
import streams.StreamOps
import streams.ValueStream
import telemetry.TelemetryClient
import telemetry.TelemetryService
import tracking.DataHolder
import typography.Action
import kotlin.math.abs

class TaggedDelegateLibraryRoles : DrawableListener, DataHolder, Binder, ProfileItemClickAction,
    SuccessContinuation<Any?, Void?>, RemoteCall<Any, Any?>, Listener,
    Holder, OnApplyWindowInsetsListener, ProviderDelegate {
    val kind: Int
    /**
     * Each role method casts this field, so calling a role on an instance built for another fails,
     * and a null target fails every non-null cast.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(client: FidoClient?, options: FidoRequestOptions?) {
        kind = 24
        target = options
    }


    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                target = FlowFactory.create(false)
            }
            else -> {
                target = hashSetOf<Any>()
            }
        }
    }


    companion object {
        /**
         * Volatile so a write on one thread is visible to reads on others; nothing in this class
         * reads or writes it.
         */
        @Volatile
        @JvmField
        var instance: TaggedDelegate? = null

        /**
         * Builds a memory-cache result from an already cached value. The bitmap is wrapped in a
         * BitmapDrawable using the request context's resources. The disk-cache key and sampled
         * flag come from the value's extras, defaulting to null and false when missing or of
         * another type. The placeholder flag is true only when a chain is given and reports its
         * placeholder cached.
         */
        @JvmStatic
        fun newResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            key: CacheKey,
            value: CacheValue
        ): LoadResult {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val source = ImageSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val validConfigs = ImageUtils.validConfigs
            val isPlaceholderCached = chain != null && chain.isPlaceholderCached
            return LoadResult(drawable, request, source, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        @JvmStatic
        fun bundleToJson(bundle: Bundle, name: String) : String {
            val jsonObject = JSONObject()
            val parameters = JSONObject()
            for (s in bundle.keySet()) {
                parameters.put(s, bundle[s])
            }
            jsonObject.put("name", name)
            jsonObject.put("parameters", parameters)
            return jsonObject.toString()
        }

        @JvmStatic
        fun toAnalytics(event: Event, payload: String, label: String): Analytics = when (event) {
            is Simple -> DetailedAnalytics(
                payload,
                event.primary,
                event.secondary,
                label, null
            )
            is Complex -> DetailedAnalytics(
                payload,
                event.primary,
                event.secondary, label, event.modeSource?.mode
            )
            is Other -> BasicAnalytics(
                payload,
                event.primary, label, event.modeSource?.mode
            )
        }
    }

    /**
     * Start and end padding both report the same collapsed padding.
     */
    override fun startPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun stream() : StateStream = target as StateStream

    /**
     * Stores the tracker as target, replacing whatever was there; onEvent records breadcrumbs only
     * after this has run.
     */
    override fun registerBreadcrumbHandler(handler: Tracker) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Always completes with null without reading the input.
     */
    override suspend fun process(input: Parsing): Any? {
        return null
    }

    /**
     * A null placeholder yields a state whose painter is null; otherwise the drawable is first
     * converted through the environment.
     */
    override fun onStart(placeholder: Drawable?) {
        val painter = target as Environment
        painter.updateState(ActionButton(placeholder?.let { painter.toPainter(it) }))
    }

    /**
     * Width and height are both collapsedSize, giving a square collapsed button.
     */
    override fun layoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * The text is recalculated only when applyTypeface reports a change, so setting the same
     * typeface costs nothing more.
     */
    override fun applyFont(typeface: Typeface?) {
        val target = target as Action
        if (target.applyTypeface(typeface)) {
            target.recalculate(false)
        }
    }

    /**
     * Null settings end the chain with an already completed null task and send nothing. Otherwise
     * the returned task combines app-exception logging and report sending on the background
     * executor. Tasks.whenAll succeeds only when both tasks succeed and fails if either fails.
     */
    override fun then(p0: Any?): Task<Void?> {
        val settings = p0 as Quote?
        val controller = (target as CrashTask).controller

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        return Tasks.whenAll(
            CrashController.logAppExceptionEvents(controller),
            controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
        )
    }

    /**
     * Kind 7 sends the telemetry data held as target through the client's service and completes
     * the source with null right after the send, so callers get no reply value. Any other kind
     * treats target as FIDO request options and passes them with a callback wrapping the source,
     * which leaves completion to that callback.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Any?>) {
        when (kind) {
            7 -> {
                val telemetryClient = client as TelemetryClient
                val service = telemetryClient.service as TelemetryService
                val data = target as TelemetryData
                val parcel = service.zaa()
                zac.zac(parcel, data)
                service.zad(1, parcel)
                source.setResult(null)
            }
            else -> {
                val options = target as FidoRequestOptions
                val fidoClient = client as zzp
                val callback = FidoResultCallback(source)
                (fidoClient.service as zzs).zzc(callback, options)
            }
        }
    }


    /**
     * Kind 15 returns application info for the app instance behind the provider. Any other kind
     * asks its supplier for the session config and returns a new SessionProvider on every call.
     */
    override fun get(): Any {
        when (kind) {
            15 -> {
                val app = (target as InstanceProvider).instance as AppInstance
                return SessionInfoFactory.applicationInfo(app)
            }
            else -> {
                val config = (target as ValueSupplier).get() as SessionConfig
                return SessionProvider(config)
            }
        }
    }


    /**
     * Kind 11 copies the four system-window insets into the scrim layout, allocating the Rect only
     * on the first call. The layout draws only when there are insets and a foreground, and the
     * insets are returned consumed so children receive none. Any other kind records bottom, left
     * and right on the holder, but not top, asks it to update, and passes the insets on unchanged.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            11 -> {
                val layout = target as ScrimInsetsFrameLayout
                if (layout.insets == null) {
                    layout.insets = Rect()
                }
                layout.insets!!.set(
                    insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom
                )
                layout.onInsetsChanged(insets)
                layout.setWillNotDraw(!insets.hasSystemWindowInsets() || layout.insetForeground == null)
                ViewCompat.postInvalidateOnAnimation(layout)
                return insets.consumeSystemWindowInsets()
            }
            else -> {
                val delegate = target as InsetHolder
                delegate.bottomInset = insets.systemWindowInsetBottom
                delegate.leftInset = insets.systemWindowInsetLeft
                delegate.rightInset = insets.systemWindowInsetRight

                delegate.updateInsets()
                return insets

            }
        }
    }

    /**
     * Drops the event when no tracker is registered. The breadcrumb text is "$A$:" followed by the
     * event JSON. Its timestamp is the milliseconds elapsed since the core's start time, and the
     * write is submitted to the core's common worker. A serialisation failure logs a warning and
     * drops the event.
     */
    override fun onEvent(bundle: Bundle, event: String) {
        val breadcrumbHandler = target as Tracker? ?: return

        try {
            val name = "\$A\$:" + bundleToJson(bundle, event)
            val core = breadcrumbHandler.core
            val timestamp = System.currentTimeMillis() - core.startTime

            core.workers.common.submit(BreadcrumbWriter(core, timestamp, name, 0))
        } catch (e: JSONException) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    suspend fun sendProfile(
        apiKey: String,
        baseUrl: String,
        token: String,
        userId: String,
        name: String,
        place: String,
        mode: Mode?,
        index: Int?,
        font: String,
        label: String
    ): Result<ResponsePayload> {
        val repository = target as ApiRepository
        val defaultType = RequestType.Automatic
        // The payload takes the fields in its own order: token, place, user id, name, mode, label,
        // index, font. Reordering here must follow that constructor. The request call uses variant
        // 4 built from the key and base URL.
        val data = ProfilePayload(token, place, userId, name, mode, label, index, font)

        return repository.submitProfile(data, RequestCall(apiKey, baseUrl, 4))
    }

    suspend fun sendJson(apiKey: String, payload: String, baseUrl: String, label: String, event: Event): Result<ResponsePayload> {
        // A request that cannot be built returns its exception as a failure before any call is
        // made. A failed submission is rethrown by getOrThrow and caught again by runCatching, so
        // both paths end in Result.failure instead of throwing.
        val request = runCatching { JsonRequest(payload) }.getOrElse { return Result.failure(it) }

        return runCatching {
            (target as ApiRepository).submitJson(
                request.value,
                toAnalytics(event, payload, label),
                RequestCall(apiKey, baseUrl, 4)
            ).getOrThrow()
        }
    }

    suspend fun sendEvent(apiKey: String, payload: String, baseUrl: String, label: String, event: Event): Result<ResponsePayload> {
        // Same pattern as sendJson, with an event request and submitEvent.
        val request = runCatching { EventRequest(payload) }.getOrElse { return Result.failure(it) }

        return runCatching {
            (target as ApiRepository).submitEvent(
                request.value,
                toAnalytics(event, payload, label),
                RequestCall(apiKey, baseUrl, 4)
            ).getOrThrow()
        }
    }

    /**
     * Returns the stream's current value at once when it is non-null and suspends for one
     * otherwise; null therefore means no value yet.
     */
    suspend fun currentOrAwait(): Any? {
        val stream = target as ValueStream
        val value = stream.value
        if (value == null) {
            return StreamOps.awaitValue(ActionRunnable(stream, 7))
        }
        return value
    }

    override fun endPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    /**
     * Tries the keyers in registration order. The first one whose registered type is assignable
     * from the data's class and whose key is non-null gives the base. A matching keyer that
     * returns null lets the search continue. With no base, null is returned and there is no key.
     */
    fun newCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): CacheKey? {
        val transformations = request.transformations
        val keyers = (target as LoaderCore).components.keyers
        val count = keyers.size
        var base: String? = null
        for (index in 0 until count) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as KeyMapper
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = keyer.key(data, options)
                if (base != null) {
                    break
                }
            }
        }
        if (base == null) {
            return null
        }

        val entryMap = request.parameters.entryMap
        val params: Map<String, String>
        if (entryMap.isEmpty()) {
            params = emptyMap()
        } else {
            params = LinkedHashMap()
            val iterator = entryMap.entries.iterator()
            while (iterator.hasNext()) {
                // Only entries that have a memory cache key are part of the key.
                val entry = iterator.next()
                entry.value.memoryCacheKey?.let { params[entry.key] = it }
            }
        }
        // Example: two transformations and one keyed parameter give extras holding that parameter,
        // coil#transformation_0 and _1 with their cache keys, and coil#transformation_size with
        // the size's text. With neither, the extras are empty.
        if (transformations.isEmpty() && params.isEmpty()) {
            return CacheKey(base, emptyMap())
        }
        val extras = params.toMutableMap()
        if (transformations.isNotEmpty()) {
            for (index in 0 until transformations.size) {
                // Each transformation's cache key is kept under its position in the list.
                extras["coil#transformation_$index"] = transformations[index].cacheKey
            }
            // The size is recorded whenever any transformation is present; cachedValue compares it
            // with the requested size instead of measuring the bitmap.
            extras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(base, extras)
    }

    fun commitAndGet() : SnapshotHandle? {
        val editor = target as CacheEditor
        val cache = editor.cache as LruDiskCache

        // Completing the edit and taking the snapshot both happen while holding the cache's lock,
        // so no other block synchronised on the cache runs between them. A null snapshot makes the
        // method return null.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.snapshot((editor.entry as CacheEntry).key)
        }
        if (snapshot != null) {
            return SnapshotHandle(snapshot, 0)
        }
        return null
    }

    fun cachedValue(
        request: LoadRequest,
        cacheKey: CacheKey,
        size: TargetSize,
        scale: ScaleMode
    ): CacheValue? {
        // Returns null when the request disables memory-cache reads or no store exists.
        if (request.memoryCachePolicy.readEnabled) {
            val store = (target as LoaderCore).memoryCacheLazy.value as CacheStore?
            val value: CacheValue?
            if (store != null) {
                // The strong cache is tried first. Only on a miss is the weak cache searched under
                // its own lock, where the first entry whose bitmap is still referenced wins and
                // collected entries are passed over.
                var found: CacheValue? = store.strongCache.get(cacheKey)
                if (found == null) {
                    val weakCache = store.weakCache
                    synchronized(weakCache) {
                        val entries = (weakCache.entries as LinkedHashMap<Any?, Any?>)[cacheKey] as ArrayList<*>?
                        found = null
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CacheValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // The counter is read before incrementing, so cleanup runs once it has
                            // reached 10. It counts only lookups that found an entry list.
                            if (weakCache.operationsSinceCleanup++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
                value = found
            } else {
                value = null
            }

            if (value != null) {
                val bitmap = value.bitmap
                val config = bitmap.config
                val isValid: Boolean
                // A hardware bitmap is reusable only if the request allows hardware. A bitmap with
                // a null config is treated as ARGB_8888, which passes.
                if (!BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) || request.allowHardware) {
                    val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
                    // An ORIGINAL size accepts only unsampled bitmaps. When the key recorded a
                    // transformation size, the stored and requested size texts must match exactly.
                    if (size == TargetSize.ORIGINAL) {
                        isValid = !isSampled
                    } else {
                        val requestedSize = cacheKey.extras["coil#transformation_size"] as String?
                        if (requestedSize != null) {
                            isValid = requestedSize == size.toString()
                        } else {
                            val srcWidth = bitmap.width
                            val srcHeight = bitmap.height

                            val widthSpec = size.width
                            // An undefined dimension becomes Int.MAX_VALUE, which the exact check
                            // accepts for any bitmap size.
                            val dstWidth = if (widthSpec is PixelDimension) widthSpec.px else Int.MAX_VALUE
                            val heightSpec = size.height
                            val dstHeight = if (heightSpec is PixelDimension) heightSpec.px else Int.MAX_VALUE

                            val multiplier = ScaleMath.sizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)

                            val allowInexact = RequestChecks.allowsInexactSize(request)
                            // The cached bitmap fits when it is already within a pixel of the target.
                            val fits = if (allowInexact) {
                                val dstScale = multiplier.coerceAtMost(1.0)
                                abs(dstWidth - dstScale * srcWidth) <= 1.0 || abs(dstHeight - dstScale * srcHeight) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - srcWidth) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - srcHeight) <= 1)
                            }
                            // Example: a 100×100 unsampled bitmap, a 200×200 target and multiplier
                            // 2.0. Inexact: dstScale is capped at 1.0 and |200−100| is 100, so
                            // fits is false, yet neither disqualifier holds and the bitmap is
                            // reused. Exact: fits is false, and a multiplier other than 1.0
                            // disqualifies it.
                            isValid = fits || !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                        }
                    }
                } else {
                    isValid = false
                }

                if (isValid) return value
            }
        }
        return null
    }

    // TaggedDelegate's Retrofit roles of kinds 23 and 25: their holders (panchang.PanchangHolder,
    // astro.AstroHolder) are classes no file holds, so nothing creates these kinds.
    fun onResponse(response: Response<Any>) {
        // Only a successful status posts the body, as a string, to result and marks the holder
        // finished; other statuses post nothing.
        when (kind) {
            23 -> {
                val holder = target as PanchangHolder
                if (response.isSuccessful) {
                    holder.result.postValue(ApiResult(response.body() as String?))
                    holder.finished.postValue(true)
                }
            }
            25 -> {
                val holder = target as AstroHolder
                if (response.isSuccessful) {
                    holder.result.postValue(ApiResult(response.body() as String?))
                    holder.finished.postValue(true)
                }
            }
        }
    }

    /**
     * A failure posts the error to result and sets the same finished flag as a successful reply.
     */
    fun onFailure(error: Throwable) {
        when (kind) {
            23 -> {
                val f = target as PanchangHolder
                f.result.postValue(ApiResult(error))
                f.finished.postValue(true)
            }
            25 -> {
                val f = target as AstroHolder
                f.result.postValue(ApiResult(error))
                f.finished.postValue(true)
            }
        }
    }
}
