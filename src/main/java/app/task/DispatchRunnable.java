/*
 * Bundles a Dispatcher with one Request2 so that dispatching it can run later as a Runnable, such
 * as on another thread.
 */
package app.task;

import app.request.Request2;

import app.dispatch.Dispatcher;

public final class DispatchRunnable
implements Runnable {
    /**
     * Selects the branch taken in run; both branches make the same dispatch call.
     */
    public final int variant;
    public final Dispatcher mDispatcher;
    public final Request2 request;

    public DispatchRunnable(Dispatcher dispatcher, Request2 request, int variant) {
        this.variant = variant;
        this.mDispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.mDispatcher.dispatch(this.request);
                return;
            default:
                this.mDispatcher.dispatch(this.request);
                return;
        }
    }
}
