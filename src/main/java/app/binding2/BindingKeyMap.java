/*
 * Holds one shared, empty String-to-String HashMap, created with initial capacity zero.
 */
package app.binding2;

import java.util.HashMap;

public abstract class BindingKeyMap {
    /**
     * The reference is final but the map's contents can still change; capacity 0 only sizes the
     * starting table, and the map grows on its first put like any HashMap.
     */
    public final static HashMap<String, String> bindingMap = new HashMap<String, String>(0);
}
