/*
 * Two separate, permanently shared instances of this BaseRenderer subclass, distinguished only by
 * identity.
 */
package app.render;

public final class SharedInstances extends BaseRenderer {
    public static final SharedInstances INSTANCE_A = new SharedInstances();
    public static final SharedInstances INSTANCE_B = new SharedInstances();
}
