/*
 * Enum serializer for the cancelled-session reason values, built once as INSTANCE from every entry
 * of the reason enum in declaration order, with UNKNOWN passed to EnumSerializer as the default
 * value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession$StatusDetails$Cancelled$Reason;

import enums.EnumSerializer;

public final class CancelledReasonSerializer extends EnumSerializer {
    public static final CancelledReasonSerializer INSTANCE = new CancelledReasonSerializer(FinancialConnectionsSession$StatusDetails$Cancelled$Reason.getEntries().toArray(new FinancialConnectionsSession$StatusDetails$Cancelled$Reason[0]), FinancialConnectionsSession$StatusDetails$Cancelled$Reason.UNKNOWN);

    public CancelledReasonSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
