/*
 * Abstract base whose only constructor always passes 0 to the BaseComponent superclass
 * constructor.
 */
package app.coroutine;

import app.support.BaseComponent;

public abstract class DeepRecursiveBase extends BaseComponent {
    public DeepRecursiveBase() {
        super(0);
    }
}
