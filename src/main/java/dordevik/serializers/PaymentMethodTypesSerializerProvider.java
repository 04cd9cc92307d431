/*
 * Returns the one shared PaymentMethodTypesSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class PaymentMethodTypesSerializerProvider {
    public final KSerializer serializer() {
        return PaymentMethodTypesSerializer.INSTANCE;
    }
}
