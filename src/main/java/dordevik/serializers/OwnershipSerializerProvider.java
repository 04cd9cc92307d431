/*
 * Returns the one shared OwnershipSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class OwnershipSerializerProvider {
    public final KSerializer serializer() {
        return OwnershipSerializer.INSTANCE;
    }
}
