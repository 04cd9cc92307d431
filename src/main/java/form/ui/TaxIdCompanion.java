/*
 * Returns TaxIdSerializer.INSTANCE as this type's b_2 serializer.
 */
package form.ui;

import serialization.b_2;

public final class TaxIdCompanion {
    public final b_2 serializer() {
        return TaxIdSerializer.INSTANCE;
    }
}
