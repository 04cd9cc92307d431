/*
 * Wraps a ShopPayActivity as a no-argument Kotlin function whose behaviour is fixed by mode: 0
 * returns the activity's field a, and any other mode calls A() and then throws a
 * NullPointerException.
 */
package app.shoppay;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.jvm.functions.Function0;

public final class ShopPayActionFunction implements Function0 {
    public final int mode;
    public final ShopPayActivity activity;

    public ShopPayActionFunction(ShopPayActivity shopPayActivity, int i) {
        this.mode = i;
        this.activity = shopPayActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ShopPayActivity shopPayActivity = this.activity;
        switch (i) {
            case 0:
                return shopPayActivity.a;
            default:
                int ignored = ShopPayActivity.e;
                shopPayActivity.A();
                throw null;
        }
    }
}
