// Stand-in for com.paytm.pgsdk.PaytmPaymentTransactionCallback (Paytm All-in-One SDK, not served
// here): how a transaction's outcome reaches the app.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onErrorProceed(String errorMessage);

    void someUIErrorOccurred(String errorMessage);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
