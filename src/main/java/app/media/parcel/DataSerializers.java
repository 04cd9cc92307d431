/*
 * Returns the shared DataSerializer instance as a KSerializer for callers.
 */
package app.media.parcel;

import serialization.KSerializer;

public final class DataSerializers {
    public final KSerializer serializer() {
        return DataSerializer.INSTANCE;
    }
}
