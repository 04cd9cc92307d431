/*
 * Singleton payment state that always reports ActionHandler.GooglePay as its selection and is
 * never enabled.
 */
package app.chat;

public final class GooglePayOption extends PaymentState {
    public static final GooglePayOption INSTANCE = new GooglePayOption();
    public static final ActionHandler TYPE;

    static {
        // This block runs after INSTANCE is built, so TYPE is still null while that constructor
        // runs.
        TYPE = ActionHandler.GooglePay;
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
