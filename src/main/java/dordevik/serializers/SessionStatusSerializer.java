/*
 * Enum serializer for session status values, built once as INSTANCE from every status entry in
 * declaration order, with UNKNOWN passed to EnumSerializer as the default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession$Status;

import enums.EnumSerializer;

public final class SessionStatusSerializer extends EnumSerializer {
    public static final SessionStatusSerializer INSTANCE = new SessionStatusSerializer(FinancialConnectionsSession$Status.getEntries().toArray(new FinancialConnectionsSession$Status[0]), FinancialConnectionsSession$Status.UNKNOWN);

    public SessionStatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
