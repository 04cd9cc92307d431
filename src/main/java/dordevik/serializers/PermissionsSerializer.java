/*
 * Enum serializer for account permission values, built once as INSTANCE from every permission
 * entry in declaration order, with UNKNOWN passed to EnumSerializer as the default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.FinancialConnectionsAccount$Permissions;

import enums.EnumSerializer;

public final class PermissionsSerializer extends EnumSerializer {
    public static final PermissionsSerializer INSTANCE = new PermissionsSerializer(FinancialConnectionsAccount$Permissions.getEntries().toArray(new FinancialConnectionsAccount$Permissions[0]), FinancialConnectionsAccount$Permissions.UNKNOWN);

    public PermissionsSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
