/*
 * Singleton payment state that always reports ActionHandler.AddCard as its selection and is never
 * enabled.
 */
package app.chat;

public final class AddCardOption extends PaymentState {
    public static final AddCardOption INSTANCE = new AddCardOption();
    public static final ActionHandler TYPE;

    static {
        // This block runs after INSTANCE is built, so TYPE is still null while that constructor
        // runs.
        TYPE = ActionHandler.AddCard;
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
