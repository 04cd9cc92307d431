/*
 * Returns at once when the lifecycle is already at least STARTED; otherwise it suspends while a
 * StartResumeObserver that holds the continuation is registered.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun Lifecycle.whenStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine { continuation ->
            StartResumeObserver(continuation)
                .also { observer = it }
                .let { addObserver(it) }
        }
    } finally {
        // finally removes the observer whether the wait resumes, throws or is cancelled, so it is
        // not left attached.
        observer?.let { removeObserver(it) }
    }
}
