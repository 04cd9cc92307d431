/*
 * Returns the one shared ProfileSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerProvider {
    public final KSerializer serializer() {
        return ProfileSerializer.INSTANCE;
    }
}
