/*
 * Returns LazySerializerHolder's lazily built serializer, created on first call, then reused.
 */
package form.ui;

import serialization.b_2;

import kotlin.Lazy;

public final class LazySerializerCompanion {
    public final b_2 serializer() {
        return (b_2) ((Lazy) LazySerializerHolder.cachedSerializer).getValue();
    }
}
