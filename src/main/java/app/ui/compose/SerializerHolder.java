/*
 * Reads the ProfileSelectionAction serializer from a Kotlin Lazy, which creates it on first
 * access.
 */
package app.ui.compose;

import kotlin.Lazy;

import serialization.ValueSerializer;

public final class SerializerHolder {

    public final ValueSerializer serializer() {
        return (ValueSerializer) ((Lazy) ProfileSelectionAction.lazySerializer).getValue();
    }
}
