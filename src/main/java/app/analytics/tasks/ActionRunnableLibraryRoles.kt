/*
 * Wraps one target object and a kind code in a Runnable, so that many small jobs share one type.
 * run() branches on kind and casts target to whatever that branch needs, so a mismatched pair
 * fails with ClassCastException. The two secondary constructors pick kind 13 for an Option and 17
 * for an UploadController. The class keeps no state of its own: each branch reads and changes
 * fields of its target, taking the target's monitor where listener lists, connection flags or the
 * wake lock are touched.
 */
package app.analytics.tasks

// Roles of ActionRunnable that only library internals create: the GMS RPC timeout and realtime
// stream connection (kinds 0 and 1), Lottie's task result delivery (7), Stripe's card form and
// Material's text field focus (8, 9), the Firebase/GMS measurement upload controller, service
// connection and lifecycle tasks (13 to 19), Glide's request manager (20), GMS API client and
// status updates (21 to 23), a payment state machine reset (24) and the GMS timed wake lock (every
// other kind). The served libraries and stand-ins keep their own; they stay out of the build
// (build/excluded.txt).

import animation.AspectsDialogListener
import animation.ResultListener
import app.astro.util.CallbackDispatcher
import app.callback.CompletionCallback
import continuations.FetchContinuation
import installations.InstallationsClient
import logging.WarningCache
import measurement.ActivityLifecycleTracker
import measurement.AnalyticsCore
import measurement.ClientConnection
import measurement.ConfigHolder
import measurement.ConsentManager
import measurement.NetworkMonitor
import measurement.Option
import measurement.SectionModel
import measurement.ServiceCall
import measurement.ServiceTask
import measurement.SessionStore
import measurement.StateUpdateAction
import measurement.TriggerTask
import measurement.UploadController
import measurement.UploadDatabase
import measurement.UploadPrefs
import power.TimedWakeLock
import realtime.StreamConnectionClient
import results.ResultLauncher
import setup.ControllerSetup
import state.State
import state.StateMachine
import statuses.StatusUpdate
import com.google.android.gms.common.api.internal.H_2
import com.google.android.gms.common.api.internal.U_2
import com.google.android.gms.measurement.internal.zzw
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.K_2
import com.stripe.android.view.CardFormView
import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import java.io.IOException
import java.util.Date

class ActionRunnableLibraryRoles(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Fixes kind 13, so run() asks the option's controller to process pending uploads.
     */
    constructor(option: Option, flag: Boolean) : this(option, 13)

    /**
     * Fixes kind 17, the full upload controller start-up sequence in run().
     */
    constructor(uploadController: UploadController, setup: ControllerSetup) : this(uploadController, 17)

    override fun run() {
        when (kind) {
            // trySetException fails when the task has already completed, so the warning is logged
            // only if no response arrived before this timeout ran.
            0 -> {
                val exception = IOException("TIMEOUT")
                if ((target as TaskCompletionSource<*>).trySetException(exception)) {
                    Log.w("Rpc", "No response")
                }
            }
            1 -> {

                val client = target as StreamConnectionClient
                // The eligibility check and the setting of connectionInProgress happen under the
                // client's monitor, so two runs cannot both start a connection. The inner
                // synchronized block on the same object is reentrant and takes nothing extra.
                val shouldInitClientApps: Boolean = synchronized(client)
                {
                    val isSignedIn: Boolean = client.canMakeConnection()
                    if (isSignedIn) {
                        synchronized(client) {
                            client.connectionInProgress = true
                        }
                    }
                    isSignedIn
                }


                if (shouldInitClientApps) {
                    val settingsModel = client.metadataClient.getBackoffMetadata()
                    // While the current time is before the backoff end time, the attempt is handed
                    // to retryConnection instead of fetching credentials.
                    if (Date(System.currentTimeMillis())
                            .before(settingsModel.backoffEndTime)
                    ) {
                        client.retryConnection()
                    } else {
                        val installations = client.installations as InstallationsClient
                        val idTask = installations.fetchId()
                        val tokenTask = installations.fetchToken()
                        // whenAllComplete finishes once both the id and token tasks finish,
                        // whether they succeed or fail, so FetchContinuation sees both outcomes.
                        // CompletionCallback kind 4 then runs on the client's executor once the
                        // connection task itself completes.
                        val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
                            .continueWithTask(
                                client.executor,
                                FetchContinuation(client, idTask, 2, tokenTask)
                            )
                        Tasks.whenAllComplete(connectionTask).continueWith(
                            client.executor,
                            CompletionCallback(4, client, connectionTask)
                        )
                    }
                }
            }
            7 -> {
                val aspectsDialogListener = target as AspectsDialogListener<*>
                val wrapped = aspectsDialogListener.result
                // A null result means nothing has been delivered, and the run does nothing. A
                // non-null result with a null value counts as a failure and carries its exception
                // to the failure listeners.
                if (wrapped != null) {
                    val composition = wrapped.value
                    if (composition == null) {
                        val throwable = wrapped.exception
                        synchronized(aspectsDialogListener) {
                            // The listener list is copied while the monitor is held, so a listener
                            // that adds or removes listeners inside onResult does not alter the
                            // list being iterated.
                            val listeners = ArrayList(aspectsDialogListener.failureListeners)
                            if (listeners.isEmpty()) {
                                // Without failure listeners the error is logged once per message
                                val loggedMessages = WarningCache.loggedMessages
                                if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                                    Log.w(
                                        "LOTTIE",
                                        "Lottie encountered an error but no failure listener was added:",
                                        throwable
                                    )
                                    loggedMessages.add("Lottie encountered an error but no failure listener was added:")
                                }
                                return
                            }
                            for (listener in listeners) {
                                @Suppress("UNCHECKED_CAST")
                                (listener as ResultListener<Any?>).onResult(throwable)
                            }
                        }
                        return
                    }
                    // Success listeners receive the value under the same monitor; with none
                    // registered, the result is simply dropped.
                    synchronized(aspectsDialogListener) {
                        val listeners = ArrayList(aspectsDialogListener.successListeners)
                        for (listener in listeners) {
                            @Suppress("UNCHECKED_CAST")
                            (listener as ResultListener<Any?>).onResult(composition)
                        }
                    }
                }
            }

            8 -> {
                (target as CardFormView).g.requestFocus()
            }
            9 -> {
                val containerView =
                    (target as TextInputLayout).c_2.g
                // Calling jumpDrawablesToCurrentState right after performClick ends the drawables'
                // state-change animations, so the view shows its new state at once.
                containerView.performClick()
                containerView.jumpDrawablesToCurrentState()
            }
            13 -> {
                (target as Option).controller.processPendingUploads()
            }
            // Binds to the measurement service through an explicit component name in the package
            // of the core's context.
            14 -> {
                val client = (target as ClientConnection).client
                val context = (client.core as AnalyticsCore).context
                client.connectToService(
                    ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService")
                )
            }
            // The scheduler must be started before a ServiceTask of kind 0 is posted to it; the
            // task is queued, not run here.
            15 -> {
                val client = ((target as ProfileSelectionAction).connection as ClientConnection).client
                val scheduler = (client.core as AnalyticsCore).scheduler
                AnalyticsCore.requireStarted(scheduler)
                scheduler.post(ServiceTask(client, 0))
            }
            // Background transition, in order: mark the app backgrounded in prefs and on the
            // tracker, record engagement time and cancel its timer unless the config is in service
            // mode, log the timestamp, notify the service client, then schedule a batch upload if
            // sgtm upload is enabled. Each component's assert and require calls come before its
            // first use.
            16 -> {
                val sectionModel = target as SectionModel
                val tracker = sectionModel.lifecycleCallbacks.tracker as ActivityLifecycleTracker
                tracker.assertOnWorker()
                val core = tracker.core as AnalyticsCore
                val logger = core.logger
                val context = core.context
                AnalyticsCore.requireStarted(logger)
                logger.info.log("Application going to the background")
                val prefs = core.prefs
                AnalyticsCore.requireInitialized(prefs)
                prefs.backgrounded.set(true)
                tracker.assertOnWorker()
                tracker.inBackground = true
                val config = core.config
                if (!config.isServiceMode()) {
                    val elapsedMillis = sectionModel.elapsedMillis
                    val engagement = tracker.engagement
                    engagement.recordEngagement(elapsedMillis, false, false)
                    engagement.timer.cancel()
                }

                val timestampMillis = sectionModel.timestampMillis
                AnalyticsCore.requireStarted(logger)
                logger.debug.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")
                val eventManager = core.eventManager
                AnalyticsCore.requireReady(eventManager)
                eventManager.assertOnWorker()
                val eventCore = eventManager.core as AnalyticsCore
                eventManager.assertInitialized()
                val client = eventCore.serviceClient()
                client.assertOnWorker()
                client.assertInitialized()
                // A remote service older than version 242600 is not notified
                var notifyService = true
                // Only a remote service goes through the version check; a local client is always
                // notified.
                if (client.isRemoteService()) {
                    val utils = (client.core as AnalyticsCore).utils
                    AnalyticsCore.requireInitialized(utils)
                    if (utils.serviceVersion() < 242600) {
                        notifyService = false
                    }
                }
                if (notifyService) {
                    val serviceClient = eventCore.serviceClient()
                    serviceClient.assertOnWorker()
                    serviceClient.assertInitialized()
                    val request = serviceClient.buildRequest(true)
                    serviceClient.enqueue(ServiceCall(serviceClient, request, 2))
                }

                if (config.isEnabled(null, ConfigHolder.sgtmUploadEnabled)) {
                    val utils = core.utils
                    AnalyticsCore.requireInitialized(utils)
                    // Fast upload fixes the latency at 1000 ms; otherwise it comes from the
                    // sgtmUploadLatency setting for this package. For example, with fast upload
                    // off and a configured value of 5000, the batch upload is scheduled with a
                    // minimum latency of 5000 ms.
                    val latency: Long = if (utils.isFastUploadEnabled(context.packageName, config.overrideSettings)) {
                        1000L
                    } else {
                        config.getLong(context.packageName, ConfigHolder.sgtmUploadLatency)
                    }
                    AnalyticsCore.requireStarted(logger)
                    logger.verbose.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    AnalyticsCore.requirePresent(core.uploadScheduler)
                    core.uploadScheduler.scheduleUpload(latency)
                }
            }
            // Start-up order matters: the state helper and database come first, the config
            // receives the config provider, and each later component is built, initialized and
            // only then assigned. A mismatch between initializedCount and componentCount is only
            // logged; the initialized flag is set anyway.
            17 -> {
                val uploadController = target as UploadController
                uploadController.scheduler().assertOnWorker()
                uploadController.stateHelper = StateUpdateAction(uploadController)
                val database = UploadDatabase(uploadController)
                database.initialize()
                uploadController.database = database
                val configProvider = uploadController.configProvider
                val config = uploadController.config()
                com.google.android.gms.common.internal.K_2.h(configProvider)
                config.configProvider = configProvider
                val uploadPrefs = UploadPrefs(uploadController)
                uploadPrefs.initialize()
                uploadController.uploadPrefs = uploadPrefs
                val sessionStore = SessionStore(uploadController)
                sessionStore.initialize()
                uploadController.sessionStore = sessionStore
                val networkMonitor = NetworkMonitor(uploadController, 1)
                networkMonitor.initialize()
                uploadController.networkMonitor = networkMonitor
                val consentManager = ConsentManager(uploadController)
                consentManager.initialize()
                uploadController.consentManager = consentManager
                uploadController.option = Option(uploadController)
                if (uploadController.initializedCount != uploadController.componentCount) {
                    uploadController.logger().error.logValues(
                        uploadController.initializedCount,
                        "Not all upload components initialized",
                        uploadController.componentCount
                    )
                }

                uploadController.initialized.set(true)
                uploadController.logger().verbose.log("UploadController is now fully initialized")
                uploadController.scheduler().assertOnWorker()
                val cleanupDatabase = uploadController.database
                UploadController.checkComponent(cleanupDatabase)
                cleanupDatabase.cleanup()
                val triggerDatabase = uploadController.database
                UploadController.checkComponent(triggerDatabase)
                triggerDatabase.assertOnWorker()
                triggerDatabase.assertInitialized()
                if (triggerDatabase.databaseExists()) {
                    val maxAge = ConfigHolder.triggerUriMaxAge
                    if ((maxAge.get(null) as Long) != 0L) {
                        val sqlDatabase: SQLiteDatabase = triggerDatabase.writableDatabase()
                        val core = triggerDatabase.core as AnalyticsCore
                        // Rows whose timestamp differs from now by more than maxAge in either
                        // direction are deleted. The arguments are bound as text, so the cast
                        // makes the comparison numeric. With maxAge 1000, a row stamped 5000 ms
                        // ago gives abs(-5000) = 5000 > 1000 and is removed, as is a row stamped
                        // 5000 ms in the future. A maxAge of 0 skips the delete.
                        val deleted = sqlDatabase.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                        )
                        if (deleted > 0) {
                            val logger = core.logger
                            AnalyticsCore.requireStarted(logger)
                            logger.verbose.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }

                // initTimestamp is written only while it is still 0, so it keeps the first time it
                // was set.
                if (uploadController.uploadPrefs.initTimestamp.get() == 0L) {
                    val initTimestamp = uploadController.uploadPrefs.initTimestamp
                    initTimestamp.set(System.currentTimeMillis())
                }

                // Pending uploads are processed only after every component is assigned and stale
                // rows are gone.
                uploadController.processPendingUploads()
            }
            18 -> {
                val core = (target as zzw).a
                AnalyticsCore.requirePresent(core.uploadScheduler)
                // The delay is read from initialUploadDelay each time this runs.
                core.uploadScheduler.scheduleUpload(ConfigHolder.initialUploadDelay.get(null) as Long)
            }
            19 -> {
                val core = target as AnalyticsCore
                val utils = core.utils
                val eventManager = core.eventManager
                AnalyticsCore.requireInitialized(utils)
                utils.assertOnWorker()
                // registrationState must equal 1. Any existing trigger listener is unregistered
                // before a new TriggerTask of kind 3 starts on its own thread; in any other state
                // only a warning is logged.
                if (utils.registrationState() == 1L) {
                    AnalyticsCore.requireReady(eventManager)
                    eventManager.assertOnWorker()
                    val triggerListener = eventManager.triggerListener
                    if (triggerListener != null) {
                        triggerListener.unregister()
                    }
                    AnalyticsCore.requireReady(eventManager)

                    Thread(TriggerTask(eventManager, 3)).start()
                } else {
                    val logger = core.logger
                    AnalyticsCore.requireStarted(logger)
                    logger.warn.log("registerTrigger called but app not eligible")
                }
            }
            20 -> {
                val requestManager = target as com.bumptech.glide.m
                requestManager.c.d(requestManager)
            }
            21 -> {
                (target as H_2).g()
            }
            22 -> {
                val client = ((target as CallbackDispatcher).target as H_2).b
                // The disconnect reason names the runtime class of the client.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            23 -> {
                (target as U_2).g.u(StatusUpdate(4))
            }
            24 -> {
                val stateMachine = target as StateMachine
                // When canReset returns false, the state machine is left as it is.
                if (stateMachine.canReset()) {
                    stateMachine.transition(State.Initial, ResultLauncher.defaultValue)
                }

            }
            else -> {
                // Every kind without its own branch above lands here and treats target as a timed
                // wake lock.
                val wl = target as TimedWakeLock
                synchronized(wl.lock) {
                    // Under the lock's monitor, a held lock is released once. If it is still held
                    // after that release, refCount is forced to 1 so that releaseFully drops the
                    // hold completely.
                    if (wl.isHeld()) {
                        Log.e("WakeLock", (wl.tag).toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wl.release()
                        if (wl.isHeld()) {
                            wl.refCount = 1
                            wl.releaseFully()
                        }
                    }
                }

            }
        }
    }
}
