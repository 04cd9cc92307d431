package form.ui;

import serialization.b_2;

/**
 * Returns UsageSerializer.INSTANCE as this type's b_2 serializer.
 */
public final class CountryCompanion {
    public final b_2 serializer() {
        return UsageSerializer.INSTANCE;
    }
}
