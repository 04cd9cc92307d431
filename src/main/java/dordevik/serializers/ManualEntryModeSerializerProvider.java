/*
 * Returns the one shared ManualEntryModeSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class ManualEntryModeSerializerProvider {
    public final KSerializer serializer() {
        return ManualEntryModeSerializer.INSTANCE;
    }
}
