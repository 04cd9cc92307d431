/*
 * Returns the one shared SessionStatusSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class SessionStatusSerializerProvider {
    public final KSerializer serializer() {
        return SessionStatusSerializer.INSTANCE;
    }
}
