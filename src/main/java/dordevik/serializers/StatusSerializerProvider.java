/*
 * Returns the one shared StatusSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class StatusSerializerProvider {
    public final KSerializer serializer() {
        return StatusSerializer.INSTANCE;
    }
}
