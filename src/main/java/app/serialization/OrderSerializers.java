/*
 * Returns ProfileSelectionHandler.INSTANCE from serializer, so every caller gets the same shared
 * object.
 */
package app.serialization;

public final class OrderSerializers {


    public final ac.b_2 serializer() {
        return ProfileSelectionHandler.INSTANCE;
    }



}
