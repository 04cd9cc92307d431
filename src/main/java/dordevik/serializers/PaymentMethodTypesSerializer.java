/*
 * Enum serializer for an account's supported payment method types, built once as INSTANCE from
 * every entry of that enum in declaration order, with UNKNOWN passed to EnumSerializer as the
 * default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$SupportedPaymentMethodTypes;

import enums.EnumSerializer;

public final class PaymentMethodTypesSerializer extends EnumSerializer {
    public static final PaymentMethodTypesSerializer INSTANCE = new PaymentMethodTypesSerializer(FinancialConnectionsAccount$SupportedPaymentMethodTypes.getEntries().toArray(new FinancialConnectionsAccount$SupportedPaymentMethodTypes[0]), FinancialConnectionsAccount$SupportedPaymentMethodTypes.UNKNOWN);

    public PaymentMethodTypesSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
