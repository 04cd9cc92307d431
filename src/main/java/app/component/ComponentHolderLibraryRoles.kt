/*
 * Packs many unrelated callback roles into one class whose three untyped fields, tag, secondary
 * and payload, hold different objects depending on the role. Each constructor records a role
 * number in androidId and fills those fields; each method casts them back to the types its role
 * stored, so calling a method on an object built for another role fails at a cast. decodeBitmap,
 * get, getImageOrientation, getImageType and toString branch on androidId to choose between roles
 * that share an interface. Some methods also use the fields as changing state: logEvent installs
 * and clears a latch that onEvent counts down, complete and deliver pass a result through
 * secondary, and markDone clears a scheduled future.
 */
package app.component

// Roles of ComponentHolder that only library internals create: Firebase/GMS measurement events,
// logging and config, the datatransport scheduler, Stripe analytics and address pickers, Material's
// extended FAB sizes, gRPC stream listeners and calls, Firestore overlays, Glide/Coil image
// readers and transcoders, and their constructors. Only the Room DAO role that
// ProductDatabase_Impl creates stays in ComponentHolder; these stay out of the build
// (build/excluded.txt).

import analytics.AnalyticsRequestExecutor
import analytics.AnalyticsRequestFactory
import analytics.DefaultAnalyticsRequestExecutor
import async.AsyncQueue
import async.BackgroundQueue
import async.ErrorEvent
import auth.AppCheckProvider
import auth.CredentialsProvider
import auth.User
import backends.BackendConfig
import backends.BackendFactory
import backends.CreationContext
import bitmap.BitmapResource
import bitmap.ImageReader
import bitmap.RecyclableInputStream
import buffers.ByteBufferStream
import bundle.DataStores
import bundle.SessionSerializer
import app.bundle.TaggedHolder
import calls.CallImpl
import calls.CloseTask
import calls.ListenerTask
import calls.MessageProducer
import calls.ReadyTask
import calls.RpcProgress
import calls.StreamListener
import chat.DataSerializer
import checks.HttpMethods
import config.UploaderProvider
import core.ClockProvider
import core.Paths
import core.ProgressResult
import core.SizeProvider
import core.StreamResult
import core.Streams
import crashlog.Logger
import events.EventLogger
import events.EventReceiver
import fab.FabSize
import files.FileProducer
import flow.SnapshotValue
import flow.StateHolder
import gif.GifDrawable
import helpers.CorruptionFallback
import imageload.DecodeOptions
import imageload.HeaderParser
import inject.Factory
import inject.InstanceFactory
import inject.LazyFactory
import jobs.Schedulable
import logging.Delegate
import logging.Logging
import mapping.PriorityMapping
import measurement.FailureListener
import measurement.MeasurementRuntime
import measurement.MeasurementService
import measurement.NetworkCallback
import model.ResourcePath
import mutation.Overlay
import parsers.HeaderParsers
import payments.PaymentConfigStore
import payments.PaymentConfiguration
import pool.ArrayPool
import app.bitmap.BitmapPool
import proto.WriteProto
import providers.ValueProvider
import refs.ContextRef
import refs.SerializerRef
import remote.MetadataProvider
import resource.Resource
import results.ResultListener
import rpc.Attributes
import rpc.Metadata
import rpc.MethodType
import rpc.OptionKeys
import rpc.Status
import rpc.StatusCode
import runtime.AppContext
import runtime.AutoTransportContext
import runtime.TransportContext
import runtime.TransportRuntime
import schedule.Scheduler
import serial.LocalSerializer
import shapes.Entry
import sqlite.BatchQuery
import sqlite.OverlayTask
import sqlite.Persistence
import storage.EventStore
import storage.SQLiteEventStore
import streams.ValueFlow
import suppliers.InitializerProvider
import support.EventClock
import support.Tracing
import telemetry.TelemetryClient
import threading.Threads
import timing.DurationProvider
import tracking.AnalyticsEvent
import transcode.GifBytesTranscoder
import transcode.ResourceTranscoder
import upload.ConfigValue
import upload.Flag
import upload.SchedulerConfig
import upload.Uploader
import util.ByteBuffers
import util.Preconditions
import values.InsightBuilder
import values.Snapshot
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import androidx.compose.material.J_2
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.protobuf.InvalidProtocolBufferException
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.Adler32
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope

class ComponentHolderLibraryRoles : EventReceiver, EventLogger, FabSize, Factory, InstanceSource, NetworkCallback, StreamListener, ImageReader, ResourceTranscoder {
    /**
     * Role number set by every constructor, directly or through delegation; the branching methods
     * compare it with 24, 5, 8 or 18.
     */
    @JvmField
    var androidId: Int = 0

    /**
     * payload, tag and secondary have no fixed meaning; for example role 27 keeps the account id
     * in tag and the key in secondary, while role 4 keeps the URL in tag and headers in payload.
     */
    @JvmField
    var payload: Any? = null

    @JvmField
    var tag: Any? = null

    @JvmField
    var secondary: Any? = null


    /**
     * Only the role number is set; the three slots stay null.
     */
    constructor(type: Int) {
        androidId = type
    }

    constructor(type: Int, payload: Any?, tag: Any?) {
        androidId = type
        this.payload = payload
        this.tag = tag
    }

    /**
     * The Boolean is never read; it only keeps this signature apart from the other four-argument
     * constructor.
     */
    constructor(type: Int, payload: Any?, tag: Any?, secondary: Any?, unused: Boolean) {
        androidId = type
        this.payload = payload
        this.tag = tag
        this.secondary = secondary
    }

    /**
     * Same fields as the constructor above, but with the arguments in a different order.
     */
    constructor(tag: Any?, secondary: Any?, type: Int, payload: Any?) {
        androidId = type
        this.tag = tag
        this.secondary = secondary
        this.payload = payload
    }

    /**
     * Role 13 for logTelemetry: payload starts at -1, which logTelemetry reads as no failure
     * recorded yet, so the first report is always sent.
     */
    constructor(context: Context, runtime: MeasurementRuntime) {
        androidId = 13
        payload = AtomicLong(-1L)
        val options = TelemetryLoggingOptions("measurement:api")
        val settings = com.google.android.gms.common.api.n.c
        val api: com.google.android.gms.common.api.i = TelemetryClient.API
        secondary = TelemetryClient(context, null, api, options, settings)
        tag = runtime
    }

    /**
     * Role 28: trackEvent casts tag to the executor and secondary to the request factory.
     */
    constructor(executor: AnalyticsRequestExecutor, factory: AnalyticsRequestFactory, durationProvider: DurationProvider) {
        androidId = 28
        tag = executor
        secondary = factory
        payload = durationProvider
    }

    /**
     * Goes through loadConfiguration and then the key checks below, so it throws
     * IllegalStateException when no configuration is cached or stored.
     */
    constructor(context: Context) : this(loadConfiguration(context))

    private constructor(configuration: PaymentConfiguration) : this(configuration.publishableKey, configuration.stripeAccountId)

    /**
     * Role 27. The checks run in order and are case-sensitive: a blank key is rejected first, then
     * one starting with sk_, then one starting with rk_. For example, "sk_abc" fails with the
     * secret-key message, while "SK_abc" passes. The account id may be null.
     */
    constructor(publishableKey: String, stripeAccountId: String?) {
        androidId = 27
        tag = stripeAccountId
        if (publishableKey.isBlank()) {
            throw IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request. For more info, see https://stripe.com/docs/keys")
        }
        if (publishableKey.startsWith("sk_", false)) {
            throw IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one. For more info, see https://stripe.com/docs/keys")
        }
        if (publishableKey.startsWith("rk_", false)) {
            throw IllegalArgumentException("Invalid Publishable Key: You are using a restricted key instead of a publishable one. For more info, see https://stripe.com/docs/keys")
        }
        secondary = publishableKey
        payload = "22.7.0"
    }

    /**
     * Role 6: payload keeps the original list, while tag and secondary receive duplicates of each
     * entry's first and second, index for index. Example: for three entries, both lists get three
     * copies, in the same order. An element that is not an Entry throws at the cast.
     */
    constructor(entries: List<*>) {
        androidId = 6
        payload = entries
        tag = ArrayList<Any?>(entries.size)
        secondary = ArrayList<Any?>(entries.size)
        for (i in entries.indices) {
            (tag as ArrayList<Any?>).add((entries[i] as Entry).first.duplicate())
            val second: Snapshot = (entries[i] as Entry).second
            (secondary as ArrayList<Any?>).add(second.duplicate())
        }
    }

    /**
     * Role 17: only config, callback and callbackReference are stored; callbackReference must be
     * null or a FunctionReferenceImpl, or the cast throws.
     */
    constructor(
        config: DataSerializer,
        currentScreenFlow: ValueFlow,
        buttonsEnabledFlow: ValueFlow,
        paymentMethodMetadataFlow: SnapshotValue,
        selectionFlow: SnapshotValue,
        customPrimaryButtonUiStateFlow: StateHolder,
        cvcCompleteFlow: StateHolder,
        callback: Function0<*>?,
        callbackReference: Function0<*>?
    ) {
        androidId = 17
        tag = config
        secondary = callback
        payload = callbackReference as FunctionReferenceImpl?
    }

    /**
     * Role 4 for execute: tag is the base URL, secondary the query parameters, and payload a new
     * empty header map that putHeader fills.
     */
    constructor(url: String, params: HashMap<*, *>) {
        androidId = 4
        tag = url
        secondary = params
        payload = HashMap<Any?, Any?>()
    }

    /**
     * Role 11: overlays are queried and deleted per user, and a null uid is stored as an empty
     * string so that the SQL in loadOverlays and removeOverlays still binds a String.
     */
    constructor(persistence: Persistence, serializerRef: SerializerRef, user: User) {
        androidId = 11
        tag = persistence
        secondary = serializerRef
        val uid = user.uid
        payload = uid ?: ""
    }

    /**
     * Role 1: secondary is a fresh object that logEvent uses as its lock, and tag is the delegate
     * that receives each logged event.
     */
    constructor(delegate: Delegate) {
        androidId = 1
        secondary = Any()
        tag = delegate
    }

    /**
     * Role 9: only the context, the queue and the serializer are kept.
     */
    constructor(
        context: Context,
        queue: AsyncQueue,
        serializer: LocalSerializer,
        user: User,
        credentials: CredentialsProvider,
        appCheck: AppCheckProvider,
        metadataProvider: MetadataProvider
    ) {
        androidId = 9
        tag = context
        secondary = queue
        payload = serializer
    }

    /**
     * Role 25, the file-descriptor image source. A null pool or null parser list is rejected
     * before it is stored. The rewinder lets each read start again from the beginning of the
     * descriptor; this role takes the non-24 branches of decodeBitmap, getImageOrientation and
     * getImageType.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        androidId = 25
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        tag = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        payload = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Role 18: each argument is checked for null with its own message before it is stored;
     * toString prints these three fields.
     */
    constructor(addresses: List<*>?, attrs: Attributes?, customOptions: Array<Array<Any?>>?) {
        androidId = 18
        Paths.checkNotNull(addresses, "addresses are not set")
        tag = addresses
        Paths.checkNotNull(attrs, "attrs")
        secondary = attrs
        Paths.checkNotNull(customOptions, "customOptions")
        payload = customOptions
    }

    private fun ignore() {}

    private fun skip() {}

    /**
     * payload is a list of pairs laid out as [key, value], scanned in order; the first pair whose
     * key equals OptionKeys.CUSTOM_KEY wins. An options array from newArgsBuilder has zero pairs,
     * so the result is null.
     */
    fun getCustomOption(): Any? {
        val options = payload as Array<Array<Any?>>
        for (i in options.indices) {
            val key = options[i][0]
            if (OptionKeys.CUSTOM_KEY == key) {
                return options[i][1]
            }
        }
        return null
    }

    /**
     * Role 4 headers: a second put with the same name replaces the first value, and execute sends
     * the map.
     */
    fun putHeader(name: String?, value: String?) {
        (payload as HashMap<Any?, Any?>).put(name, value)
    }

    /**
     * Precondition: a scheduled future is still recorded. The method clears it and then removes
     * this task from the queue's delayed tasks, so a second call fails the first assertion; cancel
     * calls this after cancelling the future.
     */
    fun markDone() {
        HttpMethods.hardAssert((secondary as ScheduledFuture<*>?) != null, "Caller should have verified scheduledFuture is non-null.")
        secondary = null
        HttpMethods.hardAssert((payload as AsyncQueue).delayedTasks.remove(this), "Delayed task not found.")
    }

    /**
     * Column 0 holds the serialized mutation and column 1 the largest batch id, matching the
     * SELECT list in loadOverlays.
     */
    fun processOverlayRow(queue: BackgroundQueue, overlays: Map<*, *>, cursor: Cursor) {
        val blob = cursor.getBlob(0)
        val largestBatchId = cursor.getInt(1)
        val task = OverlayTask(largestBatchId, 0, this, blob, overlays)
        // A single row is handled inline, several rows go to the background queue.
        if (cursor.isFirst && cursor.isLast) {
            task.run()
            return
        }
        queue.submit(task)
    }

    /**
     * An empty id list runs no query. Otherwise it keeps taking subqueries while the query has
     * arguments left. Each cursor is closed by use, even when a row throws, and every row goes to
     * processOverlayRow with the same overlays map and queue.
     */
    fun loadOverlays(overlays: HashMap<*, *>, queue: BackgroundQueue, collection: ResourcePath, documentIds: ArrayList<*>) {
        if (!documentIds.isEmpty()) {
            val query = BatchQuery(
                tag as Persistence,
                "SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND document_id IN (",
                Arrays.asList<Any>(payload as String, Paths.encode(collection)),
                documentIds,
                ")"
            )
            while (query.argsIterator.hasNext()) {
                val cursor = query.nextSubquery().startCursor()
                cursor.use {
                    while (it.moveToNext()) {
                        processOverlayRow(queue, overlays, it)
                    }
                }
            }
        }
    }

    /**
     * Deletes only this user's overlays whose largest_batch_id equals batchId exactly.
     */
    fun removeOverlays(batchId: Int) {
        (tag as Persistence).execute("DELETE FROM document_overlays WHERE uid = ? AND largest_batch_id = ?", payload as String, batchId)
    }

    /**
     * The job id is an Adler32 checksum over the package name, the backend name, the priority as
     * four big-endian bytes, and the extras when present. The same transport context therefore
     * always maps to the same id, and JobScheduler replaces a pending job that has that id instead
     * of adding a second one.
     */
    fun schedule(transportContext: TransportContext, attemptNumber: Int, force: Boolean) {
        val config = payload as SchedulerConfig
        val context = tag as Context
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val autoContext = transportContext as AutoTransportContext
        checksum.update(autoContext.backendName.toByteArray(Charset.forName("UTF-8")))
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(autoContext.priority)).array())
        val contextExtras = autoContext.extras
        if (contextExtras != null) {
            checksum.update(contextExtras)
        }
        // The checksum is an unsigned 32-bit value held in a Long; toInt keeps the low 32 bits.
        // For example, 4294967295 becomes the job id -1.
        val jobId = checksum.value.toInt()
        // Unless forced, the request is dropped when a pending job with this id already has an
        // attempt number at least as high. Example: pending attempt 2 and request 1 returns here;
        // request 3 breaks out of the loop and reschedules, replacing the pending job.
        if (!force) {
            for (info in jobScheduler.allPendingJobs) {
                val attempt = info.extras.getInt("attemptNumber")
                if (info.id == jobId) {
                    if (attempt >= attemptNumber) {
                        Logging.debug(transportContext, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...")
                        return
                    }
                    break
                }
            }
        }
        // Reads the backend's next allowed request time, with 0 when no row exists; the finally
        // block closes the cursor even if getLong throws.
        val cursor = (secondary as SQLiteEventStore).getDb()
            .rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(autoContext.backendName, PriorityMapping.toInt(autoContext.priority).toString())
            )
        val nextRequestMillis: Long = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        val priority = autoContext.priority
        // The minimum latency comes from the scheduler config, given the priority, the next
        // request time and the attempt number.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMillis, attemptNumber))
        val flags = (config.configs.get(priority) as ConfigValue).flags
        // 2 and 1 are JobInfo's unmetered and any-network types, so only the NETWORK_UNMETERED
        // flag restricts the network.
        if (flags.contains(Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // attemptNumber is stored under the same key the pending-job check above reads back. The
        // extras bytes are Base64-encoded with the default flags so that they fit a string field.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", autoContext.backendName)
        bundle.putInt("priority", PriorityMapping.toInt(priority))
        val extras = autoContext.extras
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        // The order matches the placeholders of the format string; the delay is computed again
        // from the same inputs used for setMinimumLatency.
        val args = arrayOf<Any?>(
            transportContext,
            jobId,
            config.getScheduleDelay(priority, nextRequestMillis, attemptNumber),
            nextRequestMillis,
            attemptNumber
        )
        val logTag = Logging.tagFor("JobInfoScheduler")
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is on for this
        // tag.
        if (Log.isLoggable(logTag, 3)) {
            Log.d(
                logTag,
                String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", *args)
            )
        }
        jobScheduler.schedule(builder.build())
    }

    // Reports at most once per 30 minutes after a failed report.
    @Synchronized
    fun logTelemetry(statusCode: Int, latencyMillis: Int, startMillis: Long, endMillis: Long) {
        // payload holds the elapsed-realtime of the last failed report, or -1. Example: a failure
        // recorded at 1,000,000 ms and a call at 2,000,000 ms differ by 1,000,000 ms, which is not
        // above 1,800,000, so nothing is sent. The FailureListener receives this attempt's
        // timestamp.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastFailure = payload as AtomicLong
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            (secondary as TelemetryClient).log(
                TelemetryData(0, Arrays.asList(MethodInvocation(36301, statusCode, 0, startMillis, endMillis, null, null, 0, latencyMillis)))
            ).addOnFailureListener(FailureListener(this, elapsedRealtime))
            return
        }
    }

    /**
     * Passes the status on to startDelayed, which may rewrite a cancellation that happened after
     * the deadline.
     */
    override fun start(status: Status, progress: RpcProgress, metadata: Metadata) {
        Tracing.startTask()
        Tracing.linkIn()
        this.startDelayed(status, metadata)
    }

    /**
     * Returns the button's stored start padding field; getPaddingEnd reads the matching end field.
     */
    override fun getPaddingStart(): Int {
        return (payload as ExtendedFloatingActionButton).K
    }

    /**
     * Reports to the measurement service with the first flag set to true, along with the status,
     * error and body, the string in tag and the list in secondary.
     */
    override fun onFailure(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (payload as MeasurementService).onNetworkResponse(
            true,
            status,
            error,
            body,
            tag as String,
            secondary as ArrayList<*>
        )
    }

    /**
     * A bitmap drawable is wrapped as a BitmapResource from the pool in tag and transcoded by
     * secondary. A GIF drawable goes to the byte transcoder in payload. Any other drawable gives
     * null.
     */
    override fun transcode(resource: Resource, options: DecodeOptions): Resource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            return (secondary as shared.CompositeValue).transcode(BitmapResource.obtain(drawable.bitmap, tag as BitmapPool), options)
        }
        if (drawable is GifDrawable) {
            return (payload as GifBytesTranscoder).transcode(resource, options)
        }
        return null
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        // Role 24 decodes from the ByteBuffer in tag after rewinding it; every other role decodes
        // from the descriptor, rewound to its start, so repeated decodes read the whole image.
        return when (androidId) {
            24 -> {
                val buffer = ByteBuffers.rewind(tag as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }

            else -> BitmapFactory.decodeFileDescriptor(
                (payload as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                options
            )
        }
    }

    override fun stopGrowingBuffers() {
        // Neither the buffer nor the file descriptor source keeps a growing buffer.
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT: a stored width or height of 0 becomes wrap
     * content, and any other value passes through. Example: width 0 and height 120 give
     * (WRAP_CONTENT, 120).
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = payload as ExtendedFloatingActionButton
        val width = button.Q
        val height = button.R
        return ViewGroup.LayoutParams(if (width == 0) -2 else width, if (height != 0) height else -2)
    }

    /**
     * Role 5 builds the session DataStore, role 8 builds a TransportRuntime, and every other role
     * builds a ComponentHolder; each call makes a new object.
     */
    override fun get(): Any? {
        return when (androidId) {
            5 -> {
                val appContext = (tag as InstanceFactory).instance as Context
                val blockingDispatcher = (secondary as ValueProvider).get() as CoroutineContext
                val sessionDataSerializer = (payload as LazyFactory).get() as SessionSerializer
                val store: DataStore<*>? = DataStores.create(
                    sessionDataSerializer,
                    ReplaceFileCorruptionHandler(CorruptionFallback(sessionDataSerializer, 11)),
                    CoroutineScope(blockingDispatcher),
                    FileProducer(appContext, 5)
                )
                // A null result from DataStores.create is turned into a NullPointerException
                // carrying this message.
                store ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }

            8 -> {
                val eventClock = EventClock(29)
                val uptimeClock = ClockProvider(29)
                val scheduler = (tag as TaggedHolder).get() as Scheduler
                val uploader = (secondary as UploaderProvider).get() as Uploader
                val initializer = (payload as InitializerProvider).get() as WorkInitializer
                TransportRuntime(eventClock, uptimeClock, scheduler, uploader, initializer)
            }

            else -> {
                val context = (tag as ValueProvider).get() as Context
                val eventStore = (secondary as ValueProvider).get() as EventStore
                val config = (payload as ClockProvider).get() as SchedulerConfig
                ComponentHolder(context, eventStore, 15, config)
            }
        }
    }

    /**
     * The stored height chooses the source: -1 asks the size provider in tag; 0 or -2 (wrap
     * content) use the measured height of the delegate's target; anything else is returned as is.
     * Example: 48 returns 48.
     */
    override fun getHeight(): Int {
        val height = (payload as ExtendedFloatingActionButton).R
        if (height == -1) {
            return (tag as SizeProvider).getHeight()
        }
        if (height != 0 && height != -2) {
            return height
        }
        return ((secondary as Delegate).target as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Same rule as getHeight, except that the 0 and -2 cases ask the delegate for its width.
     */
    override fun getWidth(): Int {
        val width = (payload as ExtendedFloatingActionButton).Q
        if (width == -1) {
            return (tag as SizeProvider).getWidth()
        }
        if (width != 0 && width != -2) {
            return width
        }
        return (secondary as Delegate).getWidth()
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        // Role 24 tries each parser in list order on the rewound buffer and resets its position to
        // 0 after every attempt, even when a parser throws, so the next parser also reads from the
        // start. The first value other than -1 wins; a null buffer or no match gives -1.
        return when (androidId) {
            24 -> {
                val parsers = secondary as List<*>
                val buffer = ByteBuffers.rewind(tag as ByteBuffer)
                val arrayPool = payload as ArrayPool
                val noOrientation = -1
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val parser = parsers[i] as HeaderParser
                        val orientation = try {
                            parser.getOrientation(buffer, arrayPool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return noOrientation
                }
                noOrientation
            }

            else -> {
                // Each parser gets a new pooled stream over the rewound descriptor; the finally
                // block releases the stream and rewinds again, even if the parser throws.
                val parsers = secondary as List<*>
                val rewinder = payload as ParcelFileDescriptorRewinder
                val arrayPool = tag as ArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableInputStream? = null
                    val orientation = try {
                        stream = RecyclableInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getOrientation(stream, arrayPool)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                }
                -1
            }
        }
    }

    override fun getPaddingEnd(): Int {
        return (payload as ExtendedFloatingActionButton).J
    }

    /**
     * Counts down only for an "_ae" event, and only while logEvent has a latch installed; at other
     * times payload is null and events are ignored.
     */
    override fun onEvent(bundle: Bundle?, name: String?) {
        val latch = payload as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Both callbacks only queue a ListenerTask on the call's executor, so the listener code runs
     * there and not on the calling thread.
     */
    override fun headersRead(metadata: Metadata) {
        val call = payload as CallImpl
        Tracing.startTask()
        Tracing.linkIn()
        Tracing.linkOut()
        call.callExecutor.execute(ListenerTask(this, metadata))
    }

    override fun messagesAvailable(producer: MessageProducer) {
        val call = payload as CallImpl
        Tracing.startTask()
        Tracing.linkIn()
        Tracing.linkOut()
        call.callExecutor.execute(ListenerTask(this, producer))
    }

    override fun logEvent(bundle: Bundle?) {
        // Locking on secondary means only one event waits at a time. The latch is set before the
        // delegate logs, so an onEvent that arrives before await is still counted. The wait lasts
        // at most 500 ms; a timeout or an interrupt is only logged, and the latch is always
        // cleared afterwards.
        synchronized(secondary!!) {
            val logger = Logger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")
            payload = CountDownLatch(1)
            (tag as Delegate).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((payload as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            payload = null
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        // Role 24 hands the parser list and the rewound buffer to HeaderParsers. The descriptor
        // branch tries each parser in turn and returns the first type that is not UNKNOWN.
        return when (androidId) {
            24 -> {
                HeaderParsers.getType(secondary as List<*>, ByteBuffers.rewind(tag as ByteBuffer))
            }

            else -> {
                val parsers = secondary as List<*>
                val rewinder = payload as ParcelFileDescriptorRewinder
                val arrayPool = tag as ArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableInputStream? = null
                    val type = try {
                        stream = RecyclableInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * GET of the Uri in secondary with the headers from payload and 60-second timeouts. On 200 the
     * body is read in 1024-byte chunks into tag; any other code leaves an empty array there. The
     * code is returned either way, and the stream and connection are closed in finally.
     */
    @Throws(IOException::class)
    fun download(): Int {
        var stream: BufferedInputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = (secondary as Uri).toString()
            connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpsURLConnection
            connection.readTimeout = 60000
            connection.connectTimeout = 60000
            connection.requestMethod = "GET"
            for (entry in (payload as HashMap<*, *>).entries) {
                connection.setRequestProperty(entry.key!!.toString(), entry.value!!.toString())
            }
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                stream = BufferedInputStream(connection.inputStream)
                val chunk = ByteArray(1024)
                val output = ByteArrayOutputStream()
                while (true) {
                    val read = stream.read(chunk)
                    if (read == -1) {
                        break
                    }
                    output.write(chunk, 0, read)
                }
                tag = output.toByteArray()
            } else {
                tag = ByteArray(0)
            }
            return responseCode
        } finally {
            Streams.closeQuietly(stream)
            connection?.disconnect()
        }
    }

    /**
     * Only method types other than UNARY and SERVER_STREAMING queue a ReadyTask; for those two,
     * nothing happens.
     */
    override fun onReady() {
        val call = payload as CallImpl
        val type = call.method.type as MethodType
        if (type != MethodType.UNARY && type != MethodType.SERVER_STREAMING) {
            Tracing.startTask()
            Tracing.linkIn()
            Tracing.linkOut()
            call.callExecutor.execute(ReadyTask(this))
            return
        }
    }

    /**
     * The error goes straight to an attached listener; without one it is kept in tag.
     */
    fun setError(event: ErrorEvent) {
        val listener = payload as ResultListener?
        if (listener != null) {
            listener.onError(event)
            return
        }
        tag = event
    }

    /**
     * A null result becomes the string "success". It is delivered at once only if a listener is
     * attached; otherwise it stays in secondary.
     */
    fun complete() {
        if (secondary == null) {
            secondary = "success"
        }
        val listener = payload as ResultListener?
        if (listener != null) {
            deliver(listener)
        }
    }

    /**
     * The result is cleared after each delivery. Example: a plain result leaves both secondary and
     * payload null, while a StreamResult keeps the listener for later results.
     */
    fun deliver(listener: ResultListener) {
        listener.onResult(this.secondary)
        val result = this.secondary
        // Stream and progress results keep the listener attached.
        val finished = result !is StreamResult && result !is ProgressResult
        this.secondary = null
        if (finished) {
            payload = null
        }
    }

    /**
     * Must run on the queue's thread. If no future is recorded, the task has already finished and
     * nothing happens; otherwise the future is cancelled without interrupting it, and markDone
     * removes the task.
     */
    fun cancel() {
        (payload as AsyncQueue).verifyCurrentThread()
        val future = secondary as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(false)
            markDone()
        }
    }

    /**
     * A CANCELLED status whose deadline has already expired is reported as DEADLINE_EXCEEDED, with
     * the stream's timeout insight added and new empty metadata; any other status passes through
     * unchanged. Closing runs on the call's executor.
     */
    fun startDelayed(status: Status, metadata: Metadata) {
        var closeStatus = status
        var closeMetadata = metadata
        val call = payload as CallImpl
        val deadline = call.callOptions.deadline
        if (closeStatus.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = InsightBuilder(1)
            call.stream.appendTimeoutInsight(insight)
            closeStatus = Status.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + insight)
            closeMetadata = Metadata()
        }
        Tracing.linkOut()
        call.callExecutor.execute(CloseTask(this, closeStatus, closeMetadata))
    }

    /**
     * Role 18 prints the addresses, attributes and options; deepToString also expands the nested
     * option pairs. Other roles use the default form.
     */
    override fun toString(): String {
        return when (androidId) {
            18 -> {
                val helper = com.bumptech.glide.d_2.A(this)
                helper.add(tag as List<*>, "addrs")
                helper.add(secondary as Attributes, "attrs")
                helper.add(Arrays.deepToString(payload as Array<Array<Any?>>), "customOptions")
                helper.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * The bytes are parsed as a write proto and decoded with the serializer held in secondary. A
     * parse error is reported through fail and then a NullPointerException is thrown, so the
     * method never returns without an Overlay.
     */
    fun decodeOverlay(batchId: Int, bytes: ByteArray): Overlay {
        try {
            val proto = WriteProto.parseFrom(bytes)
            val mutation = ((secondary as SerializerRef).serializer as LocalSerializer).decodeMutation(proto)
            return Overlay(batchId, mutation)
        } catch (e: InvalidProtocolBufferException) {
            HttpMethods.fail("Overlay failed to parse: %s", e)
            throw NullPointerException()
        }
    }

    /**
     * Must run on a blocking thread. The URL gets its query from appendQuery, and 2 is
     * Log.VERBOSE. Timeouts are 10 seconds, and the body is read as UTF-8 in 8192-char chunks; it
     * stays null when there is no stream. The result pairs the response code with the body.
     */
    @Throws(IOException::class)
    fun execute(): shared.CompositeValue {
        Threads.checkBlockingThread()
        var stream: InputStream? = null
        var body: Any? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = appendQuery(tag as String, secondary as HashMap<*, *>)
            val message = "GET Request URL: $url"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (payload as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection.connect()
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val chars = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(chars)
                    if (read == -1) {
                        break
                    }
                    builder.append(chars, 0, read)
                }
                body = builder.toString()
            }
            return shared.CompositeValue(responseCode, body, 2)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Builds the request from the event and its own params, then sends it without waiting for the
     * response.
     */
    fun trackEvent(event: AnalyticsEvent) {
        val executor = tag as AnalyticsRequestExecutor
        val request = (secondary as AnalyticsRequestFactory).createRequest(event, event.params)
        (executor as DefaultAnalyticsRequestExecutor).executeAsync(request)
    }

    /**
     * Combines the backend config from tag, the creation context from secondary and the
     * application context from payload into a new BackendFactory.
     */
    override fun provide(): Any {
        val backendConfig = (tag as InstanceSource).provide()
        val creationContext = (secondary as InstanceSource).provide() as CreationContext
        val context = ((payload as ContextRef).value as AppContext).context
        return BackendFactory(backendConfig as BackendConfig, creationContext, context)
    }

    companion object {
        @JvmField
        var instance: ComponentHolder? = null

        /**
         * Starts with empty attributes and a 0-by-2 options array, so getCustomOption finds no key
         * in it.
         */
        @JvmStatic
        fun newArgsBuilder(): ArgsBuilder {
            val builder = ArgsBuilder(17)
            builder.attributes = Attributes.EMPTY
            builder.customOptions = java.lang.reflect.Array.newInstance(Any::class.java, 0, 2) as Array<Array<Any?>>
            return builder
        }

        /**
         * Pairs are joined as key=value with &; values are URL-encoded as UTF-8, keys are not, and
         * null values become empty. An empty map returns url unchanged. Example: params {y: "b c"}
         * build "y=b+c"; for a url containing ? that does not end in &, the piece "&y=b+c" goes to
         * J_2.k, and for a url without ?, the url, "?" and the query go to J_2.l.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append(entry.key as String?)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String?)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return J_2.k(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return J_2.l(url, "?", query)
        }

        /**
         * null stays null; otherwise the duration is converted to milliseconds as a Float, e.g.
         * 1.5 seconds gives 1500.0.
         */
        @JvmStatic
        fun toMillis(duration: Duration?): Float? {
            return duration?.toDouble(DurationUnit.MILLISECONDS)?.toFloat()
        }

        /**
         * The cached configuration is used first. Otherwise the stored key and account id are read
         * from preferences and cached for later calls; a missing key throws IllegalStateException,
         * while a missing account id stays null.
         */
        private fun loadConfiguration(context: Context): PaymentConfiguration {
            var configuration = PaymentConfiguration.instance
            if (configuration == null) {
                val prefs = PaymentConfigStore(context).prefs
                val key = prefs.getString("key_publishable_key", null)
                configuration = if (key != null) {
                    PaymentConfiguration(key, prefs.getString("key_account_id", null))
                } else {
                    null
                }
                if (configuration == null) {
                    throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                }
                PaymentConfiguration.instance = configuration
            }
            return configuration
        }
    }
}
