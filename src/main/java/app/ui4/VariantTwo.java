/*
 * Stateless SealedState case exposed as the single shared INSTANCE.
 */
package app.ui4;

public final class VariantTwo implements SealedState {
    public static final VariantTwo INSTANCE = new VariantTwo();
}
