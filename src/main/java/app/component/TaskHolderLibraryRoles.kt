/*
 * One multi-role helper class whose behaviour is chosen by a kind code and three untyped slots
 * (primary, secondary, tertiary) that each constructor fills with the objects its role needs. The
 * largest part keeps local document overlays in SQLite: mutation batches for a set of documents
 * are replayed to get field masks, turned into set, delete or patch overlays and written to
 * document_overlays, then read back and applied to stored documents for key lookups and collection
 * queries. Other roles run a raw SQLite query with optional bound arguments, record measurement
 * upload results and schedule more uploads, launch bank-account flows through an activity result
 * launcher, track internet connectivity, read image headers from a buffered stream, encode objects
 * with per-class encoders, and run HTTP requests whose error responses become typed exceptions.
 * Every method casts the slots to the layout its own role expects, so calling a method on an
 * object built for another role fails at the first cast.
 */
package app.component

// Roles of TaskHolder that only library internals create: Firestore's overlay computation,
// document and index queries, Stripe's payment, setup and link launchers and bank-account state,
// Firebase/GMS measurement uploads, Glide/Coil image readers and memory callbacks, network
// monitors, compose node owners, native-library loading and their constructors. Only the Room
// order-history DAO role that ProductDatabase_Impl creates stays in TaskHolder; these stay out of
// the build (build/excluded.txt).

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.datastore.core.DataStore
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import app.astro.api.ApiCallback
import app.api.ApiKey
import app.api.ApiKeys
import app.assertion.Assert
import app.background.BackgroundQueue
import app.background.FactoryOptions
import app.background.RowConsumer
import app.bankaccount.DeferredPaymentArgs
import app.bankaccount.DeferredSetupArgs
import app.bankaccount.PaymentIntentArgs
import app.bankaccount.SetupIntentArgs
import app.base.Logger
import app.cache.CachedInstance
import app.callbacks.SystemCallbacks
import app.check.Checks
import app.checkout.factories.BankAccountPayload
import app.collect.BankAccountLauncherState
import app.collect.CollectConfiguration
import app.collections.ImmutableSortedMap
import app.common.CommonUtils
import app.connectivity.ConnectivityCallback
import app.connectivity.NetworkMonitor
import app.core.BufferedImageStream
import app.core.ImageMemoryCallbacks
import app.decoding.Deserializer
import app.defaults.DefaultSettings
import app.encoding.EncodingException
import app.encoding.ObjectEncoder
import app.exceptions.ApiException
import app.exceptions.AuthenticationException
import app.exceptions.GenericApiException
import app.exceptions.InvalidRequestException
import app.exceptions.PermissionException
import app.exceptions.RateLimitException
import app.exceptions.RequestFailedException
import app.execution.QueryContext
import app.filters.QueryMatchFilter
import app.flow.ReadonlyStateHolder
import app.flow.StateHolders
import app.functional.BatchComparator
import app.functional.LazyFactory
import app.graph.NodeGraph
import app.http.ApiRequest
import app.http.HttpClient
import app.http.HttpRequest
import app.http.HttpResponse
import app.http.ResponseBodies
import app.inject.scope.InstanceProvider
import app.inject.scope.ProviderDelegate
import app.install.LibraryInstaller
import app.installations.InstallationsApi
import app.json.JsonCodec
import app.layout.NodeOwner
import app.layout.NodeState
import app.loading.LibraryLoader
import app.measurement.ConfigFlags
import app.measurement.MeasurementClient
import app.measurement.MeasurementHost
import app.measurement.MeasurementService
import app.measurement.NetworkResultCallback
import app.measurement.UploadBatch
import app.measurement.UploadResultListener
import app.measurement.UploadRow
import app.measurement.UploadStatus
import app.measurement.UploadStatusRecord
import app.model.DocumentCollections
import app.model.DocumentKey
import app.model.FieldPath
import app.model.IndexOffset
import app.model.MutableDocument
import app.model.ObjectValue
import app.model.ResourcePath
import app.mutation.DeleteMutation
import app.mutation.FieldMask
import app.mutation.Mutation
import app.mutation.MutationBatch
import app.mutation.Overlay
import app.mutation.PatchMutation
import app.mutation.Precondition
import app.mutation.SetMutation
import app.observers.ProfileObserver
import app.ordinals.Ordinals
import app.parsers.ErrorParser
import app.pool.ByteArrayPool
import app.protoencoding.ProtoEncoderContext
import app.provision.Provider
import app.query.MutationEncoder
import app.query.Query
import app.remoteconfig.ConfigCache
import app.remoteconfig.FetchHandler
import app.remoteconfig.MetadataClient
import app.remoteconfig.RealtimeHttpClient
import app.reporting.ErrorReporter
import app.requests.DefaultRequestExecutor
import app.serial.SerializerHolder
import app.sessions.SettingsFetcher
import app.settings.RemoteSettings
import app.state.ScreenState
import app.storage.BindingCursorFactory
import app.storage.DocumentState
import app.storage.LongQuery
import app.storage.MutationBatchCollector
import app.storage.OverlayedDocument
import app.storage.SqliteMutationQueue
import app.storage.SqlitePersistence
import app.support.Preconditions
import app.support.SourceStream
import app.util.AppInstance
import app.util.Timestamp
import app.work.PendingTaskRegistry
import app.work.TaskRunnable

/**
 * Implements many listener and launcher interfaces at once, but each override reads the slots in
 * its own layout, so only the members that match the constructor that built the object work on it.
 */
open class TaskHolderLibraryRoles<T> : OnCompleteListener<T>, NetworkMonitor, ProviderDelegate, ProfileObserver, UploadResultListener, NetworkResultCallback, BankAccountLauncherState {
    /**
     * Set once per constructor; the dedicated constructors use 2, 3, 4, 7, 11, 14, 16, 19, 23, 24,
     * 26 and 27, and onUploadResult treats 13 as one branch and any other kind as the queued-batch
     * branch.
     */
    val kind: Int
    /**
     * Slot contents depend on the role, for example a ConnectivityManager for kind 4, a
     * SQLiteDatabase for kind 11 or an activity result launcher for kind 27; the slots are mutable
     * because setAddresses, ensureInitialized, setArgs and putEntry replace them after
     * construction.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null


    /**
     * Leaves all three slots null, so only methods that fill a slot before reading it can run on
     * such an object.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Reads every mutation batch that touches one of the given documents, replays the batches in
     * ascending batch id to get each document's field mask, stores one overlay per document in
     * document_overlays, and returns the masks. Expects secondary to hold the SqliteMutationQueue
     * and tertiary the OverlayStore.
     */
    fun computeOverlays(documents: Map<DocumentKey, MutableDocument>): HashMap<DocumentKey, FieldMask?> {
        val mutationQueue = secondary as SqliteMutationQueue
        val keys = documents.keys
        val encodedPaths = ArrayList<Any?>()
        for (key in keys) {
            // The encoded document paths fill the IN (...) list of the query below, one
            // placeholder each.
            encodedPaths.add(Checks.encodePath(key.path))
        }
        val persistence = mutationQueue.persistence as SqlitePersistence
        // Fixed arguments bound ahead of the IN list in every subquery: the first is the length
        // passed to SUBSTR, so at most that many leading bytes of each mutations value are read,
        // the second the queue's uid.
        val arguments = Arrays.asList<Any?>(1000000, mutationQueue.uid as String)
        val query = LongQuery(
            persistence,
            "SELECT DISTINCT dm.batch_id, SUBSTR(m.mutations, 1, ?) FROM document_mutations dm, mutations m WHERE dm.uid = ? AND dm.path IN (",
            arguments, encodedPaths, ") AND dm.uid = m.uid AND dm.batch_id = m.batch_id ORDER BY dm.batch_id"
        )
        val batches = ArrayList<MutationBatch>()
        // The same set is passed to every collector, so what it records about batches already seen
        // carries over from one subquery to the next.
        val seenBatchIds = HashSet<Int>()
        // The LongQuery hands out the IN list in subqueries; each one's rows go to a
        // MutationBatchCollector that appends to the shared batches list.
        while (query.argsIterator.hasNext()) {
            query.nextSubquery().forEachRow(MutationBatchCollector(mutationQueue, seenBatchIds, batches, 0))
        }
        // Results of several subqueries have to be put back into batch order.
        if (query.subqueryCount > 1) {
            Collections.sort(batches, BatchComparator(8))
        }
        val masks = HashMap<DocumentKey, FieldMask?>()
        // TreeMap keyed by batch id, so the loop below can walk batches from newest to oldest with
        // descendingMap.
        val keysByBatchId = TreeMap<Int, MutableSet<DocumentKey>>()
        // Example: document A touched by batches 3 and 5 gets its mask built through batch 3 and
        // then batch 5; keysByBatchId then lists A under both 3 and 5.
        for (batch in batches) {
            for (key in batch.keys()) {
                // Batches can also touch documents that were not asked for; those keys are
                // skipped.
                val document = documents[key] ?: continue
                val documentKey = document.key
                // A document's first batch starts from FieldMask.EMPTY; later batches continue
                // from the stored mask, which a previous batch may have turned into null.
                var mask: FieldMask? = if (masks.containsKey(key)) {
                    masks[key]
                } else {
                    FieldMask.EMPTY
                }
                val mutations = batch.mutations
                val localWriteTime = batch.localWriteTime
                val baseMutations = batch.baseMutations
                // Base mutations of a batch are replayed before its own mutations, each in list
                // order and only when it targets this document; applyToLocalView returns the mask
                // that the next step continues from.
                for (index in 0 until baseMutations.size) {
                    val mutation = baseMutations[index] as Mutation
                    if (mutation.key == documentKey) {
                        mask = mutation.applyToLocalView(document, mask, localWriteTime)
                    }
                }
                for (index in 0 until mutations.size) {
                    val mutation = mutations[index] as Mutation
                    if (mutation.key == documentKey) {
                        mask = mutation.applyToLocalView(document, mask, localWriteTime)
                    }
                }
                masks[key] = mask
                val batchId = batch.batchId
                if (!keysByBatchId.containsKey(batchId)) {
                    keysByBatchId[batchId] = HashSet()
                }
                // The entry was created just above if missing, so the non-null assertion holds.
                keysByBatchId[batchId]!!.add(key)
            }
        }
        // Marks documents that already got their overlay from a newer batch; in the example A is
        // handled under batch 5 and skipped under batch 3.
        val processed = HashSet<DocumentKey>()
        // Newest batches first, so each document gets the overlay of its latest batch.
        for (entry in keysByBatchId.descendingMap().entries) {
            val overlays = HashMap<DocumentKey, Mutation?>()
            for (key in entry.value) {
                if (!processed.contains(key)) {
                    val document = documents[key]!!
                    val mask = masks[key]
                    val hasLocalMutations = document.hasLocalMutations()
                    val documentKey = document.key
                    val overlay: Mutation?
                    if (hasLocalMutations && (mask == null || !mask.fields.isEmpty())) {
                        // A null mask stands for a whole-document write, so the overlay replaces
                        // the entire document with either a DeleteMutation or a SetMutation of the
                        // current data.
                        if (mask == null) {
                            if (Ordinals.isSame(document.documentType, 3)) {
                                overlay = DeleteMutation(documentKey, Precondition.NONE)
                            } else {
                                val data = document.data
                                overlay = SetMutation(documentKey, data, Precondition.NONE, ArrayList<Any?>())
                            }
                        } else {
                            val data = document.data
                            val patchData = ObjectValue()
                            val coveredPaths = HashSet<FieldPath>()
                            for (maskPath in mask.fields) {
                                var path = maskPath
                                if (!coveredPaths.contains(path)) {
                                    // When a masked path has no value but has several segments,
                                    // its parent is used instead, for example a.b.c with no value
                                    // becomes a.b; only one segment is dropped, and coveredPaths
                                    // keeps the adjusted path so the same field is not set twice.
                                    if (data.get(path) == null && path.segments.size > 1) {
                                        path = path.popLast() as FieldPath
                                    }
                                    val value = data.get(path)
                                    // Guards ObjectValue.set against an empty path before the
                                    // value is copied into the patch data.
                                    Assert.hardAssert(!path.isEmpty(), "Cannot set field for empty path on ObjectValue")
                                    patchData.set(value, path)
                                    coveredPaths.add(path)
                                }
                            }
                            val patchKey = document.key
                            // The patch mask holds the adjusted paths actually written, not the
                            // raw paths from the replayed mask.
                            val patchMask = FieldMask(coveredPaths)
                            overlay = PatchMutation(patchKey, patchData, patchMask, Precondition.NONE, ArrayList<Any?>())
                        }
                    } else {
                        overlay = null
                    }
                    if (overlay != null) {
                        overlays[key] = overlay
                    }
                    processed.add(key)
                }
            }
            // Overlays collected for this batch are written before moving on to the next older
            // batch id.
            val overlayStore = tertiary as OverlayStore
            val largestBatchId = entry.key
            for (overlayEntry in overlays.entries) {
                val key = overlayEntry.key
                val value = overlayEntry.value
                if (value == null) {
                    throw NullPointerException("null value for key: $key")
                }
                val args = arrayOfNulls<Any>(6)
                val path = key.path
                // The collection group is the segment just before the document id, for example
                // users for a key path users/alice, while collectionPath is the encoded parent
                // path and documentId the last segment.
                val collectionGroup = path.segmentAt(path.segments.size - 2)
                val keyPath = key.path
                val collectionPath = Checks.encodePath(keyPath.popLast() as ResourcePath)
                val documentId = keyPath.lastSegment()
                val persistence = overlayStore.persistence as SqlitePersistence
                args[0] = overlayStore.uid as String
                args[1] = collectionGroup
                args[2] = collectionPath
                args[3] = documentId
                // Because batches are visited newest first, this is the highest batch id that
                // touched the document.
                args[4] = largestBatchId
                // The overlay mutation is stored as the byte form produced by the holder's
                // MutationEncoder.
                args[5] = ((overlayStore.serializerHolder as SerializerHolder).serializer as MutationEncoder).encode(value).toByteArray()
                // INSERT OR REPLACE lets a recomputed overlay overwrite a conflicting row instead
                // of failing the insert.
                persistence.execute(
                    "INSERT OR REPLACE INTO document_overlays (uid, collection_group, collection_path, document_id, largest_batch_id, overlay_mutation) VALUES (?, ?, ?, ?, ?, ?)",
                    *args
                )
            }
        }
        // The result holds a mask only for documents that appear in at least one batch, including
        // those for which no overlay was stored.
        return masks
    }

    /**
     * Keeps a copy of the list wrapped as unmodifiable, so later changes to the caller's list do
     * not reach primary; the emptiness check goes through Checks.checkArgument before anything is
     * stored.
     */
    fun setAddresses(addrs: List<*>) {
        Checks.checkArgument("addrs is empty", !addrs.isEmpty())
        this.primary = Collections.unmodifiableList(ArrayList(addrs))
    }

    /**
     * Runs the SQL text in secondary on the database in primary without selection arguments; when
     * setArgs has stored a BindingCursorFactory in tertiary, the query goes through that factory
     * so the stored arguments are bound, otherwise a plain rawQuery is used.
     */
    fun rawQuery(): Cursor {
        val sql = secondary as String
        val database = primary as SQLiteDatabase
        val factory = tertiary as BindingCursorFactory?
        if (factory != null) {
            return database.rawQueryWithFactory(factory, sql, null, null)
        }
        return database.rawQuery(sql, null)
    }

    /**
     * Kind 27 layout: primary is the launcher, secondary the hosted surface and tertiary the
     * optional payload; the flow starts with one launch call carrying DeferredPaymentArgs, whose
     * seventh argument is always null here.
     */
    override fun launchPaymentFlow(
        publishableKey: String,
        stripeAccountId: String?,
        configuration: CollectConfiguration?,
        elementsSessionId: String,
        customerId: String?,
        amount: Int?,
        currency: String?
    ) {
        val launcher = primary as ActivityResultLauncher<Any?>
        val hostedSurface = secondary as String?
        val payload = tertiary as BankAccountPayload?
        launcher.launch(
            DeferredPaymentArgs(
                publishableKey, stripeAccountId, configuration, payload, hostedSurface, elementsSessionId, null,
                customerId, amount, currency
            )
        )
    }

    /**
     * Same slot layout as launchPaymentFlow, with PaymentIntentArgs built from the client secret
     * and a fixed false flag.
     */
    override fun launchPaymentIntentFlow(
        publishableKey: String,
        stripeAccountId: String?,
        clientSecret: String,
        configuration: CollectConfiguration?
    ) {
        val launcher = primary as ActivityResultLauncher<Any?>
        val hostedSurface = secondary as String?
        val payload = tertiary as BankAccountPayload?
        launcher.launch(
            PaymentIntentArgs(publishableKey, stripeAccountId, clientSecret, configuration, false, payload, hostedSurface)
        )
    }

    /**
     * Handles one finished network upload. Kind 13 updates the status of a single measurement row
     * and wakes waiters; any other kind treats the result as a queued batch upload of the kind-14
     * layout.
     */
    override fun onUploadResult(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        when (kind) {
            13 -> {
                val client = primary as MeasurementClient
                client.checkOnWorkerThread()
                val row = tertiary as UploadRow
                val uploadStatus: UploadStatus
                // Only 200, 204 and 304 with no exception count as success for a row.
                if ((status == 200 || status == 204 || status == 304) && error == null) {
                    val log = (client.host as MeasurementHost).log
                    MeasurementHost.checkInitialized(log)
                    log.verbose.logWithArg(row.rowId, "[sgtm] Upload succeeded for row_id")
                    uploadStatus = UploadStatus.SUCCESS
                } else {
                    val log = (client.host as MeasurementHost).log
                    MeasurementHost.checkInitialized(log)
                    log.error.logWithThreeArgs("[sgtm] Upload failed for row_id. response, exception", row.rowId, status, error)
                    // Status codes listed in the flag are retried later instead of failing the row.
                    uploadStatus = if ((ConfigFlags.backoffStatusCodes.get(null) as String).split(",").contains(status.toString())) {
                        UploadStatus.BACKOFF
                    } else {
                        UploadStatus.FAILURE
                    }
                }
                val statusRef = secondary as AtomicReference<Any?>
                val storage = (client.host as MeasurementHost).storage()
                val rowId = row.rowId
                // The record carries the status code, row id and the row's timestamp, and is
                // written by a TaskRunnable posted to the storage worker.
                val record = UploadStatusRecord(uploadStatus.code, rowId, row.timestamp)
                storage.checkOnWorkerThread()
                storage.ensureInitialized()
                val appInfo = storage.loadAppInfo(true)
                storage.runOnWorker(TaskRunnable(storage, appInfo, 9, record))
                val log = (client.host as MeasurementHost).log
                MeasurementHost.checkInitialized(log)
                log.verbose.logWithTwoArgs(rowId, "[sgtm] Updated status for row_id", uploadStatus)
                // Setting the reference and calling notifyAll under its own monitor wakes any
                // thread waiting on statusRef for the outcome.
                synchronized(statusRef) {
                    statusRef.set(uploadStatus)
                    (statusRef as java.lang.Object).notifyAll()
                }
                return
            }
            else -> {
                // Kind-14 layout from its constructor: primary is the app id, secondary the
                // UploadBatch and tertiary the MeasurementService.
                val batchId = (secondary as UploadBatch).batchId
                val service = tertiary as MeasurementService
                val appId = primary as String
                service.worker().checkOnWorkerThread()
                service.ensureReady()
                try {
                    val responseBody = body ?: ByteArray(0)
                    // Unlike the row branch, 304 is not treated as success for a batch.
                    if ((status == 200 || status == 204) && error == null) {
                        val queueStore = service.queueStore
                        MeasurementService.checkInitialized(queueStore)
                        queueStore.deleteBatch(batchId)
                        service.logs().verbose.logWithTwoArgs(appId, "Successfully uploaded batch from upload queue. appId, status", status)
                        val networkStatus = service.networkStatus
                        MeasurementService.checkInitialized(networkStatus)
                        if (networkStatus.isConnected()) {
                            val pendingStore = service.queueStore
                            MeasurementService.checkInitialized(pendingStore)
                            // When more data is pending for the app on a connected network, the
                            // next upload starts at once and scheduleNext is skipped; the finally
                            // block still runs on this return.
                            if (pendingStore.hasPendingFor(appId)) {
                                service.uploadPending(appId)
                                return
                            }
                        }
                        service.scheduleNext()
                        return
                    }
                    val text = String(responseBody, StandardCharsets.UTF_8)
                    // Only the first 32 characters of the response body are logged, and only when
                    // no exception was given; an empty or missing body logs an empty string.
                    val snippet = text.substring(0, Math.min(32, text.length))
                    service.logs().warning.logWithThreeArgs(
                        "Network upload failed. Will retry later. appId, status, error", appId, status,
                        if (error == null) snippet else error
                    )
                    val queueStore = service.queueStore
                    MeasurementService.checkInitialized(queueStore)
                    // A failed batch is marked in the queue store rather than deleted, so it stays
                    // queued.
                    queueStore.markFailed(batchId)
                    service.scheduleNext()
                } finally {
                    // Runs after both the success and failure paths, including the early returns,
                    // so the uploading flag is always cleared and the queue drained.
                    service.uploading = false
                    service.drainQueue()
                }
                return
            }
        }
    }

    /**
     * Same slot layout as the other launch methods, passing SetupIntentArgs with a fixed false
     * flag.
     */
    override fun launchSetupFlow(
        publishableKey: String,
        stripeAccountId: String?,
        clientSecret: String,
        configuration: CollectConfiguration?
    ) {
        val launcher = primary as ActivityResultLauncher<Any?>
        val hostedSurface = secondary as String?
        val payload = tertiary as BankAccountPayload?
        launcher.launch(
            SetupIntentArgs(publishableKey, stripeAccountId, clientSecret, configuration, false, payload, hostedSurface)
        )
    }

    /**
     * Resets the BufferedImageStream reached through primary before decoding, so decoding starts
     * from the stream's marked position even after a header read.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val stream = (primary as com.bumptech.glide.load.data.i).b as BufferedImageStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Under the stream's lock, raises markLimit to the current buffer size, so reset can still
     * return to the mark after that many bytes have been read.
     */
    override fun rewindBuffer() {
        val stream = (primary as com.bumptech.glide.load.data.i).b as BufferedImageStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * True as soon as any network reports the internet capability; false when there are no
     * networks or none has it.
     */
    override fun hasInternetCapability(): Boolean {
        val connectivityManager = primary as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        for (network in allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // 12 is NET_CAPABILITY_INTERNET.
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a new RemoteSettings on every call from the three providers, so nothing is cached
     * here.
     */
    override fun get(): Any {
        val context = (primary as Provider).get() as CoroutineContext
        val fetcher = (secondary as Provider).get() as SettingsFetcher
        val store = (tertiary as InstanceProvider).get() as DataStore<*>
        return RemoteSettings(context, fetcher, store)
    }

    @Throws(IOException::class)
    override fun readOrientation(): Int {
        // Resets the stream first, then asks the parser list in tertiary for the orientation,
        // using the byte pool in secondary; the kind-23 constructor sets up this layout.
        val parsers = tertiary as List<*>
        val stream = (primary as com.bumptech.glide.load.data.i).b as BufferedImageStream
        stream.reset()
        return CommonUtils.getOrientation(parsers, stream, secondary as ByteArrayPool)
    }

    override fun launchLinkFlow(
        publishableKey: String,
        stripeAccountId: String?,
        configuration: CollectConfiguration?,
        elementsSessionId: String,
        customerId: String?
    ) {
        val launcher = primary as ActivityResultLauncher<Any?>
        val hostedSurface = secondary as String?
        val payload = tertiary as BankAccountPayload?
        launcher.launch(
            DeferredSetupArgs(publishableKey, stripeAccountId, configuration, hostedSurface, payload, elementsSessionId, null, customerId)
        )
    }

    /**
     * Treats tertiary as a table of two-element rows keyed by their first element: a row whose key
     * equals ApiKeys.CALLBACK_KEY is replaced, otherwise a row is appended. The key is always
     * CALLBACK_KEY, so the callback argument is the only thing that changes.
     */
    fun putEntry(callback: ApiCallback) {
        var index = 0
        var key: ApiKey? = null
        while (true) {
            val entries = tertiary as Array<Array<Any?>>
            val length = entries.size
            key = ApiKeys.CALLBACK_KEY
            if (index >= length) {
                index = -1
                break
            }
            if (key == entries[index][0]) {
                break
            }
            index++
        }
        // Example: a table of 2 rows without the key grows to 3 rows, the 2 old rows are copied
        // over, and the new row goes at index 2.
        if (index == -1) {
            // Key not present yet: grow the table by one row.
            val grown = java.lang.reflect.Array.newInstance(
                Any::class.java, (tertiary as Array<Array<Any?>>).size + 1, 2
            ) as Array<Array<Any?>>
            val entries = tertiary as Array<Array<Any?>>
            System.arraycopy(entries, 0, grown, 0, entries.size)
            tertiary = grown
            index = grown.size - 1
        }
        (tertiary as Array<Array<Any?>>)[index] = arrayOf(key, callback)
    }

    /**
     * Stores the arguments in a BindingCursorFactory that rawQuery uses afterwards, so this must
     * run before rawQuery for the arguments to be bound.
     */
    fun setArgs(vararg args: Any?) {
        tertiary = BindingCursorFactory(args, 0)
    }

    /**
     * Joins documents with their overlays: documents whose existence changed and whose overlay is
     * missing or a patch are recomputed through computeOverlays, others get the stored overlay
     * applied in place, and documents without an overlay get FieldMask.EMPTY.
     */
    fun mergeOverlays(
        documents: Map<DocumentKey, MutableDocument>,
        overlays: Map<DocumentKey, Overlay>,
        existenceChangedKeys: Set<DocumentKey>
    ): HashMap<DocumentKey, OverlayedDocument> {
        val recalculate = HashMap<DocumentKey, MutableDocument>()
        val masks = HashMap<DocumentKey, FieldMask?>()
        for (document in documents.values) {
            val key = document.key
            val overlay = overlays[key]
            // A patch overlay depends on the previous document state, so when existence changed it
            // cannot be reused and the overlay is rebuilt from the mutation batches.
            if (existenceChangedKeys.contains(key) && (overlay == null || overlay.mutation is PatchMutation)) {
                recalculate[key] = document
                continue
            }
            if (overlay != null) {
                val mutation = overlay.mutation
                masks[key] = mutation.fieldMask()
                val mask = mutation.fieldMask()
                val date = Date()
                // The overlay is applied with its own field mask and the current time as local
                // write time, changing the MutableDocument in place.
                mutation.applyToLocalView(document, mask, Timestamp(date))
                continue
            }
            masks[key] = FieldMask.EMPTY
        }
        // Masks from the recalculation override any entry already present for the same key.
        masks.putAll(computeOverlays(recalculate))
        val result = HashMap<DocumentKey, OverlayedDocument>()
        for (entry in documents.entries) {
            val key = entry.key
            val value = entry.value
            val mask = masks[entry.key]
            // Each result wraps the document as it stands after the overlays were applied above.
            val overlayed = OverlayedDocument()
            overlayed.document = value
            result[key] = overlayed
        }
        return result
    }

    @Throws(IOException::class)
    override fun readImageType(): ImageType {
        // Like readOrientation, the stream is reset first so the parsers read the header from the
        // marked position.
        val parsers = tertiary as List<*>
        val stream = (primary as com.bumptech.glide.load.data.i).b as BufferedImageStream
        stream.reset()
        return CommonUtils.getImageType(parsers, stream, secondary as ByteArrayPool)
    }

    @Throws(IOException::class)
    fun encodeObject(value: Any?, stream: ByteArrayOutputStream) {
        val objectEncoders = primary as HashMap<*, *>
        // The context carries the output stream, the class-to-encoder map in primary, the map in
        // secondary and the fallback encoder in tertiary.
        val context = ProtoEncoderContext(stream, objectEncoders, secondary as HashMap<*, *>, tertiary as ObjectEncoder)
        if (value == null) {
            return
        }
        val encoder = objectEncoders[value.javaClass] as ObjectEncoder?
            ?: throw EncodingException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    /**
     * When the task finishes, its key is removed from the registry's pending map under that map's
     * lock, and the scheduled future is cancelled with false so a running task is not interrupted.
     */
    override fun onComplete(task: Task<T>) {
        val registry = primary as PendingTaskRegistry
        val key = secondary as String
        val future: Future<*> = tertiary as ScheduledFuture<*>
        synchronized(registry.pending) {
            registry.pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Synchronized on this object, so concurrent callers create the instance once; kind 7 leaves
     * secondary null until the first call applies the factory in primary to the options in
     * tertiary.
     */
    @Synchronized
    fun ensureInitialized() {
        if (secondary as CachedInstance? == null) {
            secondary = (primary as LazyFactory).apply(tertiary as FactoryOptions) as CachedInstance
        }
    }

    /**
     * Delegates to executeWithRetry and decodes the body with the JSON codec in secondary; a
     * decode error becomes a failed Result and is then wrapped like any other failure.
     */
    suspend fun executeRequest(request: ApiRequest, deserializer: Deserializer): Result<Any?> {
        return executeWithRetry(request) { body ->
            runCatching { (secondary as JsonCodec).decode(deserializer, body) }
        }
    }

    /**
     * The request is executed once here; the result is a Result that is never thrown by this
     * method.
     */
    suspend fun executeWithRetry(request: HttpRequest, transform: (Any) -> Result<Any?>): Result<Any?> {
        (tertiary as Logger).info("Executing " + request.method().value + " request to " + request.url())
        // Steps in order: execute, turn an error response into the exception from mapHttpError,
        // require a body, apply the transform and unwrap it; any failure along the way is replaced
        // by a RequestFailedException that wraps it.
        return runCatching { (primary as HttpClient).execute(request) }
            .mapCatching { response ->
                if (response.isError) {
                    throw mapHttpError(response)
                }
                val body = requireNotNull(response.body)
                transform(body).getOrThrow()
            }
            .recoverCatching { throw RequestFailedException("Failed to execute $request", it) }
    }

    /**
     * Feeds each row to the consumer and returns how many rows were visited; use closes the cursor
     * even when the consumer throws.
     */
    fun forEachRow(consumer: RowConsumer): Int {
        val cursor = rawQuery()
        var count = 0
        cursor.use {
            while (it.moveToNext()) {
                count++
                consumer.accept(it)
            }
        }
        return count
    }

    /**
     * Undoes the registration made in the kind-4 constructor, using the same callback object kept
     * in tertiary.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as ConnectivityCallback)
    }

    /**
     * Reads the stored documents for the keys and applies their overlays; the empty set means no
     * key is treated as having changed existence.
     */
    fun getDocuments(keys: Iterable<DocumentKey>): ImmutableSortedMap {
        return buildDocuments((primary as RemoteDocumentStore).getAll(keys), HashSet())
    }

    /**
     * Returns the documents a query sees once local overlays are applied, as a sorted map. Expects
     * primary to hold the RemoteDocumentStore and tertiary the OverlayStore.
     */
    fun getDocumentOverlay(query: Query, offset: IndexOffset, context: QueryContext?): ImmutableSortedMap {
        val path = query.path
        // A query whose path is a document key is answered by a lookup of that one document
        // instead of a collection scan.
        if (DocumentKey.isDocumentKey(path) && Collections.EMPTY_LIST.isEmpty()) {
            val empty = DocumentCollections.EMPTY
            val args = arrayOfNulls<Any>(3)
            val key = DocumentKey(path)
            val overlayStore = tertiary as OverlayStore
            val keyPath = key.path
            val collectionPath = Checks.encodePath(keyPath.popLast() as ResourcePath)
            val documentId = keyPath.lastSegment()
            val statement = (overlayStore.persistence as SqlitePersistence)
                .query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND document_id = ?")
            args[0] = overlayStore.uid as String
            args[1] = collectionPath
            args[2] = documentId
            statement.setArgs(*args)
            // Reads at most the first matching overlay row; the cursor is closed after reading.
            val overlay: Overlay? = statement.rawQuery().use { cursor ->
                if (cursor.moveToFirst()) {
                    val blob = cursor.getBlob(0)
                    overlayStore.decodeOverlay(cursor.getInt(1), blob)
                } else {
                    null
                }
            }
            // An overlay that is not a patch fully determines the document, so it is applied to an
            // empty invalid document instead of reading the stored one.
            val document: MutableDocument = if (overlay != null && overlay.mutation !is PatchMutation) {
                MutableDocument.newInvalidDocument(key)
            } else {
                (primary as RemoteDocumentStore).get(key)
            }
            if (overlay != null) {
                overlay.mutation.applyToLocalView(document, FieldMask.EMPTY, Timestamp(Date()))
            }
            // Only a document that exists after the overlay is returned, so a delete overlay
            // yields an empty map.
            return if (document.isFoundDocument()) empty.insert(document.key, document) else empty
        }
        val args = arrayOfNulls<Any>(3)
        val overlayStore = tertiary as OverlayStore
        val collection = query.path
        // Only overlays from batches newer than the offset's largest batch id are read.
        val largestBatchId = offset.largestBatchId
        val overlays = HashMap<DocumentKey, Overlay>()
        val queue = BackgroundQueue()
        val statement = (overlayStore.persistence as SqlitePersistence)
            .query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND largest_batch_id > ?")
        args[0] = overlayStore.uid as String
        args[1] = Checks.encodePath(collection)
        args[2] = largestBatchId
        statement.setArgs(*args)
        statement.rawQuery().use { cursor ->
            while (cursor.moveToNext()) {
                overlayStore.processOverlayRow(queue, overlays, cursor)
            }
        }
        // Rows were handed to the queue while the cursor was open; draining it before use makes
        // sure every overlay has been added to the map.
        queue.drain()
        val documentStore = primary as RemoteDocumentStore
        val overlayKeys = overlays.keys
        val collections = Collections.singletonList(query.path)
        // The filter receives the overlay keys together with the query, and the limit of
        // Integer.MAX_VALUE places no cap on the number of documents read.
        val filter = QueryMatchFilter(8, query, overlayKeys)
        val documents: HashMap<DocumentKey, MutableDocument> = documentStore.getMatching(
            collections, offset, Integer.MAX_VALUE, DocumentState.FOUND_DOCUMENT, filter, context
        )
        // Documents that only exist as overlays still need an entry to apply the overlay to.
        for (entry in overlays.entries) {
            if (!documents.containsKey(entry.key)) {
                documents[entry.key] = MutableDocument.newInvalidDocument(entry.key)
            }
        }
        var result: ImmutableSortedMap = DocumentCollections.EMPTY
        for (entry in documents.entries) {
            val overlay = overlays[entry.key]
            if (overlay != null) {
                overlay.mutation.applyToLocalView(entry.value, FieldMask.EMPTY, Timestamp(Date()))
            }
            // The query is checked after the overlay is applied, so a local change can add a
            // document to the result or remove it.
            if (query.matches(entry.value)) {
                result = result.insert(entry.key, entry.value)
            }
        }
        return result
    }

    override fun unregister() {
        (primary as ActivityResultLauncher<*>).unregister()
    }

    /**
     * Loads overlays for every given key, merges them into the documents and collects the merged
     * documents in key order.
     */
    fun buildDocuments(documents: Map<DocumentKey, MutableDocument>, existenceChangedKeys: HashSet<DocumentKey>): ImmutableSortedMap {
        val overlays = HashMap<DocumentKey, Overlay>()
        loadOverlays(overlays, documents.keys)
        var result: ImmutableSortedMap = DocumentCollections.EMPTY
        for (entry in mergeOverlays(documents, overlays, existenceChangedKeys).entries) {
            result = result.insert(entry.key, entry.value.document)
        }
        return result
    }

    /**
     * Example: System.mapLibraryName turns the name into libpl_droidsonroids_gif.so on Android;
     * the file lies in the app's private lib directory, which getDir creates when missing.
     */
    fun getNativeLibraryFile(context: Context): File {
        val libraryName = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), libraryName)
    }

    /**
     * Adds to the map the stored overlays of keys not already present; keys already in the map are
     * not looked up again.
     */
    fun loadOverlays(overlays: MutableMap<DocumentKey, Overlay>, keys: Set<DocumentKey>) {
        val missingKeys = TreeSet<DocumentKey>()
        for (key in keys) {
            if (!overlays.containsKey(key)) {
                missingKeys.add(key)
            }
        }
        val overlayStore = tertiary as OverlayStore
        // Natural key order is needed because collections are grouped by consecutive keys below.
        Assert.hardAssert(missingKeys.comparator() == null, "getOverlays() requires natural order")
        val loaded = HashMap<DocumentKey, Overlay>()
        val queue = BackgroundQueue()
        var collectionPath = ResourcePath.EMPTY
        val documentIds = ArrayList<Any?>()
        // Keys are sorted, so documents of one collection come in a row and are loaded together.
        for (key in missingKeys) {
            val path = key.path
            val keyPath = key.path
            // Example: keys a/1, a/2, b/1 load collection a with ids 1 and 2, then collection b
            // with id 1 in the final call after the loop.
            if (collectionPath != (path.popLast() as ResourcePath)) {
                overlayStore.loadCollection(loaded, queue, collectionPath, documentIds)
                collectionPath = keyPath.popLast() as ResourcePath
                documentIds.clear()
            }
            documentIds.add(keyPath.lastSegment())
        }
        overlayStore.loadCollection(loaded, queue, collectionPath, documentIds)
        queue.drain()
        overlays.putAll(loaded)
    }

    /**
     * Generic constructor for roles whose kind and three slots are supplied by the caller.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Same as the four-argument constructor, with the slots passed in a different order.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 14, the queued-batch branch of onUploadResult: app id, batch and measurement service.
     */
    constructor(service: MeasurementService?, appId: String?, batch: UploadBatch?) {
        kind = 14
        primary = appId
        secondary = batch
        tertiary = service
    }

    /**
     * Kind 27, the layout read by the four launch methods and by unregister.
     */
    constructor(payload: BankAccountPayload?, hostActivityLauncher: ActivityResultLauncher<*>, hostedSurface: String?) {
        kind = 27
        primary = hostActivityLauncher
        secondary = hostedSurface
        tertiary = payload
    }

    /**
     * Kind 16 keeps the state, a holder created from it, and a read-only view over that same
     * holder, so changes to the holder show through the view.
     */
    constructor(state: ScreenState?) {
        kind = 16
        primary = state
        val mutableState = StateHolders.create(state)
        secondary = mutableState
        tertiary = ReadonlyStateHolder(mutableState)
    }

    constructor(client: HttpClient?, json: JsonCodec, logger: Logger) {
        kind = 24
        primary = client
        secondary = json
        tertiary = logger
    }

    /**
     * Kind 26 keeps the work context, the default settings and an executor built from the error
     * reporter and the same context.
     */
    constructor(errorReporter: ErrorReporter, workContext: CoroutineContext) {
        kind = 26
        val settings = DefaultSettings.DEFAULT
        val executor = DefaultRequestExecutor(errorReporter, workContext)
        primary = workContext
        secondary = settings
        tertiary = executor
    }

    /**
     * Kind 2 starts with an empty set in primary and its own loader and installer.
     */
    constructor() {
        kind = 2
        val loader = LibraryLoader(2)
        val installer = LibraryInstaller(2)
        primary = HashSet<Any?>()
        secondary = loader
        tertiary = installer
    }

    constructor(
        app: AppInstance?,
        installations: InstallationsApi?,
        fetchHandler: FetchHandler?,
        activatedCache: ConfigCache?,
        context: Context?,
        namespace: String?,
        metadataClient: MetadataClient?,
        executor: ScheduledExecutorService?
    ) {
        kind = 3
        // The same set is stored in primary and passed to RealtimeHttpClient, so listeners added
        // through primary are seen by the client.
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = RealtimeHttpClient(app, installations, fetchHandler, activatedCache, context, namespace, listeners, metadataClient, executor)
        tertiary = executor
    }

    constructor(factory: LazyFactory?) {
        kind = 7
        primary = factory
        tertiary = FactoryOptions()
    }

    constructor(connectivityManager: ConnectivityManager, callbacks: SystemCallbacks?) {
        kind = 4
        primary = connectivityManager
        secondary = callbacks
        val callback = ConnectivityCallback(this, 0)
        tertiary = callback
        // The callback is built with this holder and registered for networks with the internet
        // capability as soon as the object exists; shutdown must be called to remove the
        // registration.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    constructor(source: SourceStream?, parsers: ArrayList<*>?, arrayPool: ByteArrayPool?) {
        kind = 23
        // The pool and parser list are checked before being stored; primary is built from the
        // source and the same pool that secondary holds.
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        secondary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        tertiary = parsers
        primary = com.bumptech.glide.load.data.i(source, arrayPool)
    }

    constructor(nodeState: NodeState?, graph: NodeGraph?, owner: NodeOwner?) {
        kind = 19
        tertiary = nodeState
        secondary = graph
        primary = owner
    }

    /**
     * Kind 11 leaves tertiary null, so rawQuery runs without bound arguments until setArgs is
     * called.
     */
    constructor(database: SQLiteDatabase?, sql: String?) {
        kind = 11
        primary = database
        secondary = sql
    }

    companion object {
        @JvmStatic
        fun updateNetworkState(holder: TaskHolder<*>, network: Network?, isAvailable: Boolean) {
            val allNetworks = (holder.primary as ConnectivityManager).allNetworks
            var online = false
            for (candidate in allNetworks) {
                val hasInternet: Boolean
                if (candidate == network) {
                    hasInternet = isAvailable
                } else {
                    val capabilities = (holder.primary as ConnectivityManager).getNetworkCapabilities(candidate)
                    hasInternet = capabilities != null && capabilities.hasCapability(12)
                }
                if (hasInternet) {
                    online = true
                    break
                }
            }
            val callbacks = holder.secondary as SystemCallbacks
            // Under the callbacks' lock, the online state is stored only while loaderRef still
            // holds a value; otherwise the callbacks are shut down.
            synchronized(callbacks) {
                if (callbacks.loaderRef.get() != null) {
                    callbacks.isOnline = online
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        fun mapHttpError(response: HttpResponse): ApiException {
            val requestIdHolder = response.requestId
            val requestId = requestIdHolder?.value
            val code = response.code
            val error = ErrorParser.parse(ResponseBodies.json(response))
            if (code != 202) {
                if (code == 429) {
                    return RateLimitException(error, requestId)
                }
                if (code != 400) {
                    if (code == 401) {
                        return AuthenticationException(error, requestId)
                    }
                    if (code == 403) {
                        return PermissionException(error, requestId)
                    }
                    if (code != 404) {
                        return GenericApiException(code, error, requestId)
                    }
                }
            }
            return InvalidRequestException(code, error, requestId)
        }

        @JvmStatic
        fun logFormatted(format: String, vararg args: Any?) {
            String.format(Locale.US, format, *args)
        }
    }
}
