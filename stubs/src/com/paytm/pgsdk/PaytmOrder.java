// Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm All-in-One SDK, not served here): the order a
// transaction is started for.
package com.paytm.pgsdk;

public class PaytmOrder {

    final String orderId;
    final String amount;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.amount = amount;
    }
}
