/*
 * Deferred reader over a B_2 source: kind 0 returns its a field and any other kind its b field,
 * read fresh on each invoke.
 */
package app.payment.status;

import kotlin.jvm.functions.Function0;

import w5.B_2;

public final class StatusGetter implements Function0 {

    public final int kind;
    public final B_2 source;

    public StatusGetter(B_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.source.a;
            default:
                return this.source.b;
        }
    }
}
