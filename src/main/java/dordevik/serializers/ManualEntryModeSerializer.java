/*
 * Enum serializer for manual entry modes, built once as INSTANCE from every mode entry in
 * declaration order, with UNKNOWN passed as the default value.
 */
package dordevik.serializers;

import com.stripe.android.financialconnections.model.ManualEntryMode;

import enums.EnumSerializer;

public final class ManualEntryModeSerializer extends EnumSerializer {
    public static final ManualEntryModeSerializer INSTANCE = new ManualEntryModeSerializer(ManualEntryMode.getEntries().toArray(new ManualEntryMode[0]), ManualEntryMode.UNKNOWN);

    public ManualEntryModeSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
