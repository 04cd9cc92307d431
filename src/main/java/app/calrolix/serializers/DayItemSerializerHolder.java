/*
 * Returns DayItemSerializer.INSTANCE directly, with no Lazy step in between.
 */
package app.calrolix.serializers;

import kotlinx.serialization.KSerializer;

public final class DayItemSerializerHolder {

    public final KSerializer serializer() {
        return DayItemSerializer.INSTANCE;
    }
}
