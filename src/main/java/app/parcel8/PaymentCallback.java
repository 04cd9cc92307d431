package app.parcel8;

import app.stripe.ids.Logger2;

/**
 * Single-method callback that receives a Logger2.
 */
public interface PaymentCallback {
    void onResult(Logger2 logger);
}
