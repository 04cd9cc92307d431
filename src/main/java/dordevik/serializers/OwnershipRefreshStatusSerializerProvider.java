/*
 * Returns the ownership-refresh status enum's cached serializer, read from its delegate and cast
 * to KSerializer.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.OwnershipRefresh$Status;

import kotlinx.serialization.KSerializer;

public final class OwnershipRefreshStatusSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) OwnershipRefresh$Status.$cachedSerializer$delegate.getValue();
    }
}
