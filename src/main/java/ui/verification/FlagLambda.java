/*
 * Adapts a composable call taking two booleans, a callback and change flags to the Function2 form
 * the Compose runtime invokes. The mode picks the target: 0 calls VerificationBody.actionRow, 1
 * calls RowComposables.toggleRow, and any other value calls SettingsComposables.settingSwitch. The
 * incoming changed argument is only unboxed as a type check and its value is discarded. The stored
 * flags, with the lowest bit set, go through updateChangedFlags instead.
 */
package ui.verification;

import app.paymentsheet.SettingsComposables;
import app.ui.rows.RowComposables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/*
Lambda methods created from composable functions
*/
public final class FlagLambda implements Function2 {

    /**
     * Cast to Function0 in modes 0 and 1 and to Function1 otherwise. The caller must supply the
     * matching type, or invoke throws ClassCastException.
     */
    public final Function callback;
    public final boolean enabled;

    public FlagLambda(boolean enabled, boolean promptContentPadding, Function callback, int flags, int mode) {

        this.mode = mode;
        this.enabled = enabled;
        this.promotionalJavaScriptOptInCta = promptContentPadding;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final int currentMode = mode;
        if (currentMode == 0) {
            final Function0 callback = (Function0) this.callback;
            final Composer composer = (Composer) $composer;

            ((Integer) $changed).intValue();

            // Example: stored flags 4 become 5 before updateChangedFlags; flags that already have
            // bit 0 set are unchanged by the OR.
            final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            VerificationBody.actionRow(enabled, promotionalJavaScriptOptInCta, callback, composer, changed);
            return Unit.INSTANCE;
        }

        if (currentMode == 1) {
            final Function0 onClicked = (Function0) callback;
            final Composer composer = (Composer) $composer;
            ((Integer) $changed).intValue();
            RowComposables.toggleRow(enabled, promotionalJavaScriptOptInCta, onClicked, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return Unit.INSTANCE;
        }
        final Function1 onClicked = (Function1) callback;
        final Composer composer = (Composer) $composer;

        ((Integer) $changed).intValue();
        SettingsComposables.settingSwitch(enabled, promotionalJavaScriptOptInCta, onClicked, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public final int mode;
    public final int flags;
    public final boolean promotionalJavaScriptOptInCta;
}
