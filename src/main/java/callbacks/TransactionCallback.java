package callbacks;

import android.os.Bundle;
import android.util.Log;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.sellara.calrolix.view.order.PaymentGateway;


/**
 * The Paytm SDK's answer to a transaction; kind 9 is PaymentGateway's payment of orderId. A
 * TXN_SUCCESS response records the payment as the gateway's other success callbacks do; every
 * other answer (failure, cancel, no network, page error, back press) goes to handleFailure.
 */
public final class TransactionCallback implements PaytmPaymentTransactionCallback {
    public final int kind;
    public final PaymentGateway gateway;
    public final boolean retried;
    public final String orderId;

    public TransactionCallback(int kind, PaymentGateway gateway, boolean retried, String orderId) {
        this.kind = kind;
        this.gateway = gateway;
        this.retried = retried;
        this.orderId = orderId;
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        Log.d("PAYTM_RESPONSE", orderId + ": " + inResponse);
        if (inResponse != null && "TXN_SUCCESS".equalsIgnoreCase(inResponse.getString("STATUS"))) {
            gateway.onPaymentSuccess(String.valueOf(inResponse.getString("TXNID")));
        } else {
            gateway.handleFailure(inResponse == null ? "TXN_FAILURE" : String.valueOf(inResponse.getString("RESPMSG")));
        }
    }

    @Override
    public void networkNotAvailable() {
        gateway.handleFailure("NETWORK_NOT_AVAILABLE");
    }

    @Override
    public void onErrorProceed(String errorMessage) {
        gateway.handleFailure(errorMessage);
    }

    @Override
    public void someUIErrorOccurred(String errorMessage) {
        gateway.handleFailure(errorMessage);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        gateway.handleFailure("ON_BACK_PRESSED");
    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        gateway.handleFailure("ON_TRANSACTION_CANCEL");
    }
}
