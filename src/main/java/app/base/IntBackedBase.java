/*
 * Abstract class that passes its single int constructor argument unchanged to BaseMemoryItem.
 */
package app.base;

public abstract class IntBackedBase extends BaseMemoryItem {
    public IntBackedBase(int value) {
        super(value);
    }
}
