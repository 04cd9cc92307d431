/*
 * Returns DebtsContentRecompose.INSTANCE from serializer, so every caller gets the same shared
 * object.
 */
package app.serialization;

public final class ProductSerializers {
    public final ac.b_2 serializer() {
        return DebtsContentRecompose.INSTANCE;
    }
}
