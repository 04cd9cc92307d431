/*
 * Returns the serializer by reading the value of the kotlin Lazy held in TimeSerializer.INSTANCE.
 */
package app.calrolix.serializers;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class TimeSerializerHolder {

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) TimeSerializer.INSTANCE).getValue();
    }
}
