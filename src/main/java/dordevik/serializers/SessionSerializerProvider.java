/*
 * Returns the one shared SessionSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerProvider {
    public final KSerializer serializer() {
        return SessionSerializer.INSTANCE;
    }
}
