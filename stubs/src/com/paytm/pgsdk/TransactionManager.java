// Stand-in for com.paytm.pgsdk.TransactionManager (Paytm All-in-One SDK, not served here). Billing
// is not rebuilt: startTransaction opens no payment page and answers, on the main thread, that the
// user cancelled (onTransactionCancel, STATUS TXN_FAILURE). Only a test's own call to
// answerPaidForTest(true) makes it answer a successful payment (onTransactionResponse, TXN_SUCCESS).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    private static boolean answerPaid;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Test hook: true makes every later transaction answer paid, false restores unpaid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void setShowPaymentUrl(String url) {
    }

    public void setAppInvokeEnabled(boolean enabled) {
    }

    public void setEmbeddedUrl(String url) {
    }

    public void startTransaction(Activity activity, int requestCode) {
        boolean paid = answerPaid;
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("TXNAMOUNT", order.amount);
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPMSG", paid ? "Txn Success" : "User has not completed transaction.");
        if (paid) {
            response.putString("TXNID", "TEST" + System.currentTimeMillis());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.onTransactionResponse(response);
            } else {
                callback.onTransactionCancel("User has not completed transaction.", response);
            }
        });
    }
}
