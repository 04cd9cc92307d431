package form.ui;

import serialization.b_2;

/**
 * Returns RequestSerializer.INSTANCE as this type's b_2 serializer.
 */
public final class NameCompanion {
    public final b_2 serializer() {
        return RequestSerializer.INSTANCE;
    }
}
