package app.handlers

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
import androidx.room.util.DBUtil
import app.astro.api.ApiCallback
import app.astro.api.ApiResponse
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
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl
import com.sellara.calrolix.models.shop.OrderHistoryModel
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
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
import dao.InsertOrderBlock
import app.component.TaskHolder
import defaults.DefaultSettingsTransform
import details.BirthDetailsViewModel
import details.GemSuggestionViewModel
import details.JaiminiDetailsViewModel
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
import orders.OrderHistoryLoader
import provision.BindingFactory
import reports.ReportViewModel
import app.network.ApiRepository
import requests.QueryPair
import app.api.ApiResult
import runnables.FailureRunnable
import runnables.ResultRunnable
import screens.ResultFragment
import sets.EmptySets
import settings.Settings
import settings.SettingsProvider
import settings.SettingsTransform
import startup.StartupTask
import app.factory.StateHandle
import store.Store
import store.StoreFlow
import app.support3.ResponseCallback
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
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Centralizes the callback dispatch.
 *
 * [kind] selects which type of [target] the shared callbacks work on.
 */
class CallbackHub(@JvmField var target: Any?, @JvmField val kind: Int) :
    DimensionResolver, ValueProvider, SuccessContinuation<Any?, Void?>, ProfileInteractionListener,
    DashaDialogListener, FontCallback, CallbackHook, ApiCallback, BitmapCache, ViewModelFactory,
    Callback<String>, ResponseCallback {

    constructor(kind: Int) : this(null, kind)

    constructor() : this(LinkedHashMap<Any?, Any?>(), 4)

    constructor(group: ViewGroup) : this(group.overlay, 12)

    /**
     * target becomes the cached settings file under filesDir, which loadCachedSettings reads.
     */
    constructor(store: FileStore) : this(File(store.filesDir as File, "com.crashlytics.settings.json"), 16)

    /**
     * Only a weak reference is held, so the card details can be collected while this hub lives.
     */
    constructor(details: CreditCardDetails) : this(WeakReference(details), 15)

    companion object {
        @JvmField
        var sInstance: CallbackHub? = null

        // The first call creates a kind-0 hub with a null target, and every later call returns
        // that same instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): CallbackHub {
            sInstance = sInstance ?: CallbackHub(0)
            return sInstance!!
        }
    }

    override fun trimMemory(level: Int) {
        // No-op
    }

    /**
     * Every lookup misses. put only forwards to the eviction listener along with the bitmap's
     * computed size.
     */
    override fun get(key: CacheKey): CacheEntry? = null

    override fun put(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        (target as CacheEvictionListener).set(key, bitmap, map, BitmapSizes.sizeOf(bitmap))
    }

    /**
     * A fresh AppModule and DataModule are built on every call, so separate view models do not
     * share this graph. contextProvider feeds the config, state and triple factories. dataProvider
     * is used both in combinedFactory and directly in compositeProvider.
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
        return AddressViewModel(
            configProvider.get() as AddressConfig,
            navigatorProvider.get() as Navigator,
            lookupProvider.get() as AddressLookup,
            application
        )
    }

    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).getMeasuredHeight()

    /**
     * For example, a measured width of 200, a collapsed padding of 16, J = 12 and K = 20 give 200
     * - 32 + 12 + 20 = 200.
     */
    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getMeasuredWidth() - fab.getCollapsedPadding() * 2 + fab.J + fab.K
    }

    override fun getInnerPadding(): Int = (target as ExtendedFloatingActionButton).J

    override fun getExtendedPadding(): Int = (target as ExtendedFloatingActionButton).K

    /**
     * -2 is WRAP_CONTENT, so both dimensions wrap their content.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    /**
     * The view is invalidated only when applyTypeface reports a change.
     */
    override fun onFontLoaded(typeface: Typeface) {
        val loader = target as FontLoader
        if (loader.applyTypeface(typeface)) {
            loader.invalidate(false)
        }
    }

    override fun onProfileClick(profile: Profile) {
        (target as kotlin.jvm.functions.Function1<Profile, Unit>).invoke(profile)
    }

    override fun onEditClick(profile: Profile) {
        // No-op
    }

    override fun onDeleteClick(profile: Profile) {
        // No-op
    }

    override fun onMultipleDeleteClick(ids: Set<Int>) {
        // No-op
    }

    /**
     * Only the Settings value decides anything here. A null value logs and returns an already
     * completed task without sending cached reports. Otherwise prepare runs first, then queued
     * reports are sent on the common queue, and only after that is reportsSentSource completed.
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
     * When status is false, no rows are inserted but finishLoading still runs. A JSONException at
     * any point ends processing: rows already inserted stay, and finishLoading is not reached.
     */
    override fun onResponse(s: String?) {
        with(target as OrderHistoryLoader) {
            try {
                val json = JSONObject(s!!)
                if (json.getBoolean("status")) {
                    val jSONArray = json.getJSONArray("response")
                    for (i2 in 0 until jSONArray.length()) { // Iterate over the array
                        val jsonObject = jSONArray.getJSONObject(i2)
                        val orderHistoryModel = OrderHistoryModel()
                        orderHistoryModel.setOrderId(jsonObject.getString("id"))
                        orderHistoryModel.setOrderStatus(jsonObject.getString("payment_status"))
                        orderHistoryModel.setGetTimeStamp(jsonObject.getString("order_ts"))
                        orderHistoryModel.setProductList(jsonObject.getString("product_list"))
                        orderHistoryModel.setDeliveryAddress(jsonObject.getString("ship_address"))
                        orderHistoryModel.setBillingAddress(jsonObject.getString("bill_address"))
                        orderHistoryModel.setOrderAmountTotal(jsonObject.getString("final_amount").toFloat())
                        orderHistoryModel.setOrderDiscountAmount(
                            jsonObject.getString("discount_amount").toFloat()
                        )
                        orderHistoryModel.setCouponCode(jsonObject.getString("coupon_code"))
                        orderHistoryModel.setPaymentMode(jsonObject.getString("payment_mode"))
                        orderHistoryModel.setTracking_code(jsonObject.getString("tracking_code"))
                        orderHistoryModel.setOrder_summary(jsonObject.getString("tracking_code"))
                        val holder: TaskHolder = this.database.taskHolder()
                        // Each order is inserted with its own blocking database call inside the
                        // loop, so n orders mean n separate inserts.
                        DBUtil.performBlocking(
                            holder.database as ProductDatabase_Impl, false, true,
                            InsertOrderBlock(holder, orderHistoryModel, 0)
                        )
                    }
                    this.finishLoading()
                } else {
                    this.finishLoading()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every kind posts isLoaded as true on failure, so the loaded flag ends true after a failed
     * call as well as after a successful one.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        when (this.kind) {
            20 -> {
                with(target as ReportViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }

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

            26 -> {
                with(target as GemSuggestionViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }

            27 -> {
                with(target as BirthDetailsViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }

            28 -> {
                with(target as NumeroTableViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }

            else -> {
                with(target as JaiminiDetailsViewModel) {
                    K_2.s(t, response)
                    isLoaded.postValue(true)
                }
            }
        }
    }

    /**
     * A non-successful HTTP response posts nothing here, neither a result nor isLoaded. Every kind
     * other than 20, 21, 22, 26, 27 and 28 falls to the else branch, so target must be a
     * JaiminiDetailsViewModel for those kinds.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        when (this.kind) {
            20 -> {
                with(target as ReportViewModel) {
                    if (response.isSuccessful) {
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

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
                    Log.d("KP_HORO_DATA", "onResponse: " + response.body())
                    if (response.isSuccessful) {
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

            26 -> {
                with(target as GemSuggestionViewModel) {
                    if (response.isSuccessful) {
                        // The body is cached before it is posted, keyed by profile id, section
                        // name and language. The language falls back to "en" when pref_language is
                        // unset.
                        cache.save(
                            profile.id.toString(), "basic_gem_suggestion", response.body(),
                            preferences.getString("pref_language", "en")
                        )
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

            27 -> {
                with(target as BirthDetailsViewModel) {
                    if (response.isSuccessful) {
                        cache.save(
                            profile.id.toString(), "birth_details", response.body(),
                            preferences.getString("pref_language", "en")
                        )
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

            28 -> {
                with(target as NumeroTableViewModel) {
                    if (response.isSuccessful) {
                        cache.save(
                            profile.id.toString(), "numero_table", response.body(),
                            preferences.getString("pref_language", "en")
                        )
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }

            else -> {
                with(target as JaiminiDetailsViewModel) {
                    if (response.isSuccessful) {
                        cache.save(
                            profile.id.toString(), "jaimini_details", response.body(),
                            preferences.getString("pref_language", "en")
                        )
                        this.response.postValue(ApiResult(response.body()))
                        isLoaded.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Suspends until the store's state flow emits its first value, then returns that value.
     */
    override fun resolve(frame: ContinuationFrame): Any? {
        val state = (target as Store).state
        return FlowOps.first(StoreFlow(state, 0), frame)
    }

    /**
     * Nothing runs once the fragment is detached and activity is null. The result is handed to the
     * UI thread.
     */
    override fun onSuccess(response: ApiResponse?) {
        val activity = (target as ResultFragment).activity ?: return
        activity.runOnUiThread(
            ResultRunnable(4, this, false, response!!.body)
        )
    }

    /**
     * As with success, a detached fragment drops the failure silently.
     */
    override fun onFailure(response: ApiResponse?) {
        val activity = (target as ResultFragment).activity ?: return
        activity.runOnUiThread(FailureRunnable(this, 3))
    }

    override fun onEvent(bundle: Bundle) {
        (target as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * An IOException is swallowed, and whatever was written before it is returned, which may be
     * partial or empty.
     */
    fun serialize(t: Any?): String {
        val stringWriter = StringWriter()
        val config = target as JsonEncoderConfig
        try {
            val jsonWriter = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues
            )
            jsonWriter.encode(t)
            // The encoder is closed before the underlying writer is flushed, so its final output
            // is in the writer before toString reads it.
            jsonWriter.close()
            jsonWriter.writer.flush()
        } catch (unused: IOException) {
        }
        val result = stringWriter.toString()
        return result
    }

    /**
     * Holding the controller's lock makes concurrent uncaught exceptions on different threads get
     * handled one at a time.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, th: Throwable) {
        val controller = target as CrashController
        synchronized(controller) {
            val msg = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName()
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                android.util.Log.d("FirebaseCrashlytics", msg, null)
            }
            ThreadChecks.verify()
            val timestamp = System.currentTimeMillis()
            val queue = controller.queues.common
            val exceptionTask = UncaughtExceptionTask(controller, timestamp, th, thread, settingsProvider)
            // The task is chained onto the queue tail under queue.lock and becomes the new tail,
            // so it runs only after every task queued before it.
            val pending = synchronized(queue.lock) {
                val next = queue.tail.continueWithTask(queue.executor, TaskContinuation(exceptionTask, 2))
                queue.tail = next
                next
            }
            // This blocks the crashing thread until the exception task finishes or the wait times
            // out. A timeout is logged and does not rethrow.
            try {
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

    /**
     * With null settings, an empty field set and a region spec built from null are used. For
     * duplicate keys, toMap keeps the last value. Insertion order survives into the returned
     * LinkedHashMap, and each FieldEntry is unwrapped to its value.
     */
    fun resolveValues(input: AddressInput): LinkedHashMap<Any?, Any?> {
        val identifier = FieldIdentifiers.generic("address")
        val rawValues = AddressMappers.toRawValues(input, null)
        val settings = target as AddressSettings?
        val fields = if (settings != null) settings.fields else EmptySets.empty
        val regionSpec = AddressMappers.toRegionSpec(settings?.defaults?.region)
        val controller = AddressElement(
            identifier, rawValues, SpecWrapper(regionSpec, 4), fields, null, null,
            Defaults.initialValues, false, false, 400
        ).createController() as FieldController
        val fieldValues = (controller.values.invoke() as Iterable<Pair<Any?, Any?>>).toMap()
        val result = LinkedHashMap<Any?, Any?>(Capacities.forSize(fieldValues.size))
        for ((key, value) in fieldValues) {
            result[key] = (value as FieldEntry).value
        }
        return result
    }

    /**
     * Only settings_version 3 gets the versioned transform. Any other version logs an error and
     * falls back to default values. A missing settings_version throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(o: JSONObject): Settings {
        val version = o.getInt("settings_version")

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

        val settings = settingsJsonTransform.buildFromJson(
            target as TimeSource,
            o
        )

        return settings
    }

    /**
     * s3 is passed as the first request argument, while s and s2 travel together as the query
     * pair.
     */
    suspend fun sendSuspending(s: String, s2: String, s3: String): Result<Any?> {
        val repository = target as ApiRepository
        val query = QueryPair(s, s2, 4)
        return repository.request(s3, query, emptyList())
    }

    /**
     * Returns null when the file is absent, unreadable or not valid JSON. The cached file is never
     * deleted here.
     */
    fun loadCachedSettings(): JSONObject? {
        if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            android.util.Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 2)) {
                    android.util.Log.v(
                        "FirebaseCrashlytics", "Settings file does not exist.", null
                    )
                }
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
            // This runs on every path, including the one where the stream was never opened and is
            // still null.
            StreamUtils.closeOrLog(
                fileInputStream, "Error while closing settings cache file."
            )
        }
    }
}
