/*
 * A restart function that Compose can invoke to recompose one of ShopPayActivity's content
 * functions. Mode 0 calls w again and any other mode calls y again, each with the same composer
 * and the flags captured at creation.
 */
package app.shoppay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopPayContentFunction implements Function2 {
    public final int mode;
    public final ShopPayActivity activity;
    public final int changedFlags;

    public ShopPayContentFunction(ShopPayActivity shopPayActivity, int changed, int mode) {
        this.mode = mode;
        this.activity = shopPayActivity;
        this.changedFlags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int mode = this.mode;
        int changed = this.changedFlags;
        ShopPayActivity shopPayActivity = this.activity;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int ignored = ShopPayActivity.e;
        switch (mode) {
            case 0:
                // The captured flags have their lowest bit set and pass through
                // updateChangedFlags, the form Compose uses when re-running a group from its
                // restart scope.
                shopPayActivity.w(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                shopPayActivity.y(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
