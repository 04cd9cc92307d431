/*
 * Returns the balance type enum's cached serializer, read from its delegate and cast to
 * KSerializer.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.Balance$Type;

import kotlinx.serialization.KSerializer;

public final class BalanceTypeSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) Balance$Type.$cachedSerializer$delegate.getValue();
    }
}
