/*
 * Dispatchers.IO singleton a that owns no scheduler: it sends work to the scheduler of the default
 * dispatcher e.b, and dispatch and dispatchYield differ only in the last flag passed to h.
 */
package app.dispatch;

import Pb.B_2;

import Ub.q;

import kotlin.coroutines.CoroutineContext;

public final class l extends B_2 {
    public static final l a = new l();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        e.b.a.h(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        e.b.a.h(runnable, true, true);
    }

    @Override
    public final B_2 limitedParallelism(int i, String str) {
        Ub.g_2.a(i);
        // A request for at least k_2.d returns this dispatcher, or a q wrapper when a name is
        // given; smaller values use the inherited limit.
        if (i >= k_2.d) {
            return str != null ? new q(this, str) : this;
        }
        return super.limitedParallelism(i, str);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
