/*
 * Returns the one shared AccountStatusSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class AccountStatusSerializerProvider {
    public final KSerializer serializer() {
        return AccountStatusSerializer.INSTANCE;
    }
}
