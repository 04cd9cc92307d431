/*
 * Returns the one shared AccountSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class AccountSerializerProvider {
    public final KSerializer serializer() {
        return AccountSerializer.INSTANCE;
    }
}
