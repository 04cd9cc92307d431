/*
 * Returns the one shared PermissionsSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class PermissionsSerializerProvider {
    public final KSerializer serializer() {
        return PermissionsSerializer.INSTANCE;
    }
}
