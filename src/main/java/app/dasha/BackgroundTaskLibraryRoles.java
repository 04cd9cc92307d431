/*
 * A Runnable that holds four untyped slots (first, second, third, holder) and an int kind; run()
 * switches on kind and casts the slots to the types that branch expects, so whoever builds it must
 * place each argument in the slot its kind reads. Kinds 2 and 4 work on the measurement engine's
 * store (queued upload batches, default event parameters), kinds 3, 5 and 6 prepare work and
 * enqueue it on a service connector, kinds 7 to 9 call the connected service, and kind 10 logs an
 * automatic event. Kinds 13 to 15 pass a launcher, request and option triple on to a handler.
 */
package app.dasha;

// Roles of BackgroundTask that only library internals create: the Firebase/GMS measurement
// service tasks (kinds 2 to 10, 13 to 15: trigger URIs, upload batches, auto events, service
// connector calls, callback forwarding) and their constructors. The stand-ins keep their own, so
// they stay out of the build (build/excluded.txt).

import dispatch.Listener;
import dispatch.ListenerRegistry;
import dispatch.TaskState;
import cache.DiskCachePolicy;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import availability.ServicesAvailability;
import clock.DefaultClock;
import app.astro.util.DispatchListener;
import measurement.CodecFault;
import measurement.ConfigHolder;
import measurement.EventRecord;
import measurement.EventStore;
import measurement.EventUtils;
import measurement.FormatException;
import measurement.FullRecord;
import measurement.GroupList;
import measurement.HouseSignificatorFragment;
import measurement.ItemList;
import measurement.MeasurementApi;
import measurement.MeasurementEngine;
import measurement.MeasurementRuntime;
import measurement.Payload;
import measurement.QueuedBatch;
import measurement.RequestSerializer;
import measurement.Scope2;
import measurement.ServiceConnector;
import measurement.ServiceHost;
import measurement.Track;
import measurement.TriggerUrisCallback;
import measurement.UploadBatchesCallback;
import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzic;
import com.google.android.gms.internal.measurement.zzmr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import results.Option;
import results.ResultLauncher;
import dispatch.ActionButton;
import dispatch.CallbackHandler;
import dispatch.Receiver;
import dispatch.Request;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

final class BackgroundTaskLibraryRoles implements Runnable {
    /**
     * Picks the branch in run(); a kind with no case, such as 1, 11 or 12, makes run() return
     * without doing anything.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object holder;
    public final Object first;

    /**
     * Asks the connected service for trigger URIs while holding the shared AtomicReference's
     * monitor, handing the same reference to TriggerUrisCallback. With no service it logs and
     * returns without notifying; a RemoteException is logged and notifyAll wakes the threads
     * waiting on the reference.
     */
    private final void requestTriggerUris() {
        FullRecord metadata = (FullRecord) third;
        ServiceConnector connector = (ServiceConnector) first;
        AtomicReference atomicReference = (AtomicReference) second;
        Bundle bundle = (Bundle) holder;
        // notifyAll is only legal while this monitor is held; calling it outside the block would
        // throw IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                FormatException service = connector.service;
                if (service == null) {
                    MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.errors.log("Failed to request trigger URIs; not connected to service");
                    return;
                }
                service.requestTriggerUris(metadata, bundle, new TriggerUrisCallback(connector, atomicReference));
                // The connector is marked active only after the remote call returns normally.
                connector.markActive();
            } catch (RemoteException e) {
                MeasurementRuntime runtime2 = (MeasurementRuntime) connector.runtime;
                ConfigHolder configHolder2 = runtime2.logger;
                MeasurementRuntime.requireInitialized(configHolder2);
                configHolder2.errors.logWithArg(e, "Failed to request trigger URIs; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    /**
     * Same shape as requestTriggerUris, but holder is an ItemList and the service's upload-batch
     * answer goes to UploadBatchesCallback; the same no-service and remote-failure rules apply.
     */
    private final void requestUploadBatches() {
        FullRecord metadata = (FullRecord) third;
        ServiceConnector connector = (ServiceConnector) first;
        AtomicReference atomicReference = (AtomicReference) second;
        ItemList itemList = (ItemList) holder;
        synchronized (atomicReference) {
            try {
                FormatException service = connector.service;
                if (service == null) {
                    MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.errors.log("[sgtm] Failed to get upload batches; not connected to service");
                    return;
                }
                service.getUploadBatches(metadata, itemList, new UploadBatchesCallback(connector, atomicReference));
                connector.markActive();
            } catch (RemoteException e) {
                MeasurementRuntime runtime2 = (MeasurementRuntime) connector.runtime;
                ConfigHolder configHolder2 = runtime2.logger;
                MeasurementRuntime.requireInitialized(configHolder2);
                configHolder2.errors.logWithArg(e, "[sgtm] Failed to get upload batches; remote exception");
                atomicReference.notifyAll();
            }
        }
    }

    /**
     * holder is a DispatchListener whose target is the engine; second and third become the name
     * and bundle of a Track built with origin "auto" and the current time, and first is passed to
     * logEvent with it.
     */
    private final void logAutoEvent() {
        MeasurementEngine engine = (MeasurementEngine) ((DispatchListener) holder).target;
        EventUtils eventUtils = engine.eventUtils();
        ((DefaultClock) engine.zzaZ()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        String str = (String) first;
        Track track = eventUtils.createEvent((String) second, (Bundle) third, "auto", currentTimeMillis, false);
        K_2.h(track);
        engine.logEvent(track, str);
    }

    private final void forwardCallback() {
        ((ActionButton) holder).delegate.handle((ResultLauncher) first, (Request) second, (Option) third);
    }

    private final void resumeCallback() {
        Receiver receiver = (Receiver) holder;
        // handled is set before the handler runs, so it stays true even if the handler throws.
        receiver.handled = true;
        receiver.handler.handle((ResultLauncher) first, (Request) second, (Option) third);
    }

    /**
     * Stores every slot as given, with no casts or checks; type errors show up only when run()
     * casts them for the chosen kind.
     */
    public BackgroundTaskLibraryRoles(Object first, Object second, Object third, Object holder, int kind, boolean argsInOrder) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.holder = holder;
    }

    /**
     * Builds a kind 5 task: the reference goes in first, the two strings in second and third, and
     * api in holder. A null api throws before holder is assigned.
     */
    public BackgroundTaskLibraryRoles(MeasurementApi api, AtomicReference atomicReference, String firstValue, String secondValue) {
        kind = 5;
        first = atomicReference;
        second = firstValue;
        third = secondValue;
        Objects.requireNonNull(api);
        holder = api;
    }


    @Override
    public final void run() {
        switch (kind) {
            // Runs on the engine's worker thread after start: loads up to the configured number of
            // queued batches for appId, drops those whose destination is backing off or whose
            // retry wait has not passed, stamps each remaining batch with the current time and
            // sends the list to the callback.
            case 2: {
                ServiceHost host = (ServiceHost) first;
                String appId = (String) second;
                ItemList itemList = (ItemList) third;
                CodecFault callback = (CodecFault) holder;
                MeasurementEngine engine = host.engine;
                engine.checkStarted();
                engine.worker().checkOnWorkerThread();
                engine.ensureReady();
                EventStore store = engine.store;
                MeasurementEngine.checkComponent(store);
                List list = store.loadBatches(appId, itemList, (Integer) HouseSignificatorFragment.uploadBatchLimit.get(null));
                ArrayList batches = new ArrayList<>();
                for (QueuedBatch queuedBatch : (List<QueuedBatch>) list) {
                    String url = queuedBatch.url;
                    long lastUploadMillis = queuedBatch.lastUploadMillis;
                    long rowId = queuedBatch.rowId;
                    if (!engine.isDestinationReady(appId, url)) {
                        engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, queuedBatch.url);
                        continue;
                    }
                    int retryCount = queuedBatch.retryCount;
                    // A batch with no retries is sent at once; one retried more than the
                    // configured maximum is skipped entirely.
                    if (retryCount > 0) {
                        if (retryCount > ((Integer) HouseSignificatorFragment.maxRetryCount.get(null)).intValue()) {
                            engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                        // exponential backoff, capped at the configured maximum
                        long backoffMillis = (Long) HouseSignificatorFragment.retryBackoffMillis.get(null);
                        // The wait doubles with each retry and is capped: with a backoff of 1000
                        // ms and retryCount 3, the count becomes 2 and the delay is 1000 × 4 =
                        // 4000 ms, unless the maximum backoff is smaller. The batch is sent only
                        // once now reaches lastUploadMillis plus that delay.
                        retryCount--;
                        long delayMillis = Math.min(backoffMillis * (1L << retryCount), ((Long) HouseSignificatorFragment.maxRetryBackoffMillis.get(null)).longValue());
                        ((DefaultClock) engine.zzaZ()).getClass();
                        if (System.currentTimeMillis() < delayMillis + lastUploadMillis) {
                            engine.logger().verbose.logWithThreeArgs("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                    }
                    // Header entries are copied into a Bundle as strings.
                    Bundle bundle = new Bundle();
                    for (Map.Entry entry : (Set<Map.Entry>) queuedBatch.headers.entrySet()) {
                        bundle.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    Payload payload = new Payload(queuedBatch.rowId, queuedBatch.batch.zzcc(), queuedBatch.url, bundle, queuedBatch.type.value, queuedBatch.creationTimestamp, "");
                    try {
                        // A parse failure skips only this batch; the others still go out.
                        zzhz batchBuilder = (zzhz) Scope2.mergeProto(zzib.zzh(), payload.data);
                        // Each bundle in the batch is rebuilt with the current time passed to zzs
                        // and written back at the same index, so the stored bytes are replaced
                        // before sending.
                        for (int i = 0; i < batchBuilder.zzb(); i++) {
                            zzic bundleBuilder = (zzic) batchBuilder.zzc(i).zzcl();
                            ((DefaultClock) engine.zzaZ()).getClass();
                            bundleBuilder.zzs(System.currentTimeMillis());
                            batchBuilder.zzd(i, bundleBuilder);
                        }
                        payload.data = ((zzib) batchBuilder.zzbc()).zzcc();
                        // Level 2 is Log.VERBOSE, so the readable description is built only when
                        // verbose logging is on for the engine's tag.
                        if (Log.isLoggable(engine.logger().logTag(), 2)) {
                            Scope2 protoUtils = engine.protoUtils;
                            MeasurementEngine.checkComponent(protoUtils);
                            payload.debugText = protoUtils.describe((zzib) batchBuilder.zzbc());
                        }
                    }
                    catch (zzmr e) {
                        engine.logger().warnings.logWithArg(appId, "Failed to parse queued batch. appId");
                        continue;
                    }
                    batches.add(payload);
                }
                GroupList groupList = new GroupList(batches);
                try {
                    // The callback is called even when every batch was skipped and the list is
                    // empty; a RemoteException is only logged.
                    callback.onUploadBatches(groupList);
                    engine.logger().verbose.logWithArgs(appId, "[sgtm] Sending queued upload batches to client. appId, count", batches.size());
                } catch (RemoteException e) {
                    engine.logger().errors.logWithArgs(appId, "[sgtm] Failed to return upload batches for app", e);
                }
                return;
            }
            // When the availability check returns nonzero, the receiver gets an empty byte array
            // at once; otherwise a BackgroundTask of kind 7 is queued to bundle the event through
            // the service.
            case 3: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) holder).a.serviceConnector();
                zzcu receiver = (zzcu) first;
                Track track = (Track) second;
                String value = (String) third;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) connector.runtime;
                EventUtils utils = runtime.eventUtils;
                MeasurementRuntime.requireActive(utils);
                MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
                if (ServicesAvailability.instance.checkAvailability(utilsRuntime.context, 12451000) != 0) {
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.warnings.log("Not bundling data. Service unavailable or out of date");
                    EventUtils eventUtils = runtime.eventUtils;
                    MeasurementRuntime.requireActive(eventUtils);
                    eventUtils.returnBytes(receiver, new byte[0]);
                } else {
                    BackgroundTask bundlerTask = new BackgroundTask(connector, track, value, receiver, 7);
                    connector.enqueue(bundlerTask);
                }
                return;
            }
            // Saves or clears the default event parameters for appId, then may schedule a
            // backfill.
            case 4: {
                ServiceHost host = (ServiceHost) first;
                Bundle bundle = (Bundle) second;
                String appId = (String) third;
                FullRecord metadata = (FullRecord) holder;
                MeasurementEngine engine = host.engine;
                boolean clearEmpty = engine.config().isEnabled(null, HouseSignificatorFragment.clearEmptyDefaultParams);
                // The row is deleted only for an empty bundle with the clear flag on; an empty
                // bundle with the flag off is stored like any other.
                if (bundle.isEmpty() && clearEmpty) {
                    EventStore store = engine.store;
                    MeasurementEngine.checkComponent(store);
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    try {
                        store.database().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        ConfigHolder configHolder = ((MeasurementRuntime) store.runtime).logger;
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.logWithArg(e, "Error clearing default event params");
                    }
                } else {
                    EventStore store = engine.store;
                    MeasurementEngine.checkComponent(store);
                    MeasurementRuntime runtime = (MeasurementRuntime) store.runtime;
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    MeasurementRuntime eventRuntime = (MeasurementRuntime) store.runtime;
                    EventRecord eventRecord = new EventRecord(eventRuntime, "", appId, "dep", 0L, 0L, bundle);
                    Scope2 protoUtils = store.engine.protoUtils;
                    MeasurementEngine.checkComponent(protoUtils);
                    byte[] data = protoUtils.toProto(eventRecord).zzcc();
                    ConfigHolder configHolder = runtime.logger;
                    MeasurementRuntime.requireInitialized(configHolder);
                    configHolder.verbose.logWithArgs(appId, "Saving default event parameters, appId, data size", data.length);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", appId);
                    contentValues.put("parameters", data);

                    try {
                        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row
                        // is replaced rather than failing; a -1 result means no row was written
                        // and is only logged.
                        if (store.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                            MeasurementRuntime.requireInitialized(configHolder);
                            configHolder.errors.logWithArg(ConfigHolder.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.logWithArgs(ConfigHolder.safeAppId(appId), "Error storing default event parameters. appId", e);
                    }
                    EventStore backfillStore = engine.store;
                    MeasurementEngine.checkComponent(backfillStore);
                    String[] strArr = new String[2];
                    strArr[0] = appId;
                    // Backfill is scheduled only when, since metadata.backfillTimestamp, there is
                    // no event whose name lacks a leading underscore but at least one whose name
                    // has one. With only "_x" events it runs; one event named without an
                    // underscore stops it.
                    long since = metadata.backfillTimestamp;
                    try {
                        strArr[1] = String.valueOf(since);
                        // In the LIKE patterns '!' escapes the underscore, so '!_%' matches names
                        // starting with a literal underscore rather than any first character.
                        if (backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", strArr, 0L) > 0L
                                || backfillStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        ConfigHolder backfillLogger = ((MeasurementRuntime) backfillStore.runtime).logger;
                        MeasurementRuntime.requireInitialized(backfillLogger);
                        backfillLogger.errors.logWithArg(e, "Error checking backfill conditions");
                        // A failed query logs and skips the backfill; the parameters saved above
                        // stay saved.
                        return;
                    }
                    EventStore eventStore = engine.store;
                    MeasurementEngine.checkComponent(eventStore);
                    eventStore.scheduleBackfill(appId, since, null, bundle);
                }
                return;
            }
            // Builds request metadata on the connector's worker thread and enqueues a
            // RequestSerializer carrying the AtomicReference and both strings.
            case 5: {
                String firstValue = (String) second;
                String secondValue = (String) third;
                ServiceConnector connector = ((MeasurementRuntime) ((MeasurementApi) holder).runtime).serviceConnector();
                AtomicReference atomicReference = (AtomicReference) first;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                FullRecord metadata = connector.buildMetadata(false);

                RequestSerializer request = new RequestSerializer(connector, atomicReference, firstValue, secondValue, metadata);
                connector.enqueue(request);
                return;
            }
            // Same as kind 5, but the RequestSerializer carries the zzcu receiver instead of an
            // AtomicReference.
            case 6: {
                ServiceConnector connector = ((AppMeasurementDynamiteService) holder).a.serviceConnector();
                zzcu receiver = (zzcu) first;
                String str = (String) second;
                String str2 = (String) third;
                connector.checkOnWorkerThread();
                connector.checkInitialized();
                FullRecord metadata = connector.buildMetadata(false);

                RequestSerializer request = new RequestSerializer(connector, str, str2, metadata, receiver);
                connector.enqueue(request);
                return;
            }
            // bytes stays null when there is no service or the remote call fails; the finally
            // block hands bytes to the receiver on every path, so it always gets an answer.
            case 7: {
                ServiceConnector connector = (ServiceConnector) holder;
                zzcu receiver = (zzcu) third;
                byte[] bytes = null;
                try {
                    FormatException service = connector.service;
                    if (service != null) {
                        bytes = service.bundleEvent((Track) first, (String) second);
                        connector.markActive();
                    } else {
                        ConfigHolder configHolder = ((MeasurementRuntime) connector.runtime).logger;
                        MeasurementRuntime.requireInitialized(configHolder);
                        configHolder.errors.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    ConfigHolder configHolder2 = ((MeasurementRuntime) connector.runtime).logger;
                    MeasurementRuntime.requireInitialized(configHolder2);
                    configHolder2.errors.logWithArg(e, "Failed to send event to the service to bundle");
                } finally {
                    EventUtils eventUtils = ((MeasurementRuntime) connector.runtime).eventUtils;
                    MeasurementRuntime.requireActive(eventUtils);
                    eventUtils.returnBytes(receiver, bytes);
                }
                return;
            }
            case 8: {
                requestTriggerUris();
                return;
            }
            case 9: {
                requestUploadBatches();
                return;
            }
            case 10: {
                logAutoEvent();
                return;
            }
            // Hands the triple directly to the CallbackHandler held in holder.
            case 13:
                ((CallbackHandler) holder).deliver((ResultLauncher) first, (Request) second, (Option) third);
                return;
            case 14: {
                forwardCallback();
                return;
            }
            case 15: {
                resumeCallback();
                return;
            }
        }
    }

    /**
     * Under the registry's lock, passes third to the listener only when the task status is 0; any
     * other status does nothing and leaves the listener registered.
     */
    private final void runListener() {
        ListenerRegistry registry = (ListenerRegistry) holder;
        synchronized (registry) {
            if (((TaskState) first).status == 0) {
                try {
                    ((Listener) second).accept(third);
                } finally {
                    ((ListenerRegistry) holder).listeners.remove((Listener) second);
                    // The listener is removed even if accept throws; removing the last one shuts
                    // the executor down and clears the field.
                    if (((ListenerRegistry) holder).listeners.isEmpty()) {
                        ((ListenerRegistry) holder).executor.shutdown();
                        ((ListenerRegistry) holder).executor = null;
                    }
                }
            }
        }
    }
}
