/*
 * Base dispatcher that hands both dispatched and yielded Runnables to the scheduler in field a
 * through c.m, passing 6 or 2 respectively; m() exposes that same scheduler as the Executor.
 */
package app.dispatch;

import Pb.k0_2;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public abstract class h_2 extends k0_2 {
    public c a;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        c.m(this.a, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        c.m(this.a, runnable, 2);
    }

    @Override
    public final Executor m() {
        return this.a;
    }
}
