/*
 * Unchecked argument exception carrying a message and, optionally, its underlying cause.
 */
package serialization;

public class BottomSheetDismissHandler extends IllegalArgumentException {
    public BottomSheetDismissHandler(String s) {
        super(s);
    }

    public BottomSheetDismissHandler(String s, Throwable t) {
        super(s, t);
    }
}
