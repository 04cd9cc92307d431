/*
 * Returns the one shared TokenSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class TokenSerializerProvider {
    public final KSerializer serializer() {
        return TokenSerializer.INSTANCE;
    }
}
