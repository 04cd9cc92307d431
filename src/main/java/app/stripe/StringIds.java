/*
 * String resource ids for the exit dialog's title, message, confirm button and cancel button,
 * which ExitBackCallback uses.
 */
package app.stripe;

public abstract class StringIds {
    public static final int stripe_fc_lite_exit_cancel = 2132019065;
    public static final int stripe_fc_lite_exit_confirm = 2132019066;
    public static final int stripe_fc_lite_exit_message = 2132019067;
    public static final int stripe_fc_lite_exit_title = 2132019068;
}
