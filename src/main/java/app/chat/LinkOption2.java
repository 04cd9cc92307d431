/*
 * Singleton payment state that always reports ActionHandler.Link as its selection and is never
 * enabled.
 */
package app.chat;

public final class LinkOption2 extends PaymentState {
    public static final LinkOption2 INSTANCE = new LinkOption2();
    public static final ActionHandler TYPE;

    static {
        // This block runs after INSTANCE is built, so TYPE is still null while that constructor
        // runs.
        TYPE = ActionHandler.Link;
    }

    @Override
    public ActionHandler getSelection() {
        return TYPE;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
