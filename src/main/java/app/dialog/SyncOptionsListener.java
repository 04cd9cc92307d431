/*
 * Callback contract a host implements to receive a confirm action or a chosen option from the sync
 * dialog.
 */
package app.dialog;

public interface SyncOptionsListener {
    void onConfirm();
    void onOptionSelected(int option);
}
