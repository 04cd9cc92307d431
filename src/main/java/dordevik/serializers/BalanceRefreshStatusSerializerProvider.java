/*
 * Returns the balance-refresh status enum's cached serializer, read from its serializer delegate
 * on each call and cast to KSerializer.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.BalanceRefresh$BalanceRefreshStatus;

import kotlinx.serialization.KSerializer;

public final class BalanceRefreshStatusSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) BalanceRefresh$BalanceRefreshStatus.$cachedSerializer$delegate.getValue();
    }
}
