package form.ui;

import serialization.b_2;

/**
 * Returns SectionModel.INSTANCE as this type's b_2 serializer.
 */
public final class EmailCompanion {
    public final b_2 serializer() {
        return SectionModel.INSTANCE;
    }
}
