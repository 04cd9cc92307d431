/*
 * Runs one of many unrelated jobs, chosen by the integer kind, against a target object that each
 * branch casts to the type it needs, so a target of the wrong type fails with ClassCastException.
 * The jobs cover local store upkeep (writing a changed key-value map, index backfill, garbage
 * collection, an overlay migration), stream and backend timers, and small UI follow-ups. The
 * backfill and garbage collection branches schedule a fresh TaskRunnable with the same target and
 * kind on every run, so they repeat on a fixed interval. A kind with no branch of its own treats
 * the target as a Throwable and rethrows it wrapped, failing the thread that runs it.
 */
package app.firestore

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.webkit.WebViewCompat
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.ListenableFutureKt
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.gms.common.api.internal.h0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import Pb.s0
import app.auth.Key
import app.callback.ListenerSet
import app.astro.api.ApiCallback
import app.callbacks.ApiCallbackHolder
import app.checkout.factories.ActivityLauncher
import app.component.DocumentStore
import app.component.TaskHolder
import app.container.ComponentContainer
import app.functions.ExpandableSectionRecompose
import app.gate.ConnectivityGate
import app.component.CartDao
import app.local.LocalDatabase
import app.local.MigrationCheck
import app.local.TaskQueue
import app.local.TaskRunner
import app.media.TimeBarPosition
import app.media.parcel.BoundValue
import app.astro.util.CallbackDispatcher
import app.mutation.MigrationRow
import app.payments.SessionHolder
import app.remote.HttpRequest
import app.remote.Mapper
import app.remote.StreamClient
import app.remote.StreamState
import app.scheduling.TaskPriority
import app.scheduling.TaskScheduler
import app.session.StateFlowFactory
import app.sheet.SheetCallback
import app.textfield.DropdownHelper
import app.textfield.ViewHelper
import app.tokens.TokenError
import app.tokens.TokenException
import app.util.Preconditions
import app.work.WorkSource

/**
 * kind is fixed at construction and picks the branch in run; the self-rescheduling branches pass
 * this same target and kind to their next instance.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = target as SessionHolder
                (b.ref as AtomicReference<Any?>).set(null)
                var deletions: Map<*, *>? = null
                synchronized(b) {
                    // Only a marked (changed) map is copied and written, then the mark is cleared.
                    if ((b.cache as AtomicMarkableReference<*>).isMarked) {
                        val ref = (b.cache as AtomicMarkableReference<*>).reference as EntryMap
                        synchronized(ref) {
                            // Copying under the entry map's own lock gives a consistent snapshot,
                            // and the unmodifiable copy is what gets passed on, so later edits to
                            // the live map do not change it.
                            deletions = Collections.unmodifiableMap(HashMap(ref.entries as Map<*, *>))
                        }
                        val cache = b.cache as AtomicMarkableReference<EntryMap>
                        // The same map stays in place and only the mark is reset, under b's lock,
                        // so a change marked after this point leads to another write.
                        cache.set(cache.reference, false)
                    }
                }
                // The write happens after both locks are released; deletions stays null when the
                // map was unmarked, and then nothing is written.
                deletions?.let {
                    ((b.container as ComponentContainer).handler as KeyValueWriter).onFailure(
                        (b.container as ComponentContainer).name as String, it, b.pending
                    )
                }
            }
            1 -> {
                (target as ConnectivityGate).update(true)
            }
            2 -> {
                (target as FocusRequester).requestFocus()
            }
            3 -> {
                val b = target as SheetCallback
                b.pending = false
                val parent = b.behavior as SideSheetBehavior<*>
                val dragHelper = parent.r
                // While the drag helper reports that it is still settling, settle is called again
                // with the stored state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    b.settle(b.state)
                } else if (parent.i == 2) {
                    parent.f(b.state)
                }
            }
            4 -> {
                (target as ViewHelper).animateIcon(true)
            }
            5 -> {
                val b = target as DropdownHelper
                // Reads the live popup state so that the icon and popupShowing both agree with it.
                val newIsShowing = b.autoCompleteView.isPopupShowing
                b.setIconChecked(newIsShowing)
                b.popupShowing = newIsShowing
            }
            6 -> {
                (target as TextInputLayout).d.requestLayout()
            }
            7 -> {
                val b = target as ApiCallbackHolder
                // Each registered callback gets its own TokenException with TOKEN_TIMEOUT; the
                // list itself is not cleared here.
                for (callback in b.callbacks) {
                    (callback as ApiCallback).onError(TokenException(TokenError.TOKEN_TIMEOUT))
                }
            }
            8 -> {
                val b = target as BoundValue
                // The transaction result must be an Int count of documents written, or the cast
                // throws before logging and rescheduling. Each successful run schedules the next
                // one CartDao.INTERVAL later with INDEX_BACKFILL priority, using a new
                // TaskRunnable on the same target.
                val written = (b.cache as CartDao).store.runTransaction("Backfill Indexes", ActivityLauncher(b.cache as CartDao, 16)) as Int
                ListenerSet.log(1, "IndexBackfiller", "Documents written: %s", written)
                (b.scheduler as TaskScheduler).schedule(TaskPriority.INDEX_BACKFILL, CartDao.INTERVAL, TaskRunnable(b, 8))
            }
            9 -> {
                val b = target as SessionHolder
                val coordinator = b.ref as TaskRunner
                val queue = b.container as TaskQueue
                val i = coordinator.store.runTransaction("Collect garbage", ExpandableSectionRecompose(6, coordinator, queue))
                // pending is set only after the collection transaction returns; the next run is
                // then scheduled TaskQueue.INTERVAL later with GARBAGE_COLLECTION priority.
                b.pending = true
                (b.cache as TaskScheduler).schedule(TaskPriority.GARBAGE_COLLECTION, TaskQueue.INTERVAL, TaskRunnable(b, 9))
            }
            10 -> {
                val b = target as CallbackDispatcher
                // A one-element array lets the MigrationCheck callback set the flag from inside
                // forEach; it stays false if no returned row sets it, including when the table is
                // empty.
                val backfillComplete = arrayOf(false)
                val database = b.database as LocalDatabase
                database.query("SELECT migration_name FROM data_migrations").forEach(MigrationCheck(backfillComplete, 1))
                if (backfillComplete[0]) {
                    // Rebuild the overlays of every user that has queued mutations.
                    val userIds = HashSet<String>()
                    // DISTINCT and the set both remove duplicate ids; use closes the cursor even
                    // if reading throws.
                    database.query("SELECT DISTINCT uid FROM mutation_queues").cursor().use { cursor ->
                        while (cursor.moveToNext()) {
                            userIds.add(cursor.getString(0))
                        }
                    }
                    val documents = database.documents
                    for (userId in userIds) {
                        val user = Key(userId)
                        val mutationBatchQueue = database.mutationQueue(user, database.indexManager(user))
                        val mutationKeys = HashSet<Any?>()
                        // Keys from all of a user's batches go into one set, so a key shared by
                        // several batches appears once; a user with no batches gives an empty set.
                        for (batch in mutationBatchQueue.allBatches() as java.util.ArrayList<*>) {
                            mutationKeys.addAll((batch as MigrationRow).keys())
                        }
                        (TaskHolder(documents, mutationBatchQueue, database.overlayCache(user), database.indexManager(user), 10)).recalculate(documents.documentsFor(mutationKeys))
                    }
                    // The marker row is deleted only after every user has been processed, so if
                    // any step throws, the row stays in place.
                    database.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            11 -> {
                // Kinds 11 to 23 each just hand the target to a static helper on a library class.
                RippleHostView.a(target as RippleHostView)
            }
            12 -> {
                Actual_androidKt.a(target as Function0<*>)
            }
            13 -> {
                AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            }
            14 -> {
                TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            }
            15 -> {
                Carousel.a(target as Carousel)
            }
            16 -> {
                LivePagedList.a(target as LivePagedList<*>)
            }
            17 -> {
                `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            }
            18 -> {
                WebViewCompat.a(target as WebViewCompat.WebViewStartUpCallback)
            }
            19 -> {
                WindowAreaControllerImpl.c(target as WindowAreaPresentationSessionCallback)
            }
            20 -> {
                WindowAreaControllerImpl.b(target as WindowAreaSessionCallback)
            }
            21 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(target as WindowAreaControllerImpl.RearDisplaySessionConsumer)
            }
            22 -> {
                ExtensionWindowBackendApi0.a(target as Consumer<*>)
            }
            23 -> {
                ListenableFutureKt.e(target as s0)
            }
            24 -> {
                // Kind 24 does no work on this thread; it posts an ActivityLauncher of kind 24 to
                // the target's ref.
                val b = target as DocumentStore
                ((b.ref as WorkSource) as StateFlowFactory).post(ActivityLauncher(b, 24))
            }
            25 -> {
                val b = target as DefaultTimeBar
                b.d(false)
            }
            26 -> {
                val b = target as StyledPlayerControlView
                val player = b.L
                // When both checks pass, the text is refreshed only if f0 is false, and position
                // and buffered position are both reset to 0.
                if (b.e() && b.e0) {
                    b.K?.let {
                        if (!b.f0) {
                            it.text = TimeBarPosition.format(b.M, b.N, 0L)
                        }
                    }
                    player?.let {
                        it.setPosition(0L)
                        it.setBufferedPosition(0L)
                    }
                    // removeCallbacks cancels any still-pending post of that runnable on this
                    // view.
                    b.removeCallbacks(b.O)
                }
            }
            27 -> {
                val b = target as h0_2
                val rpcStream = b.d as StreamClient
                ListenerSet.log(1, rpcStream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(rpcStream))
                rpcStream.state = StreamState.Open
                rpcStream.backoff.reset()
                // A health check is scheduled only when none is held, so a repeated open event
                // does not stack a second timer.
                if (rpcStream.healthCheck == null) {
                    rpcStream.healthCheck = rpcStream.scheduler.schedule(TaskPriority.HEALTH_CHECK_TIMEOUT, StreamClient.HEALTH_CHECK_DELAY, HttpRequest(rpcStream, 1))
                }
            }
            28 -> {
                val b = target as Mapper
                // The timer field is cleared before the state check, so it ends up null even when
                // the check fails.
                b.timer = null
                Preconditions.checkState(b.state == 1, "Timer should be canceled if we transitioned to a different state.")
                b.reportFailure("Backend didn't respond within 10 seconds\n")
                b.transitionTo(3)
            }
            else -> {
                // Any kind not listed above, negatives included, lands here and needs a Throwable
                // target. An OutOfMemoryError is rethrown as a new OutOfMemoryError with a longer
                // message and the original as its cause, which keeps the error type; anything else
                // is wrapped in a RuntimeException.
                val b = target as Throwable
                if (b is OutOfMemoryError) {
                    val e = OutOfMemoryError("Firestore (26.0.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.")
                    e.initCause(b)
                    throw e
                } else {
                    throw RuntimeException("Internal error in Cloud Firestore (26.0.2).", b)
                }
            }
        }
    }
}
