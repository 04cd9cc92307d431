/*
 * A two-argument Kotlin function used as composable content for a ShopPayActivity. It receives the
 * Composer and the changed-flags integer, then calls y on the activity for mode 0 and w for any
 * other mode, passing 0 as the flags in both cases. Both branches follow the Compose skipping rule
 * and record trace events only while a composition trace is running.
 */
package app.shoppay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopPayComposableLambda implements Function2 {
    public final int mode;
    public final ShopPayActivity activity;

    public ShopPayComposableLambda(ShopPayActivity shopPayActivity, int i) {
        this.mode = i;
        this.activity = shopPayActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int i = this.mode;
        ShopPayActivity shopPayActivity = this.activity;
        switch (i) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                // When the low two bits equal 2, the caller reports no changed inputs; if the
                // composer is also skipping, the whole group is skipped and the activity is not
                // called.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace start and end calls are paired and guarded by the same check, so
                    // nothing is recorded when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1782822280, intValue, -1, "com.stripe.android.shoppay.ShopPayActivity.Content.<anonymous>.<anonymous> (ShopPayActivity.kt:124)");
                    }
                    int ignored = ShopPayActivity.e;
                    shopPayActivity.y(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2124675811, intValue, -1, "com.stripe.android.shoppay.ShopPayActivity.onCreate.<anonymous> (ShopPayActivity.kt:87)");
                    }
                    int ignored = ShopPayActivity.e;
                    shopPayActivity.w(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
