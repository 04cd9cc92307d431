/*
 * Holds two shared ComposableLambdas instances, built with the arguments 1 and 0.
 */
package app.stripe.ids;

public final class ToggleStates {
    public static final ComposableLambdas ENABLED = new ComposableLambdas(1);
    public static final ComposableLambdas DISABLED = new ComposableLambdas(0);
}
