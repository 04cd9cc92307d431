/*
 * Gathers many unrelated library callbacks into one class, where each method casts the untyped
 * target to the one type its role needs. The constructor used must therefore match the method that
 * will be called; a mismatched target makes that method's cast throw. The kind value is read only
 * by the two Retrofit callbacks, to choose which view model receives the result, and every other
 * method ignores it. The companion keeps one lazily created CallbackHub instance that getInstance
 * hands out.
 */
package app.handlers

// Roles of CallbackHub that only library internals create: Material's extended FAB and overlay
// sizes, Coil's bitmap cache and font callbacks, a Stripe address view-model factory, Firebase
// Crashlytics' startup reports, settings cache, event hook and uncaught-exception handling, a
// store state flow, and the holder constructors (kinds 4, 6, 12, 15, 16). Also the Retrofit roles
// of kinds 21 and 22 (KP view models that no file holds and nothing creates). They stay out of the
// build (build/excluded.txt).

import details.JaiminiDetailsViewModel
import address.AddressArgs
import address.AddressInput
import address.AddressMappers
import address.AddressSettings
import address.AddressViewModel
import address.Navigator
import address.ViewModelFactory
import analytics.EventLoggerImpl
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import assembly.CombinedFactory
import bindings.StaticBindings
import bitmaps.BitmapSizes
import app.cache.BitmapCache
import cache.CacheEntry
import app.cache.CacheKey
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.util.concurrent.K_2
import com.sellara.calrolix.view.order.CreditCardDetails
import components.ModuleBindingFactory
import components.TripleFactory
import compose.CompositeFactory
import config.AddressConfig
import continuation.ContinuationFrame
import controllers.FieldController
import crash.CrashController
import crash.StreamUtils
import crash.TaskAwaiter
import crash.TaskContinuation
import crash.UncaughtExceptionTask
import defaults.DefaultSettingsTransform
import details.BirthDetailsViewModel
import details.GemSuggestionViewModel
import details.NumeroTableViewModel
import di.DoubleCheck
import di.InstanceFactory
import dimension.DimensionResolver
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import events.DashaDialogListener
import fields.FieldEntry
import files.FileStore
import flows.FlowOps
import fonts.FontCallback
import fonts.FontLoader
import app.ui.compose.AddressElement
import forms.FieldIdentifiers
import forms.SpecWrapper
import hooks.CallbackHook
import kp.KpHoroscopeViewModel
import kp.KpViewModel
import lookup.AddressLookup
import modules.AppModule
import modules.DataModule
import provision.BindingFactory
import app.network.ApiRepository
import requests.QueryPair
import results.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sets.EmptySets
import settings.Settings
import settings.SettingsProvider
import settings.SettingsTransform
import startup.StartupTask
import app.factory.StateHandle
import store.Store
import store.StoreFlow
import threads.ThreadChecks
import time.TimeSource
import transforms.VersionedSettingsTransform
import util.Capacities
import util.Defaults
import values.ValueProvider
import viewmodel.ExtrasReader
import app.firestore.CacheEvictionListener
import wiring.ModuleFactory
import wiring.PairFactory
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeoutException

/**
 * target is a public mutable var, so reassigning it changes which role's casts succeed for every
 * later call.
 */
class CallbackHubLibraryRoles(@JvmField var target: Any?, @JvmField val kind: Int) :
    DimensionResolver, ValueProvider, SuccessContinuation<Any?, Void?>, DashaDialogListener,
    FontCallback, CallbackHook, BitmapCache, ViewModelFactory, Callback<String> {

    /**
     * Leaves target null; resolveValues is the method here that checks for a null target, falling
     * back to empty fields and a null region.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Starts with an empty LinkedHashMap as target; no method in this class casts target to a map.
     */
    constructor() : this(LinkedHashMap<Any?, Any?>(), 4)

    /**
     * Stores the group's overlay, not the group itself.
     */
    constructor(group: ViewGroup) : this(group.overlay, 12)

    /**
     * Points target at com.crashlytics.settings.json inside the store's files directory, which
     * loadCachedSettings later reads; filesDir must be a File or this cast throws.
     */
    constructor(store: FileStore) : this(File(store.filesDir as File, "com.crashlytics.settings.json"), 16)

    /**
     * Holds the details only through a WeakReference; no method in this class dereferences it.
     */
    constructor(details: CreditCardDetails) : this(WeakReference(details), 15)

    companion object {
        @JvmField
        var sInstance: CallbackHub? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CallbackHub {
            // Creates the instance, with kind 0, only while the field is null, so later calls
            // return the same object unless sInstance is reassigned directly.
            sInstance = sInstance ?: CallbackHub(0)
            return sInstance!!
        }
    }

    /**
     * Ignores the level; this role holds no bitmaps to release.
     */
    override fun trimMemory(level: Int) {
        // No-op
    }

    /**
     * Always returns null, so every lookup through this cache misses and only put passes anything
     * on.
     */
    override fun get(key: CacheKey): CacheEntry? = null

    /**
     * Passes the entry to the listener together with the bitmap's size as computed by BitmapSizes;
     * target must be a CacheEvictionListener.
     */
    override fun put(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        (target as CacheEvictionListener).set(key, bitmap, map, BitmapSizes.sizeOf(bitmap))
    }

    /**
     * Builds the view model's dependency graph by hand on each call, so nothing is shared between
     * view models, and modelClass is ignored. Each provider must exist before the factories that
     * take it, and contextProvider and dataProvider are each passed to more than one factory.
     */
    override fun create(modelClass: Class<*>, extras: CreationExtras): AddressViewModel {
        val application = ExtrasReader.requireApplication(extras)
        val args = target as AddressArgs
        val appModule = AppModule()
        val dataModule = DataModule()
        val applicationInstance = InstanceFactory.create(application)
        val contextProvider = DoubleCheck.provider(BindingFactory(applicationInstance, 3))
        val argsInstance = InstanceFactory.create(args)
        val configProvider = DoubleCheck.provider(PairFactory(contextProvider, argsInstance, 2))
        val navigatorProvider = DoubleCheck.provider(BindingFactory(argsInstance, 2))
        val bindingSource = StaticBindings.defaultFactory
        val moduleProvider = DoubleCheck.provider(ModuleBindingFactory(appModule, bindingSource, 3))
        val dataProvider = DoubleCheck.provider(ModuleFactory(dataModule, 6))
        val combinedFactory = CombinedFactory(moduleProvider, dataProvider, 5)
        val stateProvider = DoubleCheck.provider(StateHandle(contextProvider, 17))
        val defaultProvider = DoubleCheck.provider(StaticBindings.defaultProvider)
        val tripleFactory = TripleFactory(contextProvider, stateProvider, defaultProvider, 3)
        val compositeProvider =
            DoubleCheck.provider(CompositeFactory(combinedFactory, tripleFactory, dataProvider, 1))
        val lookupProvider = DoubleCheck.provider(StateHandle(compositeProvider, 16))
        // The three provider results are cast to the constructor's parameter types, so a factory
        // yielding another type fails here.
        return AddressViewModel(
            configProvider.get() as AddressConfig,
            navigatorProvider.get() as Navigator,
            lookupProvider.get() as AddressLookup,
            application
        )
    }

    /**
     * Uses the measured height, which is meaningful only after the button has been measured.
     */
    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).getMeasuredHeight()

    /**
     * Removes the collapsed padding from both sides and adds J and K; with a measured width of
     * 200, collapsed padding 16, J 8 and K 12, it returns 200 - 32 + 8 + 12 = 188.
     */
    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getMeasuredWidth() - fab.getCollapsedPadding() * 2 + fab.J + fab.K
    }

    override fun getInnerPadding(): Int = (target as ExtendedFloatingActionButton).J

    override fun getExtendedPadding(): Int = (target as ExtendedFloatingActionButton).K

    /**
     * -2 is WRAP_CONTENT for both width and height.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    override fun onFontLoaded(typeface: Typeface) {
        val loader = target as FontLoader
        // A false result from applyTypeface skips the invalidate.
        if (loader.applyTypeface(typeface)) {
            loader.invalidate(false)
        }
    }


    /**
     * A null settings object logs a warning and completes without sending anything. Otherwise the
     * controller is prepared, cached reports are sent on the common queue, and reportsSentSource
     * is then completed. Both paths return an already completed task.
     */
    override fun then(p0: Any?): Task<Void?> {
        val settings = p0 as Settings?
        val startupTask = target as StartupTask
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult(null)
        }
        val controller = startupTask.controller as CrashController
        CrashController.prepare(controller)
        controller.reportManager.sendReports(null, controller.queues.common)
        controller.reportsSentSource.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Only kinds 21 and 22 act; any other kind ignores the failure. isLoaded is posted true even
     * here, so an observer waiting for loading to finish is released.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        when (this.kind) {
            21 -> {
                with(target as KpViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }

            22 -> {
                with(target as KpHoroscopeViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }
        }
    }

    /**
     * An unsuccessful status posts neither response nor isLoaded for either kind. A successful
     * body is wrapped in ApiResult as is, even when null. postValue lets this run off the main
     * thread.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        when (this.kind) {
            21 -> {
                with(target as KpViewModel) {
                    if (response.isSuccessful) {
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

            22 -> {
                with(target as KpHoroscopeViewModel) {
                    // Logs the body before the success check, so unsuccessful responses are logged
                    // too.
                    Log.d("KP_HORO_DATA", "onResponse: " + response.body())
                    if (response.isSuccessful) {
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }
        }
    }


    /**
     * Reads the first value of the store's state flow, passing the caller's continuation frame to
     * FlowOps.first.
     */
    override fun resolve(frame: ContinuationFrame): Any? {
        val state = (target as Store).state
        return FlowOps.first(StoreFlow(state, 0), frame)
    }


    /**
     * Forwards the bundle to the event logger under the fixed "clx" and "_ae" arguments.
     */
    override fun onEvent(bundle: Bundle) {
        (target as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    fun serialize(t: Any?): String {
        val stringWriter = StringWriter()
        val config = target as JsonEncoderConfig
        // The encoder is closed and its writer then flushed before the text is read. An
        // IOException leaves whatever had already been written, possibly an empty string.
        try {
            val jsonWriter = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues
            )
            jsonWriter.encode(t)
            jsonWriter.close()
            jsonWriter.writer.flush()
        } catch (unused: IOException) {
        }
        val result = stringWriter.toString()
        return result
    }

    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, th: Throwable) {
        val controller = target as CrashController
        // Holding the controller's monitor for the whole handling makes a second uncaught
        // exception wait until the first is finished.
        synchronized(controller) {
            val msg = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName()
            // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
            // the tag.
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                android.util.Log.d("FirebaseCrashlytics", msg, null)
            }
            ThreadChecks.verify()
            val timestamp = System.currentTimeMillis()
            val queue = controller.queues.common
            val exceptionTask = UncaughtExceptionTask(controller, timestamp, th, thread, settingsProvider)
            // Chains the task onto the current tail and stores the result as the new tail under
            // the queue lock, so it runs after every task queued before it.
            val pending = synchronized(queue.lock) {
                val next = queue.tail.continueWithTask(queue.executor, TaskContinuation(exceptionTask, 2))
                queue.tail = next
                next
            }
            try {
                // Blocks until the chained task finishes. A timeout or any other exception is
                // logged and not rethrown, so the method always returns normally.
                TaskAwaiter.await(pending)
            } catch (timeoutException: TimeoutException) {
                android.util.Log.e(
                    "FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (exception: Exception) {
                android.util.Log.e(
                    "FirebaseCrashlytics", "Error handling uncaught exception", exception
                )
            }
        }
    }

    fun resolveValues(input: AddressInput): LinkedHashMap<Any?, Any?> {
        // Builds an address element only to obtain its controller's current values.
        val identifier = FieldIdentifiers.generic("address")
        val rawValues = AddressMappers.toRawValues(input, null)
        val settings = target as AddressSettings?
        val fields = if (settings != null) settings.fields else EmptySets.empty
        val regionSpec = AddressMappers.toRegionSpec(settings?.defaults?.region)
        val controller = AddressElement(
            identifier, rawValues, SpecWrapper(regionSpec, 4), fields, null, null,
            Defaults.initialValues, false, false, 400
        ).createController() as FieldController
        // toMap keeps insertion order, and the last pair wins when a key repeats.
        val fieldValues = (controller.values.invoke() as Iterable<Pair<Any?, Any?>>).toMap()
        val result = LinkedHashMap<Any?, Any?>(Capacities.forSize(fieldValues.size))
        // Unwraps each FieldEntry, so a pair (line1, entry holding "Main St") becomes line1 →
        // "Main St".
        for ((key, value) in fieldValues) {
            result[key] = (value as FieldEntry).value
        }
        return result
    }

    @Throws(JSONException::class)
    fun parseSettings(o: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing or not an integer.
        val version = o.getInt("settings_version")

        // Only version 3 uses the versioned transform; any other value, for example 2, logs an
        // error and falls back to the default transform.
        val settingsJsonTransform: SettingsTransform = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            DefaultSettingsTransform(4)
        } else {
            VersionedSettingsTransform(4)
        }

        // target must be a TimeSource.
        val settings = settingsJsonTransform.buildFromJson(
            target as TimeSource,
            o
        )

        return settings
    }

    suspend fun sendSuspending(s: String, s2: String, s3: String): Result<Any?> {
        val repository = target as ApiRepository
        // s and s2 become the query pair, and s3 goes to request with an empty list.
        val query = QueryPair(s, s2, 4)
        return repository.request(s3, query, emptyList())
    }

    fun loadCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            android.util.Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            // A non-File target throws here and takes the catch path, returning null.
            val file = target as File
            if (!file.exists()) {
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 2)) {
                    android.util.Log.v(
                        "FirebaseCrashlytics", "Settings file does not exist.", null
                    )
                }
                // A missing file returns null without logging an error; an unreadable file or
                // invalid JSON is logged and also returns null.
                return null
            }
            fileInputStream = FileInputStream(file)
            val string = StreamUtils.readString(fileInputStream)
            return JSONObject(string)
        } catch (exception: Exception) {
            android.util.Log.e(
                "FirebaseCrashlytics", "Failed to fetch cached settings", exception
            )
            return null
        } finally {
            // Runs on every path, including the early return where the stream is still null.
            StreamUtils.closeOrLog(
                fileInputStream, "Error while closing settings cache file."
            )
        }
    }
}
