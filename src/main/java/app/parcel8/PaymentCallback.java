package app.parcel8;

import app.stripe.ids.Logger;

/**
 * Single-method callback that receives a Logger.
 */
public interface PaymentCallback {
    void onResult(Logger logger);
}
