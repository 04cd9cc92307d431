/*
 * Returns the one shared BalanceSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class BalanceSerializerProvider {
    public final KSerializer serializer() {
        return BalanceSerializer.INSTANCE;
    }
}
