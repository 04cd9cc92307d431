package form.ui;

import serialization.b_2;

/**
 * Returns IbanSerializer.INSTANCE as this type's b_2 serializer.
 */
public final class IbanCompanion {
    public final b_2 serializer() {
        return IbanSerializer.INSTANCE;
    }
}
