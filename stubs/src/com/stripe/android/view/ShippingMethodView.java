// Stand-in for com.stripe.android.view.ShippingMethodView (Stripe Android SDK, not served here):
// only its type, which a view binding of the app casts its root to.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShippingMethodView extends FrameLayout {
    public ShippingMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
