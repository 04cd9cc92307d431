/*
 * Stateless SealedState case exposed as the single shared INSTANCE.
 */
package app.ui4;

public final class VariantOne implements SealedState {
    public static final VariantOne INSTANCE = new VariantOne();
}
