package form.ui;

import serialization.b_2;

/**
 * Returns PostalCodeSerializer.INSTANCE as this type's b_2 serializer.
 */
public final class PostalCodeCompanion {
    public final b_2 serializer() {
        return PostalCodeSerializer.INSTANCE;
    }
}
