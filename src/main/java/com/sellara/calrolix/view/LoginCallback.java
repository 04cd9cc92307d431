/*
 * Receives the three outcomes a sign-in dialog reports: dismissed, cancelled, profile available.
 */
package com.sellara.calrolix.view;

public interface LoginCallback {
    void loginDismiss();
    void loginCancel();
    void loginProfileAvailable();
}
