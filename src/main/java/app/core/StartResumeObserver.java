/*
 * Lifecycle observer that calls resumeWith(Unit) on the stored Pb.n object each time the observed
 * owner reaches onStart. It lets waiting code continue once the lifecycle is started.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Result;
import kotlin.Unit;

public final class StartResumeObserver implements DefaultLifecycleObserver {
    public final Pb.n continuation;

    public StartResumeObserver(Pb.n continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {

        int i = Result.b;
        continuation.resumeWith(Unit.INSTANCE);

    }

}
