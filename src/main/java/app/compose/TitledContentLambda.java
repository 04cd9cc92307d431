/*
 * Re-runs ModelTitle with the stored title resource, text, modifier and click callback when
 * Compose invokes this lambda.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {

    public final int titleRes;
    public final String title;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * A second bitmask for ModelTitle, forwarded unchanged on restart.
     */
    public final int defaultFlags;

    public TitledContentLambda(
            final int titleRes, final String title, final Modifier modifier,
            final Function0 onClick, final int changedFlags, final int defaultFlags
    ) {
        this.titleRes = titleRes;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only changedFlags gets bit 0 set and goes through updateChangedFlags, while defaultFlags
        // is passed as stored; for example, changed 4 becomes 5 while defaults of 2 stay 2.
        ModelComposables.ModelTitle(
                this.titleRes, this.title, this.modifier, this.onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags
        );
        return Unit.INSTANCE;
    }
}
