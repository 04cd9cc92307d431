/*
 * Shared Dispatchers.Default instance b, whose scheduler field is built once from four k_2 values
 * when the class loads; close always throws.
 */
package app.dispatch;

import Pb.B_2;

import Ub.q;

public final class e extends h_2 {
    public static final e b;

    static {
        e dispatcher = new e();
        dispatcher.a = new c(k_2.c, k_2.d, k_2.e, k_2.a);
        b = dispatcher;
    }

    @Override
    public final B_2 limitedParallelism(int i, String str) {
        Ub.g_2.a(i);
        // A request for at least k_2.c returns this dispatcher, wrapped in q when a name is given.
        if (i >= k_2.c) {
            return str != null ? new q(this, str) : this;
        }
        return super.limitedParallelism(i, str);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
}
