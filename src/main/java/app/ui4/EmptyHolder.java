/*
 * Memberless class whose only use is its single shared INSTANCE.
 */
package app.ui4;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
