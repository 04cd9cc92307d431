/*
 * Returns the one shared PermissionSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class PermissionSerializerProvider {
    public final KSerializer serializer() {
        return PermissionSerializer.INSTANCE;
    }
}
