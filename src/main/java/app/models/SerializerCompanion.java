/*
 * Returns the shared ModelSerializer instance as the Serializer for models.
 */
package app.models;

import app.serialization.Serializer;

public final class SerializerCompanion {
    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
