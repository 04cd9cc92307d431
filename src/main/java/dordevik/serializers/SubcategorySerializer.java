/*
 * Enum serializer for account subcategory values, built once as INSTANCE from every subcategory
 * entry in declaration order, with UNKNOWN passed to EnumSerializer as the default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Subcategory;

import enums.EnumSerializer;

public final class SubcategorySerializer extends EnumSerializer {
    public static final SubcategorySerializer INSTANCE = new SubcategorySerializer(FinancialConnectionsAccount$Subcategory.getEntries().toArray(new FinancialConnectionsAccount$Subcategory[0]), FinancialConnectionsAccount$Subcategory.UNKNOWN);

    public SubcategorySerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
