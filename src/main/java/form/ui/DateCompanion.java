package form.ui;

import serialization.b_2;

/**
 * Returns DateSerializer.INSTANCE as this type's b_2 serializer.
 */
public final class DateCompanion {
    public final b_2 serializer() {
        return DateSerializer.INSTANCE;
    }
}
