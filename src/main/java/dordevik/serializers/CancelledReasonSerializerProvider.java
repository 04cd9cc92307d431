/*
 * Returns the one shared CancelledReasonSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class CancelledReasonSerializerProvider {
    public final KSerializer serializer() {
        return CancelledReasonSerializer.INSTANCE;
    }
}
