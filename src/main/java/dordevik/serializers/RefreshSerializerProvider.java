/*
 * Returns the one shared RefreshSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class RefreshSerializerProvider {
    public final KSerializer serializer() {
        return RefreshSerializer.INSTANCE;
    }
}
