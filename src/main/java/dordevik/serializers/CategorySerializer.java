/*
 * Enum serializer for account category values, built once as INSTANCE from every category entry in
 * declaration order, with UNKNOWN passed to EnumSerializer as the default.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Category;

import enums.EnumSerializer;

public final class CategorySerializer extends EnumSerializer {
    public static final CategorySerializer INSTANCE = new CategorySerializer(FinancialConnectionsAccount$Category.getEntries().toArray(new FinancialConnectionsAccount$Category[0]), FinancialConnectionsAccount$Category.UNKNOWN);

    public CategorySerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
