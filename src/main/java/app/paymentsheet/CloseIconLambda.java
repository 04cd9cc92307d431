/*
 * Draws the close icon through a single shared stateless instance. The icon uses a drawable
 * resource, a localized content description and the icon tint from the current Material theme
 * colors.
 */
package app.paymentsheet;

import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.IconResourceIds;
import resources.StringResourceIds;
import app.theme.ThemeTokens;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) flagsArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed 6 gives 6 & 3 = 2, so the body can be skipped,
        // while changed 7 gives 3, so the icon is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each called only while tracing is in progress, so the two
            // calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1448355750, changed, -1, "com.stripe.android.paymentsheet.ui.ComposableSingletons$SepaMandateActivityKt.lambda-1.<anonymous> (SepaMandateActivity.kt:93)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(IconResourceIds.stripe_ic_paymentsheet_close, composer, 0), StringResources_androidKt.stringResource(StringResourceIds.stripe_paymentsheet_close, composer, 0), null, ThemeTokens.colors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).iconTint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
