/*
 * Immutable pair of a class and the component factory kept for it, with no logic.
 */
package app.typecache;

import app.components.ComponentFactory;

public final class TypeBinding {
    public final Class type;
    public final ComponentFactory factory;

    public TypeBinding(Class type, ComponentFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
