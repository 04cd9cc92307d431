/*
 * Returns AddressSerializer.INSTANCE as this type's b_2 serializer.
 */
package form.ui;

import serialization.b_2;

public final class AddressCompanion {
    public final b_2 serializer() {
        return AddressSerializer.INSTANCE;
    }
}
