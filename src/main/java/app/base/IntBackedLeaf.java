/*
 * Abstract subclass that forwards its int constructor argument unchanged to IntBackedBase.
 */
package app.base;

public abstract class IntBackedLeaf extends IntBackedBase {
    public IntBackedLeaf(int value) {
        super(value);
    }
}
