/*
 * Holds integer identifiers for buttons as compile-time constants that javac copies into every
 * class that reads them.
 */
package app.chat;

public abstract class ButtonResourceIds {
   public static final int stripe_fragment_primary_button_container = 2131625711;
   public static final int stripe_google_pay_button = 2131625712;
   public static final int stripe_primary_button = 2131625720;
}
