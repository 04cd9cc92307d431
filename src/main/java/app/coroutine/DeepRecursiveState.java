/*
 * Holds one step of a deep recursive call as a continuation. a() records the argument and the
 * continuation to resume later, and resumeWith() clears that continuation and keeps the outcome in
 * result. The block field is public and is not touched here. No context elements are carried:
 * getContext always returns the empty coroutine context.
 */
package app.coroutine;

import app.recursion.DeepRecursiveFunctionBlock;
import app.recursion.RecursiveContinuation;

import kotlin.DeepRecursiveScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeepRecursiveState extends DeepRecursiveScope implements Continuation {
    public DeepRecursiveFunctionBlock block;
    public Continuation continuation;
    public Object result;
    public Object value;

    @Override // kotlin.DeepRecursiveScope
    public final void a(Object value, RecursiveContinuation continuation) {
        this.continuation = continuation;
        this.value = value;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object result) {
        // The pending continuation is cleared before the outcome is stored, so once resumed the
        // state holds a result and no continuation.
        this.continuation = null;
        this.result = result;
    }

    /**
     * The size is handed unchanged to the DeepRecursiveScope constructor.
     */
    public DeepRecursiveState(int size) {
        super(size);
    }
}
