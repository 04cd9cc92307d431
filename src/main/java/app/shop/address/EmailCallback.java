/*
 * Receives the email address the user typed in the email dialog.
 */
package app.shop.address;

public interface EmailCallback {

    void getEmailId(String email);
}
