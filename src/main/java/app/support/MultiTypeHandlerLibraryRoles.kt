package app.support

// Roles of MultiTypeHandler that only library internals create: the Crashlytics report-enqueue
// continuation, the Firebase Sessions request continuation, component factories and the session
// event encoders. The served libraries (and the Firebase stand-ins) hold their own; no app class
// creates these, so they stay out of the build (build/excluded.txt).

import app.transport.PayloadTransformer
import app.tasks.TaskSource
import app.report.EventPayload
import app.session.SessionRequest
import app.encoding.JsonEncoder
import app.container.ComponentContainer
import app.bundle.SessionEvent
import app.bundle.SessionEventEncoder
import app.bundle.SessionEventType
import app.callback.SessionCoordinator
import app.callback.Subscriber
import app.callback.TaggedDelegate
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import android.util.Log
import java.nio.charset.Charset
import java.nio.file.LinkOption
import app.components.ComponentFactory
import app.components.Qualified
import app.logging.ReportLogger
import app.crash.CrashReportResult

/**
 * One class serves several callback interfaces, and `type` picks the branch in apply and create. A
 * value that matches no case falls to that method's else branch.
 */
class MultiTypeHandlerLibraryRoles(val type: Int) :
    Continuation<CrashReportResult, Boolean>,
    SuccessContinuation<SessionRequest, Any?>,
    ComponentFactory<Any?>,
    PayloadTransformer<Any?, Any?> {

    /**
     * Returns true only when the task succeeded. A failed file delete still returns true and is
     * only logged.
     */
    override fun then(task: Task<CrashReportResult>): Boolean {
        var result = false
        if (task.isSuccessful) {
            val report = task.result
            val logger = ReportLogger.instance
            logger.debug("Crashlytics report successfully enqueued to DataTransport: ${report.reportId}")
            val reportFile = report.reportFile
            // The file is deleted only after the report was enqueued, so a failed enqueue leaves
            // it on disk.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: ${reportFile.path}")
            } else {
                logger.warn("Crashlytics could not delete report file: ${reportFile.path}", null)
            }
            result = true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
        }
        return result
    }

    companion object {

        @JvmStatic
        fun noFollowLinks(): LinkOption {
            return LinkOption.NOFOLLOW_LINKS
        }
    }

    /**
     * Ignores the request and completes at once with a null result.
     */
    override fun then(result: SessionRequest?): Task<Any?> {
        return Tasks.forResult(null)
    }

    override fun apply(input: Any?): Any? {
        // Type 0 expects a TaskSource, and any type other than 0 and 21 expects a SessionEvent.
        // Any other input throws ClassCastException.
        return when (type) {
            0-> {
                (input as TaskSource).task()
            }

            21->{
                // A null payload is passed to the encoder as it is.
                val payload = input as EventPayload?
                JsonEncoder.encoder.encode(payload).toByteArray(charset = Charset.forName("UTF-8"))
            }

            else -> {
                val event = input as SessionEvent
                val r = SessionEventEncoder.encoder.encode(event)
                // The logged type is always SESSION_START, whatever the event holds.
                val sessionEventType = SessionEventType.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: ${sessionEventType.name}")
                // toByteArray() with no argument encodes as UTF-8, the same charset the type 21
                // branch names.
                r.toByteArray()
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // Type 4 builds a SessionCoordinator. Type 24 uses the registrar's b, and every other type
        // uses a.
        return when (type) {
            4 -> {
                val subscriber = container.setOf(Qualified.of(Subscriber::class.java))
                // lazily creates the shared instance under the class lock
                var instance = TaggedDelegate.instance
                if (instance == null) {
                    synchronized(TaggedDelegate::class.java) {
                        // Reading again under the lock stops two threads that both saw null from
                        // creating two instances.
                        instance = TaggedDelegate.instance
                        if (instance == null) {
                            instance = TaggedDelegate(0)
                            TaggedDelegate.instance = instance
                        }
                    }
                }
                SessionCoordinator(subscriber, instance)
            }
            24 -> {
                val firebaseSessionsComponent = FirebaseSessionsRegistrar.b(container)
                firebaseSessionsComponent
            }
            else -> {
                FirebaseSessionsRegistrar.a(container)
            }
        }

    }


}
