package observers;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.room.util.DBUtil;

import app.checkout.factories.MultiCaseFunction;

import app.api.ApiResult;
import app.profile.AskedQuestion;
import app.order.OrderStatusDialog;

import com.sellara.calrolix.view.order.PaymentGateway;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment screen's observer of OrderPaymentViewModel's replies; kind says which one:
 * 0 createOrderResult and 3 askAstroResult (the reply to creating the order; askAstroResult carries
 * the shop-order/ reply) start the chosen gateway for the new order id, 1 shopResult (the Paytm
 * token) opens Paytm, 2 paymentResult and 4 updateResult (the reply to recording the payment's
 * outcome) show the order's status.
 */
public final class PaymentObserver implements Observer<Object> {
    public final PaymentGateway gateway;
    public final int kind;

    public PaymentObserver(PaymentGateway gateway, int kind) {
        this.gateway = gateway;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
            case 3:
                startPayment((String) value);
                break;
            case 1:
                ApiResult result = (ApiResult) value;
                if (result == null || result.error != null || result.data == null) {
                    gateway.handleFailure("PAYTM_TOKEN_ERROR");
                    return;
                }
                try {
                    PaymentGateway.startPaytmPayment(gateway, gateway.orderId,
                            gateway.orderData.getString("phone"), gateway.orderData.getString("email"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                showStatus((String) value);
                break;
        }
    }

    /**
     * The reply names the new order ({"status": true, "order_id": ...}); the payment then goes to
     * the gateway the payment mode chose. A reply without an order ends the payment screen.
     */
    public void startPayment(String reply) {
        Log.d("PAYMENT_ORDER", "created: " + reply);
        try {
            JSONObject json = new JSONObject(reply);
            if (!json.optBoolean("status", false)) {
                throw new JSONException("order not created");
            }
            gateway.orderId = json.getString("order_id");
            String price = gateway.orderData.getString("price");
            if (gateway.paymentSource.equalsIgnoreCase("paytm")) {
                gateway.viewModel.requestPaytmToken(gateway.buildPaytmTokenJson(false));
            } else if (gateway.paymentSource.equalsIgnoreCase("razorpay")) {
                gateway.startRazorpayPayment(price, gateway.orderFor);
            } else if (gateway.paymentSource.equalsIgnoreCase("paypal")) {
                gateway.startPaypalPayment(price, gateway.orderFor);
            } else if (gateway.paymentSource.equalsIgnoreCase("stripe")) {
                gateway.startStripePayment();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(gateway, "Could not create the order", Toast.LENGTH_LONG).show();
            gateway.finish();
        }
    }

    /**
     * Shows the outcome the gateway recorded in orderData ("pstatus"). A paid shop order has left
     * the cart, so the cart is emptied.
     */
    public void showStatus(String reply) {
        Log.d("PAYMENT_ORDER", "updated: " + reply);
        try {
            if (gateway.orderFor.equalsIgnoreCase("SHOP") && gateway.orderData.getString("pstatus").equalsIgnoreCase("success")) {
                // DELETE FROM productdetailscart (the cart DAO's generated statement).
                DBUtil.performBlocking(gateway.productDatabase, false, true, new MultiCaseFunction(6));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (gateway.orderFor.equalsIgnoreCase("ASK_ASTRO")) {
            keepQuestion();
        }
        Bundle args = new Bundle();
        args.putString("param1", gateway.orderData.toString());
        args.putString("param2", reply);
        OrderStatusDialog dialog = new OrderStatusDialog();
        dialog.setArguments(args);
        dialog.show(gateway.getSupportFragmentManager(), "ORDER_STATUS");
    }

    /**
     * The question's order as the gateway left it (Unpaid after a failed or cancelled payment,
     * Pending an answer once paid) is kept in askastro_new, where the list of asked questions
     * reads it: a new order is added, an order paid again from that list is updated by its server
     * id.
     */
    public void keepQuestion() {
        AskedQuestion question = gateway.askAstroOrder;
        question.couponAdded = question.discount > 0;
        gateway.syncDatabase.openWritable();
        if (gateway.isServerOrder) {
            gateway.syncDatabase.updateQuestion(question, question.serverId);
        } else {
            gateway.syncDatabase.insertQuestion(question);
        }
    }
}
