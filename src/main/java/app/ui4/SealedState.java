/*
 * Marker interface implemented by the VariantOne, VariantTwo and VariantThree singletons.
 */
package app.ui4;

public interface SealedState {
}
