package form.ui;

import serialization.b_2;

/**
 * Returns LoadingState.INSTANCE as this type's b_2 serializer.
 */
public final class PhoneCompanion {
    public final b_2 serializer() {
        return LoadingState.INSTANCE;
    }
}
