/*
 * Wraps a reflective Type in canonical form together with its raw class. Two tokens are equal when
 * TypeUtils.typesEqual reports their canonical types equal, and toString delegates to TypeUtils as
 * well.
 */
package app.typeref;

import app.reflect.TypeUtils;

import java.lang.reflect.Type;
import java.util.Objects;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TypeToken {

    public final Type type;
    public final Class rawClass;
    public final int typeHash;

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && TypeUtils.typesEqual(type, ((TypeToken) o).type);
    }

    public TypeToken(Type type) {
        // A null type throws NullPointerException before any TypeUtils call.
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawClass = TypeUtils.getRawType(this.type);
        // Cached at construction, so hashCode returns it without recomputing.
        this.typeHash = this.type.hashCode();
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }
}
