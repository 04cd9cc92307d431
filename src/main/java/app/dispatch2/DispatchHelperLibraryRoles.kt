/*
 * Implements many unrelated callback and factory roles in one class: a HTTP retry loop, an image
 * bitmap cache, a transport-backend lookup, inset and floating-button sizing, trigger-URI retry
 * logic, crash-report cleanup and several providers. Each constructor stores a numeric type and
 * fills the two untyped slots, primary and secondary, with the objects one role needs. Each role
 * method casts those slots back to the types it expects. A method therefore only works on an
 * instance built by the matching constructor; on any other instance the casts throw
 * ClassCastException or hit a null slot. The slots are shared mutable state, and a few roles
 * (backend lookup, cache directory) fill them lazily on first use.
 */
package app.dispatch2

// Roles of DispatchHelper that only library internals create: Volley's cache directory and HTTP
// stack, the GMS transport backend lookup, Coil's image-loader options and bitmap cache, Stripe's
// address formats and view-model factory, Material's extended FAB sizes, window-insets, Firebase
// Crashlytics' stack trimming and startup tasks, Firebase/GMS measurement trigger URIs, event
// interception and messenger calls, Guava future callbacks, and their constructors. The served
// libraries and stand-ins keep their own, so they stay out of the build (build/excluded.txt).

import address.AddressFormats
import address.CountryFormat
import address.FieldOptions
import address.FieldSpec
import address.FieldType
import address.NameType
import address.RegionData
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.lifecycle.viewmodel.CreationExtras
import autocomplete.AutocompleteOptions
import autocomplete.ItemModel
import autocomplete.ViewModelFactory
import availability.ApiAvailability
import support.BitmapUtils
import bytes.ByteOptions
import bytes.ByteSequence
import bytes.DataBuffer
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.util.concurrent.FutureCallback
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import component.AutocompleteComponent
import composition.CompositionFactory
import composition.LoadResult
import concurrency.LockHolder
import core.HttpStack
import coroutines.Scopes
import crash.CrashController
import di.InstanceFactory
import app.inject.scope.ProviderDelegate
import app.firestore.CacheEvictionListener
import fab.FabSize
import files.ContextFileProducer
import format.ContentFormat
import handlers.CorruptionFallback
import http.AuthFailure
import http.ClientFailure
import http.HttpNetworkResponse
import http.HttpRequest
import http.NetLog
import http.NetworkFailure
import http.NoConnectionFailure
import http.RequestFailure
import http.RetryPolicyImpl
import http.ServerFailure
import http.TimeoutFailure
import app.handlers.CallbackHub
import insets.InsetsCallback
import insets.RelativePadding
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipInputStream
import json.JsonEscapes
import kotlin.coroutines.CoroutineContext
import loader.LoaderContext
import measurement.EventInterceptor
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.MeasurementSession
import measurement.ScheduledRunner
import measurement.TriggerUri
import app.cache.BitmapCache
import app.cache.CacheKey
import memory.CacheValue
import app.cache.CachedBitmap
import app.cache.TieredLruCache
import netutil.NetworkUtils
import network.NetworkCache
import persistence.FileStore
import persistence.ReportPersistence
import places.AutocompleteRepository
import planet.ContextModule
import provider.ValueProvider
import request.CacheMode
import request.FailedResult
import request.ImageOptions
import request.LoadRequest
import rpc.RpcClient
import rpc.RpcContinuations
import rpc.RpcExecutors
import scheduler.SchedulerClient
import scheduler.SchedulerConfig
import scope.CachedProvider
import serialization.StoreSerializer
import size.ScaleMode
import size.SizeDimension
import size.TargetSize
import stacktrace.StackTrimStrategy
import storage.StoreFactory
import support.Closeables
import support.DebugLog
import tracker.TaskTracker
import tracking.AutocompleteAnalytics
import transport.ComponentProvider
import tuple.TaggedPair
import util.DeviceQuirks
import util.FixedHardwareBitmapPolicy
import util.HardwareBitmapPolicy
import util.LimitedHardwareBitmapPolicy
import util.RequestUtils
import util.SystemMonitor
import util.TransformationConfigs
import viewmodel.ApplicationExtras

/**
 * One object can serve as any of these interfaces, but only the methods whose slot types match its
 * constructor can run without a cast failure.
 */
class DispatchHelperLibraryRoles : Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, FabSize,
    OnApplyWindowInsetsListener, BitmapCache, ProviderDelegate, ViewModelFactory, StackTrimStrategy,
    ComponentProvider, FutureCallback<Any?>, EventInterceptor, OnCompleteListener<Any?> {
    /**
     * Set once by each constructor; only toString branches on it (0 and 28), the other methods
     * rely on the slot contents instead.
     */
    val type: Int
    /**
     * First untyped slot; its meaning depends on the constructor used, and findBackendFactory and
     * getVolleyCacheDir read or replace it at call time.
     */
    var primary: Any? = null
    /**
     * Second untyped slot; like primary, its type is fixed by the constructor and cast back by
     * each role method.
     */
    var secondary: Any? = null


    /**
     * Takes the type code directly and leaves both slots null, so only methods that tolerate or
     * fill null slots can run on such an instance.
     */
    constructor(TAG: Int, mExecutors: Boolean) {
        this.type = TAG
        this.secondary = null
        this.primary = null
    }

    /**
     * Type 28 backs the toString branch: secondary's simple class name heads the output, and
     * primary collects the "key=value" strings added by appendQueryParam; checkNotNull makes a
     * null subject fail here rather than later in toString.
     */
    constructor(cnt: Any?) {
        this.type = 28
        Preconditions.checkNotNull(cnt)
        this.secondary = cnt
        this.primary = ArrayList<String>()
    }

    /**
     * Type 11 serves createRequestOptions and applyConfig: primary is the system monitor used for
     * the online check, and secondary is the hardware-bitmap policy chosen once from the running
     * API level.
     */
    constructor(imageLoader: LoaderContext?, systemMonitor: SystemMonitor?) {
        this.type = 11
        this.primary = systemMonitor
        val sdk = Build.VERSION.SDK_INT
        // Hardware bitmaps are only offered from API 26 on and when the device is not blocked
        this.secondary = if (sdk >= 26 && !DeviceQuirks.HARDWARE_BITMAPS_BLOCKED) {
            // API 26 and 27 get the limited policy, any later level a fixed policy that allows
            // hardware; for example API 30 unblocked gives FixedHardwareBitmapPolicy(true), while
            // API 25 or a blocked device falls to the disallowing branch.
            if (sdk != 26 && sdk != 27) FixedHardwareBitmapPolicy(true) else LimitedHardwareBitmapPolicy()
        } else {
            FixedHardwareBitmapPolicy(false)
        }
    }

    /**
     * Fills the slots according to the given type code; 8 and 29 get specific contents, and every
     * other code gets two fresh counters.
     */
    constructor(type: Int) {
        this.type = type
        this.secondary = null
        this.primary = null
        when (type) {
            8 -> {
                val specs = listOf(
                    FieldSpec(FieldType.AddressLine1, true, null),
                    FieldSpec(FieldType.AddressLine2, false, null),
                    FieldSpec(FieldType.Locality, true, FieldOptions(false, NameType.City))
                )
                // primary holds the format built from the three specs above, created under the
                // region code passed here.
                this.primary = CountryFormat.create("ZZ", specs)
                // secondary maps each key of FORMATS to a format built from that entry's region
                // fields; the casts throw if a key is not a String or a value is not RegionData.
                this.secondary = (AddressFormats.FORMATS as Map<*, *>).mapValues { entry ->
                    CountryFormat.create(entry.key as String, (entry.value as RegionData).fields())
                }
            }

            29 -> {
                this.primary = SparseIntArray()
                this.secondary = ApiAvailability.INSTANCE
            }

            else -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
        }
    }

    /**
     * Type 6 pairs a new lock holder in primary with the given coroutine context in secondary.
     */
    constructor(cnt: CoroutineContext) {
        this.type = 6
        this.primary = LockHolder(12)
        this.secondary = cnt
    }

    /**
     * Type 13 backs trim: primary keeps the given strategies, and secondary holds the StackTrimmer
     * used as the final fallback.
     */
    constructor(batch: Array<StackTrimStrategy>) {
        this.type = 13
        this.secondary = StackTrimmer(4)
        this.primary = batch
    }

    /**
     * Type 17 backs fetchUrl and parseResponse, which both read primary as the URL/cache key
     * string; a NetworkCache is only created when userConfigUtf8 is non-null, otherwise responses
     * are parsed straight from the connection without caching.
     */
    constructor(configPath: Context, configAssetName: String?, userConfigUtf8: String?) {
        this.type = 17
        val applicationContext = configPath.applicationContext
        this.primary = configAssetName
        if (userConfigUtf8 == null) {
            this.secondary = null
        } else {
            this.secondary = NetworkCache(applicationContext, 1)
        }
    }

    /**
     * Type 9 backs trimMemory, get and put: secondary is the size-bounded cache, built with this
     * object passed in, and primary receives bitmaps too large to cache.
     */
    constructor(defaultMaxSize: Int, evictionCallback: CacheEvictionListener?) {
        this.type = 9
        this.primary = evictionCallback
        this.secondary = TieredLruCache(defaultMaxSize, this)
    }

    /**
     * Type 26 backs performRequest: primary is the HTTP stack that executes requests, and
     * secondary is the object handed to inputStreamToBytes when reading bodies.
     */
    constructor(cnt: HttpStack?) {
        this.type = 26
        this.primary = cnt
        this.secondary = com.android.volley.toolbox.a_2()
    }

    /**
     * Type 12 backs create: primary supplies the component graph on each call and secondary
     * carries the optional autocomplete options.
     */
    constructor(provider: ValueProvider, cnt: AutocompleteOptions?) {
        this.type = 12
        this.secondary = cnt
        this.primary = provider
    }

    /**
     * Builds the File on first call from the Context in secondary and caches it in primary, so
     * later calls return the same object; the directory is not created on disk here.
     */
    fun getVolleyCacheDir(): File {
        if (primary == null) {
            primary = File((secondary as Context).cacheDir, "volley")
        }
        return primary as File
    }

    /**
     * Looks up the backend factory registered for the given transport name.
     * @return the factory, or null if none is registered or it cannot be created
     */
    fun findBackendFactory(transportName: String): CctBackendFactory? {
        // The backend map is built on first call and cached in secondary, so package metadata is
        // queried only once per instance.
        if (secondary == null) {
            val discoveryContext = primary as Context
            var metadata: Bundle?
            try {
                val pm = discoveryContext.packageManager
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val info: ServiceInfo? =
                        pm.getServiceInfo(
                            ComponentName(discoveryContext, TransportBackendDiscovery::class.java),
                            PackageManager.GET_META_DATA
                        )
                    if (info != null) {
                        metadata = info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }

            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                // An empty map is cached too, so later calls skip the metadata lookup and every
                // name resolves to null.
                secondary = Collections.EMPTY_MAP
            } else {
                val map = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata[key]
                    // Only string values under keys starting with "backend:" count; for key
                    // "backend:x.Factory" and value "cct, cct2" both "cct" and "cct2" map to
                    // "x.Factory", since substring(8) strips that eight-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        val names =
                            value.split(",", limit = 0).toTypedArray()
                        for (name in names) {
                            // Trimming drops whitespace and control characters around each name,
                            // and blank names such as the gap in "a,,b" are skipped; a name listed
                            // under two keys keeps the class from the key iterated last.
                            val trimmedName = name.trim { it <= ' ' }
                            if (trimmedName.isNotEmpty()) {
                                map[trimmedName] = key.substring(8)
                            }
                        }
                    }
                }
                secondary = map
            }
        }

        // Names with no registered class return null without attempting any reflection.
        val className = (secondary as Map<String, String>)[transportName] ?: return null

        // The class is loaded by name and created through its no-argument constructor; each listed
        // reflection failure is logged with the class name and turns into a null result.
        return try {
            val klass = Class.forName(className)
            val factory = klass.asSubclass(
                CctBackendFactory::class.java
            )
            factory.getDeclaredConstructor().newInstance()
        } catch (ClassNotFoundException: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", ClassNotFoundException)
            null
        } catch (IllegalAccessException: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", IllegalAccessException)
            null
        } catch (InstantiationException: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", InstantiationException)
            null
        } catch (NoSuchMethodException: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", NoSuchMethodException)
            null
        } catch (InvocationTargetException: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", InvocationTargetException)
            null
        }
    }

    /**
     * Adds a "key=value" entry to the parts shown by [toString]
     * @param value entry value
     * @param key entry key
     */
    fun appendQueryParam(value: Any?, key: String) {
        // For example, value 5 with key "size" adds "size=5"; a null value is written as
        // "size=null".
        val param = "$key=$value"
        (primary as ArrayList<String>).add(param)
    }

    /**
     * Performs a GET on the URL held in primary; failures are returned inside a LoadResult rather
     * than thrown, and the connection is disconnected in every case by the finally block.
     */
    @Throws(IOException::class)
    fun fetchUrl(): LoadResult {
        val urlStr = primary as String
        DebugLog.debug()
        val connection = FirebasePerfUrlConnection.instrument(URL(urlStr).openConnection()) as HttpURLConnection
        connection.requestMethod = "GET"
        val result: LoadResult
        try {
            connection.connect()
            // Any error stream or a status other than 200 counts as failure; the error body is
            // read so the returned exception message carries both the status code and the server
            // text.
            if (connection.errorStream != null || connection.responseCode != 200) {
                val error = readErrorStream(connection)
                return LoadResult(
                    IllegalArgumentException(
                        "Unable to fetch " + urlStr + ". Failed with " + connection.responseCode + "\n" + error
                    )
                )
            }
            // Only a 200 response with no error stream reaches parsing; any exception from
            // connecting or parsing is wrapped by the catch below.
            result = parseResponse(connection)
            DebugLog.debug()
        } catch (e: Exception) {
            return LoadResult(e)
        } finally {
            connection.disconnect()
        }
        return result
    }

    /**
     * Chooses zip or JSON parsing from the content type, treating a missing content type as JSON,
     * and, when a cache is present, routes the body through a temp file keyed by the string in
     * primary.
     */
    @Throws(IOException::class)
    fun parseResponse(connection: HttpURLConnection): LoadResult {
        val cacheRoot = secondary as NetworkCache?
        val instanceId = primary as String
        val contentType = connection.contentType
        val responseType: ContentFormat
        val cacheSuccess: LoadResult
        if ((contentType ?: "application/json").contains("application/zip")) {
            DebugLog.debug()
            responseType = ContentFormat.ZIP
            // Without a cache the zip is parsed straight from the network stream and no cache key
            // is passed; the stream is closed quietly whether parsing succeeds or throws.
            if (cacheRoot == null) {
                val zipStream = ZipInputStream(connection.inputStream)
                cacheSuccess = try {
                    CompositionFactory.fromZipStream(zipStream, null)
                } finally {
                    Closeables.closeQuietly(zipStream)
                }
            } else {
                // With a cache the body is first written to a temp file, then parsed from that
                // file, so the same bytes end up cached and parsed.
                val cacheFile = cacheRoot.writeTempCacheFile(instanceId, connection.inputStream, responseType)
                val zipStream = ZipInputStream(FileInputStream(cacheFile))
                cacheSuccess = try {
                    CompositionFactory.fromZipStream(zipStream, instanceId)
                } finally {
                    Closeables.closeQuietly(zipStream)
                }
            }
        } else {
            DebugLog.debug()
            responseType = ContentFormat.JSON
            if (cacheRoot == null) {
                cacheSuccess = CompositionFactory.fromJsonStream(connection.inputStream, null)
            } else {
                val cacheFile = cacheRoot.writeTempCacheFile(instanceId, connection.inputStream, responseType)
                cacheSuccess = CompositionFactory.fromJsonStream(FileInputStream(File(cacheFile.absolutePath)), instanceId)
            }
        }
        // The temp file is promoted only when parsing produced a value, so failed responses never
        // become cache entries.
        if (cacheRoot != null && cacheSuccess.value != null) {
            val tempFileName = NetworkCache.filenameForUrl(instanceId, responseType, true)
            val tempFile = File(cacheRoot.parentDir(), tempFileName)
            // Every ".temp" in the absolute path is removed to form the final name; a failed
            // rename is only logged and the parsed result is still returned.
            val finalFileName = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalFileName)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            DebugLog.debug()
            if (!renamed) {
                DebugLog.warning(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return cacheSuccess
    }

    /**
     * Forwards the event to the object in primary; a RemoteException is caught and, when the
     * service's host is present, logged as a warning, so the failure never reaches the caller.
     */
    override fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (primary as zzda).zze(origin, name, params, timestamp)
        } catch (remoteException: RemoteException) {
            val host = (secondary as AppMeasurementDynamiteService).a
            if (host != null) {
                val log = host.log
                MeasurementHost.requireLog(log)
                log.warning.logArg(remoteException, "Event interceptor threw exception")
            }
        }
    }

    /**
     * The stored padding in secondary is copied on every pass, so the callback in primary may
     * change its copy freely while each later inset pass still starts from the original values.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = secondary as RelativePadding
        val copy = RelativePadding()
        copy.start = padding.start
        copy.top = padding.top
        copy.end = padding.end
        copy.bottom = padding.bottom
        return (primary as InsetsCallback).onApplyInsets(v, insets, copy)
    }

    override fun getFabPadding(): Int = (secondary as ExtendedFloatingActionButton).K

    override fun getFabMargin(): Int = (secondary as ExtendedFloatingActionButton).J

    /**
     * Resolves the height to report from the stored value: match-parent is derived from the
     * parent, zero or wrap-content falls back to the target's measured height, and any other value
     * is returned as is.
     */
    override fun getHeight(): Int {
        val targetVisibleHeight: View =
            (primary as CallbackHub).target as ExtendedFloatingActionButton

        val fab = secondary as ExtendedFloatingActionButton
        val extendedFabHeight = fab.R
        // Match-parent subtracts the parent's vertical padding and the button's vertical margins;
        // for example parent height 500, padding 8 + 8 and margins 16 + 16 give 500 - 32 - 16 =
        // 452.
        if (extendedFabHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            val parentAsView = fab.parent as? View ?: return targetVisibleHeight.measuredHeight

            val parentLayoutParams = parentAsView.layoutParams
            // A parent that wraps its content has no fixed height to fill, so the target's
            // measured height is used instead.
            if (parentLayoutParams != null && parentLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return targetVisibleHeight.measuredHeight
            }

            val parentPaddings = parentAsView.paddingTop + parentAsView.paddingBottom

            var fabMarginVertical = 0
            val fabLayoutParams = fab.layoutParams
            if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                fabMarginVertical = fabLayoutParams.topMargin + fabLayoutParams.bottomMargin
            }

            return parentAsView.height - fabMarginVertical - parentPaddings
        } else if (extendedFabHeight == 0 || extendedFabHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return targetVisibleHeight.measuredHeight
        } else {
            return extendedFabHeight
        }
    }

    /**
     * Width is always derived from the parent: parent width 1080 with padding 24 + 24 and margins
     * 16 + 16 gives 1080 - 32 - 48 = 1000; with no View parent or a wrap-content parent the
     * target's width is used.
     */
    override fun getWidth(): Int {
        val targetVisibleWidth = primary as CallbackHub

        val parentAsView = (secondary as ExtendedFloatingActionButton).parent as? View ?: return targetVisibleWidth.width

        val parentLayoutParams = parentAsView.layoutParams
        if (parentLayoutParams != null && parentLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return targetVisibleWidth.width
        } else {
            val parentPaddings = parentAsView.paddingLeft + parentAsView.paddingRight

            var fabMarginHorizontal = 0
            val fabLayoutParams = (secondary as ExtendedFloatingActionButton).layoutParams
            if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                fabMarginHorizontal = fabLayoutParams.leftMargin + fabLayoutParams.rightMargin
            }

            return parentAsView.width - fabMarginHorizontal - parentPaddings
        }
    }

    /**
     * Width always fills the parent; a stored height of 0 becomes WRAP_CONTENT, and any other
     * stored value, including the layout constants, is passed through.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val fabHeight = (secondary as ExtendedFloatingActionButton).R
        val lay_par_height = if (fabHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else fabHeight
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            lay_par_height
        )
    }

    /**
     * Levels from TRIM_MEMORY_BACKGROUND (40) up clear the cache; levels from
     * TRIM_MEMORY_RUNNING_LOW (10) up to but excluding TRIM_MEMORY_UI_HIDDEN (20) halve it, e.g.
     * size 8000 at level 15 becomes 4000; level 20, levels 21 to 39 and levels below 10 leave it
     * untouched.
     */
    override fun trimMemory(level: Int) {
        val cache: LruCache<*, *> = secondary as TieredLruCache
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            cache.evictAll()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * A miss returns null; a hit is repackaged as a CacheValue with the cached bitmap and its
     * extras.
     */
    override fun get(key: CacheKey): CacheValue? {
        val entry = (secondary as TieredLruCache).get(key) as CachedBitmap?
        if (entry == null) {
            return null
        }
        return CacheValue(entry.bitmap, entry.extras)
    }

    /**
     * The bitmap's allocation size is the cost charged against the cache's max size; a bitmap that
     * fits is stored with that size.
     */
    override fun put(
        key: CacheKey,
        bitmap: Bitmap,
        metadata: Map<String, Any>
    ) {
        val size = BitmapUtils.allocationSize(bitmap)
        val cache = secondary as TieredLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CachedBitmap(bitmap, metadata, size))
        } else {
            // An oversized bitmap is not cached: any older entry under the same key is removed so
            // a stale bitmap cannot be returned, and the listener in primary receives the bitmap
            // instead.
            cache.remove(key)
            (primary as CacheEvictionListener).onEvict(key, bitmap, metadata, size)
        }
    }

    /**
     * Resolves the component from the provider on each call and builds the model from its cached
     * repository and analytics providers, the optional options in secondary and the application
     * read from the creation extras.
     */
    override fun create(modelClass: Class<*>, extras: CreationExtras): ItemModel {
        val component = (primary as ValueProvider).get() as AutocompleteComponent
        val application = ApplicationExtras.from(extras)
        val li = secondary as AutocompleteOptions?
        val graph = component.graph

        return ItemModel(
            (graph.repositoryProvider as CachedProvider).get() as AutocompleteRepository, li,
            (graph.analyticsProvider as CachedProvider).get() as AutocompleteAnalytics, application
        )
    }

    /**
     * Stacks of at most 1024 frames are returned unchanged; longer ones go to the first strategy
     * in primary, and if its result still exceeds 1024 frames the StackTrimmer in secondary trims
     * it.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<StackTrimStrategy>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.trim(elements)
        }
        if (trimmed.size > 1024) {
            return (secondary as StackTrimmer).trim(trimmed)
        }
        return trimmed
    }

    /**
     * An unsuccessful task is returned unchanged so its failure propagates; a successful result
     * bundle containing "google.messenger" triggers a new request with the bundle in secondary,
     * whose result is unwrapped by the direct-executor continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        val channel = primary as RpcClient
        val tParam = secondary as Bundle?
        if (!task.isSuccessful) {
            return task
        }

        val tResult = task.result as Bundle?

        return if (tResult != null && tResult.containsKey("google.messenger")) {
            channel.sendRequest(tParam).onSuccessTask(
                RpcExecutors.DIRECT,
                RpcContinuations.UNWRAP
            )
        } else task
    }

    /**
     * Builds a data store from the application context in primary and the coroutine context
     * supplied by secondary, with a corruption handler that swaps in a fallback value; a null
     * store is turned into an NullPointerException, as a provider may not return null.
     */
    override fun get(): Any {
        val appContext = (primary as InstanceFactory).instance as Context
        val context = (secondary as ValueProvider).get() as CoroutineContext
        val handler = ReplaceFileCorruptionHandler(CorruptionFallback(20))
        val scope = Scopes.create(context)
        val produceFile = ContextFileProducer(appContext, 4)

        return StoreFactory.create(StoreSerializer.INSTANCE, handler, scope, produceFile) ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    /**
     * Reads the context from the module's network cache in primary and the scheduler config from
     * the provider in secondary, then pairs them in a new SchedulerClient.
     */
    override fun provide(): Any {
        val tclass = ((primary as ContextModule).networkCache as NetworkCache).context
        val li = (secondary as ComponentProvider).provide()

        return SchedulerClient(tclass, li as SchedulerConfig)
    }

    /**
     * Must run on the worker thread; the trigger's source is saved before the session is cleared
     * so a registered trigger is recorded, then the delay resets to 1 second and the next pending
     * trigger is started.
     */
    override fun onSuccess(result: Any?) {
        val session = secondary as MeasurementSession
        session.checkOnWorkerThread()
        saveTriggerUriSource()
        session.registrationInProgress = false
        session.retryDelaySeconds = 1
        val log = (session.host as MeasurementHost).log
        MeasurementHost.requireLog(log)
        log.verbose.logArg((primary as TriggerUri).uri, "Successfully registered trigger URI")
        session.registerNextTrigger()
    }

    override fun onFailure(t: Throwable) {
        val trigger = primary as TriggerUri
        val session = secondary as MeasurementSession
        session.checkOnWorkerThread()
        session.registrationInProgress = false
        val host = session.host as MeasurementHost
        val config = host.config
        val log = host.log
        // 1 = retry soon, 2 = retry with a growing delay, 3 = drop the URI
        var outcome = 2
        // Errors are only classified when this flag is on; otherwise, or when the throwable has no
        // message, every failure takes the growing-delay path.
        if (config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS)) {
            val message = t.message
            session.backgroundRestricted = false
            if (message != null) {
                // IllegalStateException, a message containing "garbage collected" or a
                // ServiceUnavailableException counts as retry-soon, and a message containing
                // "Background" also marks the session as background-restricted; a
                // SecurityException whose message does not end with "READ_DEVICE_CONFIG" drops the
                // URI.
                if (t !is IllegalStateException && !message.contains("garbage collected")
                    && t.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (t is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        session.backgroundRestricted = true
                    }
                    outcome = 1
                }
            }
        }
        when (outcome) {
            1 -> {
                MeasurementHost.requireLog(log)
                log.warning.logArgs(
                    MeasurementLog.safeArg(host.getIdentity().getAppId()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                    MeasurementLog.safeArg(t.toString())
                )
                // Retry-soon only requeues the trigger and resets the delay; nothing is scheduled
                // here, so it waits for the next registration pass.
                session.retryDelaySeconds = 1
                session.pendingTriggers().add(trigger)
            }

            2 -> {
                session.pendingTriggers().add(trigger)
                // Once the delay grows past the configured maximum it resets to 1 and returns
                // without scheduling, leaving the trigger queued for a later pass.
                if (session.retryDelaySeconds > (MeasurementFlags.TRIGGER_MAX_RETRY_DELAY.get(null) as Int)) {
                    session.retryDelaySeconds = 1
                    MeasurementHost.requireLog(log)
                    log.warning.logArgs(
                        MeasurementLog.safeArg(host.getIdentity().getAppId()),
                        "registerTriggerAsync failed. May try later. App ID, throwable",
                        MeasurementLog.safeArg(t.toString())
                    )
                    return
                }
                MeasurementHost.requireLog(log)
                log.warning.logFormat(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLog.safeArg(host.getIdentity().getAppId()),
                    MeasurementLog.safeArg(session.retryDelaySeconds.toString()),
                    MeasurementLog.safeArg(t.toString())
                )
                // The retry runs after delay * 1000 ms and the delay then doubles: 1, 2, 4, 8
                // seconds; with a maximum of 8, the next failure sees 16 and stops scheduling.
                val delaySeconds = session.retryDelaySeconds
                if (session.retryTask == null) {
                    session.retryTask = ScheduledRunner(session, host, 1)
                }
                session.retryTask.schedule(delaySeconds * 1000L)
                val current = session.retryDelaySeconds
                session.retryDelaySeconds = current + current
            }

            else -> {
                // A dropped URI is saved as if it had succeeded, so its source is recorded and the
                // session moves on to the next trigger instead of retrying this one.
                MeasurementHost.requireLog(log)
                log.error.logArgs(
                    MeasurementLog.safeArg(host.getIdentity().getAppId()),
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                    t
                )
                saveTriggerUriSource()
                session.retryDelaySeconds = 1
                session.registerNextTrigger()
            }
        }
    }

    /**
     * When a tracked task completes, its completion source in secondary is removed from the
     * tracker's pending set while holding the tracker's lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val t = primary as TaskTracker
        val t1 = secondary as TaskCompletionSource<*>
        synchronized(t.lock) { t.pending.remove(t1) }
    }

    /**
     * A false result deletes cached crash reports: matching files in the files directory plus
     * every file in the reports, priority and native directories, then marks unsent reports
     * handled and returns an already completed task.
     */
    override fun then(result: Any?): Task<Any?> {
        val send = result as Boolean
        val controller = secondary as CrashController
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = CrashController.REPORT_FILE_FILTER
            for (file in FileStore.safeArrayToList((fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportingCoordinator.reportPersistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.trySetResult(null)
            return Tasks.forResult<Any?>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = send
        // A true result approves data collection and then chains work on the task in primary,
        // running on the controller's background executor.
        val arbiter = controller.dataCollectionArbiter
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.dataCollectionApproved as TaskCompletionSource<Any?>).trySetResult(null)
        return (primary as Task<Any?>).onSuccessTask(controller.backgroundWorker.executor, CallbackHub(this, 6))
    }

    /**
     * Builds request options for the resolved size, downgrading the bitmap config to ARGB_8888
     * when transformations need a different config or when hardware bitmaps are disallowed by the
     * request or by the policy in secondary for this size.
     */
    fun createRequestOptions(request: LoadRequest, size: TargetSize): ImageOptions {
        val transformations = request.transformations
        var config = request.bitmapConfig
        if (transformations.isNotEmpty() && config !in TransformationConfigs.VALID_CONFIGS
            || BitmapUtils.isHardware(config) && (BitmapUtils.isHardware(config) && !request.allowHardware
                    || !(secondary as HardwareBitmapPolicy).allowHardware(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = SizeDimension.UNDEFINED
        // The request's scale only applies when both dimensions are defined; with any undefined
        // dimension FIT is used.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 is only allowed when the request asks for it, there are no transformations and
        // the config is not ALPHA_8; color space and disk cache key start as null.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        return ImageOptions(
            request.context, config, null, size, scale, RequestUtils.allowInexactSize(request), allowRgb565,
            request.premultiplied, null, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    /**
     * Rechecks options just before loading: hardware configs fall back to ARGB_8888 when the
     * policy refuses them for this thread, and network reads are disabled while offline; unchanged
     * options are returned as the same object.
     */
    fun applyConfig(options: ImageOptions): ImageOptions {
        var config = options.bitmapConfig
        var networkPolicy = options.networkCachePolicy
        var configChanged = false
        if (BitmapUtils.isHardware(config) && !(secondary as HardwareBitmapPolicy).allowHardwareMainThread()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        }
        if (options.networkCachePolicy.readEnabled) {
            val monitor = primary as SystemMonitor
            // The network observer is registered and the online flag read under the monitor's
            // lock, so both happen together.
            val online = synchronized(monitor) {
                monitor.registerNetworkObserver()
                monitor.isOnline
            }
            if (!online) {
                networkPolicy = CacheMode.DISABLED
                configChanged = true
            }
        }
        return if (configChanged) {
            ImageOptions(
                options.context, config, options.colorSpace, options.size, options.scale, options.allowInexactSize,
                options.allowRgb565, options.premultiplied, options.diskCacheKey, options.headers, options.tags,
                options.parameters, options.memoryCachePolicy, options.diskCachePolicy, networkPolicy
            )
        } else {
            options
        }
    }

    /**
     * Retries the request until it succeeds, fails with a non-retriable error, or the retry policy
     * runs out; each pass either returns, throws, or records a retry marker and loops.
     */
    fun performRequest(request: HttpRequest): HttpNetworkResponse {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            var httpResponse: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            val failure: IOException = try {
                val cacheEntry = request.cacheEntry
                val additionalHeaders: Map<String, String>
                // Conditional headers come from the cache entry: its etag becomes If-None-Match,
                // and a positive lastModified becomes If-Modified-Since in GMT with US locale so
                // day and month names stay English; a value of 0 adds no header.
                if (cacheEntry == null) {
                    additionalHeaders = Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.lastModified
                    if (lastModified > 0L) {
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    additionalHeaders = headers
                }
                val response = (primary as HttpStack).executeRequest(request, additionalHeaders)
                httpResponse = response
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.b)
                // A 304 means the cached copy is still valid, so a not-modified response is built
                // from the request and headers without reading a body.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return NetworkUtils.notModifiedResponse(request, responseHeaders)
                }
                val content = response.d as InputStream?
                val contents: ByteArray = if (content != null) {
                    NetworkUtils.inputStreamToBytes(content, response.c, secondary as com.android.volley.toolbox.a_2)
                } else {
                    ByteArray(0)
                }
                responseContents = contents
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // Responses slower than 3000 ms are logged even when debug logging is off.
                if (NetLog.DEBUG || requestLifetime > 3000L) {
                    NetLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        contents.size,
                        statusCode,
                        (request.retryPolicy as RetryPolicyImpl).currentRetryCount
                    )
                }
                // Non-2xx statuses are thrown as an IOException so that they reach the
                // classification below, which can still see the response and body captured above.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return HttpNetworkResponse(statusCode, contents, false, responseHeaders)
            } catch (e: IOException) {
                e
            }

            val retry: TaggedPair
            // A socket timeout is retried under the "socket" prefix; a malformed URL is never
            // retried and surfaces as a RuntimeException.
            if (failure is SocketTimeoutException) {
                retry = TaggedPair(25, "socket", TimeoutFailure())
            } else {
                if (failure is MalformedURLException) {
                    throw RuntimeException("Bad URL " + request.url, failure)
                }
                val response = httpResponse
                if (response != null) {
                    val statusCode = response.a
                    NetLog.error("Unexpected response code %d for %s", statusCode, request.url)
                    val contents = responseContents
                    if (contents != null) {
                        val responseHeaders = Collections.unmodifiableList(response.b)
                        SystemClock.elapsedRealtime()
                        val networkResponse = HttpNetworkResponse(statusCode, contents, false, responseHeaders)
                        // With a body: 401 and 403 are retried as auth failures, other 4xx throw
                        // ClientFailure at once, and 5xx is retried only if the request allows
                        // server-error retries; otherwise ServerFailure is thrown.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode in 400..499) {
                                throw ClientFailure(networkResponse)
                            }
                            if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                throw ServerFailure(networkResponse)
                            }
                            retry = TaggedPair(25, "server", ServerFailure(networkResponse))
                        } else {
                            retry = TaggedPair(25, "auth", AuthFailure(networkResponse))
                        }
                    } else {
                        // A response with no captured body is retried as a network failure.
                        retry = TaggedPair(25, "network", NetworkFailure())
                    }
                } else {
                    // No response at all is a connection failure, retried only when the request
                    // allows it.
                    if (!request.shouldRetryConnectionErrors()) {
                        throw NoConnectionFailure(failure)
                    }
                    retry = TaggedPair(25, "connection", NoConnectionFailure())
                }
            }
            val logPrefix = retry.first as String
            val retryPolicy = request.retryPolicy
            val timeoutMs = request.timeoutMs
            try {
                val error = retry.second as RequestFailure
                val policy = retryPolicy as RetryPolicyImpl
                // Each retry increments the count and grows the timeout by the multiplier; for
                // example 2500 ms with multiplier 1.0 becomes 5000; with a maximum of 1 retry, the
                // second failure gives count 2, which exceeds the maximum and gives up.
                val attempt = ++policy.currentRetryCount
                val currentTimeout = policy.currentTimeoutMs
                policy.currentTimeoutMs = currentTimeout + (currentTimeout * policy.backoffMultiplier).toInt()
                if (attempt > policy.maxNumRetries) {
                    throw error
                }
            } catch (giveUp: RequestFailure) {
                // The give-up marker records the timeout read before this retry's increase, and
                // the original failure is rethrown to the caller.
                request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                throw giveUp
            }
            request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
        }
    }

    /**
     * Sends the given code, bundle and reply messenger through the messenger in primary, always
     * with arg1 set to 1; a RemoteException from the send propagates to the caller.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    /**
     * Records this trigger's source and timestamp in the stored source map, overwriting any
     * earlier timestamp for the same source, then persists the whole map.
     */
    fun saveTriggerUriSource() {
        val host = (secondary as MeasurementSession).host as MeasurementHost
        val prefs = host.prefs
        MeasurementHost.requirePrefs(prefs)
        val sources = prefs.getTriggerUriSources()
        val trigger = primary as TriggerUri
        sources.put(trigger.source, trigger.timestamp)
        val storePrefs = host.prefs
        MeasurementHost.requirePrefs(storePrefs)
        // The map is flattened into two parallel arrays by index; for example sources {3→100,
        // 7→250} become keys [3, 7] and timestamps [100, 250].
        val keys = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", timestamps)
        storePrefs.uriSourceStore.put(bundle)
    }

    /**
     * Type 0 prints the string in primary and the endpoint map in secondary; type 28 prints the
     * subject's class name with the collected parts; all other types use the default Object text.
     */
    override fun toString(): String {
        when (type) {
            0 -> return DispatchHelper::class.java.simpleName + "(" + primary as String? +
                    ",mEndpoints=" + secondary as HashMap<*, *>? + ")"

            28 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val parts = primary as ArrayList<*>
                val size = parts.size
                // Parts are joined with ", " and no trailing separator, e.g. Name{a=1, b=2}; with
                // no parts the result is Name{}.
                for (i in 0 until size) {
                    builder.append(parts[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Wraps the throwable and request in a failed result whose first field is left null.
         */
        @JvmStatic
        fun createErrorResult(request: LoadRequest, throwable: Throwable): FailedResult {
            return FailedResult(null, request, throwable)
        }

        /**
         * Reads the whole error body line by line, ending each line with '\n', since readLine
         * drops the original line endings; a failure while closing the reader is ignored.
         */
        @JvmStatic
        fun readErrorStream(connection: HttpURLConnection): String {
            connection.responseCode
            val reader = BufferedReader(InputStreamReader(connection.errorStream))
            val builder = StringBuilder()
            try {
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                    builder.append('\n')
                }
            } finally {
                try {
                    reader.close()
                } catch (e: Exception) {
                }
            }
            return builder.toString()
        }

        /**
         * Builds a lookup of the given names, each encoded as a quoted and escaped JSON string.
         */
        @JvmStatic
        fun optionsOf(vararg strings: String): DispatchHelper {
            try {
                // Each name is encoded into the shared buffer and drained before the next one, so
                // every entry holds only its own quoted bytes.
                val encoded = arrayOfNulls<ByteSequence>(strings.size)
                val buffer = DataBuffer()
                for (i in strings.indices) {
                    val value = strings[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = value.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = value[index]
                        val replacement: String
                        // Characters below 0x80 are replaced only where the replacement table has
                        // an entry, U+2028 and U+2029 are always escaped, and every other
                        // character is copied unchanged.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unchanged characters are copied in runs: the text since the last
                        // replacement is written just before each replacement, so a name with
                        // nothing to escape is written as one run between the quotes.
                        if (last < index) {
                            buffer.writeUtf8Range(last, index, value)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, value)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    // Reading as many bytes as the buffer holds empties it for the next name.
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                val names = strings.clone()
                // A copy of the names goes in with the encoded forms under type 21, so later
                // changes to the caller's array do not affect the lookup; a checked IOException is
                // rethrown as an AssertionError.
                return DispatchHelper(21, names, ByteOptions.of(encoded))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
