/*
 * Holds one shared instance of this FormatException subtype in INSTANCE.
 */
package app.compose;

public final class EmptyComposable extends FormatException {
    public static final EmptyComposable INSTANCE = new EmptyComposable();
}
