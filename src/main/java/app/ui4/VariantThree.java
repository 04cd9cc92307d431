/*
 * Stateless SealedState case exposed as the single shared INSTANCE.
 */
package app.ui4;

public final class VariantThree implements SealedState {
    public static final VariantThree INSTANCE = new VariantThree();
}
