/*
 * Returns the shared RequestSerializer instance as a KSerializer for callers.
 */
package app.media.parcel;

import serialization.KSerializer;

public final class ParamsSerializers {
    public final KSerializer serializer() {
        return RequestSerializer.INSTANCE;
    }
}
