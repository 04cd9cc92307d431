package app.media.parcel;

import serialization.KSerializer;

public final class UsageSerializers {
    /**
     * Returns the shared UsageSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return UsageSerializer.INSTANCE;
    }
}
