/*
 * Returns the one shared AddressSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class AddressSerializerProvider {
    public final KSerializer serializer() {
        return AddressSerializer.INSTANCE;
    }
}
