/*
 * Enum serializer for account status values, built once as INSTANCE from every entry of the status
 * enum in declaration order, with UNKNOWN passed to EnumSerializer as the default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Status;

import enums.EnumSerializer;

public final class AccountStatusSerializer extends EnumSerializer {
    public static final AccountStatusSerializer INSTANCE = new AccountStatusSerializer(FinancialConnectionsAccount$Status.getEntries().toArray(new FinancialConnectionsAccount$Status[0]), FinancialConnectionsAccount$Status.UNKNOWN);

    public AccountStatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
